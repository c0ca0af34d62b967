// Stand-in for Forge's IEventBus (Forge class not available here).
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    /** An object registers its public instance @SubscribeEvent methods; a Class its public static ones. */
    void register(Object target);

    <T extends Event> void addListener(Class<T> eventType, Consumer<T> listener);

    /** Calls every listener whose event type takes the event, in registration order. */
    boolean post(Event event);
}
