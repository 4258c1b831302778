/*
 * Ensures the plugin's data folder exists, then holds one Config wrapper for each file name passed
 * in. getConfig and getRawConfig search that list in order and return null when no name matches,
 * so asking for an unlisted file yields null. loadDefaults writes and saves the default content of
 * each file that does not exist yet.
 */
package me.Melvaro.Scoreboard.Managers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.Melvaro.Scoreboard.Main;
import me.Melvaro.Scoreboard.Object.Config;

import org.bukkit.configuration.file.FileConfiguration;

public class ConfigManager {
    List<Config> config = new ArrayList<Config>();

    public ConfigManager(List<String> configs, Main pl){
        File d = pl.getDataFolder();
        if(!d.exists()){
            d.mkdirs();
        }
        for(String c : configs){
            config.add(new Config(pl,c));
        }
    }

    public FileConfiguration getConfig(String name){
        for(Config c  : config){
            if(c.getName() == name){
                return c.getConfig();
            }
        }
        return null;
    }

    public Config getRawConfig(String name){
        for(Config c  : config){
            if(c.getName() == name){
                return c;
            }
        }
        return null;
    }

    public void loadDefaults(){
        for(Config c : config){
            if(!c.exists()){
                c.saveDefaultConfig();
                c.saveConfig();
                System.out.println("[ScoreboardPlus] File " + c.getName() + " created!");
            }
        }
    }
}
