package me.Melvaro.Scoreboard.Object;

import org.bukkit.entity.Player;

public class Pinger {

    /**
     * The player's latency in milliseconds, as the server reports it.
     */
    public static int getPing(Player p) {
        return p.getPing();
    }
}
