/*
 * Renders each thrown weapon with the renderer found in start.renderers for its entity type, then
 * inspects the vertices written for each render type. render sets the entity's f_19797_ and draws
 * it into a fresh BufferSource, vertices picks the buffer drawn with the weapon's texture, and
 * same compares two vertex lists within a tolerance. thrown spawns the entity on a client level.
 * The tests require a renderer for every weapon, all twelve model layers, the texture on every
 * render and a glint only for an enchanted stack. Every weapon except the throwing spears must
 * spin in flight, and none may spin once in the ground.
 */
package net.ixrovex.BladeCasting.entity;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.PoseStack;
import java.util.List;
import net.ixrovex.BladeCasting.entity.Weapons.W;
import net.ixrovex.BladeCasting.entity.client.model.*;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.fml.Start;
import org.joml.Vector3f;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The client's renderers and model layers. */
class ClientRenderTest {
    /**
     * Kept from load so the tests can read its renderers and layers maps.
     */
    static Start start;

    @BeforeAll
    static void load() { start = Start.load(); }

    /**
     * The texture path is built from w's string form, under textures/entity in the bladecasting
     * namespace.
     */
    static ResourceLocation texture(W w) { return new ResourceLocation("bladecasting", "textures/entity/" + w + ".png"); }

    /** Renders the entity at the given tickCount; the buffers by render type. */
    @SuppressWarnings("unchecked")
    static MultiBufferSource.BufferSource render(W w, Entity e, int tickCount) {
        // Only f_19797_ is changed between two renders of one entity, so their vertices can differ
        // only through that value.
        e.f_19797_ = tickCount;
        MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
        PoseStack pose = new PoseStack();
        ((EntityRenderer<Entity>) start.renderers.get(w.type())).m_7392_(e, 0.0F, 0.0F, pose, buffers, 15728880);
        // pose.clear() must return true, which the message ties to no pose being left pushed after
        // the render.
        assertTrue(pose.clear(), w + " left a pose pushed");
        return buffers;
    }

    static List<Vector3f> vertices(W w, Entity e, int tickCount) {
        // Only the buffer for the render type built from the weapon's own texture is examined; a
        // missing or empty buffer fails the test.
        BufferBuilder buffer = render(w, e, tickCount).buffers.get(RenderType.m_110458_(texture(w)));
        assertNotNull(buffer, w + " drew nothing with " + texture(w));
        assertFalse(buffer.vertices.isEmpty(), w.toString());
        return buffer.vertices;
    }

    static boolean same(List<Vector3f> a, List<Vector3f> b) {
        if (a.size() != b.size()) return false;
        // Vertices are compared in order, each within 1e-4 per component; lists of different
        // length never match.
        for (int i = 0; i < a.size(); i++) if (!a.get(i).equals(b.get(i), 1e-4F)) return false;
        return true;
    }

    static AbstractArrow thrown(W w, ItemStack stack) {
        Level level = new Level(true);
        // The same block position as FlightTest.levelWithWall, but on a client level.
        level.setBlock(new BlockPos(0, 1, 5), Blocks.STONE.m_49966_());
        return w.shoot(new Player(level), stack);
    }

    @Test
    void everyEntityTypeHasARendererAndEveryModelItsLayer() {
        for (W w : Weapons.ALL) assertNotNull(start.renderers.get(w.type()), w + " has no renderer");
        List<ModelLayerLocation> layers = List.of(
                GoldenDaggerEntityModel.LAYER_LOCATION, IronDaggerEntityModel.LAYER_LOCATION, DiamondDaggerEntityModel.LAYER_LOCATION, NetheriteDaggerEntityModel.LAYER_LOCATION,
                GoldenThrowingSpearEntityModel.LAYER_LOCATION, IronThrowingSpearEntityModel.LAYER_LOCATION, DiamondThrowingSpearEntityModel.LAYER_LOCATION, NetheriteThrowingSpearEntityModel.LAYER_LOCATION,
                GoldenHatchetEntityModel.LAYER_LOCATION, IronHatchetEntityModel.LAYER_LOCATION, DiamondHatchetEntityModel.LAYER_LOCATION, NetheriteHatchetEntityModel.LAYER_LOCATION);
        for (ModelLayerLocation layer : layers) assertTrue(start.layers.containsKey(layer), layer + " not registered");
        // 4 tiers times 3 kinds gives 12; the size check fails if any further layer is registered.
        assertEquals(12, start.layers.size());
    }

    @Test
    void eachRendererDrawsItsModelWithItsTextureAndTheGlintOnlyWhenEnchanted() {
        for (W w : Weapons.ALL) {
            // The texture must exist as a classpath resource under /assets/<namespace>/<path>.
            assertNotNull(ClientRenderTest.class.getResource("/assets/" + texture(w).getNamespace() + "/" + texture(w).getPath()), texture(w) + " missing");
            // Every render uses a newly thrown entity, so no state carries over from one check to
            // the next.
            vertices(w, thrown(w, w.stack()), 0);
            assertFalse(render(w, thrown(w, w.stack()), 0).buffers.containsKey(RenderType.entityGlintDirect()), w + " glints unenchanted");

            ItemStack enchanted = w.stack();
            // Enchanted at level 1 with f_44955_, the stack must produce a non-empty glint buffer
            // while still drawing its textured model.
            enchanted.enchant(Enchantments.f_44955_, 1);
            MultiBufferSource.BufferSource buffers = render(w, thrown(w, enchanted), 0);
            BufferBuilder glint = buffers.buffers.get(RenderType.entityGlintDirect());
            assertTrue(glint != null && !glint.vertices.isEmpty(), w + " has no glint when enchanted");
            assertFalse(buffers.buffers.get(RenderType.m_110458_(texture(w))).vertices.isEmpty(), w.toString());
        }
    }

    @Test
    void daggersAndHatchetsSpinInFlightAndStopInTheGroundThrowingSpearsNeverSpin() {
        for (W w : Weapons.ALL) {
            AbstractArrow a = thrown(w, w.stack());
            // Throwing spears must draw identical vertices at ticks 0 and 1, while daggers and
            // hatchets must differ between them.
            assertEquals(w.spear(), same(vertices(w, a, 0), vertices(w, a, 1)), w + (w.spear() ? " spins" : " does not spin") + " in flight");
            Weapons.land(a, w);
            // Once landed, every weapon must draw the same vertices at both ticks.
            assertTrue(same(vertices(w, a, 0), vertices(w, a, 1)), w + " spins in the ground");
        }
    }
}
