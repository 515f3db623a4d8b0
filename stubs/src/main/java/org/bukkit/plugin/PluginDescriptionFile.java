// Stand-in for the Bukkit API (see README): name, main class, version and author of plugin.yml.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public final class PluginDescriptionFile {
    private final String name, main, version;
    private final List<String> authors = new ArrayList<>();

    public PluginDescriptionFile(InputStream stream) {
        Map<?, ?> map = new Yaml().load(stream);
        // A missing name, main or version becomes the text "null" here, where Bukkit rejects the
        // file.
        name = String.valueOf(map.get("name"));
        main = String.valueOf(map.get("main"));
        version = String.valueOf(map.get("version"));
        if (map.get("author") != null) authors.add(map.get("author").toString());
    }

    public String getName() {
        return name;
    }

    public String getMain() {
        return main;
    }

    public String getVersion() {
        return version;
    }

    public List<String> getAuthors() {
        return authors;
    }
}
