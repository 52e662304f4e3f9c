/*
 * Runs BiomeTemp and its thirst addon together on the test Server for Minecraft 1.8.7 and checks
 * thirst by reading the addon's static map directly. Each test starts from reset statics, a hooked
 * "Minecraft" logger and an empty plugins folder, then loads both plug-ins from where their
 * classes were loaded, enables them and joins players. Thirst is then driven by set(), by events
 * raised through the PluginManager and by server.tick(), whose count decides which repeating tasks
 * have run: going by the asserts, the drain runs on the first tick and every 160 after, and the
 * damage on the first tick and every 120 after.
 */
package me.baks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scoreboard.DisplaySlot;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The thirst addon beside BiomeTemp 1.8.7, both loaded from their plugin.yml by the stand-in server. */
class BiomeTempAddonThirstTest {

    /**
     * Each test gets a new empty folder; two tests rewrite BiomeTemp's config.yml under it.
     */
    @TempDir
    File plugins;
    Server server;
    /**
     * Messages published to the global "Minecraft" logger during one test;
     * withoutBiomeTempNothingStarts compares the whole list, so nothing else may log there.
     */
    final List<String> log = new ArrayList<String>();
    final Handler logHandler = new Handler() {
        public void publish(LogRecord record) {
            log.add(record.getMessage());
        }

        public void flush() {
        }

        public void close() {
        }
    };

    @BeforeEach
    void load() throws Exception {
        // A fresh server starts with the statics unset.
        BiomeTemp.BTAT = false;
        BiomeTemp.PlayerTemp.clear();
        BiomeTemp.MsgCounter.clear();
        // The plug-in classes keep their state in static fields that outlive a test in the same
        // JVM; a null PlayerThirst is the state before enabling, which
        // withoutBiomeTempNothingStarts asserts.
        BiomeTempAddonThirst.plugin = null;
        BiomeTempAddonThirst.PlayerThirst = null;
        // The handler is added before the server exists so that the enable messages are captured.
        Logger.getLogger("Minecraft").addHandler(logHandler);
        // The constructor also makes this the server Bukkit.getServer() returns; any version but
        // "1.8.3" gives v1_8_R3 players.
        server = new Server("1.8.7", plugins);
    }

    @AfterEach
    void unhookLog() {
        // The logger is shared across the JVM, so without this every test would add another
        // handler and keep logging into each earlier test's list.
        Logger.getLogger("Minecraft").removeHandler(logHandler);
    }

    void loadPlugin(Class<?> main) throws Exception {
        // Passes the classes folder or jar that the given class was loaded from.
        server.getPluginManager().loadPlugin(new File(main.getProtectionDomain().getCodeSource().getLocation().toURI()));
    }

    Player enableBothAndJoin() throws Exception {
        // BiomeTemp is loaded first, and Steve joins only after enabling, so his join reaches the
        // enabled listeners.
        loadPlugin(BiomeTemp.class);
        loadPlugin(BiomeTempAddonThirst.class);
        server.getPluginManager().enablePlugins();
        return server.join("Steve", false);
    }

    static double thirst(Player player) {
        // Unboxes the stored Double, so a player without an entry throws a NullPointerException.
        return BiomeTempAddonThirst.PlayerThirst.get(player);
    }

    static void set(Player player, double temp, double thirst) {
        // Writes both plug-ins' maps directly, without any event; the next tick acts on these
        // values.
        BiomeTemp.PlayerTemp.put(player, temp);
        BiomeTempAddonThirst.PlayerThirst.put(player, thirst);
    }

    static List<PotionEffectType> types(Player player) {
        List<PotionEffectType> types = new ArrayList<PotionEffectType>();
        for (PotionEffect effect : player.getActivePotionEffects()) {
            types.add(effect.getType());
        }
        return types;
    }

    ItemStack result(int recipe) {
        // Recipes are indexed in the order the plug-ins registered them.
        return server.getRecipes().get(recipe).getResult();
    }

    @Test
    void enablingBesideBiomeTempStartsThirst() throws Exception {
        // Alex is online before enabling yet also gets 100, so enabling fills thirst for players
        // already online as well as for later joins.
        Player online = server.join("Alex", false);
        Player player = enableBothAndJoin();
        assertTrue(log.contains("Addon for BiomeTemp Enabled!"));
        assertTrue(BiomeTemp.BTAT);
        assertEquals(100.0, thirst(online));
        assertEquals(100.0, thirst(player));
        // At the spawn block's default temperature one tick drains 1.
        server.tick(1);
        assertEquals(99.0, thirst(player));
    }

    @Test
    void withoutBiomeTempNothingStarts() throws Exception {
        loadPlugin(BiomeTempAddonThirst.class);
        server.getPluginManager().enablePlugins();
        // The log must hold exactly these two lines and nothing else.
        assertEquals(Arrays.asList("BiomeTemp plugin not found!", "Addon for BiomeTemp Disabled!"), log);
        Player player = server.join("Steve", false);
        server.tick(200);
        // 200 ticks with no health lost show that no task was started.
        assertEquals(20, player.getHealth());
        assertNull(BiomeTempAddonThirst.PlayerThirst);
    }

    @Test
    void thirstDrainsByTemperatureBandEvery160Ticks() throws Exception {
        Player player = enableBothAndJoin();
        set(player, 2.5, 100);
        server.tick(1);
        // At 2.5 the first tick drains 6.5, the next 159 change nothing, and tick 161 drains 6.5
        // again, from 93.5 to 87.0.
        assertEquals(93.5, thirst(player));
        server.tick(159);
        assertEquals(93.5, thirst(player));
        server.tick(1);
        assertEquals(87.0, thirst(player));
    }

    @Test
    void drainChangesAtTheBandEdges() throws Exception {
        enableBothAndJoin();
        // Temperatures just either side of two band edges: 2.06 and 1.96 drain 6.5 and 4.5, while
        // -0.44 and -0.56 drain 0.6 and 0.5.
        double[] temps = {2.06, 1.96, -0.44, -0.56};
        double[] left = {93.5, 95.5, 99.4, 99.5};
        List<Player> players = new ArrayList<Player>();
        for (double temp : temps) {
            Player player = server.join("P" + temp, false);
            set(player, temp, 100);
            players.add(player);
        }
        server.tick(1);
        for (int i = 0; i < temps.length; i++) {
            // The delta absorbs floating-point error from subtracting fractional drains.
            assertEquals(left[i], thirst(players.get(i)), 1e-9, "at " + temps[i]);
        }
    }

    @Test
    void thirstStaysWithinZeroAndHundred() throws Exception {
        Player dry = enableBothAndJoin();
        Player drinker = server.join("Alex", false);
        set(dry, 2.5, 3);
        set(drinker, 0.76, 90);
        server.getPluginManager().callEvent(new PlayerItemConsumeEvent(drinker, new ItemStack(Material.POTION)));
        // The potion adds 30 with no cap, taking 90 to 120.
        assertEquals(120.0, thirst(drinker));
        server.tick(1);
        // The next tick clamps both ends: 3 minus 6.5 stops at 0, and 120 less the drain is capped
        // at 100.
        assertEquals(0.0, thirst(dry));
        assertEquals(100.0, thirst(drinker));
    }

    @Test
    void creativeAndPassPlayersKeepTheirThirstUnlessPermissionsAreIgnored() throws Exception {
        Player creative = enableBothAndJoin();
        creative.setGameMode(GameMode.CREATIVE);
        Player pass = server.join("Alex", false);
        pass.grant("biometemp.pass");
        set(creative, 2.5, 5);
        set(pass, 2.5, 5);
        server.tick(1);
        for (Player player : Arrays.asList(creative, pass)) {
            // Creative mode and the biometemp.pass permission each skip both drain and damage.
            assertEquals(5.0, thirst(player));
            assertEquals(20, player.getHealth());
        }

        Files.write(new File(plugins, "BiomeTemp/config.yml").toPath(), "IgnorePermission: true\n".getBytes(StandardCharsets.UTF_8));
        BiomeTemp.plugin.reloadConfig();
        // Ticks 2 to 161 include a damage run and a drain: the pass holder goes from 5 to 0 and
        // loses 3 health, while the creative player keeps 5, so IgnorePermission lifts only the
        // permission exemption.
        server.tick(160);
        assertEquals(0.0, thirst(pass));
        assertEquals(17, pass.getHealth());
        assertEquals(5.0, thirst(creative));
    }

    @Test
    void lowThirstBringsNauseaThenDamageEvery120Ticks() throws Exception {
        Player queasy = enableBothAndJoin();
        Player parched = server.join("Alex", false);
        Player fine = server.join("Sam", false);
        set(queasy, 0.76, 55);
        set(parched, 0.76, 25);
        set(fine, 0.76, 61.5);
        server.tick(1);
        // At 55 the player gets nausea but no damage, at 25 loses 1 health on the first tick, and
        // at 61.5 gets no effect at all.
        assertEquals(Arrays.asList(PotionEffectType.CONFUSION), types(queasy));
        assertEquals(20, queasy.getHealth());
        assertEquals(19, parched.getHealth());
        assertTrue(fine.getActivePotionEffects().isEmpty());
        server.tick(119);
        assertEquals(19, parched.getHealth());
        server.tick(1);
        // The damage comes again on tick 121 and not before.
        assertEquals(18, parched.getHealth());
    }

    @Test
    void thirstOnASharedEdgeTakesBothBandsDamage() throws Exception {
        Player player = enableBothAndJoin();
        // Tick 121 is a damage tick but not a drain tick, so thirst is still exactly 20 when it is
        // judged.
        server.tick(120);
        BiomeTempAddonThirst.PlayerThirst.put(player, 20.0);
        server.tick(1);
        // Exactly 20 falls in two bands, so it costs 1 plus 2 health and gives two effects.
        assertEquals(20 - 1 - 2, player.getHealth());
        assertEquals(2, player.getActivePotionEffects().size());
    }

    @Test
    void joinGivesFullThirstOnceAndDeathRestoresIt() throws Exception {
        Player player = enableBothAndJoin();
        BiomeTempAddonThirst.PlayerThirst.put(player, 40.0);
        server.quit(player);
        player = server.join("Steve", false);
        // Rejoining keeps 40 and leaves one entry, so a join sets 100 only where no value is
        // already kept.
        assertEquals(40.0, thirst(player));
        assertEquals(1, BiomeTempAddonThirst.PlayerThirst.size());
        server.getPluginManager().callEvent(new PlayerDeathEvent(player));
        // Death sets thirst back to 100.
        assertEquals(100.0, thirst(player));
    }

    @Test
    void biomeTempShowsThirstAndItsDrinksChangeIt() throws Exception {
        Player player = enableBothAndJoin();
        server.tick(1);
        // After the first tick, BiomeTemp's sidebar and action bar both show thirst with one
        // decimal.
        assertEquals(Arrays.asList("§bAir: §f1.1", "§aYou:  §f0.77", " ", "§9Thirst: §f100.0"),
                player.getScoreboard().getObjective(DisplaySlot.SIDEBAR).getLines());
        assertEquals("§bAir: §e1.1    §4|||    §aYou: §f0.77    §4|||    §9Thirst: §f100.0", player.getActionBar());

        ItemStack[] drinks = {new ItemStack(Material.POTION), new ItemStack(Material.MILK_BUCKET), result(1), result(2),
            result(0), result(3)};
        // From 50 each drink gives these values: the potion adds 30, milk gives 100, and the four
        // recipe results give 100, 40, 140 and 30, so some drinks lower thirst and none is capped
        // when drunk.
        double[] after = {80, 100, 100, 40, 140, 30};
        for (int i = 0; i < drinks.length; i++) {
            set(player, 0.76, 50);
            server.getPluginManager().callEvent(new PlayerItemConsumeEvent(player, drinks[i]));
            assertEquals(after[i], thirst(player), "drink " + i);
        }

        Files.write(new File(plugins, "BiomeTemp/config.yml").toPath(),
                "EnableActionBar:\n  ActionBar:\n    ActionBarThirst: false\n".getBytes(StandardCharsets.UTF_8));
        BiomeTemp.plugin.reloadConfig();
        // The 20 ticks give BiomeTemp's display task time to redraw with the reloaded setting.
        server.tick(20);
        assertFalse(player.getActionBar().contains("Thirst"));
    }
}
