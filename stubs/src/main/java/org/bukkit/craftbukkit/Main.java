// Stand-in server start (see README): java -jar server.jar [v1_8_R3|v1_12_R1], run in a folder with
// plugins/*.jar; then one action a line on standard input until "stop" or its end.
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

import org.bukkit.Server;

public class Main {
    public static void main(String[] args) throws Exception {
        System.setErr(System.out);
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] %5$s%6$s%n");
        String version = args.length > 0 ? args[0] : "v1_12_R1";
        Server server = (Server) Class.forName("org.bukkit.craftbukkit." + version + ".CraftServer").getConstructor().newInstance();
        server.print("Starting the stand-in server as " + version);
        File[] jars = new File("plugins").listFiles((folder, name) -> name.endsWith(".jar"));
        server.start(jars != null ? jars : new File[0]);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) if (!line.trim().isEmpty()) server.perform(line);
        server.stop();
    }
}
