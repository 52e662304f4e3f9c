// Stand-in for the Bukkit API (Minecraft 1.8): a click on a slot of an open inventory.
package org.bukkit.event.inventory;

import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * It cannot be cancelled and knows no clicker or slot number, unlike Bukkit's event.
 */
public class InventoryClickEvent extends Event {

    private final Inventory inventory;
    private final InventoryType.SlotType slotType;
    private final ItemStack currentItem;

    public InventoryClickEvent(Inventory inventory, InventoryType.SlotType slotType, ItemStack currentItem) {
        this.inventory = inventory;
        this.slotType = slotType;
        this.currentItem = currentItem;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public InventoryType.SlotType getSlotType() {
        return slotType;
    }

    public ItemStack getCurrentItem() {
        return currentItem;
    }
}
