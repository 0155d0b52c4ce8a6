package ru.velrira.bukkit.expbuster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.Server;

public class ExpBusterTest {
	@ClassRule
	public static TemporaryFolder plugins = new TemporaryFolder();
	/**
	 * Shared capture of everything the server prints; run resets it so each call returns only its
	 * own lines.
	 */
	private static final ByteArrayOutputStream output = new ByteArrayOutputStream();

	@BeforeClass
	public static void start() throws Exception {
		// Redirected before loading, so messages printed while the plugin enables land in the
		// buffer too.
		Server.out = new PrintStream(output, true);
		Server.load(ExpBusterTest.class.getClassLoader(), plugins.getRoot());
	}

	private static String run(String... lines) {
		output.reset();
		for (String line : lines) {
			Server.handle(line);
		}
		return output.toString();
	}

	@Test
	public void startWritesTheDefaultFilesAndExpchangeAnswers() {
		assertTrue(new File(plugins.getRoot(), "ExpBuster/config.yml").isFile());
		assertTrue(new File(plugins.getRoot(), "ExpBuster/lang.yml").isFile());
		assertTrue(run("expchange").startsWith("/expchange <mob> <value> - change the experience that a mob drops\n"));
	}

	@Test
	public void onlyAPlayerKillOfAListedMobDropsItsConfiguredExperience() {
		// Zombie is listed, so the 3 passed in becomes its configured 5. Sheep is not listed, and
		// the kill with '-' as killer is not a player kill, so both keep 3.
		assertEquals("dropped exp: 5\ndropped exp: 3\ndropped exp: 3\n", run("kill alice zombie 3", "kill alice sheep 3", "kill - zombie 3"));
	}

	@Test
	public void onlyASurvivalBreakOfAListedOreWithAToolThatHarvestsItDropsItsConfiguredExperience() {
		run("hold alice iron_pickaxe");
		// With an iron pickaxe the listed redstone ore gets 3, while unlisted stone and a
		// creative-mode break keep the 9 passed in.
		assertEquals("exp to drop: 3\nexp to drop: 9\nexp to drop: 9\n",
				run("break alice glowing_redstone_ore 9", "break alice stone 9", "break alice diamond_ore 9 creative"));
		run("hold alice stone_pickaxe");
		// A stone pickaxe is below the level the stub Block needs for diamond ore (2 against 3),
		// so nothing drops and the 0 stays.
		assertEquals("exp to drop: 0\n", run("break alice diamond_ore 0"));
		run("hold alice diamond_pickaxe silk_touch");
		assertEquals("exp to drop: 0\n", run("break alice emerald_ore 0"));
	}

	@Test
	public void expchangeShowsUsageKeysAndValues() {
		assertEquals(4, run("expchange").split("\n").length);
		String mobs = run("expchange mobs");
		assertTrue(mobs, mobs.startsWith("Mobs: skeleton, zombie, blaze, ") && mobs.endsWith(", bat, horse.\n"));
		assertEquals("Blocks: emerald, diamond, gold, iron, coal, redstone, lapis, quartz.\n", run("expchange blocks"));
		assertEquals("Mob skeleton drops experience 5.\nBlock emerald drops experience 5.\n", run("expchange skeleton", "expchange emerald"));
	}

	@Test
	public void expchangeStoresAValueThatTheNextKillAndBreakUse() throws Exception {
		assertEquals("The experience of wither is now 77.\n", run("expchange wither 77"));
		assertTrue(new String(Files.readAllBytes(new File(plugins.getRoot(), "ExpBuster/config.yml").toPath()), "UTF-8").contains("wither: 77\n"));
		assertEquals("dropped exp: 77\n", run("kill alice wither 50"));
		run("expchange coal 4", "hold alice wood_pickaxe");
		assertEquals("exp to drop: 4\n", run("break alice coal_ore 1"));
	}

	@Test
	public void expchangeRefusesWhatItCannotStore() {
		assertEquals("That mob already drops this much experience.\n", run("expchange witch 5"));
		assertEquals("That block already drops this much experience.\n", run("expchange lapis 3"));
		assertEquals("The value must be a whole number.\n", run("expchange witch five"));
		assertEquals("There is no such mob or block.\nThere is no such mob or block.\n", run("expchange dragon 5", "expchange dragon"));
		// A 'name:' prefix runs the line as that player, who is not op.
		assertEquals("[bob] You do not have permission to do that.\n", run("bob: expchange witch"));
	}
}
