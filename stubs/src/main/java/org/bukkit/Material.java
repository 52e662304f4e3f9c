// Stand-in for the Bukkit API (Minecraft 1.8): the materials the plug-ins use.
package org.bukkit;

public enum Material {
    AIR, WATER, STATIONARY_WATER, ICE, BLAZE_ROD, POTION, MILK_BUCKET,
    IRON_HELMET, IRON_CHESTPLATE, IRON_LEGGINGS, IRON_BOOTS,
    LEATHER_HELMET, LEATHER_CHESTPLATE, LEATHER_LEGGINGS, LEATHER_BOOTS
}
