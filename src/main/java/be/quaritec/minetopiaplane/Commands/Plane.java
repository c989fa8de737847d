/*
 * Handles the /plane command for players: it shows help, creates, removes and relocates
 * destinations, opens the ticket menu, reloads the config files and prints info. Each destination
 * lives in the second custom config under "Bestemmingen.<name>", with its name, cost, travel time
 * and a saved location. The "Events" list keeps the colored names that the ticket menu walks
 * through, so create and remove must keep that list and the sections in step. Every change is
 * written with Config.saveConfig2 right after its set calls.
 */
package be.quaritec.minetopiaplane.Commands;

import be.quaritec.minetopiaplane.Config.Config;
import be.quaritec.minetopiaplane.Guis.Tickets;
import be.quaritec.minetopiaplane.Logger.Logger;
import be.quaritec.minetopiaplane.Main;

import java.io.File;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Plane implements CommandExecutor {
    private Main plugin;

    File file = new File("plugins//Minetopia-Drugs//config.yml");

    /**
     * Building this object is what wires the command. getCommand returns null when "plane" is not
     * declared in the plugin description, and then this line throws.
     */
    public Plane(Main plugin) {
        this.plugin = plugin;
        plugin.getCommand("plane").setExecutor(this);
    }

    @Override
    public boolean onCommand(final CommandSender sender, final Command cmd, final String alias, final String[] args) {
        // Consoles and command blocks stop here, because the subcommands below need a player's
        // location, permissions and inventory.
        if (!(sender instanceof Player)) {
            sender.sendMessage(Logger.color("&f---------------------"));
            sender.sendMessage(Logger.color("&cDeze commands zijn niet bedoeld voor de console!"));
            sender.sendMessage(Logger.color("&f---------------------"));
            return true;
        }
        Player p = (Player)sender;
        if (cmd.getName().equalsIgnoreCase("plane")) {
            // With no arguments, the output matches "/plane help". A player without plane.help
            // sees only the help and info lines. Anyone with the permission also sees the admin
            // subcommands, whose own permission checks still apply.
            if (args.length == 0) {
                if (!p.hasPermission("plane.help")) {
                    p.sendMessage(Logger.color("&f---------------------"));
                    p.sendMessage("");
                    p.sendMessage(Logger.color("&9/plane help &7- &8Bekijk de commands."));
                    p.sendMessage("");
                    p.sendMessage(Logger.color("&9/plane info &7- &8Bekijk info over deze plugin."));
                    p.sendMessage("");
                    p.sendMessage(Logger.color("&f---------------------"));
                    return true;
                }
                p.sendMessage(Logger.color("&f---------------------"));
                p.sendMessage("");
                p.sendMessage(Logger.color("&9/plane help &7- &8Bekijk de commands."));
                p.sendMessage("");
                p.sendMessage(Logger.color("&9/plane create <Bestemming Naam> <ReisKosten> <Reistijd> &7- &8Maak een nieuwe bestemming aan."));
                p.sendMessage("");
                p.sendMessage(Logger.color("&9/plane remove <Bestemming Naam> &7- &8Verwijder een bestemming."));
                p.sendMessage("");
                p.sendMessage(Logger.color("&9/plane zetbestemming <Bestemming Naam> &7- &8Verander de bestemming van een locatie."));
                p.sendMessage("");
                p.sendMessage(Logger.color("&9/plane openmenu &7- &8Koop een ticket."));
                p.sendMessage("");
                p.sendMessage(Logger.color("&9/plane reload &7- &8Reload de plugin."));
                p.sendMessage("");
                p.sendMessage(Logger.color("&9/plane info &7- &8Bekijk info over deze plugin."));
                p.sendMessage("");
                p.sendMessage(Logger.color("&f---------------------"));
                return true;
            }
            // Repeats the no-argument output line for line. A change to either help list has to be
            // copied to the other.
            if (args[0].equalsIgnoreCase("help")) {
                if (!p.hasPermission("plane.help")) {
                    p.sendMessage(Logger.color("&f---------------------"));
                    p.sendMessage("");
                    p.sendMessage(Logger.color("&9/plane help &7- &8Bekijk de commands."));
                    p.sendMessage("");
                    p.sendMessage(Logger.color("&9/plane info &7- &8Bekijk info over deze plugin."));
                    p.sendMessage("");
                    p.sendMessage(Logger.color("&f---------------------"));
                    return true;
                }
                p.sendMessage(Logger.color("&f---------------------"));
                p.sendMessage("");
                p.sendMessage(Logger.color("&9/plane help &7- &8Bekijk de commands."));
                p.sendMessage("");
                p.sendMessage(Logger.color("&9/plane create <Bestemming Naam> <ReisKosten> <Reistijd> &7- &8Maak een nieuwe bestemming aan."));
                p.sendMessage("");
                p.sendMessage(Logger.color("&9/plane remove <Bestemming Naam> &7- &8Verwijder een bestemming."));
                p.sendMessage("");
                p.sendMessage(Logger.color("&9/plane zetbestemming <Bestemming Naam> &7- &8Verander de bestemming van een locatie."));
                p.sendMessage("");
                p.sendMessage(Logger.color("&9/plane openmenu &7- &8Koop een ticket."));
                p.sendMessage("");
                p.sendMessage(Logger.color("&9/plane reload &7- &8Reload de plugin."));
                p.sendMessage("");
                p.sendMessage(Logger.color("&9/plane info &7- &8Bekijk info over deze plugin."));
                p.sendMessage("");
                p.sendMessage(Logger.color("&f---------------------"));
                return true;
            }
            // Create needs plane.create and reads the name, cost and travel time from args[1] to
            // args[3]. Each missing argument gets its own prompt, based on the count. For example,
            // "/plane create Parijs 50" has three arguments and is asked for the time. Arguments
            // after the fourth are ignored.
            if (args[0].equalsIgnoreCase("create")) {
                if (p.hasPermission("plane.create")) {
                    if (args.length == 1) {
                        p.sendMessage(Logger.color("&f---------------------"));
                        p.sendMessage("");
                        p.sendMessage(Logger.color("&cGeef een naam op voor de bestemming."));
                        p.sendMessage("");
                        p.sendMessage(Logger.color("&f---------------------"));
                        return true;
                    }
                    if (args.length == 2) {
                        p.sendMessage(Logger.color("&f---------------------"));
                        p.sendMessage("");
                        p.sendMessage(Logger.color("&cGeef reiskosten op, Als je geen reiskosten wil zet dan 0 neer."));
                        p.sendMessage("");
                        p.sendMessage(Logger.color("&f---------------------"));
                        return true;
                    }
                    if (args.length == 3) {
                        p.sendMessage(Logger.color("&f---------------------"));
                        p.sendMessage("");
                        p.sendMessage(Logger.color("&cGeef een tijd op hoelang de vlucht duurt (In minuten)"));
                        p.sendMessage("");
                        p.sendMessage(Logger.color("&f---------------------"));
                        return true;
                    }
                    // The player's current position becomes the destination's location.
                    final Location loca = p.getLocation();
                    // The duration and the cost are parsed before anything is changed, so a
                    // non-numeric value only gets a message.
                    final int time;
                    final Integer cost;
                    try {
                        // For "/plane create Parijs 50 10", time is 10 minutes and cost is 50.
                        // Either one failing to parse, such as "tien", stops the command before
                        // the config is touched.
                        time = Integer.parseInt(args[3]);
                        cost = Integer.valueOf(args[2]);
                    } catch (NumberFormatException ex) {
                        p.sendMessage(Logger.color("&cGeef de reiskosten en de reistijd op als getal."));
                        return true;
                    }
                    // A non-null value at Bestemmingen.<name> means the name is taken. Config keys
                    // are case-sensitive, so "Parijs" and "parijs" are separate destinations.
                    if (Config.getCustomConfig2().getString("Bestemmingen." + args[1]) == null) {
                        // "Events" holds the colored form of the name. The remove subcommand colors
                        // the name the same way, so List.remove can find the entry.
                        final List<String> events = Config.getCustomConfig2().getStringList("Events");
                        final String event = Logger.color(args[1]);
                        // getStringList yields the current list. The whole list is then written
                        // back with set, which replaces the stored one.
                        events.add(event);
                        Config.getCustomConfig2().set("Events", events);
                        // The raw, uncolored name is the section key, while the Events entry is
                        // the colored form.
                        Config.getCustomConfig2().set("Bestemmingen." + args[1] + ".Naam", args[1]);
                        // The cost is stored as an Integer.
                        Config.getCustomConfig2().set("Bestemmingen." + args[1] + ".Reiskosten", cost);
                        // The travel time is stored as an int. The ticket menu parses it again to
                        // choose the singular or plural minute word.
                        Config.getCustomConfig2().set("Bestemmingen." + args[1] + ".ReisTijd", time);
                        // Only the world's name is saved, not the World object, so the location
                        // can be rebuilt by name from the file.
                        Config.getCustomConfig2().set("Bestemmingen." + args[1] + ".Location.World", loca.getWorld().getName());
                        Config.getCustomConfig2().set("Bestemmingen." + args[1] + ".Location.X", loca.getX());
                        Config.getCustomConfig2().set("Bestemmingen." + args[1] + ".Location.Y", loca.getY());
                        Config.getCustomConfig2().set("Bestemmingen." + args[1] + ".Location.Z", loca.getZ());
                        Config.getCustomConfig2().set("Bestemmingen." + args[1] + ".Location.Yaw", loca.getYaw());
                        Config.getCustomConfig2().set("Bestemmingen." + args[1] + ".Location.Pitch", loca.getPitch());
                        // Saving once after every set writes the whole new entry in one file
                        // write.
                        Config.saveConfig2();
                        // The message repeats args[2] as typed, so "050" is shown here while 50 is
                        // stored.
                        p.sendMessage(Logger.color("&9De bestemming &8" + args[1] + " &9is aangemaakt met &8€" + args[2] + " &9reiskosten."));
                        return true;
                    }
                    p.sendMessage(Logger.color("&cDe bestemming die u probeert te maken bestaad al!"));
                    return true;
                }
                else {
                    p.sendMessage(Logger.color("&cU heeft hier geen toegang tot!"));
                    return true;
                }
            }
            else {
                // Remove needs plane.remove. An unknown name is reported before anything changes,
                // so the list and the sections stay as they were.
                if (args[0].equalsIgnoreCase("remove")) {
                    if (p.hasPermission("plane.remove")) {
                        if (args.length == 1) {
                            p.sendMessage(Logger.color("&f---------------------"));
                            p.sendMessage("");
                            p.sendMessage(Logger.color("&cGeef een naam op voor de bestemming."));
                            p.sendMessage("");
                            p.sendMessage(Logger.color("&f---------------------"));
                            return true;
                        }
                        if (Config.getCustomConfig2().getString("Bestemmingen." + args[1]) == null) {
                            p.sendMessage(Logger.color("&cDe bestemming is niet gevonden probeer het opnieuw!"));
                            return true;
                        }
                        // Setting the section to null deletes the whole subtree, including the
                        // nested Location keys.
                        Config.getCustomConfig2().set("Bestemmingen." + args[1], null);
                        final List<String> events = Config.getCustomConfig2().getStringList("Events");
                        final String event = Logger.color(args[1]);
                        // List.remove(Object) drops only the first equal entry. Create adds at
                        // most one entry per name while its section exists.
                        events.remove(event);
                        Config.getCustomConfig2().set("Events", events);
                        Config.saveConfig2();
                        p.sendMessage(Logger.color("&9De bestemming &8" + args[1] + " &9is verwijderd!"));
                        return true;
                    }
                    else {
                        p.sendMessage(Logger.color("&cU heeft hier geen toegang tot!"));
                        return true;
                    }
                }
                else if (args[0].equalsIgnoreCase("zetbestemming")) {
                    if (p.hasPermission("plane.zetbestemming")) {
                        if (args.length == 1) {
                            p.sendMessage(Logger.color("&f---------------------"));
                            p.sendMessage("");
                            p.sendMessage(Logger.color("&cGeef een naam op voor de bestemming."));
                            p.sendMessage("");
                            p.sendMessage(Logger.color("&f---------------------"));
                            return true;
                        }
                        // The location is read before the existence check. When the name is
                        // unknown, the value is simply not used.
                        final Location loca = p.getLocation();
                        if (Config.getCustomConfig2().getString("Bestemmingen." + args[1]) == null) {
                            p.sendMessage(Logger.color("&cDe bestemming is niet gevonden probeer het opnieuw!"));
                            return true;
                        }
                        // These are the same six keys that create writes, so a relocated
                        // destination has the same layout as a new one.
                        Config.getCustomConfig2().set("Bestemmingen." + args[1] + ".Location.World", loca.getWorld().getName());
                        Config.getCustomConfig2().set("Bestemmingen." + args[1] + ".Location.X", loca.getX());
                        Config.getCustomConfig2().set("Bestemmingen." + args[1] + ".Location.Y", loca.getY());
                        Config.getCustomConfig2().set("Bestemmingen." + args[1] + ".Location.Z", loca.getZ());
                        Config.getCustomConfig2().set("Bestemmingen." + args[1] + ".Location.Yaw", loca.getYaw());
                        Config.getCustomConfig2().set("Bestemmingen." + args[1] + ".Location.Pitch", loca.getPitch());
                        Config.saveConfig2();
                        p.sendMessage(Logger.color("&9Bestemming is geupdate van &8" + args[1]));
                        return true;
                    }
                    else {
                        p.sendMessage(Logger.color("&cU heeft hier geen toegang tot!"));
                        return true;
                    }
                }
                else if (args[0].equalsIgnoreCase("openmenu")) {
                    if (p.hasPermission("plane.use")) {
                        Tickets.OpenTicketGUI(p);
                        return true;
                    }
                    else {
                        p.sendMessage(Logger.color("&cU heeft hier geen toegang tot!"));
                        return true;
                    }
                }
                else if (args[0].equalsIgnoreCase("reload")) {
                    if (p.hasPermission("plane.reload")) {
                        // Both create calls run before either save, and the two configs are
                        // handled in the same order each time.
                        Config.createCustomConfig1();
                        Config.createCustomConfig2();
                        Config.saveConfig1();
                        Config.saveConfig2();
                        p.sendMessage(Logger.color("&aPlugin files zijn herladen!"));
                        return true;
                    }
                    else {
                        // The denial message uses different wording from the other subcommands.
                        p.sendMessage(Logger.color("&cJij hebt hier geen toegang tot!"));
                        return true;
                    }
                }
                else if (args[0].equalsIgnoreCase("info")) {
                    p.sendMessage(Logger.color("&f---------------------"));
                    p.sendMessage(Logger.color("&9This plugin is made by &8&lSkyHopper"));
                    p.sendMessage(Logger.color("&9Version: &8&l1.2"));
                    p.sendMessage(Logger.color("&9Reselling or editing this plugin is prohibited!"));
                    p.sendMessage(Logger.color("&f---------------------"));
                    return true;
                }
            }
        }
        // Reached for an unrecognised first argument. Returning false makes Bukkit send the
        // command's usage text.
        return false;
    }
}
