// Stand-in for the Bukkit API (Minecraft 1.8): the potion effects the plug-ins give.
package org.bukkit.potion;

public enum PotionEffectType {
    SLOW, SLOW_DIGGING, CONFUSION, BLINDNESS, POISON, WEAKNESS
}
