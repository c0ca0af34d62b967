/*
 * Draws the thrown golden throwing spear, and only on the client side, with a single model and a
 * fixed texture. The m_7392_ method has no spin and no inGround() check. Only yaw minus 90 and
 * pitch plus 90 are applied, so the spear stays aligned with the entity's reported angles. It then
 * draws the model and calls the base renderer outside the rotated pose.
 */
package net.ixrovex.BladeCasting.entity.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.ixrovex.BladeCasting.entity.GoldenThrowingSpearEntity;
import net.ixrovex.BladeCasting.entity.client.model.GoldenThrowingSpearEntityModel;

@OnlyIn(Dist.CLIENT)
public class GoldenThrowingSpearEntityRenderer extends EntityRenderer<GoldenThrowingSpearEntity> {
    public final GoldenThrowingSpearEntityModel model;
    public static final ResourceLocation TEXTURE = new ResourceLocation("bladecasting", "textures/entity/golden_throwing_spear.png");

    public GoldenThrowingSpearEntityRenderer(EntityRendererProvider.Context context) {
        super(context);
        // Created once per renderer from the part the context returns for
        // GoldenThrowingSpearEntityModel.LAYER_LOCATION.
        model = new GoldenThrowingSpearEntityModel<>(context.m_174023_(GoldenThrowingSpearEntityModel.LAYER_LOCATION));
    }

    @Override
    public void m_7392_(GoldenThrowingSpearEntity entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        poseStack.m_85836_();
        // Fixed -90 offset on yaw, paired with +90 on pitch below; both apply even at zero yaw and
        // pitch.
        poseStack.m_252781_(Axis.f_252436_.m_252977_(Mth.m_14179_(partialTicks, entity.f_19859_, entity.m_146908_()) - 90.0F));
        poseStack.m_252781_(Axis.f_252403_.m_252977_(Mth.m_14179_(partialTicks, entity.f_19860_, entity.m_146909_()) + 90.0F));
        // Buffer chosen from the texture via the model's m_103119_ and from entity.isFoil(); the
        // third argument is false.
        VertexConsumer vertexConsumer = ItemRenderer.m_115222_(bufferSource, this.model.m_103119_(this.m_5478_(entity)), false, entity.isFoil());
        this.model.m_7695_(poseStack, vertexConsumer, packedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
        poseStack.m_85849_();
        // Called after the pose block is closed, so it draws unrotated.
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, bufferSource, packedLight);
    }

    @Override
    public ResourceLocation m_5478_(GoldenThrowingSpearEntity entity) {
        return TEXTURE;
    }
}
