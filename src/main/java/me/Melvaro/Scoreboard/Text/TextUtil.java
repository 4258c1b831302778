/*
 * Builds scoreboard text for one player. replacePlaceholders substitutes server and player values
 * into a line and then turns '&' codes into colours through replaceColors. getLines reads the raw
 * lines from a config section. Each hook-specific token is filled only when its Main flag is set,
 * and otherwise becomes a white "Error".
 */
package me.Melvaro.Scoreboard.Text;

import java.util.List;

import me.Melvaro.Scoreboard.Main;
import me.Melvaro.Scoreboard.Managers.ConfigManager;
import me.Melvaro.Scoreboard.Object.Pinger;
import me.Melvaro.Scoreboard.Object.Server;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;

import ru.tehkode.permissions.bukkit.PermissionsEx;

public class TextUtil {
	public static String replacePlaceholders(Player p, String input, ConfigManager cm) {
		String toReplace = input;
		
		// When phaFound is false, no token is replaced and only colour translation runs.
		if (Main.phaFound) {
			// API
			toReplace = toReplace.replaceAll("%player%", p.getName());
			toReplace = toReplace.replaceAll("%online%", Bukkit.getServer().getOnlinePlayers().size() + "");
			toReplace = toReplace.replaceAll("%max%", Bukkit.getServer().getMaxPlayers() + "");
			toReplace = toReplace.replaceAll("%ping%", Pinger.getPing(p) + "");
			
			// PermissionsEx
			if (Main.pexFound) {
				// The first group the user returns is shown as the rank.
				String rank = PermissionsEx.getUser(p).getGroups()[0].getName();
				toReplace = toReplace.replaceAll("%rank%", rank);
			} else
				toReplace = toReplace.replaceAll("%rank%", "§fError");
			
			// Vault
			if (Main.vauFound) {
				double money = 0.0D;
				if (Main.eco != null) 
					money = Main.eco.getBalance(p.getName());
				
				// The balance is cast to int, so 12.9 shows as 12.
				toReplace = toReplace.replaceAll("%money%", (int) money + "");
			} else
				toReplace = toReplace.replaceAll("%money%", "§fError");
			
			// PlayerPoints
			if (Main.plpFound) {
				int points = 0;
				if (Main.pp != null)
					points = Main.pp.getAPI().look(p.getName());
				
				toReplace = toReplace.replaceAll("%playerpoints%", points + "");
			} else
				toReplace = toReplace.replaceAll("%playerpoints%", "§fError");
			
			// BungeeCord
			if (Main.bucFound) {
				int bungeeOnline = 0;
				String bungeeText = "";
				try {
					// Bungeecord.IP is read as host:port, so "host:25565" gives port 25565; a
					// missing colon, a non-numeric port or a failed query falls to the catch and
					// shows "---".
					String ip = cm.getConfig("settings.yml").getString("Bungeecord.IP").split(":")[0];
					int port = Integer.parseInt(cm.getConfig("settings.yml").getString("Bungeecord.IP").split(":")[1]);
					bungeeOnline = Server.getPlayerCount(ip, port);
					bungeeText = bungeeOnline + "";
				} catch (Exception e) {
					bungeeText = "---";
				}
				toReplace = toReplace.replaceAll("%bungeeonline%", bungeeText);
			} else
				toReplace = toReplace.replaceAll("%bungeeonline%", "§fError");
		} 
		
		// Colours are translated after substitution, so '&' codes inside substituted values such
		// as a group name are translated too.
		toReplace = replaceColors(toReplace);
		
		return toReplace;
	}
	
	public static String replaceColors(String input) {
		return ChatColor.translateAlternateColorCodes('&', input);
	}
	
	public static List<String> getLines(ConfigurationSection section) {
		return section.getStringList("lines");
	}
}
