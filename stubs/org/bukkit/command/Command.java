// Stand-in for Bukkit's plug-in command.
package org.bukkit.command;

/**
 * Has no name, permission or usage, unlike Bukkit's command.
 */
public class Command {
	public CommandExecutor executor;

	public Command(CommandExecutor executor) {
		this.executor = executor;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}
}
