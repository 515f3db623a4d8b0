// Stand-in for the Bukkit API (see README): loads plug-ins and runs their event handlers by priority.
// HatGUI reads the private field commandMap by name.
package org.bukkit.plugin;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.command.SimpleCommandMap;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public final class SimplePluginManager {
    private final SimpleCommandMap commandMap;
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final List<Handler> handlers = new ArrayList<>();

    public SimplePluginManager(SimpleCommandMap commandMap) {
        this.commandMap = commandMap;
    }

    /** Loads a plug-in from a jar, or from a folder of classes, that holds a plugin.yml. */
    public void loadPlugin(File file) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] { file.toURI().toURL() }, getClass().getClassLoader());
        PluginDescriptionFile description;
        // A missing plugin.yml gives a NullPointerException here, not Bukkit's
        // InvalidDescriptionException.
        try (InputStream in = loader.findResource("plugin.yml").openStream()) {
            description = new PluginDescriptionFile(in);
        }
        JavaPlugin plugin = loader.loadClass(description.getMain()).asSubclass(JavaPlugin.class).getConstructor().newInstance();
        plugin.init(description, new File("plugins", description.getName()));
        plugins.add(plugin);
    }

    public void enablePlugins() {
        for (JavaPlugin plugin : plugins) {
            Bukkit.getLogger().info("Enabling " + plugin.getDescription().getName() + " v" + plugin.getDescription().getVersion());
            try {
                plugin.setEnabled(true);
            } catch (Throwable e) {
                Bukkit.getLogger().log(Level.SEVERE, "Error occurred while enabling " + plugin.getDescription().getName(), e);
            }
        }
    }

    /**
     * The plugin argument is ignored here, so handlers keep no owning plug-in.
     */
    public void registerEvents(Listener listener, Plugin plugin) {
        // Only public methods are scanned, while Bukkit also registers the listener class's own
        // non-public handlers.
        for (Method method : listener.getClass().getMethods()) {
            EventHandler annotation = method.getAnnotation(EventHandler.class);
            if (annotation != null && method.getParameterCount() == 1) handlers.add(new Handler(listener, method, annotation));
        }
        handlers.sort(Comparator.comparing(handler -> handler.annotation.priority()));
    }

    public void unregisterEvents(Listener listener) {
        handlers.removeIf(handler -> handler.listener == listener);
    }

    public void callEvent(Event event) {
        for (Handler handler : new ArrayList<>(handlers)) {
            if (!handler.method.getParameterTypes()[0].isInstance(event)) continue;
            try {
                handler.method.invoke(handler.listener, event);
            } catch (InvocationTargetException | IllegalAccessException e) {
                Bukkit.getLogger().log(Level.SEVERE, "Could not pass " + event.getClass().getSimpleName() + " to " + handler.listener.getClass().getName(), e.getCause() != null ? e.getCause() : e);
            }
        }
    }

    private static final class Handler {
        final Listener listener;
        final Method method;
        final EventHandler annotation;

        Handler(Listener listener, Method method, EventHandler annotation) {
            this.listener = listener;
            this.method = method;
            this.annotation = annotation;
        }
    }
}
