// Stand-in for Bukkit's Plugin: the owner of listeners and tasks.
package org.bukkit.plugin;

public interface Plugin {
}
