/*
 * Draws a thrown netherite dagger on the client by turning its model to the entity's yaw and
 * pitch, adding a spin that grows with the tick count, and rendering it with a fixed texture. When
 * inGround() is true the spin is taken back out, so a stuck dagger shows only yaw and pitch. The
 * constructor supplies the model, and m_7392_ takes its texture from m_5478_.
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
import net.ixrovex.BladeCasting.entity.NetheriteDaggerEntity;
import net.ixrovex.BladeCasting.entity.client.model.NetheriteDaggerEntityModel;

@OnlyIn(Dist.CLIENT)
public class NetheriteDaggerEntityRenderer extends EntityRenderer<NetheriteDaggerEntity> {
    public final NetheriteDaggerEntityModel model;
    /**
     * Shared by every dagger entity, since m_5478_ ignores its argument.
     */
    public static final ResourceLocation TEXTURE = new ResourceLocation("bladecasting", "textures/entity/netherite_dagger.png");

    public NetheriteDaggerEntityRenderer(EntityRendererProvider.Context ctx) {
        super(ctx);
        // One model per renderer, taken from ctx.m_174023_ for the model's LAYER_LOCATION.
        this.model = new NetheriteDaggerEntityModel<>(ctx.m_174023_(NetheriteDaggerEntityModel.LAYER_LOCATION));
    }

    @Override
    public void m_7392_(NetheriteDaggerEntity entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        poseStack.m_85836_();
        // At 90 per unit the spin finishes a turn every 4 units; rotation 4 gives -360.
        float rotation = entity.f_19797_ + partialTicks;
        poseStack.m_252781_(Axis.f_252436_.m_252977_(Mth.m_14179_(partialTicks, entity.f_19859_, entity.m_146908_()) - 90.0F));
        // spin while flying
        poseStack.m_252781_(Axis.f_252403_.m_252977_(rotation * 0.25F * -360.0F));
        // Same axis as the spin, so the angles add and the order of the two does not change the
        // result.
        poseStack.m_252781_(Axis.f_252403_.m_252977_(Mth.m_14179_(partialTicks, entity.f_19860_, entity.m_146909_()) + 90.0F));
        // undo the spin once stuck in the ground
        if (entity.inGround()) {
            // Exactly cancels the spin: for rotation 6 the spin is -540 and this adds +540.
            poseStack.m_252781_(Axis.f_252403_.m_252977_(rotation * 0.25F * 360.0F));
        }

        VertexConsumer vertexconsumer = ItemRenderer.m_115222_(buffer, this.model.m_103119_(this.m_5478_(entity)), false, entity.isFoil());
        this.model.m_7695_(poseStack, vertexconsumer, packedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
        // Closes the rotated section before super runs.
        poseStack.m_85849_();
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    @Override
    public ResourceLocation m_5478_(NetheriteDaggerEntity entity) {
        return TEXTURE;
    }
}
