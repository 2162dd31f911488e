/*
 * Serves as the plugin entry point. On enable it stores itself in the static instence field that
 * the other classes read, binds the micru and addonswreload commands to sw2 and CmdReload,
 * registers the TagGAME listener and itself, and prepares config.yml. Its static maps are shared
 * by every class; votes holds the kill counts that TagGAME keys by player name plus world name.
 */
package SkyWars;

import java.io.File;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class sw extends JavaPlugin
  implements Listener
{
  //Creating internal character.
  public static sw instence;
  /**
   * Filled from config.yml by loadConfig; the rest of the code reads settings through getConfig(),
   * which reloadConfig refreshes.
   */
  public YamlConfiguration cfg;
  public static HashMap<String, Integer> votes = new HashMap<String, Integer>();
  public static HashMap<String, Integer> votes2 = new HashMap<String, Integer>();
  public static HashMap<String, Player> players = new HashMap<String, Player>();

  public void onLoad()
  {
  }

  
  public void onEnable() {
      //Setting up the internal character. 
	  instence = this;
	  
	  getCommand("micru").setExecutor(new sw2());
	  //addonswreload
	  getCommand("addonswreload").setExecutor(new CmdReload());
	  
	  this.registerEvents();
	  loadConfig();
	  // Copy the defaults which are missing in the current configuration (if there are any)
      getConfig().options().copyDefaults(true);
      // Write out the current configuration to file system
      saveConfig();
   	Bukkit.getServer().getPluginManager().registerEvents(this, this);
  }

  @SuppressWarnings("deprecation")
  public void loadConfig() {

	// saveResource with true would overwrite, but it runs only when the file is absent, so an
	// existing config is kept.
	if(!new File(getDataFolder(), "config.yml").exists())
	      saveResource("config.yml", true);

	    cfg = YamlConfiguration.loadConfiguration(new File(getDataFolder(), "config.yml"));
}
 
  public void onDisable() {
      //Keep the instance reference.
	   instence = this;
  }
  
  public void registerEvents() {
      PluginManager pm = Bukkit.getPluginManager();
      
      pm.registerEvents(new TagGAME(this), this);

  }
  
  public boolean onCommand(CommandSender sender, Command cmd, String alias, String[] args) 
  {  
	  // Handles commands that have no executor of their own: the console gets a refusal, and a
	  // player using the addonsw alias gets a credit line.
	  if (!(sender instanceof Player)) {
		  sender.sendMessage(ChatColor.RED + "Tienes que ser un jugador para hacer esto :v");
		  return true;
	  }
	  
	     if ((sender instanceof Player)) {
	    	  if (((alias.equalsIgnoreCase("addonsw")))){
	    		  sender.sendMessage(ChatColor.GREEN + "Addon de SkyWars programado por" + ChatColor.YELLOW + " Devname77");
	    	  }
		}
	     return true;
  }
  
  @EventHandler
  public void onJoin(PlayerJoinEvent e){   
	  Player p = e.getPlayer();
	  // Only the player whose name matches this exact, case-sensitive string gets the notice.
	  if("Devname77".equals(p.getName())){
		  p.sendMessage(ChatColor.GREEN + "Este servidor esta usando tu plugin AddonSW");
	  }
  }
}
