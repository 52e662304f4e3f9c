// Stand-in for the Minecraft 1.8 server's player entity; the v1_8_R2 CraftPlayer uses it too.
package net.minecraft.server.v1_8_R3;

import org.bukkit.entity.Player;

public class EntityPlayer {

    public final PlayerConnection playerConnection;

    public EntityPlayer(Player player) {
        playerConnection = new PlayerConnection(player);
    }
}
