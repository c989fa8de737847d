// Stand-in for Bukkit's CommandSender: the player or the console.
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);
}
