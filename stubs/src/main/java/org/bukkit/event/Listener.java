// Stand-in for the Bukkit API (Minecraft 1.8).
package org.bukkit.event;

public interface Listener {
}
