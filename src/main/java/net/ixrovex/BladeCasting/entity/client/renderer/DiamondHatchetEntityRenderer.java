/*
 * Draws the thrown diamond hatchet entity, and only on the client side, with one model from the
 * context's baked layer and one fixed texture. Each frame, m_7392_ applies a yaw turn, a
 * tick-driven spin and a pitch turn. The spin is undone while inGround() reports true, so a stuck
 * hatchet stops turning. The model is drawn into a buffer chosen from the texture and the entity's
 * foil flag, and the base renderer runs last.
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
import net.ixrovex.BladeCasting.entity.DiamondHatchetEntity;
import net.ixrovex.BladeCasting.entity.client.model.DiamondHatchetEntityModel;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

@OnlyIn(Dist.CLIENT)
public class DiamondHatchetEntityRenderer extends EntityRenderer<DiamondHatchetEntity> {
    public final DiamondHatchetEntityModel model;
    public static final ResourceLocation TEXTURE = new ResourceLocation("bladecasting", "textures/entity/diamond_hatchet.png");

    public DiamondHatchetEntityRenderer(EntityRendererProvider.Context context) {
        super(context);
        // One model instance per renderer, built from the part the context returns for
        // DiamondHatchetEntityModel.LAYER_LOCATION and shared by every hatchet drawn.
        model = new DiamondHatchetEntityModel<>(context.m_174023_(DiamondHatchetEntityModel.LAYER_LOCATION));
    }

    @Override
    public void m_7392_(DiamondHatchetEntity entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        poseStack.m_85836_();
        // Adding partialTicks to the tick count lets the spin advance between ticks instead of
        // jumping.
        float time = entity.f_19797_ + partialTicks;
        poseStack.m_252781_(Axis.f_252436_.m_252977_(Mth.m_14179_(partialTicks, entity.f_19859_, entity.m_146908_()) - 90.0F));
        // Angle -90 per unit of time, e.g. time 4 gives -360, one full turn.
        poseStack.m_252781_(Axis.f_252403_.m_252977_(time * 0.25F * -360.0F));
        poseStack.m_252781_(Axis.f_252403_.m_252977_(Mth.m_14179_(partialTicks, entity.f_19860_, entity.m_146909_()) + 90.0F));
        if (entity.inGround()) {
            // Both this and the spin use the same axis as the pitch turn, so their angles sum: at
            // time 6, -540 plus 540 is zero and only the pitch angle plus 90 remains.
            poseStack.m_252781_(Axis.f_252403_.m_252977_(time * 0.25F * 360.0F));
        }
        // entity.isFoil() is read per entity each frame; the third argument is fixed at false.
        VertexConsumer vertexConsumer = ItemRenderer.m_115222_(bufferSource, this.model.m_103119_(this.m_5478_(entity)), false, entity.isFoil());
        this.model.m_7695_(poseStack, vertexConsumer, packedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
        poseStack.m_85849_();
        // Called once the pose block is closed, so these rotations do not reach the base renderer.
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, bufferSource, packedLight);
    }

    @Override
    public ResourceLocation m_5478_(DiamondHatchetEntity entity) {
        return TEXTURE;
    }

    /**
     * Writes a single vertex with full 255 colour, the given u/v, the fixed overlay value and
     * packedLight.
     */
    public void vertex(Matrix4f matrix, Matrix3f normalMatrix, VertexConsumer vertexConsumer, int x, int y, int z, float u, float v, int normalX, int normalZ, int normalY, int packedLight) {
        vertexConsumer.m_252986_(matrix, x, y, z).m_6122_(255, 255, 255, 255).m_7421_(u, v).m_86008_(OverlayTexture.f_118083_).m_85969_(packedLight).m_252939_(normalMatrix, normalX, normalY, normalZ).m_5752_();
    }
}
