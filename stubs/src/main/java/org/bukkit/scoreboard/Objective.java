// Stand-in for Bukkit's Objective: a display name and the scores of its entries.
package org.bukkit.scoreboard;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.OfflinePlayer;

public class Objective {
    final Scoreboard board;
    final Map<String, Score> scores = new LinkedHashMap<String, Score>();
    String displayName = "";

    Objective(Scoreboard board) {
        this.board = board;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setDisplaySlot(DisplaySlot slot) {
        // Null throws here, unlike Bukkit, where null hides the objective; an earlier slot also
        // stays set.
        board.slots.put(slot, this);
    }

    public Score getScore(String entry) {
        return scores.computeIfAbsent(entry, key -> new Score());
    }

    public Score getScore(OfflinePlayer player) {
        return getScore(player.getName());
    }
}
