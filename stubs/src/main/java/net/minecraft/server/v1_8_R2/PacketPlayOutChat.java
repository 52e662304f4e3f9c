// Stand-in for the Minecraft 1.8.3 (v1_8_R2) chat packet, built on the v1_8_R3 stand-in.
package net.minecraft.server.v1_8_R2;

public class PacketPlayOutChat extends net.minecraft.server.v1_8_R3.PacketPlayOutChat {

    public PacketPlayOutChat(IChatBaseComponent component, byte position) {
        super(component, position);
    }
}
