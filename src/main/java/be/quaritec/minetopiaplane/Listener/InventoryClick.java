/*
 * Handles clicks in the ticket menu. A barrier item closes the menu, and a paper item in the top
 * inventory sells a flight to the destination named by that item. A sale checks a per-player
 * cooldown held in memory and takes the fare through a console economy command. It then schedules
 * three delayed tasks: a halfway countdown message, a departure message, and a teleport to the
 * destination's configured coordinates followed by an arrival title or chat line. All timings and
 * prices come from the two custom configs read through Config.
 */
package be.quaritec.minetopiaplane.Listener;

import be.quaritec.minetopiaplane.Config.Config;
import be.quaritec.minetopiaplane.Logger.Logger;
import be.quaritec.minetopiaplane.Main;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

public class InventoryClick implements Listener {
    /**
     * Maps each player's UUID to the epoch millisecond when they may buy again; entries are only
     * overwritten on the next purchase, never removed here.
     */
    Map<UUID, Long> cooldown = new HashMap<>();
    private Main plugin = Main.getPlugin(Main.class);
    File file1 = new File("plugins//Minetopia-Plane//config.yml");
    File file2 = new File("plugins//Minetopia-Plane//bestemmingen.yml");

    @EventHandler
    public void onClick(InventoryClickEvent e) {
        // Only inventories whose title equals this colored string, ignoring case, are handled; all
        // other inventories pass through untouched.
        if (e.getInventory().getName().equalsIgnoreCase(Logger.color("&8&lTicket Menu"))){
            ItemStack is = e.getCurrentItem();

            // Cancelling clicks on empty slots stops items from being placed into the menu.
            if (is == null || is.getType().equals(Material.AIR)) {
                e.setCancelled(true);
                return;
            }
            // The display name without color codes is the key of the destination's section under
            // Bestemmingen in the second config.
            String itemName = ChatColor.stripColor(is.getItemMeta().getDisplayName());

            if (is.getType().equals(Material.BARRIER)) {
                Player p = (Player) e.getWhoClicked();
                e.setCancelled(true);
                p.updateInventory();
                p.closeInventory();
            } else if (is.getType().equals(Material.PAPER) && e.getRawSlot() < e.getInventory().getSize()) {
                e.setCancelled(true);
                Player p = (Player) e.getWhoClicked();
                p.closeInventory();
                //Variabelen
                int time = Config.getCustomConfig1().getInt("Settings.TijdTotVertrek"); // Tijd
                int halvetime = time/2; // Tijd / 2
                // ReisTijd is stored in minutes and converted to seconds, e.g. 2 gives 120.
                int reistijd = Config.getCustomConfig2().getInt("Bestemmingen." + itemName + ".ReisTijd")*60;
                // The cooldown covers the wait plus the flight, e.g. TijdTotVertrek 30 and 120
                // seconds of travel give 150 seconds, so nobody rebooks before landing.
                int cooldowntime = reistijd + time;
                int Geld = Config.getCustomConfig2().getInt("Bestemmingen." + itemName + ".Reiskosten");

                // Cooldown
                if(cooldown.containsKey(p.getUniqueId()) && cooldown.get(p.getUniqueId()) > System.currentTimeMillis()) {
                    // Integer division truncates, so 1900 ms left is shown as 1 second.
                    long timeLeft = (cooldown.get(p.getUniqueId()) - System.currentTimeMillis()) / 1000;
                    p.sendMessage(Logger.color("&cJe hebt een cooldown! Je kan pas terug een ticket kopen in &4" + timeLeft + " &cseconden!"));
                    return;
                }

                //Nemen van de prijs

                ConsoleCommandSender console = Bukkit.getServer().getConsoleSender();
                // The fare is taken by running the eco command as the console, with the player's
                // name and the amount.
                Bukkit.getServer().dispatchCommand(console, "eco take " + p.getName() + " " + Geld);

                // Stored as an absolute deadline; 150 seconds becomes now plus 150000 ms.
                cooldown.put(p.getUniqueId(), System.currentTimeMillis() + (cooldowntime * 1000));

                // Messages sturen voor de timer
                p.sendMessage(Logger.color("&9De vlucht vertrekt in &8" + Config.getCustomConfig1().getString("Settings.TijdTotVertrek") + " &9seconden"));
                // Scheduler delays are in ticks at 20 per second, e.g. halvetime 15 gives 300
                // ticks.
                Bukkit.getScheduler().runTaskLater(plugin, () -> p.sendMessage(Logger.color("&9De vlucht vertrekt in &8" + halvetime + " &9seconden")), halvetime * 20);
                Bukkit.getScheduler().runTaskLater(plugin, () -> {
                    // reistijd is in seconden, 60 = 1 minuut
                    if(reistijd == 60){
                        p.sendMessage(Logger.color("&9De vlucht is vertrokken, Totale reistijd &8" + Config.getCustomConfig2().getString("Bestemmingen." + itemName + ".ReisTijd") + " &9minuut"));
                    }
                    else {
                        p.sendMessage(Logger.color("&9De vlucht is vertrokken, Totale reistijd &8" + Config.getCustomConfig2().getString("Bestemmingen." + itemName + ".ReisTijd") + " &9minuten"));
                    }

                    }, time * 20);
                // Effe teleporten
                Bukkit.getScheduler().runTaskLater(plugin, () -> {

                    // Runs after (time + reistijd) * 20 ticks, e.g. (30 + 120) * 20 = 3000; the
                    // destination is read when the task fires, so config edits made during the
                    // wait still apply.
                    String world = Config.getCustomConfig2().getString("Bestemmingen." + itemName + ".Location.World");
                    int x = Config.getCustomConfig2().getInt("Bestemmingen." + itemName + ".Location.X");
                    int y = Config.getCustomConfig2().getInt("Bestemmingen." + itemName + ".Location.Y");
                    int z = Config.getCustomConfig2().getInt("Bestemmingen." + itemName + ".Location.Z");
                    int yaw = Config.getCustomConfig2().getInt("Bestemmingen." + itemName + ".Location.Yaw");
                    int pitch = Config.getCustomConfig2().getInt("Bestemmingen." + itemName + ".Location.Pitch");

                    // The player's current location is reused, and every field is overwritten,
                    // including the world looked up by name.
                    Location loca = p.getLocation();
                    loca.setX(x);
                    loca.setY(y);
                    loca.setZ(z);
                    loca.setYaw(yaw);
                    loca.setPitch(pitch);
                    loca.setWorld(Bukkit.getWorld(world));

                    p.teleport(loca);
                    // The title appears only when the setting is exactly the string true;
                    // TimerInBeeld seconds become stay ticks, with one-tick fades.
                    if("true".equals(Config.getCustomConfig1().getString("Settings.AangekomenTextInBeeld"))){
                        int timer = Config.getCustomConfig1().getInt("Settings.TimerInBeeld");
                        p.sendTitle(Logger.color("&9U bent aangekomen."), Logger.color(itemName), 1, timer*20, 1);
                    } else {
                        p.sendMessage(Logger.color("&9U bent aangekomen bij uw bestemming."));
                    }
                }, (time + reistijd) * 20);
            } else e.setCancelled(true);
        }
    }

}
