/*
 * Builds and opens a 45-slot menu with one paper item per name in the config's "Events" list. Each
 * item's lore shows the cost and travel time read from that destination's section. A barrier in
 * slot 40 is labelled as the close button. From 28 destinations on, slot 44 gets a page-2 barrier,
 * and the empty slots of the fourth row are filled with glass panes.
 */
package be.quaritec.minetopiaplane.Guis;

import be.quaritec.minetopiaplane.Config.Config;
import be.quaritec.minetopiaplane.Logger.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Tickets implements Listener {

    public Tickets() {
    }

    File file3 = new File("plugins//Minetopia-Plane//bestemmingen.yml");
    YamlConfiguration gameData;



    /**
     * The method is static, so the command handler can call it with just the player, without a
     * Tickets instance.
     */
    public static void OpenTicketGUI(Player player) {

        // 45 slots are five rows of nine. Slot 40 is the middle of the bottom row and slot 44 its
        // last slot.
        Inventory inv = Bukkit.createInventory(null, 45, Logger.color("&8&lTicket Menu"));

        ItemStack close = new ItemStack(Material.BARRIER);
        ItemMeta close_meta = close.getItemMeta();
        close_meta.setDisplayName("§4§lCLOSE");
        close.setItemMeta(close_meta);
        inv.setItem(40, close);

        List<String> itemlijst = Config.getCustomConfig2().getStringList("Events");
        // Each Events entry is used as the key under Bestemmingen to look up that destination's
        // cost and time.
        for (String item : itemlijst){
            String ammount = Config.getCustomConfig2().getString("Bestemmingen." + item + ".Reiskosten");
            String time = Config.getCustomConfig2().getString("Bestemmingen." + item + ".ReisTijd");
            ItemStack event = new ItemStack(Material.PAPER);
            ItemMeta event_meta = event.getItemMeta();
            event_meta.setDisplayName(Logger.color("&9&l" + item));
            ArrayList<String> lore = new ArrayList<>();
            lore.add("§7Reis Kosten: €" + ammount);
            // The singular "minuut" is used only when the time is exactly 1. For example, 1 gives
            // "1 minuut" and 10 gives "10 minuten".
            if (Integer.parseInt(time) == 1) {
                lore.add("§7Reis Tijd: " + time + " minuut");
            } else {
                lore.add("§7Reis Tijd: " + time + " minuten");
            }
            event_meta.setLore(lore);
            event.setItemMeta(event_meta);
            // addItem fills the first empty slot counting from 0. It skips slot 40, which already
            // holds the close barrier, so 27 destinations fill slots 0 to 26.
            inv.addItem(event);
        }

        if(itemlijst.size() < 28 && itemlijst.size() <= 55 ) {
            if(itemlijst.size() >= 55) {
                ItemStack pag3 = new ItemStack(Material.BARRIER);
                ItemMeta pag3_meta = close.getItemMeta();
                pag3_meta.setDisplayName("§4§lPagina 3");
                pag3.setItemMeta(pag3_meta);
                inv.setItem(44, pag3);
            }
        }else {
            // This branch runs when the list has 28 or more names.
            ItemStack pag2 = new ItemStack(Material.BARRIER);
            ItemMeta pag2_meta = close.getItemMeta();
            pag2_meta.setDisplayName("§4§lPagina 2");
            pag2.setItemMeta(pag2_meta);
            inv.setItem(44, pag2);
        }

        // The filler panes go only in the slots of 27 to 35 that addItem left empty.
        for(int i = 27; i < 36; i++) {
            ItemStack glass = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short)15); // Creates glass item
            ItemMeta glass_meta = glass.getItemMeta();
            glass_meta.setDisplayName(" ");
            glass.setItemMeta(glass_meta);
            if (inv.getItem(i) == null) {
                inv.setItem(i, glass);
            }
        }

        player.openInventory(inv);
    }
}
