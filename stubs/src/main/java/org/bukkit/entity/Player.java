// Stand-in for a Bukkit player: what it is sent, opens and does is printed by the stand-in server.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Player implements CommandSender {
    private final Server server;
    private final String name;
    private final UUID uuid;
    private Location location;
    /**
     * Starts as op, unlike a new player on a real server.
     */
    private boolean op = true;
    private Inventory openInventory;

    public Player(Server server, String name, Location location) {
        this.server = server;
        this.name = name;
        this.uuid = UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8));
        this.location = location;
    }

    public String getName() {
        return name;
    }

    public UUID getUniqueId() {
        return uuid;
    }

    @Override
    public void sendMessage(String message) {
        server.print("[" + name + "] " + message);
    }

    /** An operator holds every permission, and nobody else holds any. */
    public boolean hasPermission(String permission) {
        // The permission name is ignored; Bukkit gives ops only permissions whose default is op or
        // true, and gives everyone those whose default is true.
        return op;
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    public Location getLocation() {
        return location.clone();
    }

    public boolean teleport(Location location) {
        this.location = location.clone();
        server.print("[" + name + " teleported] " + location);
        return true;
    }

    public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
        server.print("[" + name + " title] " + title + " | " + subtitle + " (" + stay + " ticks)");
    }

    public void openInventory(Inventory inventory) {
        openInventory = inventory;
        server.print("[" + name + " opens] " + inventory.getName());
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            if (inventory.getItem(slot) != null) {
                server.print("  slot " + slot + ": " + inventory.getItem(slot));
            }
        }
    }

    public void closeInventory() {
        if (openInventory != null) {
            openInventory = null;
            server.print("[" + name + " closes the inventory]");
        }
    }

    /**
     * Does nothing here; on Bukkit this resends the inventory to the client.
     */
    public void updateInventory() {
    }

    /** Clicks a slot of the open inventory; an item that no listener cancels is taken out. */
    public void click(int slot) {
        Inventory inventory = openInventory;
        if (inventory == null) {
            server.print("[server] " + name + " has no inventory open");
            return;
        }
        InventoryClickEvent event = new InventoryClickEvent(inventory, slot, this);
        server.getPluginManager().callEvent(event);
        ItemStack item = event.getCurrentItem();
        if (!event.isCancelled() && item != null) {
            inventory.setItem(slot, null);
            server.print("[" + name + " takes] " + item);
        }
    }
}
