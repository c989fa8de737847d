/*
 * On enable, loads config.yml and then bestemmingen.yml, constructs Plane with this plugin, and
 * registers InventoryClick for inventory events.
 */
package be.quaritec.minetopiaplane;

import be.quaritec.minetopiaplane.Commands.Plane;
import be.quaritec.minetopiaplane.Config.Config;
import be.quaritec.minetopiaplane.Listener.InventoryClick;

import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    @Override
    public void onEnable() {
        Config.createCustomConfig1();
        Config.createCustomConfig2();
        new Plane(this);
        getServer().getPluginManager().registerEvents(new InventoryClick(), this);
    }
}
