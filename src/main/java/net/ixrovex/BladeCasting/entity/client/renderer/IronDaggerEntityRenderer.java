/*
 * Draws the thrown iron dagger entity, and only on the client side, with one model and one fixed
 * texture. m_7392_ turns the pose by yaw, by a spin that grows with the entity's tick count, and
 * by pitch. A further turn cancels the spin while inGround() is true. It then draws the model and
 * lets the base renderer run outside the rotated pose.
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
import net.ixrovex.BladeCasting.entity.IronDaggerEntity;
import net.ixrovex.BladeCasting.entity.client.model.IronDaggerEntityModel;

@OnlyIn(Dist.CLIENT)
public class IronDaggerEntityRenderer extends EntityRenderer<IronDaggerEntity> {
    public final IronDaggerEntityModel model;
    public static final ResourceLocation TEXTURE = new ResourceLocation("bladecasting", "textures/entity/iron_dagger.png");

    public IronDaggerEntityRenderer(EntityRendererProvider.Context context) {
        super(context);
        // Built once from the context's part for IronDaggerEntityModel.LAYER_LOCATION; every iron
        // dagger uses this instance.
        model = new IronDaggerEntityModel<>(context.m_174023_(IronDaggerEntityModel.LAYER_LOCATION));
    }

    @Override
    public void m_7392_(IronDaggerEntity entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        poseStack.m_85836_();
        // Adding partialTicks keeps the spin from stepping once per tick.
        float time = entity.f_19797_ + partialTicks;
        poseStack.m_252781_(Axis.f_252436_.m_252977_(Mth.m_14179_(partialTicks, entity.f_19859_, entity.m_146908_()) - 90.0F));
        // -90 per unit of time, e.g. time 2 gives -180, half a turn.
        poseStack.m_252781_(Axis.f_252403_.m_252977_(time * 0.25F * -360.0F));
        poseStack.m_252781_(Axis.f_252403_.m_252977_(Mth.m_14179_(partialTicks, entity.f_19860_, entity.m_146909_()) + 90.0F));
        if (entity.inGround()) {
            // Same axis as the spin, so this opposite angle cancels it exactly; at time 5, -450
            // plus 450 leaves only pitch+90.
            poseStack.m_252781_(Axis.f_252403_.m_252977_(time * 0.25F * 360.0F));
        }
        // Foil is read per entity each frame; the third argument is fixed at false.
        VertexConsumer vertexConsumer = ItemRenderer.m_115222_(bufferSource, this.model.m_103119_(this.m_5478_(entity)), false, entity.isFoil());
        this.model.m_7695_(poseStack, vertexConsumer, packedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
        poseStack.m_85849_();
        // Runs after the pose block closes, so these turns stay local to this dagger.
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, bufferSource, packedLight);
    }

    @Override
    public ResourceLocation m_5478_(IronDaggerEntity entity) {
        return TEXTURE;
    }
}
