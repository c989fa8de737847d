/*
 * Keeps the plugin's two YAML files as static state shared by all callers. The create methods must
 * run before any getter or save: they set each File and load its configuration, and until then the
 * getters return null. The save methods write the in-memory data back to the same files. Calling a
 * create method again rereads that file from disk and replaces the held configuration.
 */
package be.quaritec.minetopiaplane.Config;

import be.quaritec.minetopiaplane.Main;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.YamlConfiguration;

/**
 * The plugin's two files in its data folder: config.yml (the settings, defaults from the jar) and
 * bestemmingen.yml (the destinations).
 */
public class Config {
    private static File customConfigFile1;
    private static File customConfigFile2;
    private static YamlConfiguration customConfig1;
    private static YamlConfiguration customConfig2;

    public static void createCustomConfig1() {
        Main plugin = Main.getPlugin(Main.class);
        customConfigFile1 = new File(plugin.getDataFolder(), "config.yml");
        if (!customConfigFile1.exists()) {
            // The bundled default config.yml is copied only on first start, so later edits to it
            // on disk are kept.
            plugin.saveResource("config.yml", false);
        }
        customConfig1 = YamlConfiguration.loadConfiguration(customConfigFile1);
    }

    public static void createCustomConfig2() {
        customConfigFile2 = new File(Main.getPlugin(Main.class).getDataFolder(), "bestemmingen.yml");
        if (!customConfigFile2.exists()) {
            // mkdirs creates the data folder if it does not exist yet; the new empty file then
            // loads as an empty configuration.
            customConfigFile2.getParentFile().mkdirs();
            try {
                customConfigFile2.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        customConfig2 = YamlConfiguration.loadConfiguration(customConfigFile2);
    }

    public static YamlConfiguration getCustomConfig1() {
        return customConfig1;
    }

    public static YamlConfiguration getCustomConfig2() {
        return customConfig2;
    }

    public static void saveConfig1() {
        save(customConfig1, customConfigFile1);
    }

    public static void saveConfig2() {
        save(customConfig2, customConfigFile2);
    }

    private static void save(YamlConfiguration config, File file) {
        try {
            config.save(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
