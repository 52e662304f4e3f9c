// Stand-in for the Bukkit API (Minecraft 1.8): a plug-in's command and the executor that runs it.
package org.bukkit.command;

public class PluginCommand extends Command {

    private CommandExecutor executor;

    public PluginCommand(String label, String usage) {
        super(label, usage);
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public CommandExecutor getExecutor() {
        return executor;
    }
}
