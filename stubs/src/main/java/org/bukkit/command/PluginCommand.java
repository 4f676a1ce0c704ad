// Stand-in for the Bukkit API: a command declared in plugin.yml, run by the executor the plug-in
// sets.
package org.bukkit.command;

public class PluginCommand extends Command {

	private final String usage;
	private CommandExecutor executor;

	public PluginCommand(String name, String usage) {
		super(name);
		this.usage = usage;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	/**
	 * Runs the executor; when it returns false the sender gets the usage, with <command> replaced by
	 * the label that was typed.
	 */
	public boolean execute(CommandSender sender, String label, String[] args) {
		if (executor.onCommand(sender, this, label, args)) {
			return true;
		}
		for (String line : usage.replace("<command>", label).split("\n")) {
			sender.sendMessage(line);
		}
		return false;
	}
}
