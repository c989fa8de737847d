// Stand-in for Bukkit's 1.12 Material: the item types that the plugin uses.
package org.bukkit;

public enum Material {
    AIR, BARRIER, PAPER, STAINED_GLASS_PANE
}
