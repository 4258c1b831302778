// Stand-in for the Vault plug-in, which the code only looks for by name and type.
package net.milkbowl.vault;

import org.bukkit.plugin.Plugin;

public class Vault implements Plugin {
}
