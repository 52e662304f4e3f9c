// Stand-in for the Minecraft 1.8 (v1_8_R3) chat component; Gson parses its JSON.
package net.minecraft.server.v1_8_R3;

import com.google.gson.JsonParser;

public class IChatBaseComponent {

    final String text;

    protected IChatBaseComponent(String json) {
        text = JsonParser.parseString(json).getAsJsonObject().get("text").getAsString();
    }

    public static class ChatSerializer {

        public static IChatBaseComponent a(String json) {
            return new IChatBaseComponent(json);
        }
    }
}
