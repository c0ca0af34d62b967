/*
 * Draws a thrown netherite throwing spear on the client by turning its model to the entity's yaw
 * and pitch and rendering it with one fixed texture. It applies no spin and never checks
 * inGround(), so the spear points the same way in flight and when stuck. m_7392_ relies on the
 * model built in the constructor and on m_5478_ for the texture, then hands on to the base class.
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
import net.ixrovex.BladeCasting.entity.NetheriteThrowingSpearEntity;
import net.ixrovex.BladeCasting.entity.client.model.NetheriteThrowingSpearEntityModel;

@OnlyIn(Dist.CLIENT)
public class NetheriteThrowingSpearEntityRenderer extends EntityRenderer<NetheriteThrowingSpearEntity> {
    public final NetheriteThrowingSpearEntityModel model;
    /**
     * m_5478_ returns this for every entity, so every netherite spear shares it.
     */
    public static final ResourceLocation TEXTURE = new ResourceLocation("bladecasting", "textures/entity/netherite_throwing_spear.png");

    public NetheriteThrowingSpearEntityRenderer(EntityRendererProvider.Context ctx) {
        super(ctx);
        // Made once per renderer from ctx.m_174023_ with the model's LAYER_LOCATION.
        this.model = new NetheriteThrowingSpearEntityModel<>(ctx.m_174023_(NetheriteThrowingSpearEntityModel.LAYER_LOCATION));
    }

    @Override
    public void m_7392_(NetheriteThrowingSpearEntity entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        poseStack.m_85836_();
        poseStack.m_252781_(Axis.f_252436_.m_252977_(Mth.m_14179_(partialTicks, entity.f_19859_, entity.m_146908_()) - 90.0F));
        // The pitch turn, with a +90 offset, comes after the yaw turn, which has a -90 offset;
        // rotations about different axes depend on order, so swapping these two lines changes the
        // pose.
        poseStack.m_252781_(Axis.f_252403_.m_252977_(Mth.m_14179_(partialTicks, entity.f_19860_, entity.m_146909_()) + 90.0F));
        VertexConsumer vertexconsumer = ItemRenderer.m_115222_(buffer, this.model.m_103119_(this.m_5478_(entity)), false, entity.isFoil());
        this.model.m_7695_(poseStack, vertexconsumer, packedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
        // Ends the rotated section opened at the top, so super runs outside it.
        poseStack.m_85849_();
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    @Override
    public ResourceLocation m_5478_(NetheriteThrowingSpearEntity entity) {
        return TEXTURE;
    }
}
