// Stand-in for Bukkit's PluginCommand: a command from plugin.yml, with its usage and executor.
package org.bukkit.command;

public class PluginCommand extends Command {
    final String usage;
    CommandExecutor executor;

    public PluginCommand(String name, String usage) {
        super(name);
        this.usage = usage;
    }

    public String getUsage() {
        return usage;
    }

    public CommandExecutor getExecutor() {
        return executor;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }
}
