/*
 * Handles the sbp command: with no argument, or with any first argument other than toggle, the
 * player gets the Help lines from messages.yml. With toggle, the player's entry in the shared
 * toggles map is flipped. Turning off clears the display slot named in scoreboard.yml and sets the
 * flag to false, which makes BoardsManager.updateTeams skip that player. Turning on asks
 * BoardsManager to build a fresh board, which sets the flag back to true. Senders that are not
 * players get the Sender.OnlyPlayer message.
 */
package me.Melvaro.Scoreboard.Commands;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.Melvaro.Scoreboard.Managers.BoardsManager;
import me.Melvaro.Scoreboard.Managers.ConfigManager;
import me.Melvaro.Scoreboard.Text.TextUtil;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;

public class SBP implements CommandExecutor {
    BoardsManager bm;
    ConfigManager cm;
    List<String> helps = new ArrayList<String>();
    /**
     * Shared with BoardsManager, which puts true when it builds a board and removes the entry on
     * quit, so a player without an entry has not been given a board this session.
     */
    public static Map<Player, Boolean> toggles = new HashMap<Player, Boolean>();

    public SBP(BoardsManager bm, ConfigManager cm) {
        this.bm = bm;
        this.cm = cm;
        helps = cm.getConfig("messages.yml").getStringList("Help");
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (cmd.getName().equalsIgnoreCase("sbp")) {
            if (sender instanceof Player) {
                Player p = (Player) sender;
                if (args.length == 0) {
                    for (String help : helps) {
                        help = TextUtil.replaceColors(help);
                        p.sendMessage(help);
                    }
                    // Returning false also lets Bukkit print the command's usage text.
                    return false;
                }
                if (!(args[0].equalsIgnoreCase("toggle"))) {
                    for (String help : helps) {
                        help = TextUtil.replaceColors(help);
                        p.sendMessage(help);
                    }
                    return false;
                }
                if (toggles.containsKey(p) && toggles.get(p) == true) {
                    toggles.put(p, false);
                        p.getScoreboard().clearSlot(DisplaySlot.valueOf(cm.getConfig("scoreboard.yml").getString("Scoreboard.type")));
                        String success = cm.getConfig("messages.yml").getString("Toggle.Disabled");
                        success = TextUtil.replaceColors(success);
                        p.sendMessage(success);
                    return true;
                } else {
                    // A player with no entry, such as one refused a board by the permission check,
                    // matches neither branch and falls through to return false with no reply.
                    if(toggles.containsKey(p) && toggles.get(p) == false){
                        bm.createBoard(p);
                        String success = cm.getConfig("messages.yml").getString("Toggle.Enabled");
                        success = TextUtil.replaceColors(success);
                        p.sendMessage(success);
                        return true;
                    }

                }

            } else {
                String error = cm.getConfig("messages.yml").getString("Sender.OnlyPlayer");
                error = TextUtil.replaceColors(error);
                sender.sendMessage(error);
            }
        }
        return false;
    }

}
