/*
 * Ties the board lifecycle to player sessions: each join hands the player to
 * BoardsManager.createBoard, and each quit calls BoardsManager.remove so the per-player maps and
 * the toggle entry don't outlive the session.
 */
package me.Melvaro.Scoreboard.Listeners;

import me.Melvaro.Scoreboard.Managers.BoardsManager;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class Join implements Listener{
    BoardsManager bm;

    public Join(BoardsManager bm){
        this.bm = bm;
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent e){
        bm.createBoard(e.getPlayer());
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent e){
        bm.remove(e.getPlayer());
    }


}
