/*
 * Reloads the plugin configuration through the shared sw instance. Console senders reload at once
 * with no checks; players must use the addonswreload alias, hold the addonsw.reload permission and
 * pass no arguments.
 */
package SkyWars;

import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CmdReload implements CommandExecutor{
	
	  public final Logger logger = Logger.getLogger("Minecraft");
	  
		public void onEnable()
		{
			
		}
	  
	  public boolean onCommand(CommandSender sender, Command cmd, String alias, String[] args) 
	  {  
		  // Any non-player sender, such as the console, skips the alias, permission and argument
		  // checks.
		  if (!(sender instanceof Player)) {
			  sender.sendMessage(ChatColor.AQUA + "Config recargado!");
			  sw.instence.reloadConfig();
			  return true;
		  }
		  
		  Player p = (Player)sender;

		     if ((sender instanceof Player)) {
		    	  if (((alias.equalsIgnoreCase("addonswreload")))){
		    		  
		    		 if (!p.hasPermission("addonsw.reload")) {
		    			 p.sendMessage("§cYou don't have permissions to do this.");
		    			 return true;
			    		}
		    		  
		    		 // With any arguments nothing is reloaded, yet true is still returned, so
		    		 // Bukkit shows no usage text.
		    		 if (args.length == 0) {
		    			 sender.sendMessage("§aConfig recargado!");
		    			  sw.instence.reloadConfig();
		    		 }
		    		 
		    	 }
			}
		     return true;
	  }
}
