/*
 * Builds and refreshes a per-player scoreboard from the Scoreboard section of scoreboard.yml,
 * which is read once when the manager is constructed. createBoard makes a fresh Scoreboard with
 * one objective and turns each configured line into a team whose prefix carries the text. It also
 * records the board, a title scroller and a toggle flag of true. updateTeams then rewrites the
 * title and those prefixes on each scheduled tick. remove drops all three entries when a player
 * leaves, and the toggles map kept in SBP gates the updates.
 */
package me.Melvaro.Scoreboard.Managers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.Melvaro.Scoreboard.Commands.SBP;
import me.Melvaro.Scoreboard.Object.Scroller;
import me.Melvaro.Scoreboard.Text.TextUtil;

import org.bukkit.Bukkit;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

public class BoardsManager {
    ConfigManager cm;
    ConfigurationSection cs;
    List<String> lines = new ArrayList<String>();
    /**
     * Keyed by Player; an entry exists only between createBoard and remove, and updateTeams acts
     * only on players found here.
     */
    Map<Player, Scoreboard> boards = new HashMap<Player, Scoreboard>();
    Map<Player, Scroller> scrollers = new HashMap<Player, Scroller>();
    String name, type, color, suffix;
    boolean allowPerm = false;
    String perm = "";

    public void remove(Player player) {
        if (boards.containsKey(player)) {
            boards.remove(player);
        }
        if (scrollers.containsKey(player)) {
            scrollers.remove(player);
        }
        if (SBP.toggles.containsKey(player)) {
            SBP.toggles.remove(player);
        }
    }

    public BoardsManager(ConfigManager cm) {
        this.cm = cm;
        cs = cm.getConfig("scoreboard.yml").getConfigurationSection("Scoreboard");
        lines = TextUtil.getLines(cs);
        name = cs.getString("title");
        type = cs.getString("type");
        color = cs.getString("color");
        suffix = cm.getConfig("settings.yml").getString("Scoreboard.Loading");
        allowPerm = cm.getConfig("settings.yml").getBoolean("Permissions.Allow");
        perm = cm.getConfig("settings.yml").getString("Permissions.View");
    }

    public void createBoard(Player player) {
        // When Permissions.Allow is on, a player lacking Permissions.View gets no board, no
        // scroller and no toggle entry.
        if(allowPerm == true && !player.hasPermission(perm)){
            return;
        }
        if (boards.containsKey(player)) {
            boards.remove(player);
        }
        //New scoreboard
        Scoreboard sb = Bukkit.getServer().getScoreboardManager().getNewScoreboard();
        //Objective
        Objective obj = sb.registerNewObjective("SBP", "dummy");
        //Title
        //Replacement
        String SBName = TextUtil.replacePlaceholders(player, name, cm);
        obj.setDisplayName(SBName);
        // The type string must match a DisplaySlot constant name exactly, or valueOf throws
        // IllegalArgumentException.
        obj.setDisplaySlot(DisplaySlot.valueOf(type));
        String list = "";
        for (int i = 0; i < lines.size(); i++) {
            // Lines are read last-first, so the first configured line gets the highest score and
            // sits at the top: with three lines, i=0 takes lines[2] with score 0 and i=2 takes
            // lines[0] with score 2.
            String line = lines.get(lines.size() - (i + 1));
            //Replacement
            line = TextUtil.replacePlaceholders(player, line, cm);
            // Text over 16 characters can't fit a team prefix, so it becomes the score entry
            // itself with no team, and updateTeams never refreshes it.
            if (line.length() > 16) {
                obj.getScore(Bukkit.getServer().getOfflinePlayer(line)).setScore(i);
            } else {
                // The entry grows by one colour string per team row, so each row gets a distinct
                // entry with no visible text; the third team row's entry is the colour repeated
                // three times.
                list += TextUtil.replaceColors(color);
                // Team names SBP0, SBP1 and so on follow the score index i, which is how
                // updateTeams finds them again.
                Team t = sb.registerNewTeam("SBP" + i);
                t.addEntry(list);
                t.setPrefix(line);
                // This loading suffix shows only until the updateTeams call at the end of this
                // method clears it.
                t.setSuffix(TextUtil.replaceColors(suffix));
                obj.getScore(list).setScore(i);
            }
        }
        player.setScoreboard(sb);
        boards.put(player, sb);
        // A new Scroller for each board restarts the title scroll from its beginning.
        scrollers.put(player, new Scroller(name, 16, 5, '&'));
        // Must be set before updateTeams runs, because that method reads this flag.
        SBP.toggles.put(player, true);
        updateTeams(player);
    }

    public void updateTeams(Player player) {
        if (boards.containsKey(player) && SBP.toggles.get(player) == true) {
            Scoreboard sb = boards.get(player);
            // The objective is looked up by display slot, and SBP's toggle-off empties that slot,
            // which is why the toggle check above must pass first.
            Objective obj = sb.getObjective(DisplaySlot.valueOf(type));
            //Title
            //Replacement
            String SBName = TextUtil.replacePlaceholders(player, name, cm);
            // When Scoreboard.Scroll is true, the scroller's next() supplies the title on each
            // tick instead of the placeholder-filled title.
            if(cm.getConfig("settings.yml").getBoolean("Scoreboard.Scroll") && scrollers.containsKey(player)){
                obj.setDisplayName(scrollers.get(player).next());
            }else{
                obj.setDisplayName(SBName);
            }
            for (int i = 0; i < lines.size(); i++) {
                String line = lines.get(lines.size() - (i + 1));
                //Replacement
                line = TextUtil.replacePlaceholders(player, line, cm);
                Team t = sb.getTeam("SBP" + i);
                // Null for lines that were over 16 characters when createBoard ran, since those
                // rows got no team.
                if (t != null){
                    if (line.length() > 16) {
                        // A line that has grown past the prefix's 16 characters keeps its team,
                        // cut to fit.
                        t.setPrefix(line.substring(0, 16));
                    } else {
                        t.setPrefix(line);
                    }
                    // Clears the loading suffix that createBoard set.
                    t.setSuffix("");
                }
            }
        }
    }
}
