/*
 * Draws a thrown netherite hatchet on the client by turning its model to the entity's yaw and
 * pitch, spinning it by an angle that grows with the tick count, and drawing it with one fixed
 * texture. Once inGround() is true, a matching opposite turn removes the spin, leaving only yaw
 * and pitch. The constructor must build the model that m_7392_ uses, and m_5478_ provides the
 * texture. A separate vertex helper writes one textured, lit vertex to a given consumer.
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
import net.ixrovex.BladeCasting.entity.NetheriteHatchetEntity;
import net.ixrovex.BladeCasting.entity.client.model.NetheriteHatchetEntityModel;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

@OnlyIn(Dist.CLIENT)
public class NetheriteHatchetEntityRenderer extends EntityRenderer<NetheriteHatchetEntity> {
    public final NetheriteHatchetEntityModel model;
    /**
     * m_5478_ returns this regardless of the entity, so all netherite hatchets look the same.
     */
    public static final ResourceLocation TEXTURE = new ResourceLocation("bladecasting", "textures/entity/netherite_hatchet.png");

    public NetheriteHatchetEntityRenderer(EntityRendererProvider.Context ctx) {
        super(ctx);
        // Built once from ctx.m_174023_ with the model's LAYER_LOCATION and kept for every draw.
        this.model = new NetheriteHatchetEntityModel<>(ctx.m_174023_(NetheriteHatchetEntityModel.LAYER_LOCATION));
    }

    @Override
    public void m_7392_(NetheriteHatchetEntity entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        poseStack.m_85836_();
        // Drives the spin: each unit adds 0.25 * 360 = 90, so rotation 8 makes two full turns.
        float rotation = entity.f_19797_ + partialTicks;
        poseStack.m_252781_(Axis.f_252436_.m_252977_(Mth.m_14179_(partialTicks, entity.f_19859_, entity.m_146908_()) - 90.0F));
        // spin while flying
        poseStack.m_252781_(Axis.f_252403_.m_252977_(rotation * 0.25F * -360.0F));
        // Shares its axis with the spin, so the ground correction after it still cancels the spin
        // exactly.
        poseStack.m_252781_(Axis.f_252403_.m_252977_(Mth.m_14179_(partialTicks, entity.f_19860_, entity.m_146909_()) + 90.0F));
        // undo the spin once stuck in the ground
        if (entity.inGround()) {
            // For rotation 3 the spin is 3 * 0.25 * -360 = -270, and this turn adds +270, giving a
            // net spin of zero.
            poseStack.m_252781_(Axis.f_252403_.m_252977_(rotation * 0.25F * 360.0F));
        }

        // The texture flows from TEXTURE through m_5478_ into the model, and isFoil() comes from
        // the entity.
        VertexConsumer vertexconsumer = ItemRenderer.m_115222_(buffer, this.model.m_103119_(this.m_5478_(entity)), false, entity.isFoil());
        this.model.m_7695_(poseStack, vertexconsumer, packedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
        // Matches the m_85836_ at the top; super is called after it with the original arguments.
        poseStack.m_85849_();
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    @Override
    public ResourceLocation m_5478_(NetheriteHatchetEntity entity) {
        return TEXTURE;
    }

    /**
     * Puts one vertex into consumer: the position under pose, four 255 values, u/v, the same
     * overlay constant the model uses, packedLight and the normal under normal, in a single chain.
     */
    public void vertex(Matrix4f pose, Matrix3f normal, VertexConsumer consumer, int x, int y, int z, float u, float v, int normalX, int normalZ, int normalY, int packedLight) {
        consumer.m_252986_(pose, x, y, z).m_6122_(255, 255, 255, 255).m_7421_(u, v).m_86008_(OverlayTexture.f_118083_).m_85969_(packedLight).m_252939_(normal, normalX, normalY, normalZ).m_5752_();
    }
}
