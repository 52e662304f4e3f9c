// Stand-in for the Bukkit API (Minecraft 1.8): numbered item slots of one inventory type.
package org.bukkit.inventory;

import org.bukkit.event.inventory.InventoryType;

public class Inventory {

    private final InventoryType type;
    private final ItemStack[] items;

    public Inventory(InventoryType type) {
        this.type = type;
        this.items = new ItemStack[type.getDefaultSize()];
    }

    public InventoryType getType() {
        return type;
    }

    public ItemStack getItem(int slot) {
        return items[slot];
    }

    public void setItem(int slot, ItemStack item) {
        items[slot] = item;
    }

    /** The first empty slot, or -1 when every slot holds an item. */
    public int firstEmpty() {
        for (int slot = 0; slot < items.length; slot++) {
            if (items[slot] == null) {
                return slot;
            }
        }
        return -1;
    }

    public void addItem(ItemStack item) {
        items[firstEmpty()] = item;
    }
}
