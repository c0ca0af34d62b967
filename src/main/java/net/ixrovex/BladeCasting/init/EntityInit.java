/*
 * Declares the entity types for twelve thrown weapons, three kinds in four materials, through a
 * Forge DeferredRegister under the bladecasting namespace. Each field holds a RegistryObject whose
 * supplier runs only when ENTITIES handles entity type registration, which requires ENTITIES to be
 * registered on the mod event bus; calling get() before then fails. Every supplier passes the
 * entity's constructor reference and MobCategory.MISC to m_20704_, the pair 0.5F, 0.5F to
 * m_20699_, and the full "bladecasting:<name>" string to m_20712_. ClientModEvents reads these
 * fields to bind renderers.
 */
package net.ixrovex.BladeCasting.init;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.ixrovex.BladeCasting.entity.DiamondDaggerEntity;
import net.ixrovex.BladeCasting.entity.DiamondHatchetEntity;
import net.ixrovex.BladeCasting.entity.DiamondThrowingSpearEntity;
import net.ixrovex.BladeCasting.entity.GoldenDaggerEntity;
import net.ixrovex.BladeCasting.entity.GoldenHatchetEntity;
import net.ixrovex.BladeCasting.entity.GoldenThrowingSpearEntity;
import net.ixrovex.BladeCasting.entity.IronDaggerEntity;
import net.ixrovex.BladeCasting.entity.IronHatchetEntity;
import net.ixrovex.BladeCasting.entity.IronThrowingSpearEntity;
import net.ixrovex.BladeCasting.entity.NetheriteDaggerEntity;
import net.ixrovex.BladeCasting.entity.NetheriteHatchetEntity;
import net.ixrovex.BladeCasting.entity.NetheriteThrowingSpearEntity;

/**
 * The EntityInit class is responsible for registering all custom entity types
 * used in the BladeCasting mod. Each entity type corresponds to a specific
 * throwable weapon (dagger, throwing spear, hatchet) made from different materials.
 */
public class EntityInit {
    /**
     * DeferredRegister for entity types.
     */
    public static final DeferredRegister<EntityType<?>> ENTITIES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "bladecasting");

    // Dagger entities for various materials
    public static final RegistryObject<EntityType<DiamondDaggerEntity>> DIAMOND_DAGGER_ENTITY =
            ENTITIES.register("diamond_dagger_entity", () -> EntityType.Builder.<DiamondDaggerEntity>m_20704_(DiamondDaggerEntity::new,
                            MobCategory.MISC).m_20699_(0.5F, 0.5F)
                    .m_20712_(new ResourceLocation("bladecasting", "diamond_dagger_entity").toString()));

    /**
     * The path "iron_dagger_entity" appears twice, once as the registry name and once inside the
     * ResourceLocation. Keeping both identical makes the string given to m_20712_ match the
     * registry name, here "bladecasting:iron_dagger_entity". ResourceLocation throws on uppercase
     * and other disallowed characters, so names stay lowercase with underscores.
     */
    public static final RegistryObject<EntityType<IronDaggerEntity>> IRON_DAGGER_ENTITY =
            ENTITIES.register("iron_dagger_entity", () -> EntityType.Builder.<IronDaggerEntity>m_20704_(IronDaggerEntity::new,
                            MobCategory.MISC).m_20699_(0.5F, 0.5F)
                    .m_20712_(new ResourceLocation("bladecasting", "iron_dagger_entity").toString()));

    /**
     * Registering a name already used in ENTITIES throws, so each of the twelve names must be
     * unique within this class.
     */
    public static final RegistryObject<EntityType<GoldenDaggerEntity>> GOLDEN_DAGGER_ENTITY =
            ENTITIES.register("golden_dagger_entity", () -> EntityType.Builder.<GoldenDaggerEntity>m_20704_(GoldenDaggerEntity::new,
                            MobCategory.MISC).m_20699_(0.5F, 0.5F)
                    .m_20712_(new ResourceLocation("bladecasting", "golden_dagger_entity").toString()));

    /**
     * The lambda does not run when this field is initialised. The whole builder chain, including
     * creating the ResourceLocation, executes only when the registry event reaches ENTITIES.
     */
    public static final RegistryObject<EntityType<NetheriteDaggerEntity>> NETHERITE_DAGGER_ENTITY =
            ENTITIES.register("netherite_dagger_entity", () -> EntityType.Builder.<NetheriteDaggerEntity>m_20704_(NetheriteDaggerEntity::new,
                            MobCategory.MISC).m_20699_(0.5F, 0.5F)
                    .m_20712_(new ResourceLocation("bladecasting", "netherite_dagger_entity").toString()));

    // Throwing spear entities for various materials
    public static final RegistryObject<EntityType<DiamondThrowingSpearEntity>> DIAMOND_THROWING_SPEAR_ENTITY =
            ENTITIES.register("diamond_throwing_spear_entity", () -> EntityType.Builder.<DiamondThrowingSpearEntity>m_20704_(DiamondThrowingSpearEntity::new,
                            MobCategory.MISC).m_20699_(0.5F, 0.5F)
                    .m_20712_(new ResourceLocation("bladecasting", "diamond_throwing_spear_entity").toString()));

    /**
     * Spears reuse the dagger builder settings exactly, including MobCategory.MISC and the 0.5F
     * pair, so only the entity class and name differ between kinds.
     */
    public static final RegistryObject<EntityType<IronThrowingSpearEntity>> IRON_THROWING_SPEAR_ENTITY =
            ENTITIES.register("iron_throwing_spear_entity", () -> EntityType.Builder.<IronThrowingSpearEntity>m_20704_(IronThrowingSpearEntity::new,
                            MobCategory.MISC).m_20699_(0.5F, 0.5F)
                    .m_20712_(new ResourceLocation("bladecasting", "iron_throwing_spear_entity").toString()));

    /**
     * The explicit type argument on m_20704_ fixes the builder's entity type. This gives the field
     * the type EntityType<GoldenThrowingSpearEntity>, which ClientModEvents passes to
     * registerEntityRenderer without a cast.
     */
    public static final RegistryObject<EntityType<GoldenThrowingSpearEntity>> GOLDEN_THROWING_SPEAR_ENTITY =
            ENTITIES.register("golden_throwing_spear_entity", () -> EntityType.Builder.<GoldenThrowingSpearEntity>m_20704_(GoldenThrowingSpearEntity::new,
                            MobCategory.MISC).m_20699_(0.5F, 0.5F)
                    .m_20712_(new ResourceLocation("bladecasting", "golden_throwing_spear_entity").toString()));

    /**
     * Other classes refer to the field name, so renaming it needs a matching change in
     * ClientModEvents. The registry name string is the identifier stored with saved entities, so
     * changing it breaks the link to entities saved under the old name.
     */
    public static final RegistryObject<EntityType<NetheriteThrowingSpearEntity>> NETHERITE_THROWING_SPEAR_ENTITY =
            ENTITIES.register("netherite_throwing_spear_entity", () -> EntityType.Builder.<NetheriteThrowingSpearEntity>m_20704_(NetheriteThrowingSpearEntity::new,
                            MobCategory.MISC).m_20699_(0.5F, 0.5F)
                    .m_20712_(new ResourceLocation("bladecasting", "netherite_throwing_spear_entity").toString()));

    // Hatchet entities for various materials
    public static final RegistryObject<EntityType<DiamondHatchetEntity>> DIAMOND_HATCHET_ENTITY =
            ENTITIES.register("diamond_hatchet_entity", () -> EntityType.Builder.<DiamondHatchetEntity>m_20704_(DiamondHatchetEntity::new,
                            MobCategory.MISC).m_20699_(0.5F, 0.5F)
                    .m_20712_(new ResourceLocation("bladecasting", "diamond_hatchet_entity").toString()));

    /**
     * Hatchets repeat the same builder chain. Changing a shared setting such as the 0.5F pair
     * therefore has to be done in all twelve suppliers.
     */
    public static final RegistryObject<EntityType<IronHatchetEntity>> IRON_HATCHET_ENTITY =
            ENTITIES.register("iron_hatchet_entity", () -> EntityType.Builder.<IronHatchetEntity>m_20704_(IronHatchetEntity::new,
                            MobCategory.MISC).m_20699_(0.5F, 0.5F)
                    .m_20712_(new ResourceLocation("bladecasting", "iron_hatchet_entity").toString()));

    /**
     * As with every entry, the name passed to register and the path in the ResourceLocation must
     * be edited together to stay equal.
     */
    public static final RegistryObject<EntityType<GoldenHatchetEntity>> GOLDEN_HATCHET_ENTITY =
            ENTITIES.register("golden_hatchet_entity", () -> EntityType.Builder.<GoldenHatchetEntity>m_20704_(GoldenHatchetEntity::new,
                            MobCategory.MISC).m_20699_(0.5F, 0.5F)
                    .m_20712_(new ResourceLocation("bladecasting", "golden_hatchet_entity").toString()));

    /**
     * This is the last of the twelve entries. A new weapon added after it also needs a renderer
     * and layer registration in ClientModEvents before it can be drawn.
     */
    public static final RegistryObject<EntityType<NetheriteHatchetEntity>> NETHERITE_HATCHET_ENTITY =
            ENTITIES.register("netherite_hatchet_entity", () -> EntityType.Builder.<NetheriteHatchetEntity>m_20704_(NetheriteHatchetEntity::new,
                            MobCategory.MISC).m_20699_(0.5F, 0.5F)
                    .m_20712_(new ResourceLocation("bladecasting", "netherite_hatchet_entity").toString()));
}
