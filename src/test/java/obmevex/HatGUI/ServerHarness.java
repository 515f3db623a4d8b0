package obmevex.HatGUI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import javax.tools.ToolProvider;

import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

import obmevex.HatGUI.Managers.FileManager;
import obmevex.HatGUI.Objects.Menu;

/**
 * Runs HatGUI on the stand-in server as the server loads it, and types the actions a player would.
 */
public abstract class ServerHarness {

    protected static Server server;
    private static int players;

    /**
     * Starts a server of that version in an empty plugins folder, whose Addons folder holds a jar
     * of each class named (with its inner classes) of the package obmevex.HatGUI. A class whose
     * source lies among the test resources is compiled here, so that it comes only from its jar.
     */
    protected static void start(String version, String... addons) throws Exception {
        delete(new File("plugins"));
        FileManager.ADDONS_FOLDER.mkdirs();
        for (String addon : addons) {
            URL source = ServerHarness.class.getResource("/" + addon + ".java");
            File classes = source == null ? location(ServerHarness.class) : new File("addon-classes");
            if (source != null) assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-d", classes.getPath(), "-cp", System.getProperty("java.class.path"), new File(source.toURI()).getPath()));
            String folder = "obmevex/HatGUI/";
            try (JarOutputStream jar = new JarOutputStream(new FileOutputStream(new File(FileManager.ADDONS_FOLDER, addon + ".jar")))) {
                for (File file : new File(classes, folder).listFiles()) if (file.getName().startsWith(addon + ".") || file.getName().startsWith(addon + "$")) {
                    jar.putNextEntry(new JarEntry(folder + file.getName()));
                    Files.copy(file.toPath(), jar);
                }
            }
        }
        server = (Server) Class.forName("org.bukkit.craftbukkit." + version + ".CraftServer").getConstructor().newInstance();
        server.start(location(HatGUI.class));
    }

    /**
     * Empties the plug-in's folder, loads it anew and lets a new op join.
     */
    protected static void reset() {
        delete(FileManager.PLUGIN_FOLDER);
        reload();
        run("join Player" + ++players, "op");
    }

    protected static void reload() {
        HatGUI.getPlugin().load();
    }

    protected static String run(String... actions) {
        StringBuilder out = new StringBuilder();
        for (String action : actions) out.append(server.perform(action));
        return out.toString();
    }

    /**
     * Runs the action and checks that what it printed holds each text.
     */
    protected static String expect(String action, String... texts) {
        String out = server.perform(action);
        for (String text : texts) assertTrue(out, out.contains(text));
        return out;
    }

    /**
     * Holds the item ("MATERIAL [name]") and adds it with "/hatgui add" and the arguments.
     */
    protected static void add(String item, String args) {
        run("hold " + item, "/hatgui add " + args);
    }

    protected static Player player() {
        return server.getPlayer();
    }

    protected static Menu menu(String id) {
        return HatGUI.getPlugin().getHatsManager().getMenu(id);
    }

    protected static File hats(String id) {
        return new File(FileManager.HATS_FOLDER, id + ".yml");
    }

    protected static void edit(File file, String path, Object value) {
        YamlConfiguration yml = FileManager.getYml(file);
        yml.set(path, value);
        FileManager.saveYml(yml, file);
    }

    /**
     * Sets a setting in Config.yml and loads the plug-in again.
     */
    protected static void config(String path, Object value) {
        edit(FileManager.CONFIG_FILE, path, value);
        reload();
    }

    private static File location(Class<?> type) throws Exception {
        return new File(type.getProtectionDomain().getCodeSource().getLocation().toURI());
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) for (File child : children) delete(child);
        file.delete();
    }
}
