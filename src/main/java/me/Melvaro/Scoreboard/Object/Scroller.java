package me.Melvaro.Scoreboard.Object;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;

/**
 * Scrolls a coloured message, padded to width and followed by spaceBetween spaces, through a
 * window of width characters, one place further at each next().
 */
public class Scroller {
    // The visible characters of the loop, and the colour codes in force at each.
    StringBuilder chars = new StringBuilder();
    List<String> colours = new ArrayList<String>();
    int width;
    int position = 0;

    public Scroller(String message, int width, int spaceBetween, char colourChar) {
        this.width = width;
        String text = ChatColor.translateAlternateColorCodes(colourChar, message);
        String colour = "";
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '§' && i + 1 < text.length()) {
                char code = Character.toLowerCase(text.charAt(++i));
                // A format adds to the colour in force; a colour or a reset starts anew.
                colour = ("klmno".indexOf(code) >= 0 ? colour : "") + '§' + code;
            } else {
                add(text.charAt(i), colour);
            }
        }
        while (chars.length() < width) {
            add(' ', colour);
        }
        for (int i = 0; i < spaceBetween; i++) {
            add(' ', colour);
        }
    }

    void add(char c, String colour) {
        chars.append(c);
        colours.add(colour);
    }

    public String next() {
        StringBuilder window = new StringBuilder();
        String colour = null;
        for (int i = 0; i < width; i++) {
            int at = (position + i) % chars.length();
            if (!colours.get(at).equals(colour)) {
                colour = colours.get(at);
                window.append(colour);
            }
            window.append(chars.charAt(at));
        }
        position = (position + 1) % chars.length();
        return window.toString();
    }
}
