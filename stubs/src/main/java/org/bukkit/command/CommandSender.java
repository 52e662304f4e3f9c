// Stand-in for the Bukkit API (Minecraft 1.8): whoever sends commands and receives messages.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Bukkit;

public class CommandSender {

    private final String name;
    private final boolean op;
    private final Set<String> permissions = new HashSet<String>();
    private final List<String> messages = new ArrayList<String>();

    public CommandSender(String name, boolean op) {
        this.name = name;
        this.op = op;
    }

    public String getName() {
        return name;
    }

    public boolean isOp() {
        return op;
    }

    /** True for the permissions granted to this sender, else as the permission's default says. */
    public boolean hasPermission(String permission) {
        return permissions.contains(permission) || Bukkit.getServer().getPluginManager().hasByDefault(permission, op);
    }

    public void grant(String permission) {
        permissions.add(permission);
    }

    public void sendMessage(String message) {
        messages.add(message);
    }

    /** The chat lines received, oldest first. */
    public List<String> getMessages() {
        return messages;
    }
}
