// Stand-in for the Bukkit API (Minecraft 1.8): inventory kinds with their sizes, and slot kinds.
package org.bukkit.event.inventory;

public enum InventoryType {
    /** The crafting table: result slot 0, grid slots 1 to 9. */
    WORKBENCH(10),
    PLAYER(36);

    private final int size;

    InventoryType(int size) {
        this.size = size;
    }

    public int getDefaultSize() {
        return size;
    }

    public enum SlotType {
        RESULT
    }
}
