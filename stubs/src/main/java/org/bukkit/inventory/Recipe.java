// Stand-in for the Bukkit API (Minecraft 1.8).
package org.bukkit.inventory;

public interface Recipe {

    ItemStack getResult();
}
