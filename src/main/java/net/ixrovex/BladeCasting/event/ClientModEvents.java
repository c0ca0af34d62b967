/*
 * Sets up client-side rendering for twelve thrown-weapon entities and one item model property.
 * Forge finds the class through its EventBusSubscriber annotation. Because the bus is MOD and the
 * side is Dist.CLIENT, its static methods join the mod event bus on the client only, so these
 * subscriptions are skipped on a dedicated server. The renderer event binds each entity type from
 * EntityInit to a renderer factory. The layer event supplies model geometry keyed by each model's
 * LAYER_LOCATION. Client setup then adds the bladecasting:throwing property to the diamond dagger
 * item.
 */
package net.ixrovex.BladeCasting.event;

import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.ixrovex.BladeCasting.entity.client.model.DiamondDaggerEntityModel;
import net.ixrovex.BladeCasting.entity.client.model.DiamondHatchetEntityModel;
import net.ixrovex.BladeCasting.entity.client.model.DiamondThrowingSpearEntityModel;
import net.ixrovex.BladeCasting.entity.client.model.GoldenDaggerEntityModel;
import net.ixrovex.BladeCasting.entity.client.model.GoldenHatchetEntityModel;
import net.ixrovex.BladeCasting.entity.client.model.GoldenThrowingSpearEntityModel;
import net.ixrovex.BladeCasting.entity.client.model.IronDaggerEntityModel;
import net.ixrovex.BladeCasting.entity.client.model.IronHatchetEntityModel;
import net.ixrovex.BladeCasting.entity.client.model.IronThrowingSpearEntityModel;
import net.ixrovex.BladeCasting.entity.client.model.NetheriteDaggerEntityModel;
import net.ixrovex.BladeCasting.entity.client.model.NetheriteHatchetEntityModel;
import net.ixrovex.BladeCasting.entity.client.model.NetheriteThrowingSpearEntityModel;
import net.ixrovex.BladeCasting.entity.client.renderer.DiamondDaggerEntityRenderer;
import net.ixrovex.BladeCasting.entity.client.renderer.DiamondHatchetEntityRenderer;
import net.ixrovex.BladeCasting.entity.client.renderer.DiamondThrowingSpearEntityRenderer;
import net.ixrovex.BladeCasting.entity.client.renderer.GoldenDaggerEntityRenderer;
import net.ixrovex.BladeCasting.entity.client.renderer.GoldenHatchetEntityRenderer;
import net.ixrovex.BladeCasting.entity.client.renderer.GoldenThrowingSpearEntityRenderer;
import net.ixrovex.BladeCasting.entity.client.renderer.IronDaggerEntityRenderer;
import net.ixrovex.BladeCasting.entity.client.renderer.IronHatchetEntityRenderer;
import net.ixrovex.BladeCasting.entity.client.renderer.IronThrowingSpearEntityRenderer;
import net.ixrovex.BladeCasting.entity.client.renderer.NetheriteDaggerEntityRenderer;
import net.ixrovex.BladeCasting.entity.client.renderer.NetheriteHatchetEntityRenderer;
import net.ixrovex.BladeCasting.entity.client.renderer.NetheriteThrowingSpearEntityRenderer;
import net.ixrovex.BladeCasting.init.EntityInit;
import net.ixrovex.BladeCasting.item.ModItems;

/**
 * The ClientModEvents class is responsible for handling client-side mod events related to entity rendering.
 * It registers entity renderers and layer definitions for the mod's custom throwable weapons.
 */
@Mod.EventBusSubscriber(modid = "bladecasting", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientModEvents {


    /**
     * Runs once during renderer registration. Each EntityInit field is resolved with get(), which
     * only succeeds after the deferred entity types have been registered. Each renderer is given
     * as a constructor reference, so Forge builds the instance later and passes it its own
     * rendering context. There are twelve bindings: four materials for each of three weapon kinds.
     */
    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // Register entity renderers for each custom entity type
        event.registerEntityRenderer(EntityInit.DIAMOND_DAGGER_ENTITY.get(), DiamondDaggerEntityRenderer::new);
        event.registerEntityRenderer(EntityInit.IRON_DAGGER_ENTITY.get(), IronDaggerEntityRenderer::new);
        event.registerEntityRenderer(EntityInit.GOLDEN_DAGGER_ENTITY.get(), GoldenDaggerEntityRenderer::new);
        event.registerEntityRenderer(EntityInit.NETHERITE_DAGGER_ENTITY.get(), NetheriteDaggerEntityRenderer::new);

        // Spears have their own renderer class per material rather than sharing the dagger
        // renderers, so each entity type is paired with the class of its own kind and material.
        event.registerEntityRenderer(EntityInit.DIAMOND_THROWING_SPEAR_ENTITY.get(), DiamondThrowingSpearEntityRenderer::new);
        event.registerEntityRenderer(EntityInit.IRON_THROWING_SPEAR_ENTITY.get(), IronThrowingSpearEntityRenderer::new);
        event.registerEntityRenderer(EntityInit.GOLDEN_THROWING_SPEAR_ENTITY.get(), GoldenThrowingSpearEntityRenderer::new);
        event.registerEntityRenderer(EntityInit.NETHERITE_THROWING_SPEAR_ENTITY.get(), NetheriteThrowingSpearEntityRenderer::new);

        // Hatchets close the list in the same diamond, iron, golden, netherite order used for the
        // other two kinds, which keeps a missing or swapped pairing easy to spot.
        event.registerEntityRenderer(EntityInit.DIAMOND_HATCHET_ENTITY.get(), DiamondHatchetEntityRenderer::new);
        event.registerEntityRenderer(EntityInit.IRON_HATCHET_ENTITY.get(), IronHatchetEntityRenderer::new);
        event.registerEntityRenderer(EntityInit.GOLDEN_HATCHET_ENTITY.get(), GoldenHatchetEntityRenderer::new);
        event.registerEntityRenderer(EntityInit.NETHERITE_HATCHET_ENTITY.get(), NetheriteHatchetEntityRenderer::new);
    }

    /**
     * Layer definitions are registered as suppliers, so Forge calls createBodyLayer when the model
     * layers are built, not here. A renderer that bakes a model from a key not registered here
     * finds no definition for it.
     */
    @SubscribeEvent
    public static void registerLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
        // Register layer definitions for each model
        event.registerLayerDefinition(DiamondDaggerEntityModel.LAYER_LOCATION, DiamondDaggerEntityModel::createBodyLayer);
        event.registerLayerDefinition(IronDaggerEntityModel.LAYER_LOCATION, IronDaggerEntityModel::createBodyLayer);
        event.registerLayerDefinition(GoldenDaggerEntityModel.LAYER_LOCATION, GoldenDaggerEntityModel::createBodyLayer);
        event.registerLayerDefinition(NetheriteDaggerEntityModel.LAYER_LOCATION, NetheriteDaggerEntityModel::createBodyLayer);

        // Each registration pairs a model's own LAYER_LOCATION with that same model's
        // createBodyLayer. Pairing one model's key with another model's factory would give that
        // key the wrong geometry.
        event.registerLayerDefinition(DiamondThrowingSpearEntityModel.LAYER_LOCATION, DiamondThrowingSpearEntityModel::createBodyLayer);
        event.registerLayerDefinition(IronThrowingSpearEntityModel.LAYER_LOCATION, IronThrowingSpearEntityModel::createBodyLayer);
        event.registerLayerDefinition(GoldenThrowingSpearEntityModel.LAYER_LOCATION, GoldenThrowingSpearEntityModel::createBodyLayer);
        event.registerLayerDefinition(NetheriteThrowingSpearEntityModel.LAYER_LOCATION, NetheriteThrowingSpearEntityModel::createBodyLayer);

        // Each of the twelve model classes imported above has exactly one registration. Adding a
        // material therefore needs an entry here as well as one in registerRenderers.
        event.registerLayerDefinition(DiamondHatchetEntityModel.LAYER_LOCATION, DiamondHatchetEntityModel::createBodyLayer);
        event.registerLayerDefinition(IronHatchetEntityModel.LAYER_LOCATION, IronHatchetEntityModel::createBodyLayer);
        event.registerLayerDefinition(GoldenHatchetEntityModel.LAYER_LOCATION, GoldenHatchetEntityModel::createBodyLayer);
        event.registerLayerDefinition(NetheriteHatchetEntityModel.LAYER_LOCATION, NetheriteHatchetEntityModel::createBodyLayer);
    }

    /**
     * Client setup fires after the registries are filled, so ModItems.DIAMOND_DAGGER.get()
     * resolves. The property is registered for the diamond dagger only; the other daggers get none
     * here. The lambda yields 1.0F only when an entity is present, its m_6117_() is true, and
     * m_21211_() returns this very stack instance. Because the check is reference ==, an equal
     * copy gives 0.0F. A null entity, as when a stack is drawn without a living holder, also
     * yields 0.0F.
     */
    @SubscribeEvent
    public static void clientSetup(FMLClientSetupEvent event) {
        // Register the "throwing" item property for the diamond dagger
        ItemProperties.register(
                ModItems.DIAMOND_DAGGER.get(),
                new ResourceLocation("bladecasting", "throwing"),
                (stack, world, entity, seed) -> (entity != null && entity.m_6117_() && entity.m_21211_() == stack) ? 1.0F : 0.0F
        );
    }
}
