// Stand-in for the Minecraft 1.12 server, which is not rebuilt here: it loads each plugins/*.jar
// as the real server does (plugin.yml, main class, onEnable), then reads typed lines from standard
// input for one player, Tester, and prints what the player and the console are shown.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private static final PrintWriter OUT = new PrintWriter(new OutputStreamWriter(new FileOutputStream(FileDescriptor.out), StandardCharsets.UTF_8), true);
    private final File root;
    private final List<String> output = new ArrayList<>();
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final Map<String, World> worlds = new HashMap<>();
    private final ConsoleCommandSender console = new ConsoleCommandSender(this);
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final Player player;

    public Server(File root) {
        this.root = root;
        // Only these two fixed worlds exist, whereas a real server loads its worlds from their
        // folders.
        worlds.put("world", new World("world"));
        worlds.put("world_nether", new World("world_nether"));
        player = new Player(this, "Tester", new Location(worlds.get("world"), 0, 64, 0, 0, 0));
        Bukkit.setServer(this);
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("."));
        File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
        for (File jar : jars == null ? new File[0] : jars) {
            server.loadPlugin(new URLClassLoader(new URL[]{jar.toURI().toURL()}, Server.class.getClassLoader()));
        }
        server.print("[server] Klaar: typ /plane ..., console /plane ..., click N, wait S, tp WORLD X Y Z YAW PITCH, deop, op");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            try {
                server.type(line);
            } catch (RuntimeException e) {
                server.print("[server] Error on '" + line + "': " + e);
            }
        }
    }

    /** Reads plugin.yml from the loader, creates the main class and enables it. */
    @SuppressWarnings("unchecked")
    public void loadPlugin(ClassLoader loader) throws Exception {
        Map<String, Object> description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        String name = (String) description.get("name");
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main"), true, loader).getDeclaredConstructor().newInstance();
        plugin.init(this, new File(root, "plugins/" + name), (Map<String, Map<String, Object>>) description.get("commands"));
        plugins.add(plugin);
        print("[server] Enabling " + name + " v" + description.get("version"));
        plugin.onEnable();
    }

    /** Handles one line as typed on standard input. */
    public void type(String line) {
        String[] words = line.trim().split(" +");
        if (line.startsWith("/")) {
            dispatchCommand(player, line.substring(1));
        } else if (words[0].equals("console")) {
            dispatchCommand(console, line.trim().substring("console".length()).trim().replaceFirst("^/", ""));
        } else if (words[0].equals("click")) {
            player.click(Integer.parseInt(words[1]));
        } else if (words[0].equals("wait")) {
            // wait takes seconds and advances 20 ticks per second; time moves only here, not in
            // real time as on a real server.
            scheduler.advance(Long.parseLong(words[1]) * 20);
        } else if (words[0].equals("tp")) {
            player.teleport(new Location(getWorld(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3]),
                    Double.parseDouble(words[4]), Float.parseFloat(words[5]), Float.parseFloat(words[6])));
        } else if (words[0].equals("op") || words[0].equals("deop")) {
            player.setOp(words[0].equals("op"));
        } else if (!words[0].isEmpty()) {
            print("[server] Unknown line: " + line);
        }
    }

    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] parts = commandLine.split(" ");
        Command command = null;
        for (JavaPlugin plugin : plugins) {
            command = command == null ? plugin.getCommand(parts[0]) : command;
        }
        if (command == null) {
            // A console command that no plugin declares is only printed, so an eco take charge
            // shows up as text and nothing runs it; a real server reports it as an unknown
            // command.
            if (sender == console) {
                print("[console dispatches] " + commandLine);
            } else {
                sender.sendMessage("Unknown command. Type \"/help\" for help.");
            }
            return false;
        }
        try {
            return command.execute(sender, parts[0], Arrays.copyOfRange(parts, 1, parts.length));
        } catch (RuntimeException e) {
            sender.sendMessage("An internal error occurred while attempting to perform this command");
            print("[server] Unhandled exception executing command '" + commandLine + "': " + e);
            return false;
        }
    }

    /** Prints a line without its color codes and keeps it for tests. */
    public void print(String line) {
        line = ChatColor.stripColor(line);
        output.add(line);
        OUT.println(line);
    }

    public List<String> getOutput() {
        return output;
    }

    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public World getWorld(String name) {
        return worlds.get(name);
    }
}
