/*
 * Runs the scoreboard plug-in end to end. start writes its YAML into a temporary server folder,
 * clears the static state in Main and SBP, and builds a Console that enables the plug-in there.
 * run then feeds console lines such as join, tick and show, and each test compares what was
 * printed. start must come before run, and a second start in one test takes a new folder name.
 */
package me.Melvaro.Scoreboard;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;

import me.Melvaro.Scoreboard.Commands.SBP;
import me.Melvaro.Scoreboard.Object.Scroller;

import org.bukkit.Console;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.yaml.snakeyaml.Yaml;

// Starts the plug-in through the stand-in server's console, as the README's start does.
class ScoreboardPlusTest {
    /**
     * Left open after 'lines: ' so each test appends its own list and the closing brace.
     */
    static final String BOARD = "Scoreboard: {title: '&aHi', type: SIDEBAR, color: '&f', updateDelay: 20, lines: ";
    /**
     * Tests switch scrolling, the view permission or the proxy on by String.replace on this exact
     * text; a replace that matches nothing changes nothing, so keep those pieces intact.
     */
    static final String SETTINGS = "{Placeholders: true, Scoreboard: {Loading: '', Scroll: false},"
            + " Permissions: {Allow: false, View: v}, Bungeecord: {Allow: false, IP: 'localhost:1'}}";

    @TempDir
    File dir;
    /**
     * run resets this, so each call returns only the output of its own lines.
     */
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    Console console;

    /** Starts a server in dir/folder with that scoreboard.yml, and settings.yml unless null. */
    void start(String folder, String board, String settings, String... plugins) throws Exception {
        Path data = Files.createDirectories(dir.toPath().resolve(folder + "/plugins/ScoreboardPlus"));
        Files.write(data.resolve("scoreboard.yml"), board.getBytes("UTF-8"));
        if (settings != null) {
            Files.write(data.resolve("settings.yml"), settings.getBytes("UTF-8"));
        }
        // These statics outlive a Console, so they are reset to keep anything set by an earlier
        // start out of this one.
        Main.phaFound = Main.vauFound = Main.pexFound = Main.plpFound = Main.bucFound = false;
        Main.eco = null;
        Main.pp = null;
        SBP.toggles.clear();
        console = new Console(new File(dir, folder), new PrintStream(out, true, "UTF-8"), plugins);
    }

    /**
     * A failing line prints 'Error: ...' instead of throwing, so a failure shows up as an output
     * mismatch.
     */
    String run(String... lines) throws Exception {
        out.reset();
        for (String line : lines) {
            console.run(line);
        }
        return out.toString("UTF-8");
    }

    @Test
    void enableWritesMissingFilesWithDefaultsAndKeepsExistingOnes() throws Exception {
        String board = BOARD + "['%player%']}";
        start("a", board, null);
        Path data = dir.toPath().resolve("a/plugins/ScoreboardPlus/");
        // Compared as parsed YAML, so key order and layout don't matter.
        for (String name : new String[] {"settings.yml", "messages.yml"}) {
            assertEquals((Object) new Yaml().load(getClass().getResourceAsStream("/" + name)), new Yaml().load(Files.newInputStream(data.resolve(name))));
        }
        assertEquals(board, new String(Files.readAllBytes(data.resolve("scoreboard.yml")), "UTF-8"));
        assertEquals("§aHi\n0 Alex§f\n", run("join Alex", "show Alex"));
        Files.write(data.resolve("scoreboard.yml"), (BOARD + "['%ping%']}").getBytes("UTF-8"));
        // reload runs onEnable again, which must reread the edited file so %ping% shows the 42
        // just set.
        assertEquals("§aHi\n0 42§f\n", run("ping Alex 42", "reload", "show Alex"));
    }

    @Test
    void joinShowsTheLinesInOrderWithPlaceholdersAndColours() throws Exception {
        start("a", BOARD + "['&b%player%', 'a line over sixteen', '%online%/%max% %ping%']}", SETTINGS);
        // Scores count down to 0 from the top line. The ping of 42 is set after join, so it shows
        // only once tick 1 has run the refresh.
        assertEquals("§aHi\n2 §bAlex§f§f\n1 a line over sixteen\n0 1/20 42§f\n", run("join Alex", "ping Alex 42", "tick 1", "show Alex"));
    }

    @Test
    void refreshShowsNewValuesAndScrollsTheTitle() throws Exception {
        start("a", BOARD.replace("'&aHi'", "'&aABCDEFGHIJKLMNOPQRST'") + "['%online%']}", SETTINGS.replace("Scroll: false", "Scroll: true"));
        assertEquals("§aABCDEFGHIJKLMNOP\n0 1§f\n", run("join Alex", "show Alex"));
        assertEquals("§aBCDEFGHIJKLMNOPQ\n0 2§f\n", run("join Bea", "tick 1", "show Alex"));
        // The 20-letter title shows in a 16-character window, and tick 20 covers ticks 1 to 20 yet
        // moves it only one place.
        assertEquals("§aCDEFGHIJKLMNOPQR\n0 2§f\n", run("tick 20", "show Alex"));
        start("b", BOARD + "['&ePing: &f%ping% ms']}", SETTINGS);
        // '§ePing: §f1500 ms' is 17 characters with its colour codes and shows cut to 16, ending
        // in 'm'.
        assertEquals("§aHi\n0 §ePing: §f1500 m§f\n", run("join Alex", "ping Alex 1500", "tick 1", "show Alex"));
    }

    @Test
    void sbpTogglesTheBoardAndOtherwiseHelps() throws Exception {
        start("a", BOARD + "[x]}", SETTINGS);
        run("join Alex");
        assertEquals("[Alex] §cScoreboard hidden.\n(no sidebar)\n", run("Alex /sbp toggle", "show Alex"));
        assertEquals("[Alex] §aScoreboard shown.\n§aHi\n0 x§f\n", run("Alex /sbp toggle", "show Alex"));
        String help = "[Alex] §6/sbp toggle §7- hides or shows the scoreboard\n[Alex] /sbp toggle\n";
        // With no argument or an unknown one, the help line comes first and then the usage from
        // plugin.yml.
        assertEquals(help + help, run("Alex /sbp", "Alex /sbp foo"));
        assertEquals("[console] §cOnly players can use this command.\n[console] /sbp toggle\n", run("console /sbp toggle"));
    }

    @Test
    void viewPermissionDecidesWhoGetsABoard() throws Exception {
        start("a", BOARD + "[x]}", SETTINGS.replace("Allow: false, View", "Allow: true, View"));
        // Words after a name on a join line are its permissions: Alex lacks v, so he gets no board
        // and toggle only prints the usage.
        assertEquals("[Alex] /sbp toggle\n(no sidebar)\n", run("join Alex", "Alex /sbp toggle", "show Alex"));
        assertEquals("§aHi\n0 x§f\n", run("join Bea v", "show Bea"));
    }

    @Test
    void quitDropsThePlayerAndARejoinGetsAFreshBoard() throws Exception {
        start("a", BOARD + "[x]}", SETTINGS);
        run("join Alex", "Alex /sbp toggle", "quit Alex");
        // Quitting must drop Alex's hidden state, so the rejoin shows the board again.
        assertTrue(SBP.toggles.isEmpty());
        assertEquals("§aHi\n0 x§f\n", run("join Alex", "tick 1", "show Alex"));
    }

    @Test
    void hooksFillTheirPlaceholdersOrShowError() throws Exception {
        String board = BOARD + "['%money% %rank% %playerpoints%']}";
        start("a", board, SETTINGS, "Vault", "PermissionsEx", "PlayerPoints");
        // 12.99 shows as 12, so the balance is cut to whole units, not rounded.
        assertEquals("§aHi\n0 12 Admin 7§f\n", run("money Alex 12.99", "group Alex Admin", "points Alex 7", "join Alex", "show Alex"));
        start("b", board, SETTINGS);
        assertEquals("§aHi\n0 §fError §fError §fError\n", run("join Alex", "show Alex"));
        // With Placeholders off the text stays as written, even with Vault enabled.
        start("c", board, SETTINGS.replace("Placeholders: true", "Placeholders: false"), "Vault");
        assertEquals("§aHi\n0 %money% %rank% %playerpoints%\n", run("join Alex", "show Alex"));
    }

    @Test
    void bungeeOnlineAsksTheProxyOrShowsDashes() throws Exception {
        int port;
        // Port 0 yields a free port, closed at once so the proxy line can listen on it.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        start("a", BOARD + "['%bungeeonline%']}", SETTINGS.replace("Allow: false, IP: 'localhost:1'", "Allow: true, IP: 'localhost:" + port + "'"));
        // Nothing listens on the port yet, so the count fails and the line shows ---.
        assertEquals("§aHi\n0 ---§f\n", run("join Alex", "show Alex"));
        assertEquals("§aHi\n0 42§f\n", run("proxy " + port + " 42", "tick 1", "show Alex"));
    }

    @Test
    void scrollerWrapsRoundAndKeepsColours() {
        Scroller scroller = new Scroller("&aA&lB&bC", 2, 1, '&');
        // 'ABC' plus one space loops as 4 cells coloured §a, §a§l, §b, §b; a code is written only
        // where the colour changes, so window 3 is '§bC ' and window 5 repeats window 1.
        for (String window : new String[] {"§aA§a§lB", "§a§lB§bC", "§bC ", "§b §aA", "§aA§a§lB"}) {
            assertEquals(window, scroller.next());
        }
        // 'Hi' is padded to 4 and given 1 space; the first window is its first 4 cells.
        assertEquals("§aHi  ", new Scroller("&aHi", 4, 1, '&').next());
    }
}
