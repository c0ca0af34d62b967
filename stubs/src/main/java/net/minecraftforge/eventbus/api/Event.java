// Stand-in for Forge's Event (Forge class not available here).
package net.minecraftforge.eventbus.api;

/**
 * Has no cancel state, unlike Forge's Event.
 */
public class Event {
}
