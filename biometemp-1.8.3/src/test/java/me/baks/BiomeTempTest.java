/*
 * Runs the plugin inside a test Server built in a per-test temporary plugins folder, with
 * System.out captured so the plugin's console prints can be checked. Each test either advances
 * ticks so the timer task runs, or calls commands, events and PlManager helpers directly.
 * MsgCounter is static and outlives a server, so it is cleared before each load. The order is
 * load, then optionally configure, then enable and join, then tick, because the plugin only writes
 * its default config when none exists.
 */
package me.baks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** BiomeTemp 1.8.3 loaded from its own plugin.yml by the stand-in server with v1_8_R2 players. */
class BiomeTempTest {

    /**
     * Text that Bukkit prints from plugin.yml whenever onCommand returns false, so it must match
     * that file.
     */
    static final String USAGE = "/biometemp [reload|gettherm]";

    /**
     * JUnit gives each test a new folder, so a config.yml written by one test never reaches
     * another.
     */
    @TempDir
    File plugins;
    Server server;
    final PrintStream console = System.out;
    final ByteArrayOutputStream printed = new ByteArrayOutputStream();

    @BeforeEach
    void load() throws Exception {
        // Redirected before loading so that the Enabled line and any debug prints land in printed.
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        // A fresh server starts with no counters.
        BiomeTemp.MsgCounter.clear();
        server = new Server("1.8.3", plugins);
        // Loads the plugin from wherever the BiomeTemp class was loaded from.
        server.getPluginManager().loadPlugin(new File(BiomeTemp.class.getProtectionDomain().getCodeSource().getLocation().toURI()));
    }

    @AfterEach
    void restoreConsole() {
        System.setOut(console);
    }

    /**
     * Enabling schedules the task, whose first run is at tick 100, and the player joins as a
     * non-op.
     */
    Player enableAndJoin() {
        server.getPluginManager().enablePlugins();
        return server.join("Steve", false);
    }

    /**
     * Must be called before enableAndJoin, or saveDefaultConfig has already written the bundled
     * file.
     */
    void configure(String yaml) throws Exception {
        new File(plugins, "BiomeTemp").mkdirs();
        Files.write(new File(plugins, "BiomeTemp/config.yml").toPath(), yaml.getBytes(StandardCharsets.UTF_8));
    }

    String console() throws Exception {
        return printed.toString("UTF-8");
    }

    /**
     * Fires the event straight through the plugin manager, with RIGHT_CLICK_AIR as the action.
     */
    void rightClick(Player player, ItemStack item) {
        server.getPluginManager().callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR, item));
    }

    @Test
    void enablingStartsTheTaskAtTick100ThenEvery50AndDisablingSaysSo() throws Exception {
        Player player = enableAndJoin();
        assertTrue(console().contains("[BiomeTemp] Enabled"));
        assertTrue(new File(plugins, "BiomeTemp/config.yml").isFile());
        server.dispatchCommand(player, "biometemp");
        assertEquals("§b============[§aBiomeTemp Commands§b]===============", player.getMessages().get(0));

        // The first run is at tick 100, so after 99 ticks nothing has been sent yet.
        server.tick(99);
        assertNull(player.getActionBar());
        server.tick(1);
        assertEquals("§eTemperature: §f0.73", player.getActionBar());
        // Block light 15 adds 0.50, so the next run gives 0.73 + 0.50 = 1.23 and the colour moves
        // from white to yellow.
        player.getWorld().getBlockAt(0, 64, 0).setLightFromBlocks(15);
        // The second run is at tick 150, so after tick 149 the old value is still showing.
        server.tick(49);
        assertEquals("§eTemperature: §f0.73", player.getActionBar());
        server.tick(1);
        assertEquals("§eTemperature: §e1.23", player.getActionBar());

        server.getPluginManager().disablePlugins();
        assertTrue(console().contains("[BiomeTemp] Disabled"));
    }

    @Test
    void temperatureAddsEveryTermAndSubtractsHeight() {
        Player player = enableAndJoin();
        World world = player.getWorld();
        player.teleport(new Location(world, 0, 100, 0));
        Block block = world.getBlockAt(0, 100, 0);
        block.setTemperature(0.6);
        block.setLightFromBlocks(8);
        block.setType(Material.WATER);
        world.setStorm(true);
        player.getInventory().setBoots(new ItemStack(Material.LEATHER_BOOTS));
        // The sky term of -0.01 comes from the table for temperatures between 0.5 and 0.8, and
        // height 100 gives 0.08. The total of 0.29 falls in the gold band.
        server.tick(100);
        // 0.6 - 0.07 time + 0.15 light - 0.30 water - 0.10 storm - 0.01 sky + 0.10 boots - 0.08 height
        assertEquals("§eTemperature: §60.29", player.getActionBar());
    }

    @Test
    void debugPrintsToTheConsoleAndTheActionBarHasASwitch() throws Exception {
        configure("EnableActionMessage: false\nDebug: true\n");
        Player player = enableAndJoin();
        server.tick(100);
        assertNull(player.getActionBar());
        // print adds no newline, so the three debug lines run together.
        assertTrue(console().contains("Player: SteveTemp: 0.73LightSky: 0.0"), console());
    }

    @Test
    void heatBandsHurtOnThe3rdAnd6thRunAndWarnOnThe7th() {
        Player player = enableAndJoin();
        player.getWorld().getBlockAt(0, 64, 0).setTemperature(2.2);
        // Runs at ticks 100 and 150 raise the counter to 1 and 2, which trigger nothing.
        server.tick(150);
        assertTrue(player.getActivePotionEffects().isEmpty());
        // The third run at tick 200 calls EffectSend: 4 damage takes health from 20 to 16.
        server.tick(50);
        assertEquals(16, player.getHealth());
        assertEquals(PotionEffectType.SLOW, player.getActivePotionEffects().get(0).getType());
        // Runs at 250, 300 and 350 raise the counter to 6, and the sixth deals another 4 damage.
        server.tick(150);
        assertEquals(12, player.getHealth());
        assertTrue(player.getMessages().isEmpty());
        // The seventh run at tick 400 resets the counter to 0 and sends the warning instead of
        // effects.
        server.tick(50);
        assertEquals(Arrays.asList("§4You are burning up!"), player.getMessages());
        assertEquals(0, BiomeTemp.MsgCounter.get(player));
        // The next cycle counts 1 and 2 at ticks 450 and 500, and its third run at 550 hurts
        // again.
        server.tick(100);
        assertEquals(12, player.getHealth());
        server.tick(50);
        assertEquals(8, player.getHealth());
    }

    @Test
    void coldWarningsArriveTranslated() {
        Player player = enableAndJoin();
        player.getWorld().getBlockAt(0, 64, 0).setTemperature(0.2);
        // Seven runs, at ticks 100 through 400, reach the seventh call that sends the message,
        // with its '&' codes translated.
        server.tick(400);
        assertEquals(Arrays.asList("§3It is cold, find some warmth!"), player.getMessages());
    }

    @Test
    void bandEdgesTakeBothEffectsAndTheLaterColour() {
        Player player = enableAndJoin();
        // 2.0 lies on the edge of two bands, so both apply: 4 and then 3 damage.
        PlManager.EffectSend(2.0, player);
        assertEquals(20 - 4 - 3, player.getHealth());
        // These three values fall outside every band, so health and effects do not change.
        PlManager.EffectSend(2.6, player);
        PlManager.EffectSend(0.7, player);
        PlManager.EffectSend(-1.1, player);
        assertEquals(13, player.getHealth());
        assertEquals(6, player.getActivePotionEffects().size());
        // At 0.5 the white branch matches first and the gold branch then overwrites it.
        PlManager.sendActionBar(player, 0.5);
        assertEquals("§eTemperature: §60.5", player.getActionBar());
        PlManager.sendActionBar(player, -0.3);
        assertEquals("§eTemperature: §4-0.3", player.getActionBar());
    }

    @Test
    void heightTimeAndSkyTablesKeepTheirEdges() {
        World world = server.getWorld("world");
        // 209 still gives 0.45, since no step exists between 190 and 210.
        assertEquals(0, PlManager.CheckY(new Location(world, 0, 79, 0)));
        assertEquals(0.03, PlManager.CheckY(new Location(world, 0, 80, 0)));
        assertEquals(0.45, PlManager.CheckY(new Location(world, 0, 209, 0)));
        assertEquals(0.5, PlManager.CheckY(new Location(world, 0, 210, 0)));
        assertEquals(1.0, PlManager.CheckY(new Location(world, 0, 250, 0)));
        // 1000 lies on two ranges, and the first one, -0.07, wins.
        assertEquals(-0.07, PlManager.time(1000));
        assertEquals(0, PlManager.time(23001));
        Location loc = new Location(world, 0, 64, 0);
        loc.getBlock().setLightFromSky(0);
        // With the block's default temperature no branch matches, so sky light 0 adds nothing.
        assertEquals(0, PlManager.CheckSkyLight(loc));
        loc.getBlock().setTemperature(0.4);
        assertEquals(0.30, PlManager.CheckSkyLight(loc));
        loc.getBlock().setTemperature(0.9);
        assertEquals(-0.65, PlManager.CheckSkyLight(loc));
    }

    @Test
    void commandsPassOpsAndPermissionHolders() {
        server.getPluginManager().enablePlugins();
        Player op = server.join("Op", true);
        Player holder = server.join("Holder", false);
        holder.grant("biometemp.reload");
        holder.grant("biometemp.getthermometr");
        Player denied = server.join("Denied", false);
        // Each of the three players sends reload first, then gettherm.
        for (Player player : Arrays.asList(op, holder, denied)) {
            server.dispatchCommand(player, "biometemp reload");
            server.dispatchCommand(player, "biometemp gettherm");
        }
        for (Player player : Arrays.asList(op, holder)) {
            assertEquals(Arrays.asList("GOOD!", "OK!"), player.getMessages());
            assertEquals("Thermometer", player.getInventory().getItemInHand().getItemMeta().getDisplayName());
        }
        // The denied player fails both permission checks, so each command falls through to false
        // and the usage text.
        assertEquals(Arrays.asList(USAGE, USAGE), denied.getMessages());
        assertNull(denied.getInventory().getItemInHand());

        server.dispatchCommand(server.getConsoleSender(), "biometemp reload");
        // The console is not a Player, so onCommand returns false before any subcommand is
        // checked.
        assertEquals(Arrays.asList(USAGE), server.getConsoleSender().getMessages());

        // Filling all 36 slots makes firstEmpty return -1, so GiveItem drops the rod at the
        // player's location.
        for (int slot = 0; slot < 36; slot++) {
            op.getInventory().setItem(slot, new ItemStack(Material.ICE));
        }
        server.dispatchCommand(op, "biometemp gettherm");
        assertEquals(Material.BLAZE_ROD, op.getWorld().getDrops().get(0).getType());
    }

    @Test
    void thermometerShowsTheTemperatureOnRightClick() {
        // Joins as an op so that gettherm passes without a permission node.
        Player player = server.join("Steve", true);
        server.getPluginManager().enablePlugins();
        server.dispatchCommand(player, "biometemp gettherm");
        ItemStack rod = player.getInventory().getItemInHand();
        player.getMessages().clear();

        // Only the named rod is answered. The plain rod has no meta, the null item fails the null
        // check, and a left click is not a right-click action.
        rightClick(player, rod);
        rightClick(player, new ItemStack(Material.BLAZE_ROD));
        rightClick(player, null);
        server.getPluginManager().callEvent(new PlayerInteractEvent(player, Action.LEFT_CLICK_AIR, rod));
        assertEquals(Arrays.asList("§eTemperature: §f0.73"), player.getMessages());
    }

    @Test
    void quittingDropsTheCounterWhichTheTaskMakesAgain() {
        Player player = enableAndJoin();
        // 0.73 falls in the gap between 0.5 and 1.0, so MessageSend is not called and the counter
        // stays at 0.
        server.tick(100);
        assertEquals(0, BiomeTemp.MsgCounter.get(player));
        server.quit(player);
        assertFalse(BiomeTemp.MsgCounter.containsKey(player));
        Player back = server.join("Steve", false);
        // The run at tick 150 creates the returning player's entry at 0 again.
        server.tick(50);
        assertEquals(0, BiomeTemp.MsgCounter.get(back));
    }
}
