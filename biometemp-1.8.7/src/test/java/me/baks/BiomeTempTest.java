/*
 * Tests the BiomeTemp plugin end to end: each test builds a fresh server with its own plugin
 * folder, loads the plugin jar, enables it, joins players, then drives the repeating tasks with
 * tick counts and fires events by hand. Assertions read the plugin's static PlayerTemp and
 * MsgCounter maps and what each player received (messages, effects, health, walk speed,
 * scoreboard, action bar). The expected numbers pin down the air-temperature tables, the step
 * toward air, the band edges and the drink amounts, so a change to any of these shows up here.
 */
package me.baks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.inventory.FurnaceRecipe;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** BiomeTemp 1.8.7 loaded from its own plugin.yml by the stand-in server. */
class BiomeTempTest {

    @TempDir
    File plugins;
    Server server;

    /**
     * Clearing the static maps matters because they outlive each server; a player left over from
     * an earlier test would change sizes and lookups.
     */
    @BeforeEach
    void load() throws Exception {
        // A fresh server starts with the maps empty.
        BiomeTemp.PlayerTemp.clear();
        BiomeTemp.MsgCounter.clear();
        server = start("1.8.7", plugins);
    }

    /**
     * The jar or classes folder that holds BiomeTemp is loaded as the plugin, so the plugin.yml
     * and config defaults under test are the real ones.
     */
    static Server start(String version, File plugins) throws Exception {
        Server server = new Server(version, plugins);
        server.getPluginManager().loadPlugin(new File(BiomeTemp.class.getProtectionDomain().getCodeSource().getLocation().toURI()));
        return server;
    }

    Player enableAndJoin() {
        return enableAndJoin(false);
    }

    Player enableAndJoin(boolean op) {
        server.getPluginManager().enablePlugins();
        return server.join("Steve", op);
    }

    /**
     * Must run before the plugin is enabled or reloaded; the config written here then takes the
     * place of the defaults.
     */
    void configure(String yaml) throws Exception {
        new File(plugins, "BiomeTemp").mkdirs();
        Files.write(new File(plugins, "BiomeTemp/config.yml").toPath(), yaml.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Unboxes the map value, so a player with no entry throws a NullPointerException instead of
     * returning zero.
     */
    static double temp(Player player) {
        return BiomeTemp.PlayerTemp.get(player);
    }

    static double air(Player player) {
        return PlManager.getAirTemp(player, player.getLocation());
    }

    static List<PotionEffectType> effects(Player player) {
        List<PotionEffectType> types = new ArrayList<PotionEffectType>();
        for (PotionEffect effect : player.getActivePotionEffects()) {
            types.add(effect.getType());
        }
        return types;
    }

    /**
     * Throws if the player has received no message yet.
     */
    static String last(Player player) {
        return player.getMessages().get(player.getMessages().size() - 1);
    }

    ItemStack recipeResult(int index) {
        return server.getRecipes().get(index).getResult();
    }

    /**
     * Sets the starting temperature, fires the consume event and checks the new temperature within
     * 1e-9 and the last chat line.
     */
    void assertDrink(Player player, ItemStack item, double from, double to, String message) {
        BiomeTemp.PlayerTemp.put(player, from);
        server.getPluginManager().callEvent(new PlayerItemConsumeEvent(player, item));
        assertEquals(to, temp(player), 1e-9);
        assertEquals(message, last(player));
    }

    @Test
    void enablingWritesConfigAndStartsEveryPart() {
        // Alex joins before enabling, so the start value 0.76 and counter 0 show that enabling
        // also covers players who are already online.
        Player online = server.join("Alex", false);
        server.getPluginManager().enablePlugins();

        assertTrue(new File(plugins, "BiomeTemp/config.yml").isFile());
        assertEquals(0.76, temp(online));
        assertEquals(0, BiomeTemp.MsgCounter.get(online));
        assertEquals(4, server.getRecipes().size());
        server.dispatchCommand(online, "biometemp");
        // Index 1 is the second line of the help sent for the bare command.
        assertEquals("§7/biometemp gettherm §f- get thermometr", online.getMessages().get(1));

        BiomeTemp.PlayerTemp.put(online, 1.9);
        // One tick runs every timer once: 1.9 steps 0.01 toward the air value 1.1, giving 1.89,
        // and 1.9 sits in the overheating band.
        server.tick(1);
        assertEquals(1.89, temp(online), 1e-9);
        assertEquals(PotionEffectType.SLOW_DIGGING, effects(online).get(0));
        assertEquals("§cYou are overheating!", last(online));
        assertNotNull(online.getScoreboard().getObjective(DisplaySlot.SIDEBAR));
        assertNotNull(online.getActionBar());
    }

    @Test
    void scoreboardAndActionBarFollowTheirSwitchesAndTheServerVersion() throws Exception {
        // Both switches are off, so after a full second neither display appears.
        configure("EnableScoreboard: false\nActionBar:\n  Enable: false\n");
        Player player = enableAndJoin();
        server.tick(20);
        assertNull(player.getScoreboard());
        assertNull(player.getActionBar());

        // A separate plugins subfolder gives the 1.8.3 server a default config, so the scoreboard
        // returns while the action bar stays off on that version.
        server = start("1.8.3", new File(plugins, "1.8.3"));
        player = enableAndJoin();
        server.tick(20);
        assertNotNull(player.getScoreboard());
        assertNull(player.getActionBar());
    }

    @Test
    void playerTemperatureStepsTowardTheAirEvery80Ticks() {
        Player player = enableAndJoin();
        // The default spot gives air 1.1; the player starts at 0.76 and moves up by 0.01 per run.
        assertEquals(1.1, air(player), 1e-9);
        server.tick(1);
        assertEquals(0.77, temp(player), 1e-9);
        // The timer first runs on tick 1 and then every 80 ticks, so ticks 2 to 80 leave 0.77
        // alone and tick 81 gives 0.78.
        server.tick(79);
        assertEquals(0.77, temp(player), 1e-9);
        server.tick(1);
        assertEquals(0.78, temp(player), 1e-9);
    }

    @Test
    void stepGrowsWithHotOrColdAirAndInWater() {
        Player hot = enableAndJoin();
        Player cold = server.join("Alex", false);
        Player swimmer = server.join("Sam", false);
        World world = hot.getWorld();
        cold.teleport(new Location(world, 10, 64, 0));
        swimmer.teleport(new Location(world, 20, 64, 0));
        // A block temperature of 2.0 lifts air to 2.3 and -1.0 drops it to -0.7; the water block
        // with sky light 10 gives 0.75.
        world.getBlockAt(0, 64, 0).setTemperature(2.0);
        world.getBlockAt(10, 64, 0).setTemperature(-1.0);
        Block water = world.getBlockAt(20, 64, 0);
        water.setType(Material.STATIONARY_WATER);
        water.setLightFromSky(10);

        assertEquals(2.3, air(hot), 1e-9);
        assertEquals(-0.7, air(cold), 1e-9);
        assertEquals(0.75, air(swimmer), 1e-9);
        // The step size depends on the air value: at 2.3 it is +0.05 (0.76 to 0.81), at -0.7 it is
        // -0.05 (0.71), and in water with air 0.75 it is -0.03 (0.73).
        server.tick(1);
        assertEquals(0.81, temp(hot), 1e-9);
        assertEquals(0.71, temp(cold), 1e-9);
        assertEquals(0.73, temp(swimmer), 1e-9);
    }

    @Test
    void rainChillsOnlyUnderOpenSky() {
        Player player = enableAndJoin();
        World world = player.getWorld();
        world.setStorm(true);
        // Open sky in a storm costs 0.2 for rain plus 1.0 for exposure; ice at y 79 above a player
        // at y 64 still counts as open.
        assertEquals(1.1 - 0.2 - 1.0, air(player), 1e-9);
        world.getBlockAt(0, 79, 0).setType(Material.ICE);
        assertEquals(1.1 - 0.2 - 1.0, air(player), 1e-9);
        // Ice at y 78 shelters the player, removing the 1.0 exposure penalty while the 0.2 rain
        // penalty stays.
        world.getBlockAt(0, 78, 0).setType(Material.ICE);
        assertEquals(1.1 - 0.2, air(player), 1e-9);
        // Thunder raises the weather penalty from 0.2 to 0.3 and, in the open, the exposure
        // penalty from 1.0 to 1.3.
        world.setThundering(true);
        assertEquals(1.1 - 0.3, air(player), 1e-9);
        world.getBlockAt(0, 78, 0).setType(Material.AIR);
        assertEquals(1.1 - 0.3 - 1.3, air(player), 1e-9);
        // At block temperature 1.0 the base becomes 1.3 and the open-sky thunder penalty grows to
        // 1.5.
        world.getBlockAt(0, 64, 0).setTemperature(1.0);
        assertEquals(1.3 - 0.3 - 1.5, air(player), 1e-9);
    }

    @Test
    void skyLightCountsOnlyInTheDayWindowAndOutOfWater() {
        World world = server.getWorld("world");
        Location loc = new Location(world, 0, 64, 0);
        Block block = loc.getBlock();
        block.setLightFromSky(0);
        // Time 12499 is still inside the day window and dark sky gives -0.65; 12500 and 0 are both
        // outside and give 0.
        assertEquals(-0.65, PlManager.CheckSkyLight(12499L, loc), 1e-9);
        assertEquals(0, PlManager.CheckSkyLight(12500L, loc), 1e-9);
        assertEquals(0, PlManager.CheckSkyLight(0L, loc), 1e-9);
        block.setTemperature(-0.5);
        // The same daytime check turns positive (0.40) once the block temperature drops to -0.5.
        assertEquals(0.40, PlManager.CheckSkyLight(6000L, loc), 1e-9);
        // In water the sky-light term is 0 and CheckWater takes over: -1.35 with no sky light, 0
        // with full sky light 15.
        block.setType(Material.WATER);
        assertEquals(0, PlManager.CheckSkyLight(6000L, loc), 1e-9);
        assertEquals(-0.05 - 1.3, PlManager.CheckWater(loc), 1e-9);
        block.setLightFromSky(15);
        assertEquals(0, PlManager.CheckWater(loc), 1e-9);
    }

    @Test
    void timeHeightAndArmourTablesKeepTheirEdges() {
        World world = server.getWorld("world");
        // Edges of the time table: 1000 gives 0.1, 18000 gives -0.5 and 23001 gives 0.
        assertEquals(0.1, PlManager.time(1000), 1e-9);
        assertEquals(-0.5, PlManager.time(18000), 1e-9);
        assertEquals(0, PlManager.time(23001), 1e-9);
        // Height flips between y 79 (+0.20) and y 80 (-0.03), reaches -0.45 at y 209 and -1.0 at y
        // 250.
        assertEquals(0.20, PlManager.CheckY(new Location(world, 0, 79, 0)), 1e-9);
        assertEquals(-0.03, PlManager.CheckY(new Location(world, 0, 80, 0)), 1e-9);
        assertEquals(-0.45, PlManager.CheckY(new Location(world, 0, 209, 0)), 1e-9);
        assertEquals(-1.0, PlManager.CheckY(new Location(world, 0, 250, 0)), 1e-9);

        Player player = server.join("Steve", false);
        PlayerInventory inventory = player.getInventory();
        inventory.setHelmet(new ItemStack(Material.IRON_HELMET));
        inventory.setChestplate(new ItemStack(Material.IRON_CHESTPLATE));
        inventory.setLeggings(new ItemStack(Material.IRON_LEGGINGS));
        inventory.setBoots(new ItemStack(Material.IRON_BOOTS));
        // Full iron armour sums to -0.55; swapping in a leather chestplate and removing boots
        // gives -0.1 + 0.2 - 0.15 = -0.05, so the iron chestplate and boots together account for
        // -0.3.
        assertEquals(-0.55, PlManager.CheckArmour(player), 1e-9);
        inventory.setChestplate(new ItemStack(Material.LEATHER_CHESTPLATE));
        inventory.setBoots(null);
        assertEquals(-0.1 + 0.2 - 0.15, PlManager.CheckArmour(player), 1e-9);
    }

    @Test
    void effectsFollowThePlayersBandEvery100Ticks() {
        Player hot = enableAndJoin();
        Player cold = server.join("Alex", false);
        BiomeTemp.PlayerTemp.put(hot, 2.2);
        BiomeTemp.PlayerTemp.put(cold, -0.7);
        // At 2.2 four effects are added in this order without touching health; at -0.7 the player
        // gets blindness, loses 3 health and walks at 0.09.
        server.tick(1);
        assertEquals(Arrays.asList(PotionEffectType.POISON, PotionEffectType.SLOW_DIGGING, PotionEffectType.WEAKNESS,
                PotionEffectType.CONFUSION), effects(hot));
        assertEquals(20, hot.getHealth());
        assertEquals(Arrays.asList(PotionEffectType.BLINDNESS), effects(cold));
        assertEquals(17, cold.getHealth());
        assertEquals(0.09f, cold.getWalkSpeed());
        // The effect timer runs on tick 1 and then every 100 ticks, so health stays 17 until tick
        // 101 takes it to 14.
        server.tick(99);
        assertEquals(17, cold.getHealth());
        server.tick(1);
        assertEquals(14, cold.getHealth());
    }

    @Test
    void aTemperatureOnASharedEdgeTakesBothBandsEffects() {
        Player player = enableAndJoin();
        // The first effect run at tick 1 sees about 0.77 and does nothing; the run at tick 101
        // then sees exactly 0.0.
        server.tick(100);
        BiomeTemp.PlayerTemp.put(player, 0.0);
        server.tick(1);
        // 0.0 lies on the edge of two bands and takes both penalties, 1 and 2 health, with walk
        // speed 0.11.
        assertEquals(20 - 1 - 2, player.getHealth());
        assertEquals(0.11f, player.getWalkSpeed());
    }

    @Test
    void warningsComeEvery200TicksTranslated() {
        Player player = enableAndJoin();
        BiomeTemp.PlayerTemp.put(player, 1.9);
        server.tick(1);
        assertEquals(Arrays.asList("§cYou are overheating!"), player.getMessages());
        // The warning timer runs on tick 1 and tick 201, one message each time.
        server.tick(199);
        assertEquals(1, player.getMessages().size());
        server.tick(1);
        assertEquals(2, player.getMessages().size());
    }

    @Test
    void sharedWarningEdgesGoToTheHotterBandAndComfortSendsNothing() {
        server.getPluginManager().enablePlugins();
        double[] temps = {2.0, 1.8, 1.0, 0.99, 0.5, 0.0, -0.5};
        List<Player> players = new ArrayList<Player>();
        for (int i = 0; i < temps.length; i++) {
            players.add(server.join("P" + i, false));
        }
        // Passing tick 200 puts the next warning run at tick 201, and the cleared lists keep only
        // that run's output.
        server.tick(200);
        for (int i = 0; i < temps.length; i++) {
            BiomeTemp.PlayerTemp.put(players.get(i), temps[i]);
            players.get(i).getMessages().clear();
        }
        server.tick(1);
        // At a shared edge the warmer message wins: 2.0 burns, 1.8 overheats, 1.0 is warm, 0.0 is
        // cold; 0.99 and 0.5 get nothing.
        String[] expected = {"§4You are burning up!", "§cYou are overheating!", "§eIt is warm here.", null, null,
            "§3It is cold, find some warmth!", "§9You are freezing!"};
        for (int i = 0; i < temps.length; i++) {
            List<String> got = players.get(i).getMessages();
            assertEquals(expected[i] == null ? Arrays.asList() : Arrays.asList(expected[i]), got, "at " + temps[i]);
        }
    }

    @Test
    void creativeAndPassPlayersAreLeftAloneUnlessPermissionsAreIgnored() throws Exception {
        Player creative = enableAndJoin();
        creative.setGameMode(GameMode.CREATIVE);
        Player pass = server.join("Alex", false);
        pass.grant("biometemp.pass");
        // Both players start far too hot, so any processing would show as a changed value, effects
        // or messages.
        BiomeTemp.PlayerTemp.put(creative, 2.2);
        BiomeTemp.PlayerTemp.put(pass, 2.2);
        server.tick(1);
        for (Player player : Arrays.asList(creative, pass)) {
            assertEquals(2.2, temp(player));
            assertTrue(player.getActivePotionEffects().isEmpty());
            assertTrue(player.getMessages().isEmpty());
        }
        assertNull(creative.getActionBar());

        configure("IgnorePermission: true\n");
        // After the reload the pass permission is ignored but creative mode still exempts; over
        // ticks 2 to 201 the 80-tick timer runs at 81 and 161, taking 2.2 to 2.18.
        BiomeTemp.plugin.reloadConfig();
        server.tick(200);
        assertEquals(2.2, temp(creative));
        assertEquals(2.18, temp(pass), 1e-9);
        assertFalse(pass.getActivePotionEffects().isEmpty());
        assertEquals("§4You are burning up!", last(pass));
    }

    @Test
    void sidebarShowsEachPlayerTheirOwnAirAndTemperatureButNotToCreativePlayers() {
        Player player = enableAndJoin();
        Player desert = server.join("Bea", false);
        desert.teleport(new Location(player.getWorld(), 10, 64, 0));
        player.getWorld().getBlockAt(10, 64, 0).setTemperature(2.0);
        Player creative = server.join("Alex", false);
        creative.setGameMode(GameMode.CREATIVE);
        // The sidebar shows the value after the step: 0.123456 + 0.01 = 0.133456, displayed with
        // four decimals as 0.1335.
        BiomeTemp.PlayerTemp.put(player, 0.123456);
        server.tick(1);
        Objective sidebar = player.getScoreboard().getObjective(DisplaySlot.SIDEBAR);
        assertEquals("§6Temperature", sidebar.getDisplayName());
        assertEquals(Arrays.asList("§bAir: §f1.1", "§aYou:  §f0.1335"), sidebar.getLines());
        // Each player's sidebar shows their own air and temperature, so the player in the 2.3 spot
        // reads 0.81 after the +0.05 step.
        assertEquals(Arrays.asList("§bAir: §f2.3", "§aYou:  §f0.81"),
                desert.getScoreboard().getObjective(DisplaySlot.SIDEBAR).getLines());
        assertNull(creative.getScoreboard().getObjective(DisplaySlot.SIDEBAR));
    }

    @Test
    void actionBarShowsWhatActionMessageSettingsAsks() throws Exception {
        // Joins as operator so the reload command below is allowed.
        Player player = enableAndJoin(true);
        server.tick(1);
        // Setting 1 (the default here) shows air and player separated by bars; 2 shows only air
        // and 3 only the player.
        assertEquals("§bAir: §e1.1    §4|||    §aYou: §f0.77", player.getActionBar());
        configure("ActionMessageSettings: 2\n");
        server.dispatchCommand(player, "biometemp reload");
        server.tick(20);
        assertEquals("§bAir: §e1.1", player.getActionBar());
        configure("ActionMessageSettings: 3\n");
        server.dispatchCommand(player, "biometemp reload");
        BiomeTemp.PlayerTemp.put(player, 0.5);
        server.tick(20);
        assertEquals("§aYou: §f0.5", player.getActionBar());
        BiomeTemp.PlayerTemp.put(player, -0.3);
        server.tick(20);
        // A negative player temperature switches the value colour from §f to §4.
        assertEquals("§aYou: §4-0.3", player.getActionBar());
    }

    @Test
    void recipesMakeNamedColdAndHeatDrinks() {
        server.getPluginManager().enablePlugins();
        List<Recipe> recipes = server.getRecipes();
        // Registration order is fixed: cold milk, cold water, then the furnace heat water and heat
        // milk; other tests reach the drinks by these indexes.
        ShapedRecipe coldMilk = (ShapedRecipe) recipes.get(0);
        ShapedRecipe coldWater = (ShapedRecipe) recipes.get(1);
        assertEquals("§bCold Milk", coldMilk.getResult().getItemMeta().getDisplayName());
        assertEquals(Material.MILK_BUCKET, coldMilk.getIngredientMap().get('*'));
        assertEquals("§bCold Water", coldWater.getResult().getItemMeta().getDisplayName());
        assertEquals(Arrays.asList(" # ", " * ", "   "), Arrays.asList(coldWater.getShape()));
        assertEquals(Material.ICE, coldWater.getIngredientMap().get('#'));
        assertEquals(Material.POTION, coldWater.getIngredientMap().get('*'));
        FurnaceRecipe heatWater = (FurnaceRecipe) recipes.get(2);
        FurnaceRecipe heatMilk = (FurnaceRecipe) recipes.get(3);
        assertEquals(Material.POTION, heatWater.getInput());
        assertEquals("§cHeat Water", heatWater.getResult().getItemMeta().getDisplayName());
        assertEquals(Material.MILK_BUCKET, heatMilk.getInput());
        assertEquals("§cHeat Milk", heatMilk.getResult().getItemMeta().getDisplayName());
    }

    @Test
    void commandAnswersByPermission() {
        Player player = enableAndJoin();
        // Without the two permissions both subcommands are refused and no thermometer is given.
        server.dispatchCommand(player, "biometemp reload");
        server.dispatchCommand(player, "biometemp gettherm");
        assertEquals(Arrays.asList("§4You don't have permission!", "§4You don't have permission!"), player.getMessages());
        assertNull(player.getInventory().getItemInHand());

        player.getMessages().clear();
        player.grant("biometemp.reload");
        player.grant("biometemp.getthermometr");
        server.dispatchCommand(player, "biometemp reload");
        server.dispatchCommand(player, "biometemp gettherm");
        assertEquals(Arrays.asList("GOOD!", "OK!"), player.getMessages());
        ItemStack rod = player.getInventory().getItemInHand();
        assertEquals(Material.BLAZE_ROD, rod.getType());
        assertEquals("§6Thermometer", rod.getItemMeta().getDisplayName());
        assertEquals(Arrays.asList("&7Right-click: air temperature", "&7Left-click: your temperature"),
                rod.getItemMeta().getLore());

        // With all 36 slots full the thermometer cannot be stored and lands in the world's drops.
        for (int slot = 0; slot < 36; slot++) {
            player.getInventory().setItem(slot, new ItemStack(Material.ICE));
        }
        server.dispatchCommand(player, "biometemp gettherm");
        assertEquals(Material.BLAZE_ROD, player.getWorld().getDrops().get(0).getType());

        // The console gets only the usage line, since giving an item needs a player.
        server.dispatchCommand(server.getConsoleSender(), "biometemp gettherm");
        assertEquals(Arrays.asList("/biometemp [reload|gettherm]"), server.getConsoleSender().getMessages());
    }

    @Test
    void thermometerShowsAirOnRightClickAndPlayerOnLeftClick() {
        Player player = enableAndJoin(true);
        server.dispatchCommand(player, "biometemp gettherm");
        ItemStack rod = player.getInventory().getItemInHand();
        ItemStack plainRod = new ItemStack(Material.BLAZE_ROD);
        player.getMessages().clear();

        // Only the named thermometer reacts: right click gives air, left click the player's value;
        // a plain blaze rod, another named item or an empty hand sends nothing.
        server.getPluginManager().callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, rod));
        server.getPluginManager().callEvent(new PlayerInteractEvent(player, Action.LEFT_CLICK_AIR, rod));
        server.getPluginManager().callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR, plainRod));
        server.getPluginManager().callEvent(new PlayerInteractEvent(player, Action.LEFT_CLICK_BLOCK, recipeResult(1)));
        server.getPluginManager().callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR, null));
        // No tick has run, so the player still reads the join value 0.76.
        assertEquals(Arrays.asList("§bAir temperature: §e1.1", "§aYour temperature: §f0.76"), player.getMessages());
    }

    @Test
    void drinksCoolOrWarmThePlayer() {
        Player player = enableAndJoin();
        // Changes per drink: plain potion -0.15, milk -0.2, cold water -0.3, cold milk -0.45, heat
        // water +0.3, heat milk +0.45.
        assertDrink(player, new ItemStack(Material.POTION), 0.76, 0.61, "§bYou feel cooler.");
        assertDrink(player, new ItemStack(Material.MILK_BUCKET), 0.76, 0.56, "§bYou feel cooler.");
        assertDrink(player, recipeResult(1), 0.76, 0.46, "§bYou feel cooler.");
        assertDrink(player, recipeResult(0), 0.76, 0.31, "§bYou feel much cooler.");
        assertDrink(player, recipeResult(2), 0.5, 0.8, "§cYou feel warmer.");
        assertDrink(player, recipeResult(3), 0.5, 0.95, "§cYou feel much warmer.");
        ItemStack otherPotion = new ItemStack(Material.POTION);
        // A potion with durability 8193 leaves the value alone and sends no message, so the last
        // line is still the previous one.
        otherPotion.setDurability((short) 8193);
        assertDrink(player, otherPotion, 0.5, 0.5, "§cYou feel much warmer.");
    }

    @Test
    void drinksStopAtZeroAndOne() {
        Player player = enableAndJoin();
        // The result is held within 0 to 1: 0.1 - 0.15 stops at 0.0, 0.7 + 0.3 stops at 1.0, and
        // even heat milk pulls 1.4 down to 1.0.
        assertDrink(player, new ItemStack(Material.POTION), 0.1, 0.0, "§bYou feel cooler.");
        assertDrink(player, recipeResult(0), 0.45, 0.0, "§bYou feel much cooler.");
        assertDrink(player, recipeResult(2), 0.7, 1.0, "§cYou feel warmer.");
        assertDrink(player, recipeResult(3), 1.4, 1.0, "§cYou feel much warmer.");
    }

    @Test
    void joinQuitAndDeathKeepTheMapsRight() {
        Player player = enableAndJoin();
        assertEquals(0.76, temp(player));
        assertEquals(0, BiomeTemp.MsgCounter.get(player));
        BiomeTemp.PlayerTemp.put(player, 1.5);
        // Quitting drops the message counter but keeps the temperature, so rejoining restores 1.5
        // with a single map entry.
        server.quit(player);
        assertFalse(BiomeTemp.MsgCounter.containsKey(player));
        player = server.join("Steve", false);
        assertEquals(1.5, temp(player));
        assertEquals(1, BiomeTemp.PlayerTemp.size());
        assertEquals(0, BiomeTemp.MsgCounter.get(player));
        // Death resets the temperature to the start value 0.76.
        server.getPluginManager().callEvent(new PlayerDeathEvent(player));
        assertEquals(0.76, temp(player));
    }

    @Test
    void takingMilkFromTheCraftingTableClearsTheGridCentreTwoTicksLater() {
        server.getPluginManager().enablePlugins();
        Inventory bench = new Inventory(InventoryType.WORKBENCH);
        bench.setItem(5, new ItemStack(Material.MILK_BUCKET));
        // Taking cold milk out of the result slot empties grid slot 5 on the second tick after the
        // click, not the first.
        server.getPluginManager().callEvent(new InventoryClickEvent(bench, InventoryType.SlotType.RESULT, recipeResult(0)));
        server.tick(1);
        assertEquals(Material.MILK_BUCKET, bench.getItem(5).getType());
        server.tick(1);
        assertEquals(Material.AIR, bench.getItem(5).getType());

        bench.setItem(5, new ItemStack(Material.POTION));
        // Taking cold water leaves the potion in slot 5 even after two ticks.
        server.getPluginManager().callEvent(new InventoryClickEvent(bench, InventoryType.SlotType.RESULT, recipeResult(1)));
        server.tick(2);
        assertEquals(Material.POTION, bench.getItem(5).getType());
    }
}
