/*
 * Translates ampersand color codes into Minecraft's section-sign formatting codes.
 */
package be.quaritec.minetopiaplane.Logger;

import net.md_5.bungee.api.ChatColor;

public class Logger {
    public static String color(String message){
        return ChatColor.translateAlternateColorCodes('&', message);
    }
}
