// Stand-in for the Bukkit API (Minecraft 1.8): a block with its biome temperature and light.
package org.bukkit.block;

import org.bukkit.Material;

public class Block {

    private Material type = Material.AIR;
    /**
     * Every block here starts at 0.8, whatever its biome, while Bukkit's getTemperature reports
     * the temperature of the block's actual biome.
     */
    private double temperature = 0.8;
    private byte lightFromSky = 15;
    private byte lightFromBlocks = 0;

    public Material getType() {
        return type;
    }

    public void setType(Material type) {
        this.type = type;
    }

    public double getTemperature() {
        return temperature;
    }

    public void setTemperature(double temperature) {
        this.temperature = temperature;
    }

    public byte getLightFromSky() {
        return lightFromSky;
    }

    public void setLightFromSky(int light) {
        lightFromSky = (byte) light;
    }

    public byte getLightFromBlocks() {
        return lightFromBlocks;
    }

    public void setLightFromBlocks(int light) {
        lightFromBlocks = (byte) light;
    }

    public byte getLightLevel() {
        return (byte) Math.max(lightFromSky, lightFromBlocks);
    }
}
