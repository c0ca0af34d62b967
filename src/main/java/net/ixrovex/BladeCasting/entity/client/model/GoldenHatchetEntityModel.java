/*
 * Builds and draws a one-part mesh. createBodyLayer defines a part named "hatchet", the
 * constructor fetches it from the baked root, and m_7695_ draws it with the pose, light, overlay
 * and colour it receives.
 */
package net.ixrovex.BladeCasting.entity.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

/**
 * Model of the thrown golden hatchet: one plain cube, a head four pixels wide on a ten-pixel haft.
 */
public class GoldenHatchetEntityModel<T extends Entity> extends EntityModel<T> {
    /**
     * The "bladecasting" namespace, this path and the layer name "main" together form the key that
     * identifies this layer definition.
     */
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("bladecasting", "golden_hatchet_entity_model"), "main");
    private final ModelPart hatchet;

    public GoldenHatchetEntityModel(ModelPart root) {
        // Must use the same name as createBodyLayer, "hatchet", or the child is not found.
        this.hatchet = root.m_171324_("hatchet");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.m_171576_();
        // Corner (-0.5, -5, -2) with size 1 x 10 x 4 spans -5 to 5 and -2 to 2, centring the box
        // on the part origin at 0, 0, 0.
        partdefinition.m_171599_("hatchet", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171481_(-0.5F, -5.0F, -2.0F, 1.0F, 10.0F, 4.0F), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        // The box's unwrapped faces take 2 x (4 + 1) = 10 by 4 + 10 = 14 pixels from offset (0,
        // 0), inside the declared 32 x 32.
        return LayerDefinition.m_171565_(meshdefinition, 32, 32);
    }

    /**
     * Empty, so nothing on the entity changes the part and it keeps its fixed pose.
     */
    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        hatchet.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
