// Stand-in for the PermissionsEx plug-in: each player's group, set from the console.
package ru.tehkode.permissions.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class PermissionsEx implements Plugin {
    public static final Map<String, String> groups = new HashMap<String, String>();

    public static User getUser(Player player) {
        return new User(player.getName());
    }

    public static class User {
        final String name;

        User(String name) {
            this.name = name;
        }

        /** The user's group, or none while the console has set none. */
        public Group[] getGroups() {
            return groups.containsKey(name) ? new Group[] {new Group(groups.get(name))} : new Group[0];
        }
    }

    public static class Group {
        final String name;

        Group(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
