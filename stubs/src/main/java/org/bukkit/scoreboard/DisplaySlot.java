// Stand-in for the Bukkit API (Minecraft 1.8).
package org.bukkit.scoreboard;

public enum DisplaySlot {
    SIDEBAR
}
