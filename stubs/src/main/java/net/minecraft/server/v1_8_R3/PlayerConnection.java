// Stand-in for the Minecraft 1.8 server's connection to a player: a chat packet reaches the player.
package net.minecraft.server.v1_8_R3;

import org.bukkit.entity.Player;

public class PlayerConnection {

    private final Player player;

    public PlayerConnection(Player player) {
        this.player = player;
    }

    public void sendPacket(PacketPlayOutChat packet) {
        player.showChat(packet.component.text, packet.position);
    }
}
