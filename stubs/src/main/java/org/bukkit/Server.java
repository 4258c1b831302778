// Stand-in for a Bukkit game server: its players, plug-ins, registered services, commands and the
// tick scheduler (both the services manager and the scheduler are folded in here).
package org.bukkit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.scoreboard.ScoreboardManager;

public class Server {
    final Map<String, Player> players = new LinkedHashMap<String, Player>();
    final PluginManager pluginManager = new PluginManager();
    final ScoreboardManager scoreboardManager = new ScoreboardManager();
    final Map<Class<?>, RegisteredServiceProvider<?>> services = new HashMap<Class<?>, RegisteredServiceProvider<?>>();
    final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
    /** Each task with its next due tick and its period. */
    final Map<Runnable, long[]> tasks = new LinkedHashMap<Runnable, long[]>();
    long now = 0;

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public ScoreboardManager getScoreboardManager() {
        return scoreboardManager;
    }

    public Server getScheduler() {
        return this;
    }

    public OfflinePlayer getOfflinePlayer(String name) {
        return new OfflinePlayer(name);
    }

    public Collection<Player> getOnlinePlayers() {
        return new ArrayList<Player>(players.values());
    }

    public int getMaxPlayers() {
        return 20;
    }

    @SuppressWarnings("unchecked")
    public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
        return (RegisteredServiceProvider<T>) services.get(service);
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name);
    }

    public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
        tasks.put(task, new long[] {now + delay, Math.max(1, period)});
        return tasks.size();
    }

    /** Runs n ticks: in each, the tasks that fall due, then the clock moves on. */
    void tick(long n) {
        for (; n > 0; n--, now++) {
            for (Map.Entry<Runnable, long[]> task : new ArrayList<Map.Entry<Runnable, long[]>>(tasks.entrySet())) {
                if (task.getValue()[0] <= now) {
                    task.getValue()[0] = now + task.getValue()[1];
                    task.getKey().run();
                }
            }
        }
    }
}
