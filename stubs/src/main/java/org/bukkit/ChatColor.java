// Stand-in for Bukkit's ChatColor: stripColor hands on to the served bungeecord-chat.
package org.bukkit;

public final class ChatColor {
    private ChatColor() {
    }

    public static String stripColor(String input) {
        return net.md_5.bungee.api.ChatColor.stripColor(input);
    }
}
