// Stand-in for Vault's Economy service: balances by player name, set from the console.
package net.milkbowl.vault.economy;

import java.util.HashMap;
import java.util.Map;

public class Economy {
    public final Map<String, Double> balances = new HashMap<String, Double>();

    public double getBalance(String name) {
        return balances.getOrDefault(name, 0.0);
    }
}
