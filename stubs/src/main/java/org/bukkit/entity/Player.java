// Stand-in for the Bukkit API (Minecraft 1.8): an online player and what the server showed them.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.scoreboard.Scoreboard;

public class Player extends CommandSender {

    private static int lastEntityId;
    private final int entityId = ++lastEntityId;
    private final UUID uniqueId;
    private final PlayerInventory inventory = new PlayerInventory();
    private final List<PotionEffect> effects = new ArrayList<PotionEffect>();
    private GameMode gameMode = GameMode.SURVIVAL;
    private Location location;
    private double health = 20;
    private float walkSpeed = 0.2f;
    private Scoreboard scoreboard;
    private String actionBar;

    public Player(String name, boolean op, Location location) {
        super(name, op);
        this.uniqueId = UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8));
        this.location = location;
    }

    /** A copy, as the server gives: moving it does not move the player. */
    public Location getLocation() {
        return location.clone();
    }

    public void teleport(Location location) {
        this.location = location.clone();
    }

    public World getWorld() {
        return location.getWorld();
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public void updateInventory() {
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    public void setGameMode(GameMode gameMode) {
        this.gameMode = gameMode;
    }

    public void addPotionEffect(PotionEffect effect) {
        effects.add(effect);
    }

    /** Every potion effect given, oldest first. */
    public List<PotionEffect> getActivePotionEffects() {
        return effects;
    }

    public void damage(double amount) {
        health = Math.max(0, health - amount);
    }

    public double getHealth() {
        return health;
    }

    public void setWalkSpeed(float walkSpeed) {
        this.walkSpeed = walkSpeed;
    }

    public float getWalkSpeed() {
        return walkSpeed;
    }

    public void setScoreboard(Scoreboard scoreboard) {
        this.scoreboard = scoreboard;
    }

    public Scoreboard getScoreboard() {
        return scoreboard;
    }

    /** The same on every join under this name; each join makes a new player with a new entity id. */
    public UUID getUniqueId() {
        return uniqueId;
    }

    /** Equal only with the same unique id and entity id, so a player who joins again is not equal. */
    @Override
    public boolean equals(Object other) {
        return other instanceof Player && ((Player) other).uniqueId.equals(uniqueId) && ((Player) other).entityId == entityId;
    }

    @Override
    public int hashCode() {
        return uniqueId.hashCode();
    }

    /** Where a chat packet lands: position 2 is the action bar, any other the chat. */
    public void showChat(String text, byte position) {
        if (position == 2) {
            actionBar = text;
        } else {
            sendMessage(text);
        }
    }

    /** The last action-bar text, or null. */
    public String getActionBar() {
        return actionBar;
    }
}
