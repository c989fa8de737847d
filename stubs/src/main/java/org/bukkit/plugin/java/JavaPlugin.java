// Stand-in for Bukkit's JavaPlugin: the base of a plugin's main class, set up by the stand-in server.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
    private static final Map<Class<?>, JavaPlugin> PLUGINS = new HashMap<>();
    private final Map<String, Command> commands = new HashMap<>();
    private Server server;
    private File dataFolder;

    protected JavaPlugin() {
        PLUGINS.put(getClass(), this);
    }

    public static <T extends JavaPlugin> T getPlugin(Class<T> clazz) {
        return clazz.cast(PLUGINS.get(clazz));
    }

    /** Called by the stand-in server before onEnable, with the commands that plugin.yml declares. */
    public final void init(Server server, File dataFolder, Map<String, Map<String, Object>> declared) {
        this.server = server;
        this.dataFolder = dataFolder;
        if (declared != null) {
            declared.forEach((name, info) -> commands.put(name.toLowerCase(), new Command(name, info == null ? null : (String) info.get("usage"))));
        }
    }

    public void onEnable() {
    }

    public Server getServer() {
        return server;
    }

    public File getDataFolder() {
        return dataFolder;
    }

    /** The command of that name from plugin.yml, or null when plugin.yml does not declare it. */
    public Command getCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    /** Copies a file of the plugin jar into the data folder. */
    public void saveResource(String resourcePath, boolean replace) {
        File target = new File(dataFolder, resourcePath);
        if (target.exists() && !replace) {
            return;
        }
        try (InputStream in = getClass().getClassLoader().getResourceAsStream(resourcePath)) {
            if (in == null) {
                throw new IllegalArgumentException("The embedded resource '" + resourcePath + "' cannot be found");
            }
            target.getParentFile().mkdirs();
            Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
