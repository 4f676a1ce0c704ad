/*
 * Uses the same harness as the other module's tests, for the build whose config.yml holds
 * disablehunger and use_permission. The refill test runs the server twice in one folder to compare
 * use_permission true and false.
 */
package me.zalronix.hunger;

import static me.zalronix.hunger.ServerRun.count;
import static me.zalronix.hunger.ServerRun.file;
import static me.zalronix.hunger.ServerRun.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PluginTest {

	@TempDir
	Path dir;

	@Test
	void enableWritesConfigAndDisableLogs() throws Exception {
		String out = run(dir);
		assertTrue(out.startsWith("[INFO] ") && out.contains(" by [ExampleAuthor] v1.0 Loading!\n"), out);
		assertTrue(out.contains(" by [ExampleAuthor] v1.0 Unloading!\n"), out);
		// This is the config written on the first enable, when no file exists yet.
		assertEquals("# The main configuration file for ByeHunger by ExampleAuthor.\ncheck_updates: true\ndisablehunger: true\n"
				+ "use_permission: true\ndisabled_worlds:\n- your_world\n", Files.readString(file(dir, "config.yml")));
	}

	@Test
	void bhungerCommand() throws Exception {
		// Toggling from the default true gives false, true, false, and after the reload true, so
		// each result message appears twice; the help text is expected three times.
		String out = run(dir, "join Pat", "as Pat bhunger toggle", "bhunger", "bhunger a b c", "bhunger a b", "byehunger foo",
				"bhunger toggle", "bhunger toggle", "bhunger toggle", "bhunger reload", "bhunger toggle");
		assertTrue(out.contains("[Pat] §cYou do not have no permissions.\n"), out);
		assertEquals(3, count(out, "[console] §e/byehunger reload - Reloads configuration file.\n"), out);
		assertTrue(out.contains("[console] /bhunger <toggle|reload>\n"), out);
		// The usage for the byehunger label is expected right after a line of struck-through
		// dashes.
		assertTrue(out.contains("[console] §c§m----------------------------------------------\n[console] /byehunger <toggle|reload>\n"), out);
		assertEquals(2, count(out, "[console] §bSuccessfully set '§edisablehunger§b' in config to §efalse!\n[console] §cPlayers may now"), out);
		assertEquals(2, count(out, "config to §etrue!\n[console] §aPlayers may no longer lose hunger.\n"), out);
		assertEquals(1, count(out, "[console] §aSuccessfully reloaded the configuration file!\n"), out);
	}

	@Test
	void refillByPermissionSettingAndWorld() throws Exception {
		Files.writeString(file(dir, "config.yml"), "check_updates: false\ndisabled_worlds:\n- nether\n");
		// This config.yml leaves out use_permission, so its default applies. Perm, who has
		// byehunger.use, is refilled on join, while Plain keeps 5 and then 4. Nether stays at 5
		// and then 3 until moving into world gives 20.
		String out = run(dir, "join Perm food=5 perm=byehunger.use", "join Plain food=5", "food Plain 4",
				"join Nether food=5 perm=byehunger.use world=nether", "food Nether 3", "move Nether world",
				"bhunger toggle", "food Perm 2");
		assertTrue(out.contains("Perm food 20\n") && out.contains("Plain food 5\nPlain food 4\n"), out);
		assertTrue(out.contains("Nether food 5\nNether food 3\nNether food 20\n"), out);
		// After the toggle turns disablehunger off, Perm's change to 2 stands.
		assertTrue(out.contains("Perm food 2\n"), out);

		Files.writeString(file(dir, "config.yml"), "check_updates: false\nuse_permission: false\ndisabled_worlds:\n- nether\n");
		// With use_permission false, Sam is refilled without any permission. Kim stays at 4 and
		// then 3 in nether, gets 20 on entering world, and a later change to 6 is turned into 20.
		out = run(dir, "join Sam food=4", "join Kim food=4 world=nether", "food Kim 3", "move Kim world", "food Kim 6");
		assertTrue(out.contains("Sam food 20\n"), out);
		assertTrue(out.contains("Kim food 4\nKim food 3\nKim food 20\nKim food 20\n"), out);
	}
}
