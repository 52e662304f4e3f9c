// Stand-in for the Bukkit API (Minecraft 1.8): a loaded plug-in.
package org.bukkit.plugin;

public interface Plugin {
}
