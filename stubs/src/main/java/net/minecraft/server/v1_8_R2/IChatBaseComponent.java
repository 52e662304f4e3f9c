// Stand-in for the Minecraft 1.8.3 (v1_8_R2) chat component, built on the v1_8_R3 stand-in.
package net.minecraft.server.v1_8_R2;

public class IChatBaseComponent extends net.minecraft.server.v1_8_R3.IChatBaseComponent {

    protected IChatBaseComponent(String json) {
        super(json);
    }

    public static class ChatSerializer {

        public static IChatBaseComponent a(String json) {
            return new IChatBaseComponent(json);
        }
    }
}
