/*
 * Draws the thrown golden hatchet entity, and only on the client side, with one model from the
 * context's baked layer and one fixed texture. The m_7392_ method stacks three turns: a yaw
 * reading minus 90, a spin of -90 per tick of age, and a pitch reading plus 90. A fourth turn
 * cancels the spin when inGround() is true. It then draws the model into a buffer picked from the
 * texture and the foil flag, and calls the base renderer once the pose is restored.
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
import net.ixrovex.BladeCasting.entity.GoldenHatchetEntity;
import net.ixrovex.BladeCasting.entity.client.model.GoldenHatchetEntityModel;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

@OnlyIn(Dist.CLIENT)
public class GoldenHatchetEntityRenderer extends EntityRenderer<GoldenHatchetEntity> {
    public final GoldenHatchetEntityModel model;
    public static final ResourceLocation TEXTURE = new ResourceLocation("bladecasting", "textures/entity/golden_hatchet.png");

    public GoldenHatchetEntityRenderer(EntityRendererProvider.Context context) {
        super(context);
        // Built once per renderer from the part for GoldenHatchetEntityModel.LAYER_LOCATION and
        // shared by every golden hatchet.
        model = new GoldenHatchetEntityModel<>(context.m_174023_(GoldenHatchetEntityModel.LAYER_LOCATION));
    }

    @Override
    public void m_7392_(GoldenHatchetEntity entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        poseStack.m_85836_();
        // Fractional time so the spin keeps moving between ticks.
        float time = entity.f_19797_ + partialTicks;
        poseStack.m_252781_(Axis.f_252436_.m_252977_(Mth.m_14179_(partialTicks, entity.f_19859_, entity.m_146908_()) - 90.0F));
        // e.g. time 3 gives -270, three quarters of a turn backwards.
        poseStack.m_252781_(Axis.f_252403_.m_252977_(time * 0.25F * -360.0F));
        poseStack.m_252781_(Axis.f_252403_.m_252977_(Mth.m_14179_(partialTicks, entity.f_19860_, entity.m_146909_()) + 90.0F));
        if (entity.inGround()) {
            // Shares the axis of the spin and pitch turns, so angles simply add: time*0.25*360
            // removes the spin, e.g. at time 12, -1080 plus 1080 is zero.
            poseStack.m_252781_(Axis.f_252403_.m_252977_(time * 0.25F * 360.0F));
        }
        // The third argument is fixed false and entity.isFoil() is read for each entity.
        VertexConsumer vertexConsumer = ItemRenderer.m_115222_(bufferSource, this.model.m_103119_(this.m_5478_(entity)), false, entity.isFoil());
        this.model.m_7695_(poseStack, vertexConsumer, packedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
        poseStack.m_85849_();
        // After the pose block closes, so none of the rotations carry into the base renderer.
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, bufferSource, packedLight);
    }

    @Override
    public ResourceLocation m_5478_(GoldenHatchetEntity entity) {
        return TEXTURE;
    }

    /**
     * Emits one vertex with colour 255 on all channels, the passed u/v, overlay
     * OverlayTexture.f_118083_ and packedLight.
     */
    public void vertex(Matrix4f matrix, Matrix3f normalMatrix, VertexConsumer vertexConsumer, int x, int y, int z, float u, float v, int normalX, int normalZ, int normalY, int packedLight) {
        vertexConsumer.m_252986_(matrix, x, y, z).m_6122_(255, 255, 255, 255).m_7421_(u, v).m_86008_(OverlayTexture.f_118083_).m_85969_(packedLight).m_252939_(normalMatrix, normalX, normalY, normalZ).m_5752_();
    }
}
