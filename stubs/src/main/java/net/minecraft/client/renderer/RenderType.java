// Stand-in for Minecraft's RenderType (game class not available here): a name and a texture.
package net.minecraft.client.renderer;

import java.util.Objects;
import net.minecraft.resources.ResourceLocation;

public class RenderType {
    public final String name;
    public final ResourceLocation texture;

    public RenderType(String name, ResourceLocation texture) { this.name = name; this.texture = texture; }

    /** entityCutoutNoCull */
    public static RenderType m_110458_(ResourceLocation texture) { return new RenderType("entity_cutout_no_cull", texture); }

    public static RenderType entityGlintDirect() { return new RenderType("entity_glint_direct", null); }

    /**
     * This stub compares by name and texture, where the game's cached RenderTypes compare by
     * identity.
     */
    @Override public boolean equals(Object o) {
        return o instanceof RenderType r && name.equals(r.name) && Objects.equals(texture, r.texture);
    }
    @Override public int hashCode() { return Objects.hash(name, texture); }
    @Override public String toString() { return "RenderType[" + name + (texture == null ? "" : ", " + texture) + "]"; }
}
