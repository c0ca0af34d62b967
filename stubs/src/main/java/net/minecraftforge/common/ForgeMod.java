// Stand-in for Forge's ForgeMod (Forge class not available here).
package net.minecraftforge.common;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraftforge.registries.RegistryObject;

public class ForgeMod {
    public static final RegistryObject<Attribute> ENTITY_REACH =
            RegistryObject.present(new ResourceLocation("forge", "entity_reach"), new Attribute("forge.entity_reach", 3.0));
}
