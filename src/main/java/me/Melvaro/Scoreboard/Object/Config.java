/*
 * Wraps one YAML file in the plugin's data folder. The constructor resolves the file by name and
 * loads it at once, and the getters expose that loaded configuration. saveConfig writes it back to
 * the same file, and saveDefaultConfig attaches the same-named bundled resource as defaults.
 */
package me.Melvaro.Scoreboard.Object;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import me.Melvaro.Scoreboard.Main;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class Config {
	File file = null;
	FileConfiguration config = null;
	Main plugin;
	String name = "";
	
	public Config(Main plugin, String name) {
      this.plugin = plugin;
      this.name = name;
      this.file = new File(plugin.getDataFolder(), name);
      this.config = YamlConfiguration.loadConfiguration(file);
	}
	
	public FileConfiguration getConfig() {
	 return config;
	}
	
	public File getFile() {
	 return file;
	}
	
	public String getName() {
	 return name;
	}
	
	public void saveConfig() {
	 try {
	  config.save(file);
	 } catch (IOException e) {
	 }
	}
	
	public boolean exists() {
		return file.exists();
	}

	public void saveDefaultConfig() {
		InputStreamReader defConfigStream;
		try {
			InputStream resource = plugin.getResource(name);
			// When the jar has no resource by this name, the defaults are left as they were.
			if (resource != null) {
			defConfigStream = new InputStreamReader(resource, "UTF-8");
		    YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(defConfigStream);
		    // copyDefaults makes the bundled values for missing keys be written on the next
		    // saveConfig; nothing is written to disk here.
		    config.options().copyDefaults(true);
		    config.setDefaults(defConfig);
		    defConfigStream.close();
			}
		} catch (IOException exc) {
			exc.printStackTrace();
		}
	}
}
