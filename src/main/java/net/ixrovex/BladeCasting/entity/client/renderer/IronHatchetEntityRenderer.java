/*
 * Draws a thrown iron hatchet on the client by turning its model to the entity's yaw and pitch,
 * spinning it by an angle that grows with the entity's tick count, and rendering it with one fixed
 * texture. The spin is cancelled whenever the entity reports inGround(), so a lodged hatchet shows
 * only its yaw and pitch. The constructor builds the model that m_7392_ draws, and m_7392_ asks
 * m_5478_ for the texture before handing on to the base class.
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
import net.ixrovex.BladeCasting.entity.IronHatchetEntity;
import net.ixrovex.BladeCasting.entity.client.model.IronHatchetEntityModel;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

@OnlyIn(Dist.CLIENT)
public class IronHatchetEntityRenderer extends EntityRenderer<IronHatchetEntity> {
    public final IronHatchetEntityModel model;
    /**
     * m_5478_ returns this for every entity, so all iron hatchets share one texture.
     */
    public static final ResourceLocation TEXTURE = new ResourceLocation("bladecasting", "textures/entity/iron_hatchet.png");

    public IronHatchetEntityRenderer(EntityRendererProvider.Context ctx) {
        super(ctx);
        // Built once from what ctx.m_174023_ gives for the model's LAYER_LOCATION, then reused for
        // every entity this renderer draws.
        this.model = new IronHatchetEntityModel<>(ctx.m_174023_(IronHatchetEntityModel.LAYER_LOCATION));
    }

    @Override
    public void m_7392_(IronHatchetEntity entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        poseStack.m_85836_();
        // Tick count plus the frame fraction keeps the spin moving between ticks: the angle
        // changes by 0.25 * 360 = 90 per unit, so it makes a full turn every 4 units.
        float rotation = entity.f_19797_ + partialTicks;
        poseStack.m_252781_(Axis.f_252436_.m_252977_(Mth.m_14179_(partialTicks, entity.f_19859_, entity.m_146908_()) - 90.0F));
        // spin while flying
        poseStack.m_252781_(Axis.f_252403_.m_252977_(rotation * 0.25F * -360.0F));
        // This turns about the same axis as the spin above, so the two angles simply add, and the
        // later ground correction can still cancel the spin exactly.
        poseStack.m_252781_(Axis.f_252403_.m_252977_(Mth.m_14179_(partialTicks, entity.f_19860_, entity.m_146909_()) + 90.0F));
        // undo the spin once stuck in the ground
        if (entity.inGround()) {
            // Same size as the spin with the opposite sign: for rotation 2.5 the spin is 2.5 *
            // 0.25 * -360 = -225 and this adds +225, leaving only the yaw and pitch turns.
            poseStack.m_252781_(Axis.f_252403_.m_252977_(rotation * 0.25F * 360.0F));
        }

        // The texture reaches the model through m_5478_, so TEXTURE decides what is drawn, and
        // isFoil() is passed along with it.
        VertexConsumer vertexconsumer = ItemRenderer.m_115222_(buffer, this.model.m_103119_(this.m_5478_(entity)), false, entity.isFoil());
        this.model.m_7695_(poseStack, vertexconsumer, packedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
        // Paired with the m_85836_ call at the top, so the super call below runs outside the
        // rotated section.
        poseStack.m_85849_();
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    @Override
    public ResourceLocation m_5478_(IronHatchetEntity entity) {
        return TEXTURE;
    }

    /**
     * Writes one vertex to consumer from the pose-space position, four 255 values, the u/v pair,
     * the same overlay constant the model uses, packedLight and the normal.
     */
    public void vertex(Matrix4f pose, Matrix3f normal, VertexConsumer consumer, int x, int y, int z, float u, float v, int normalX, int normalZ, int normalY, int packedLight) {
        consumer.m_252986_(pose, x, y, z).m_6122_(255, 255, 255, 255).m_7421_(u, v).m_86008_(OverlayTexture.f_118083_).m_85969_(packedLight).m_252939_(normal, normalX, normalY, normalZ).m_5752_();
    }
}
