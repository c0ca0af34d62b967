// Stand-in for Forge's FMLCommonSetupEvent (Forge class not available here).
package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.Event;

public class FMLCommonSetupEvent extends Event {
}
