// Stand-in for Bukkit's Player: name, permissions, latency and scoreboard; messages print to the
// console as [NAME] text.
package org.bukkit.entity;

import java.io.PrintStream;
import java.util.Collection;

import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.scoreboard.Scoreboard;

public class Player extends OfflinePlayer implements CommandSender {
    final PrintStream out;
    final Collection<String> permissions;
    public int ping = 0;
    Scoreboard scoreboard = new Scoreboard();

    public Player(String name, Collection<String> permissions, PrintStream out) {
        super(name);
        this.permissions = permissions;
        this.out = out;
    }

    /**
     * A permission counts only when named on the join line; Bukkit also weighs op status and
     * permission defaults.
     */
    public boolean hasPermission(String permission) {
        return permissions.contains(permission);
    }

    public int getPing() {
        return ping;
    }

    public Scoreboard getScoreboard() {
        return scoreboard;
    }

    public void setScoreboard(Scoreboard scoreboard) {
        this.scoreboard = scoreboard;
    }

    @Override
    public void sendMessage(String message) {
        out.println("[" + getName() + "] " + message);
    }
}
