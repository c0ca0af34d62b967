/*
 * Client-only renderer for a thrown iron spear, drawn with IronSpearEntityModel and a single
 * texture. Each call rotates the pose to the entity's yaw and pitch, blended by pPartialTicks. It
 * then draws the model into a buffer that glints when isFoil is true, and restores the pose before
 * calling the parent render.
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
import net.ixrovex.BladeCasting.entity.IronSpearEntity;
import net.ixrovex.BladeCasting.entity.client.model.IronSpearEntityModel;

@OnlyIn(Dist.CLIENT)
public class IronSpearEntityRenderer extends EntityRenderer<IronSpearEntity> {
    public final IronSpearEntityModel model;
    public static final ResourceLocation TEXTURE = new ResourceLocation("bladecasting", "textures/entity/iron_spear.png");
    public IronSpearEntityRenderer(EntityRendererProvider.Context context){
        super(context);
        // Bakes the model once, from the layer at IronSpearEntityModel.LAYER_LOCATION.
        this.model = (new IronSpearEntityModel(context.m_174023_(IronSpearEntityModel.LAYER_LOCATION)));
    }

    @Override
    public void m_7392_(IronSpearEntity pEntity, float pEntityYaw, float pPartialTicks, PoseStack pPoseStack, MultiBufferSource pBuffer, int pPackedLight) {
        // Saves the pose. It is restored before super.m_7392_, so the parent render sees no
        // rotation.
        pPoseStack.m_85836_();
        // Yaw goes from f_19859_ toward m_146908_() by pPartialTicks, minus 90 degrees. Pitch on
        // the next line goes from f_19860_ toward m_146909_(), plus 90.
        pPoseStack.m_252781_(Axis.f_252436_.m_252977_(Mth.m_14179_(pPartialTicks, pEntity.f_19859_, pEntity.m_146908_()) - 90.0F));
        pPoseStack.m_252781_(Axis.f_252403_.m_252977_(Mth.m_14179_(pPartialTicks, pEntity.f_19860_, pEntity.m_146909_()) + 90.0F));
        // The glint in the buffer follows isFoil.
        VertexConsumer vertexconsumer = ItemRenderer.m_115222_(pBuffer, this.model.m_103119_(this.m_5478_(pEntity)), false, pEntity.isFoil());
        // No overlay, and all colour factors are 1, so the texture is drawn as is.
        this.model.m_7695_(pPoseStack, vertexconsumer, pPackedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
        pPoseStack.m_85849_();
        super.m_7392_(pEntity, pEntityYaw, pPartialTicks, pPoseStack, pBuffer, pPackedLight);
    }
    @Override
    public ResourceLocation m_5478_(IronSpearEntity pEntity) {
        // The texture is fixed and doesn't depend on pEntity.
        return TEXTURE;
    }
}
