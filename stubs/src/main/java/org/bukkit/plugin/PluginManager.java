// Stand-in for the Bukkit plug-in manager (Minecraft 1.8): loads plug-ins from their plugin.yml into
// one shared class loader, enables them in load order and passes events to their listeners.
package org.bukkit.plugin;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class PluginManager {

    private final Server server;
    private final File pluginsFolder;
    private final SharedLoader loader = new SharedLoader(getClass().getClassLoader());
    private final List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();
    private final List<Object[]> handlers = new ArrayList<Object[]>();
    private final Map<String, String> permissionDefaults = new HashMap<String, String>();

    private static class SharedLoader extends URLClassLoader {
        SharedLoader(ClassLoader parent) {
            super(new URL[0], parent);
        }

        void add(URL url) {
            addURL(url);
        }
    }

    public PluginManager(Server server, File pluginsFolder) {
        this.server = server;
        this.pluginsFolder = pluginsFolder;
    }

    /** Loads the plug-in in a jar or classes folder, as its plugin.yml names it. */
    public JavaPlugin loadPlugin(File file) throws IOException, ReflectiveOperationException {
        URL url = file.toURI().toURL();
        URLClassLoader resources = new URLClassLoader(new URL[] {url}, null);
        Map<String, Object> description;
        try (InputStream in = resources.getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        Map<?, ?> permissions = (Map<?, ?>) description.get("permissions");
        if (permissions != null) {
            for (Map.Entry<?, ?> permission : permissions.entrySet()) {
                permissionDefaults.put((String) permission.getKey(), String.valueOf(((Map<?, ?>) permission.getValue()).get("default")));
            }
        }
        loader.add(url);
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main"), true, loader).newInstance();
        plugin.init(server, description, resources, new File(pluginsFolder, (String) description.get("name")));
        plugins.add(plugin);
        return plugin;
    }

    public List<JavaPlugin> getPlugins() {
        return plugins;
    }

    public Plugin getPlugin(String name) {
        for (JavaPlugin plugin : plugins) {
            if (plugin.getName().equals(name)) {
                return plugin;
            }
        }
        return null;
    }

    /**
     * The default of a permission not granted, as a loaded plugin.yml declares it: true, false,
     * "not op" for non-ops; ops alone for "op", for no default and for a permission none declares.
     */
    public boolean hasByDefault(String permission, boolean op) {
        switch (String.valueOf(permissionDefaults.get(permission))) {
            case "true":
                return true;
            case "false":
                return false;
            case "not op":
                return !op;
            default:
                return op;
        }
    }

    public void enablePlugins() {
        for (JavaPlugin plugin : plugins) {
            plugin.onEnable();
        }
    }

    public void disablePlugins() {
        for (JavaPlugin plugin : plugins) {
            plugin.onDisable();
        }
    }

    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes().length == 1) {
                handlers.add(new Object[] {listener, method});
            }
        }
    }

    /** Calls every handler whose parameter takes this event; a handler's exception is thrown on. */
    public void callEvent(Event event) {
        for (Object[] handler : handlers) {
            Method method = (Method) handler[1];
            if (method.getParameterTypes()[0].isInstance(event)) {
                try {
                    method.invoke(handler[0], event);
                } catch (InvocationTargetException e) {
                    throw new RuntimeException(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
