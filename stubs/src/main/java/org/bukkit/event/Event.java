// Stand-in for the Bukkit API (Minecraft 1.8): something the server tells listeners about.
package org.bukkit.event;

public abstract class Event {
}
