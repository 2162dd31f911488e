// Stand-in for Bukkit's ChatColor, as § codes.
package org.bukkit;

public class ChatColor {
	public static final String AQUA = "§b", RED = "§c", GREEN = "§a", YELLOW = "§e";
}
