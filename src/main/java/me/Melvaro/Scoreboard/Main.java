/*
 * Plugin entry point that, on enable, loads three YAML configs and writes a default copy of any
 * missing file. It then records which optional hooks are active in public static flags and fields.
 * It builds one BoardsManager and shares it with the join/quit listener, the sbp command and a
 * repeating sync task that refreshes every online player's teams. Boards are also created for
 * players already online, since their join events have passed.
 */
package me.Melvaro.Scoreboard;

import java.util.ArrayList;
import java.util.List;

import me.Melvaro.Scoreboard.Commands.SBP;
import me.Melvaro.Scoreboard.Listeners.Join;
import me.Melvaro.Scoreboard.Managers.BoardsManager;
import me.Melvaro.Scoreboard.Managers.ConfigManager;

import net.milkbowl.vault.Vault;
import net.milkbowl.vault.economy.Economy;

import org.black_ixx.playerpoints.PlayerPoints;
import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    //Instance of plugin
    Main instance;
    //Plugin manager
    PluginManager pm = Bukkit.getServer().getPluginManager();
    //Managers
    ConfigManager cm = null;
    /**
     * Built only after the configs load, because its constructor reads scoreboard.yml and
     * settings.yml straight away.
     */
    BoardsManager bm = null;
    //Hook flags

    public static boolean phaFound = false;
    public static boolean vauFound = false;
    public static boolean pexFound = false;
    public static boolean plpFound = false;
    /**
     * bucFound follows the Bungeecord.Allow setting, not the presence of another plugin; phaFound
     * likewise follows the Placeholders setting in settings.yml.
     */
    public static boolean bucFound = false;

    /**
     * Stays null unless Vault is enabled and some provider has registered the Economy service.
     */
    public static Economy eco = null;
    /**
     * Set to the PlayerPoints plugin instance only when that plugin is enabled.
     */
    public static PlayerPoints pp = null;

    public static void main(String[] args) {
    }

    public void onEnable() {
        //Plugin instance
        instance = this;
        //Config manager
        List<String> configs = new ArrayList<String>();
        configs.add("scoreboard.yml");
        configs.add("settings.yml");
        configs.add("messages.yml");
        // Every getConfig call below depends on this list being built and on loadDefaults having
        // run.
        cm = new ConfigManager(configs, instance);
        cm.loadDefaults();
        //Placeholders hook
        if (cm.getConfig("settings.yml").getBoolean("Placeholders") == true) {
            phaFound = true;
        } else {
            System.out.println("[ScoreboardPlus] Placeholders are disabled!");
        }
        //Permission hook
        if (pm.isPluginEnabled("PermissionsEx") == true) {
            pexFound = true;
            System.out.println("[ScoreboardPlus] PermissionsEx hooked!");
        } else {
            System.out.println("[ScoreboardPlus] PermissionsEx not found!");
        }
        //Vault hook
        if (pm.isPluginEnabled("Vault") == true) {
            vauFound = true;
            System.out.println("[ScoreboardPlus] Vault hooked!");
            // The economy provider comes from Bukkit's services manager, not from the Vault plugin
            // object itself.
            if (pm.getPlugin("Vault") instanceof Vault) {
                // Get service.
                RegisteredServiceProvider<Economy> service = Bukkit.getServicesManager().getRegistration(Economy.class);
                if (service != null) {
                    eco = service.getProvider();
                }
                System.out.println("[ScoreboardPlus] Vault Economy hooked!");
            }
        } else {
            System.out.println("[ScoreboardPlus] Vault not found!");
        }
        //PlayerPoints hook
        if (pm.isPluginEnabled("PlayerPoints")){
            plpFound = true;
            // The cast assumes the plugin registered under the name PlayerPoints is that library's
            // main class.
            pp = (PlayerPoints) pm.getPlugin("PlayerPoints");
            System.out.println("[ScoreboardPlus] PlayerPoints hooked!");
        }else{
            System.out.println("[ScoreboardPlus] PlayerPoints not found!");
        }
        //Bungeecord Hook
        if (cm.getConfig("settings.yml").getBoolean("Bungeecord.Allow") == true){
        	bucFound = true;
        	System.out.println("[ScoreboardPlus] Bungeecord hooked!");
        }else{
        	System.out.println("[ScoreboardPlus] Bungeecord is disabled!");
        }
        //Boards manager
        bm = new BoardsManager(cm);
        //Listeners
        try{
            // Listeners are registered only after bm exists, since Join calls into it on every
            // join and quit.
            Join j = new Join(bm);
            pm.registerEvents(j, instance);
        } catch (Exception e) {
            new Exception("Error in loading listeners! Message: " + e.getCause().getMessage());
        }
        //Update boards of online players
        for (Player player : Bukkit.getOnlinePlayers()) {
            // Players already online get a board from this manager, as on join.
            bm.createBoard(player);
        }
        //Update task
        Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(instance, new Runnable() {
            @Override
            public void run() {
                // Runs on the main server thread every Scoreboard.updateDelay ticks with no
                // initial delay; updateTeams skips players without a board or with the board
                // toggled off.
                for (Player player : Bukkit.getOnlinePlayers()) {
                    bm.updateTeams(player);
                }
            }
        }, 0L, cm.getConfig("scoreboard.yml").getLong("Scoreboard.updateDelay"));
        //Cmds
        getCommand("sbp").setExecutor(new SBP(bm, cm));
    }

}
