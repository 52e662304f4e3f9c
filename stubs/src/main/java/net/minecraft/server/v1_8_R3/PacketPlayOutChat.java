// Stand-in for the Minecraft 1.8 (v1_8_R3) chat packet: a text component and its chat position.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutChat {

    final IChatBaseComponent component;
    final byte position;

    public PacketPlayOutChat(IChatBaseComponent component, byte position) {
        this.component = component;
        this.position = position;
    }
}
