// Stand-in for a Bukkit game server's console, and for a proxy's status answer: loads plugin.yml,
// enables the stand-in plug-ins named on its command line and then the plug-in, and reads lines
// from standard input until it ends (README.md lists them).
package org.bukkit;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import net.milkbowl.vault.Vault;
import net.milkbowl.vault.economy.Economy;

import org.black_ixx.playerpoints.PlayerPoints;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

import ru.tehkode.permissions.bukkit.PermissionsEx;

public class Console {
    final Server server = new Server();
    final PrintStream out;
    final Economy economy = new Economy();
    final PlayerPoints points = new PlayerPoints();
    final JavaPlugin plugin;

    @SuppressWarnings("unchecked")
    public Console(File folder, PrintStream out, String... plugins) throws Exception {
        this.out = out;
        Bukkit.server = server;
        for (String name : plugins) {
            Plugin plugin = name.equals("Vault") ? new Vault() : name.equals("PlayerPoints") ? points
                    : name.equals("PermissionsEx") ? new PermissionsEx() : null;
            server.pluginManager.enablePlugin(name, Objects.requireNonNull(plugin, "No stand-in plug-in " + name));
        }
        if (server.pluginManager.isPluginEnabled("Vault")) {
            server.services.put(Economy.class, new RegisteredServiceProvider<Economy>(economy));
        }
        Map<String, Object> yml;
        try (InputStream in = Console.class.getClassLoader().getResourceAsStream("plugin.yml")) {
            yml = new Yaml().load(in);
        }
        for (Map.Entry<String, Map<String, Object>> command : ((Map<String, Map<String, Object>>) yml.get("commands")).entrySet()) {
            server.commands.put(command.getKey(), new PluginCommand(command.getKey(), (String) command.getValue().get("usage")));
        }
        plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
        plugin.dataFolder = new File(folder, "plugins/" + yml.get("name"));
        plugin.onEnable();
    }

    Player player(String name) {
        return Objects.requireNonNull(server.players.get(name), name + " is not online");
    }

    public void run(String line) {
        String[] words = line.trim().split("\\s+");
        try {
            switch (words[0]) {
            case "join":
                Player player = new Player(words[1], Arrays.asList(words).subList(2, words.length), out);
                server.players.put(words[1], player);
                server.pluginManager.callEvent(new PlayerJoinEvent(player));
                break;
            case "quit":
                server.pluginManager.callEvent(new PlayerQuitEvent(player(words[1])));
                server.players.remove(words[1]);
                break;
            case "tick":
                server.tick(Long.parseLong(words[1]));
                break;
            case "reload":
                server.tasks.clear();
                server.pluginManager.listeners.clear();
                plugin.onEnable();
                break;
            case "show":
                List<String> sidebar = player(words[1]).getScoreboard().render();
                out.println(sidebar.isEmpty() ? "(no sidebar)" : String.join("\n", sidebar));
                break;
            case "ping":
                player(words[1]).ping = Integer.parseInt(words[2]);
                break;
            case "money":
                economy.balances.put(words[1], Double.valueOf(words[2]));
                break;
            case "points":
                points.points.put(words[1], Integer.valueOf(words[2]));
                break;
            case "group":
                PermissionsEx.groups.put(words[1], words[2]);
                break;
            case "proxy":
                proxy(Integer.parseInt(words[1]), words[2]);
                break;
            default:
                PluginCommand command = words.length > 1 && words[1].startsWith("/") ? server.getPluginCommand(words[1].substring(1)) : null;
                if (command == null) {
                    throw new IllegalArgumentException("Unknown line: " + line);
                }
                CommandSender sender = words[0].equals("console") ? message -> out.println("[console] " + message) : player(words[0]);
                if (!command.getExecutor().onCommand(sender, command, command.getName(), Arrays.copyOfRange(words, 2, words.length))) {
                    sender.sendMessage(command.getUsage().replace("<command>", command.getName()));
                }
            }
        } catch (Exception e) {
            out.println("Error: " + (e instanceof InvocationTargetException ? e.getCause() : e));
        }
    }

    /** Answers the legacy server-list ping (0xFE 0x01) on 127.0.0.1:port with online players. */
    void proxy(int port, String online) throws IOException {
        final ServerSocket listener = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        final String answer = String.join("\u0000", "§1", "127", "1.8", "Proxy", online, "" + server.getMaxPlayers());
        Thread thread = new Thread(() -> {
            while (true) {
                try (Socket socket = listener.accept()) {
                    if (socket.getInputStream().read() == 0xFE && socket.getInputStream().read() == 0x01) {
                        DataOutputStream reply = new DataOutputStream(socket.getOutputStream());
                        reply.write(0xFF);
                        reply.writeShort(answer.length());
                        reply.writeChars(answer);
                    }
                } catch (IOException e) {
                    // A caller that hangs up early gets no answer.
                }
            }
        });
        thread.setDaemon(true);
        thread.start();
    }

    public static void main(String[] args) throws Exception {
        Console console = new Console(new File("."), new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"), args);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        for (String line; (line = in.readLine()) != null;) {
            console.run(line);
        }
    }
}
