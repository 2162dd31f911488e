/*
 * Implements /micru <player>. When a player sender names an online player, it runs the configured
 * TextOnKillLeaveCmd at once and TextOnKillJoinCmd 40 ticks later. TagGAME's clickable death
 * message sends this command with the victim's own name.
 */
package SkyWars;

import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class sw2 implements CommandExecutor{

    public final Logger logger = Logger.getLogger("Minecraft");
	
  
	public void onEnable()
	{
		
	}
	
  
  public boolean onCommand(CommandSender sender, Command cmd, String alias, String[] args) 
  {
	  if (!(sender instanceof Player)) {
		  sender.sendMessage(ChatColor.RED + "Tienes que ser un jugador para realizar eso.");
		  return true;
	  }
	  
	  Player p = (Player)sender;

	     if ((sender instanceof Player)) {
	    		 if (args.length == 0){
	      	    	 p.sendMessage(ChatColor.RED+"");

	      	        } else {

    	        Player target = Bukkit.getServer().getPlayer(args[0]);
    	        
    	        // The named player is only checked for being online; both commands always run as
    	        // the sender.
    	        if (target == null) {
    	            p.sendMessage("");
    	   	     return true;
    	      	        } 
    	        	    p.performCommand(sw.instence.getConfig().getString("TextOnKillLeaveCmd"));
    	     Leave(p);
	     
    		  }   
	 	 }  	     return true;
  
  }
  
  public void Leave(final Player p){
    Bukkit.getScheduler().scheduleSyncDelayedTask(sw.instence, new Runnable(){
    	@Override
    	public void run() {
    		    		// The sender may leave during the 40-tick delay, so the join command is
    		    		// skipped for offline players.
    		    		if (p.isOnline()){
    	    	    	p.performCommand(sw.instence.getConfig().getString("TextOnKillJoinCmd"));
    		    		}
    	    	    }
    }, 40);  
    
  }
}
