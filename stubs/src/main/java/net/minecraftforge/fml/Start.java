// Stand-in for Forge's FML loading (Forge not available here): loads the one mod on the classpath as a client would.
package net.minecraftforge.fml;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.*;

/**
 * Unlike Forge, which loads every mod it finds, jars included, and on either side, this loads one
 * mod from class directories and always as the client.
 */
public final class Start {
    private static Start loaded;
    private static RuntimeException failure;

    public final String modId;
    public final IEventBus modBus = new EventBus();
    public final Object mod;
    public final Map<EntityType<?>, EntityRendererProvider<?>> providers;
    public final Map<ModelLayerLocation, LayerDefinition> layers = new LinkedHashMap<>();
    public final EntityRendererProvider.Context context = new EntityRendererProvider.Context(layers);
    public final Map<EntityType<?>, EntityRenderer<?>> renderers = new LinkedHashMap<>();
    public final IForgeRegistry<CreativeModeTab> creativeTabs = RegistryManager.getRegistry(Registries.f_279569_);

    /** Loads the mod once per JVM; later calls return the same state (or rethrow the first failure). */
    public static synchronized Start load() {
        if (failure != null) throw new IllegalStateException("Mod loading failed earlier", failure);
        if (loaded == null) {
            try { loaded = new Start(); } catch (RuntimeException e) { failure = e; throw e; }
        }
        return loaded;
    }

    private Start() {
        modId = readModId();
        List<Class<?>> classes = scanClasses();
        Class<?> modClass = null;
        for (Class<?> c : classes) {
            Mod m = c.getAnnotation(Mod.class);
            if (m == null) continue;
            if (!m.value().equals(modId))
                throw new IllegalStateException("@Mod(\"" + m.value() + "\") on " + c.getName() + " does not match modId \"" + modId + "\" of META-INF/mods.toml");
            if (modClass != null) throw new IllegalStateException("Two @Mod classes for " + modId + ": " + modClass.getName() + ", " + c.getName());
            modClass = c;
        }
        if (modClass == null) throw new IllegalStateException("No @Mod class for modId \"" + modId + "\" of META-INF/mods.toml");
        FMLJavaModLoadingContext.setCurrent(new FMLJavaModLoadingContext(modBus));
        mod = construct(modClass);
        for (Class<?> c : classes) {
            Mod.EventBusSubscriber s = c.getAnnotation(Mod.EventBusSubscriber.class);
            if (s == null || !(s.modid().isEmpty() ? modId : s.modid()).equals(modId) || !Arrays.asList(s.value()).contains(Dist.CLIENT)) continue;
            (s.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
        }
        ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS.location(); // make sure Forge's registries exist
        List<ResourceKey<? extends Registry<?>>> order = new ArrayList<>(List.of(Registries.ENTITY_TYPE, Registries.ITEM));
        RegistryManager.getRegistryKeys().stream().filter(k -> !order.contains(k) && !k.equals(Registries.f_279569_)).forEach(order::add);
        order.add(Registries.f_279569_);
        for (ResourceKey<? extends Registry<?>> key : order) modBus.post(new RegisterEvent(key));
        EntityRenderersEvent.RegisterLayerDefinitions layerEvent = new EntityRenderersEvent.RegisterLayerDefinitions();
        modBus.post(layerEvent);
        // Only the mod's own layer definitions are kept for the context, while the game also
        // supplies its own model layers to renderers.
        layerEvent.layers.forEach((loc, supplier) -> layers.put(loc, supplier.get()));
        EntityRenderersEvent.RegisterRenderers rendererEvent = new EntityRenderersEvent.RegisterRenderers();
        modBus.post(rendererEvent);
        providers = rendererEvent.providers;
        // Client setup is posted before common setup here, while Forge runs common setup first.
        modBus.post(new FMLClientSetupEvent());
        modBus.post(new FMLCommonSetupEvent());
        // Renderers are built once during load, while the game builds them again at each resource
        // reload.
        providers.forEach((type, provider) -> {
            try { renderers.put(type, provider.create(context)); } catch (RuntimeException e) {
                throw new IllegalArgumentException("Failed to create model for " + ForgeRegistries.ENTITY_TYPES.getKey(type), e);
            }
        });
    }

    private static Object construct(Class<?> modClass) {
        try {
            return modClass.getDeclaredConstructor().newInstance();
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException r) throw r;
            if (e.getCause() instanceof Error err) throw err;
            throw new IllegalStateException("Failed to create mod instance of " + modClass.getName(), e.getCause());
        } catch (ReflectiveOperationException e) { throw new IllegalStateException("Failed to create mod instance of " + modClass.getName(), e); }
    }

    private static String readModId() {
        URL url = Start.class.getClassLoader().getResource("META-INF/mods.toml");
        if (url == null) throw new IllegalStateException("META-INF/mods.toml not found on the classpath");
        try (InputStream in = url.openStream()) {
            // Only the first modId line is read, while Forge reads every mods entry of the file.
            Matcher m = Pattern.compile("(?m)^\\s*modId\\s*=\\s*\"([^\"]*)\"").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            if (!m.find()) throw new IllegalStateException("No modId in " + url);
            return m.group(1);
        } catch (IOException e) { throw new IllegalStateException("Cannot read " + url, e); }
    }

    /** The classes in the directories of java.class.path and of Start's own code source (jars are skipped). */
    private static List<Class<?>> scanClasses() {
        Set<Path> roots = new LinkedHashSet<>();
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) roots.add(Path.of(entry).toAbsolutePath().normalize());
        try { roots.add(Path.of(Start.class.getProtectionDomain().getCodeSource().getLocation().toURI()).toAbsolutePath().normalize()); } catch (Exception ignored) { }
        List<Class<?>> classes = new ArrayList<>();
        for (Path root : roots) {
            if (!Files.isDirectory(root)) continue;
            try (Stream<Path> files = Files.walk(root)) {
                for (Path p : files.filter(f -> f.toString().endsWith(".class")).sorted().toList()) {
                    String name = root.relativize(p).toString().replace(File.separatorChar, '.').replaceAll("\\.class$", "");
                    if (name.endsWith("module-info") || name.endsWith("package-info")) continue;
                    try { classes.add(Class.forName(name, false, Start.class.getClassLoader())); } catch (LinkageError | ClassNotFoundException ignored) { }
                }
            } catch (IOException e) { throw new IllegalStateException("Cannot scan " + root, e); }
        }
        return classes;
    }

    public static void main(String[] args) {
        Start s = load();
        IForgeRegistry<?> items = ForgeRegistries.ITEMS;
        items.getKeys().forEach(System.out::println);
        System.out.println(items.getKeys().size() + " items");
        ForgeRegistries.ENTITY_TYPES.getValues().forEach(t -> System.out.println(ForgeRegistries.ENTITY_TYPES.getKey(t) + " renderer: " + (s.renderers.containsKey(t) ? "yes" : "no")));
        System.out.println(s.layers.size() + " model layers");
        for (CreativeModeTab tab : s.creativeTabs.getValues()) {
            tab.buildContents();
            System.out.println("tab " + s.creativeTabs.getKey(tab) + " title " + tab.getDisplayName().getKey());
            for (ItemStack stack : tab.getDisplayItems()) System.out.println("  " + ForgeRegistries.ITEMS.getKey(stack.getItem()));
            System.out.println(tab.getDisplayItems().size() + " entries");
        }
        ItemProperties.PROPERTIES.forEach((item, props) -> props.keySet().forEach(p -> System.out.println("property " + ForgeRegistries.ITEMS.getKey(item) + " " + p)));
    }
}
