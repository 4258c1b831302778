// Stand-in for Bukkit's Scoreboard: objectives by display slot, and teams.
package org.bukkit.scoreboard;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Scoreboard {
    final Map<DisplaySlot, Objective> slots = new EnumMap<DisplaySlot, Objective>(DisplaySlot.class);
    final Map<String, Team> teams = new HashMap<String, Team>();

    public Objective registerNewObjective(String name, String criteria) {
        return new Objective(this);
    }

    public Objective getObjective(DisplaySlot slot) {
        return slots.get(slot);
    }

    public Team registerNewTeam(String name) {
        teams.put(name, new Team());
        return teams.get(name);
    }

    public Team getTeam(String name) {
        return teams.get(name);
    }

    public void clearSlot(DisplaySlot slot) {
        slots.remove(slot);
    }

    /** What the player sees: the sidebar's title, then its lines from the highest score down (ties
     *  by entry), each as its score and team prefix + entry + team suffix; none without a sidebar. */
    public List<String> render() {
        List<String> lines = new ArrayList<String>();
        Objective sidebar = slots.get(DisplaySlot.SIDEBAR);
        if (sidebar != null) {
            lines.add(sidebar.displayName);
            List<String> entries = new ArrayList<String>(sidebar.scores.keySet());
            entries.sort((a, b) -> sidebar.scores.get(a).score != sidebar.scores.get(b).score
                    ? sidebar.scores.get(b).score - sidebar.scores.get(a).score : a.compareTo(b));
            for (String entry : entries) {
                String line = entry;
                for (Team team : teams.values()) {
                    line = team.entries.contains(entry) ? team.prefix + entry + team.suffix : line;
                }
                lines.add(sidebar.scores.get(entry).score + " " + line);
            }
        }
        return lines;
    }
}
