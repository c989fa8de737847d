// Stand-in for Bukkit's InventoryHolder: the owner that createInventory takes.
package org.bukkit.inventory;

public interface InventoryHolder {
}
