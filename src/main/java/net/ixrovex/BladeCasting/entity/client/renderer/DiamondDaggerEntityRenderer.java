/*
 * Draws the thrown diamond dagger entity, and only on the client side. It uses one model built
 * from the context's baked layer and one fixed texture. Each frame, m_7392_ turns the pose by the
 * entity's yaw and pitch readings and adds a spin that grows with the entity's tick count. It
 * cancels that spin while inGround() is true, then draws the model and hands off to the base
 * renderer.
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
import net.ixrovex.BladeCasting.entity.DiamondDaggerEntity;
import net.ixrovex.BladeCasting.entity.client.model.DiamondDaggerEntityModel;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

@OnlyIn(Dist.CLIENT)
public class DiamondDaggerEntityRenderer extends EntityRenderer<DiamondDaggerEntity> {
    public final DiamondDaggerEntityModel model;
    public static final ResourceLocation TEXTURE = new ResourceLocation("bladecasting", "textures/entity/diamond_dagger.png");

    public DiamondDaggerEntityRenderer(EntityRendererProvider.Context context) {
        super(context);
        // Built once per renderer from the part the context returns for
        // DiamondDaggerEntityModel.LAYER_LOCATION, so that same model instance draws every diamond
        // dagger.
        model = new DiamondDaggerEntityModel<>(context.m_174023_(DiamondDaggerEntityModel.LAYER_LOCATION));
    }

    @Override
    public void m_7392_(DiamondDaggerEntity entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        poseStack.m_85836_();
        // Tick counter plus the fraction of the current tick, so the spin angle below moves
        // smoothly between ticks rather than stepping once per tick.
        float time = entity.f_19797_ + partialTicks;
        poseStack.m_252781_(Axis.f_252436_.m_252977_(Mth.m_14179_(partialTicks, entity.f_19859_, entity.m_146908_()) - 90.0F));
        // Spin of time*0.25*-360: one full turn every 4 ticks, e.g. time 2.5 gives -225.
        poseStack.m_252781_(Axis.f_252403_.m_252977_(time * 0.25F * -360.0F));
        poseStack.m_252781_(Axis.f_252403_.m_252977_(Mth.m_14179_(partialTicks, entity.f_19860_, entity.m_146909_()) + 90.0F));
        if (entity.inGround()) {
            // Same axis as the spin and pitch turns, so the angles add and time*0.25*360 offsets
            // the spin exactly (time 10: -900 plus 900), leaving a grounded dagger at pitch+90
            // only.
            poseStack.m_252781_(Axis.f_252403_.m_252977_(time * 0.25F * 360.0F));
        }
        VertexConsumer vertexConsumer = ItemRenderer.m_115222_(bufferSource, this.model.m_103119_(this.m_5478_(entity)), false, entity.isFoil());
        this.model.m_7695_(poseStack, vertexConsumer, packedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
        poseStack.m_85849_();
        // Runs after the closing poseStack call, so the base renderer sees none of the rotations
        // above.
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, bufferSource, packedLight);
    }

    @Override
    public ResourceLocation m_5478_(DiamondDaggerEntity entity) {
        return TEXTURE;
    }

    /**
     * Writes one vertex with 255 in all four colour channels, the given u/v, the fixed
     * OverlayTexture.f_118083_ overlay and packedLight.
     */
    public void vertex(Matrix4f matrix, Matrix3f normalMatrix, VertexConsumer vertexConsumer, int x, int y, int z, float u, float v, int normalX, int normalZ, int normalY, int packedLight) {
        vertexConsumer.m_252986_(matrix, x, y, z).m_6122_(255, 255, 255, 255).m_7421_(u, v).m_86008_(OverlayTexture.f_118083_).m_85969_(packedLight).m_252939_(normalMatrix, normalX, normalY, normalZ).m_5752_();
    }
}
