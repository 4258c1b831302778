// Stand-in for the PlayerPoints plug-in and its API (folded in): points by player name, set from
// the console.
package org.black_ixx.playerpoints;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.plugin.Plugin;

public class PlayerPoints implements Plugin {
    public final Map<String, Integer> points = new HashMap<String, Integer>();

    public PlayerPoints getAPI() {
        return this;
    }

    public int look(String name) {
        return points.getOrDefault(name, 0);
    }
}
