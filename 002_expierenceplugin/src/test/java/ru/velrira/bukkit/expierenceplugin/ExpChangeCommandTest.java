package ru.velrira.bukkit.expierenceplugin;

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

public class ExpChangeCommandTest {
	@ClassRule
	public static TemporaryFolder plugins = new TemporaryFolder();
	private static final ByteArrayOutputStream output = new ByteArrayOutputStream();
	/**
	 * Path of the plugin's config.yml under the temporary plugins folder, set once the server has
	 * loaded.
	 */
	private static File config;

	@BeforeClass
	public static void start() throws Exception {
		Server.out = new PrintStream(output, true);
		Server.load(ExpChangeCommandTest.class.getClassLoader(), plugins.getRoot());
		config = new File(plugins.getRoot(), "ExpierencePlugin/config.yml");
	}

	private static String run(String... lines) {
		output.reset();
		for (String line : lines) {
			Server.handle(line);
		}
		return output.toString();
	}

	@Test
	public void startWritesTheDefaultConfigAndExpchangeAnswers() {
		assertTrue(config.isFile());
		assertTrue(run("expchange").startsWith("/expchange <mob> <value> - change the experience that a mob drops\n"));
	}

	@Test
	public void expchangeListsTheMobsOrShowsItsUsage() {
		String mobs = run("expchange mobs");
		assertTrue(mobs, mobs.startsWith("Mobs: skeleton, zombie, blaze, ") && mobs.endsWith(", bat, horse.\n"));
		// A mob name without a value is not a change, so the two usage lines come back.
		assertEquals("/expchange <mob> <value> - change the experience that a mob drops\n/expchange mobs - list the mobs\n", run("expchange zombie"));
	}

	@Test
	public void expchangeStoresTheValueInConfig() throws Exception {
		assertEquals("The experience of zombie is now 9.\n", run("expchange zombie 9"));
		assertTrue(new String(Files.readAllBytes(config.toPath()), "UTF-8").contains("zombie: 9\n"));
	}

	@Test
	public void expchangeRefusesWhatItCannotStore() throws Exception {
		assertEquals("That mob already drops this much experience.\n", run("expchange witch 5"));
		assertEquals("The value must be a whole number.\n", run("expchange witch five"));
		assertEquals("There is no such mob.\n", run("expchange dragon 5"));
		assertEquals("[bob] You do not have permission to do that.\n", run("bob: expchange mobs"));
		// Moves the real config aside and puts a directory at its path, so writing config.yml
		// fails with a java.io exception. The finally block puts the file back for later tests.
		File saved = new File(plugins.getRoot(), "saved.yml");
		Files.move(config.toPath(), saved.toPath());
		config.mkdir();
		try {
			// Alice is made op so the change passes the permission check and reaches the failing
			// save.
			String out = run("op alice", "alice: expchange pig 7");
			assertTrue(out, out.contains("\n[alice] Could not save config.yml; see the console.\nCould not save config.yml: java.io."));
		} finally {
			config.delete();
			Files.move(saved.toPath(), config.toPath());
		}
	}
}
