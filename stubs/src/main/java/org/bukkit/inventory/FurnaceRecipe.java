// Stand-in for the Bukkit API (Minecraft 1.8): a furnace turns the input into the result.
package org.bukkit.inventory;

import org.bukkit.Material;

public class FurnaceRecipe implements Recipe {

    private final ItemStack result;
    private final Material input;

    public FurnaceRecipe(ItemStack result, Material input) {
        this.result = result;
        this.input = input;
    }

    public ItemStack getResult() {
        return result;
    }

    public Material getInput() {
        return input;
    }
}
