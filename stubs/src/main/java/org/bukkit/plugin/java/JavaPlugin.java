// Stand-in for the Bukkit API (Minecraft 1.8): a plug-in's main class, its commands and config.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin implements Plugin {

    private Server server;
    private Map<String, Object> description;
    private URLClassLoader resources;
    private File dataFolder;
    private FileConfiguration config;
    private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();

    /** Called by the stand-in's plug-in manager once the main class is made. */
    public void init(Server server, Map<String, Object> description, URLClassLoader resources, File dataFolder) {
        this.server = server;
        this.description = description;
        this.resources = resources;
        this.dataFolder = dataFolder;
        Map<?, ?> declared = (Map<?, ?>) description.get("commands");
        if (declared != null) {
            for (Map.Entry<?, ?> command : declared.entrySet()) {
                String usage = (String) ((Map<?, ?>) command.getValue()).get("usage");
                commands.put((String) command.getKey(), new PluginCommand((String) command.getKey(), usage));
            }
        }
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public String getName() {
        return (String) description.get("name");
    }

    public Server getServer() {
        return server;
    }

    /** The command plugin.yml declares under this name, else null. */
    public PluginCommand getCommand(String name) {
        return commands.get(name);
    }

    /** Writes the bundled config.yml into the data folder, only when none is there. */
    public void saveDefaultConfig() {
        File file = new File(dataFolder, "config.yml");
        if (!file.exists()) {
            try (InputStream in = resources.getResourceAsStream("config.yml")) {
                dataFolder.mkdirs();
                Files.copy(in, file.toPath());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    public FileConfiguration getConfig() {
        if (config == null) {
            reloadConfig();
        }
        return config;
    }

    /** Reads the data folder's config.yml, with the bundled one as defaults. */
    public void reloadConfig() {
        File file = new File(dataFolder, "config.yml");
        try (InputStream bundled = resources.getResourceAsStream("config.yml");
                InputStream saved = file.exists() ? new FileInputStream(file) : null) {
            config = new FileConfiguration(saved == null ? null : new Yaml().load(saved),
                    bundled == null ? null : new Yaml().load(bundled));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
