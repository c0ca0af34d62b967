/*
 * Draws the thrown golden dagger entity, and only on the client side, from one model and one fixed
 * texture. m_7392_ applies yaw, then a spin driven by the entity's tick count, then pitch. While
 * inGround() is true, one extra turn cancels the spin. Last, it draws the model and calls the base
 * renderer outside the rotated pose.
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
import net.ixrovex.BladeCasting.entity.GoldenDaggerEntity;
import net.ixrovex.BladeCasting.entity.client.model.GoldenDaggerEntityModel;

@OnlyIn(Dist.CLIENT)
public class GoldenDaggerEntityRenderer extends EntityRenderer<GoldenDaggerEntity> {
    public final GoldenDaggerEntityModel model;
    public static final ResourceLocation TEXTURE = new ResourceLocation("bladecasting", "textures/entity/golden_dagger.png");

    public GoldenDaggerEntityRenderer(EntityRendererProvider.Context context) {
        super(context);
        // The model comes from the context's part for GoldenDaggerEntityModel.LAYER_LOCATION, once
        // per renderer.
        model = new GoldenDaggerEntityModel<>(context.m_174023_(GoldenDaggerEntityModel.LAYER_LOCATION));
    }

    @Override
    public void m_7392_(GoldenDaggerEntity entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        poseStack.m_85836_();
        // Tick count plus partialTicks keeps the spin smooth between ticks.
        float time = entity.f_19797_ + partialTicks;
        poseStack.m_252781_(Axis.f_252436_.m_252977_(Mth.m_14179_(partialTicks, entity.f_19859_, entity.m_146908_()) - 90.0F));
        // One turn per 4 ticks, e.g. time 1 gives -90.
        poseStack.m_252781_(Axis.f_252403_.m_252977_(time * 0.25F * -360.0F));
        poseStack.m_252781_(Axis.f_252403_.m_252977_(Mth.m_14179_(partialTicks, entity.f_19860_, entity.m_146909_()) + 90.0F));
        if (entity.inGround()) {
            // Same axis as the spin, so this equal and opposite angle cancels it; at time 8, -720
            // plus 720 leaves the dagger at pitch+90.
            poseStack.m_252781_(Axis.f_252403_.m_252977_(time * 0.25F * 360.0F));
        }
        // Foil state is taken from the entity each frame; the third argument stays false.
        VertexConsumer vertexConsumer = ItemRenderer.m_115222_(bufferSource, this.model.m_103119_(this.m_5478_(entity)), false, entity.isFoil());
        this.model.m_7695_(poseStack, vertexConsumer, packedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
        poseStack.m_85849_();
        // Placed after the pose block closes, so the base renderer is not rotated.
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, bufferSource, packedLight);
    }

    @Override
    public ResourceLocation m_5478_(GoldenDaggerEntity entity) {
        return TEXTURE;
    }
}
