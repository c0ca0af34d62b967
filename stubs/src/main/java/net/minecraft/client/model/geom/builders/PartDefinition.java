// Stand-in for Minecraft's PartDefinition (game class not available here).
package net.minecraft.client.model.geom.builders;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;

public class PartDefinition {
    private final List<CubeListBuilder.CubeDefinition> cubes;
    private final PartPose pose;
    private final Map<String, PartDefinition> children = new LinkedHashMap<>();

    PartDefinition(List<CubeListBuilder.CubeDefinition> cubes, PartPose pose) { this.cubes = cubes; this.pose = pose; }

    /** addOrReplaceChild */
    public PartDefinition m_171599_(String name, CubeListBuilder cubes, PartPose pose) {
        PartDefinition child = new PartDefinition(List.copyOf(cubes.cubes), pose);
        children.put(name, child);
        return child;
    }

    ModelPart bake(int texWidth, int texHeight) {
        Map<String, ModelPart> parts = new LinkedHashMap<>();
        children.forEach((name, child) -> parts.put(name, child.bake(texWidth, texHeight)));
        // Each cube keeps one uv, its texture offset over the texture size (texOffs 16 on a
        // 32-wide texture gives 0.5), where the game maps uvs per face.
        List<ModelPart.Cube> baked = cubes.stream().map(c -> new ModelPart.Cube(c.x(), c.y(), c.z(),
                c.x() + c.width(), c.y() + c.height(), c.z() + c.depth(),
                (float) c.texU() / texWidth, (float) c.texV() / texHeight)).toList();
        ModelPart part = new ModelPart(baked, parts);
        part.x = pose.x; part.y = pose.y; part.z = pose.z;
        return part;
    }
}
