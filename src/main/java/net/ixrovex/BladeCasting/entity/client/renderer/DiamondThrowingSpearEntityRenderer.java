/*
 * Draws the thrown diamond throwing spear, and only on the client side, with one model taken from
 * the context's baked layer and one fixed texture. Unlike the dagger and hatchet renderers,
 * m_7392_ has no tick-based spin. It applies only the yaw turn, offset by -90, and the pitch turn,
 * offset by +90. The spear therefore points along the angles the entity reports both in flight and
 * when stuck, then the model is drawn and the base renderer runs.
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
import net.ixrovex.BladeCasting.entity.DiamondThrowingSpearEntity;
import net.ixrovex.BladeCasting.entity.client.model.DiamondThrowingSpearEntityModel;

@OnlyIn(Dist.CLIENT)
public class DiamondThrowingSpearEntityRenderer extends EntityRenderer<DiamondThrowingSpearEntity> {
    public final DiamondThrowingSpearEntityModel model;
    public static final ResourceLocation TEXTURE = new ResourceLocation("bladecasting", "textures/entity/diamond_throwing_spear.png");

    public DiamondThrowingSpearEntityRenderer(EntityRendererProvider.Context context) {
        super(context);
        // Built once from the part for DiamondThrowingSpearEntityModel.LAYER_LOCATION and reused
        // for every spear.
        model = new DiamondThrowingSpearEntityModel<>(context.m_174023_(DiamondThrowingSpearEntityModel.LAYER_LOCATION));
    }

    @Override
    public void m_7392_(DiamondThrowingSpearEntity entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        poseStack.m_85836_();
        // The -90 and the +90 on the next line are fixed offsets; with yaw and pitch both 0 the
        // model still turns -90 about one axis and +90 about the other.
        poseStack.m_252781_(Axis.f_252436_.m_252977_(Mth.m_14179_(partialTicks, entity.f_19859_, entity.m_146908_()) - 90.0F));
        poseStack.m_252781_(Axis.f_252403_.m_252977_(Mth.m_14179_(partialTicks, entity.f_19860_, entity.m_146909_()) + 90.0F));
        // The buffer depends on the texture, passed through the model's m_103119_, and on
        // entity.isFoil().
        VertexConsumer vertexConsumer = ItemRenderer.m_115222_(bufferSource, this.model.m_103119_(this.m_5478_(entity)), false, entity.isFoil());
        this.model.m_7695_(poseStack, vertexConsumer, packedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
        poseStack.m_85849_();
        // Runs after the pose block closes, so it sees none of the turns above.
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, bufferSource, packedLight);
    }

    @Override
    public ResourceLocation m_5478_(DiamondThrowingSpearEntity entity) {
        return TEXTURE;
    }
}
