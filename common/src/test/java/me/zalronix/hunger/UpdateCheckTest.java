/*
 * Points the update check at newest.txt in the test folder, through the updater.url property that
 * ServerRun sets, and checks the console banner and the in-game notice across three runs in the
 * same folder.
 */
package me.zalronix.hunger;

import static me.zalronix.hunger.ServerRun.file;
import static me.zalronix.hunger.ServerRun.run;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class UpdateCheckTest {

	@Test
	void updateBannersAndOpNotice(@TempDir Path dir) throws Exception {
		Files.writeString(file(dir, "config.yml"), "check_updates: true\n");
		// Comparing 1.0.1 with the running 1.0 finds 1=1 and 0=0, then 1 against a missing part
		// counted as 0, so the file's version is newer.
		Files.writeString(dir.resolve("newest.txt"), "1.0.1\n");
		String out = run(dir, "join Op op", "join Bob");
		assertTrue(out.contains("has been found!") && out.contains(" 1.0.1\nYou are running 1.0\n"), out);
		assertTrue(out.contains("[Op] §e") && out.contains(" 1.0.1 §eis now avaliable!"), out);
		// Only the operator gets the notice.
		assertFalse(out.contains("[Bob]"), out);

		// With equal versions no part differs, so no update is found.
		Files.writeString(dir.resolve("newest.txt"), "1.0\n");
		out = run(dir, "join Op op");
		assertTrue(out.contains("You are running 1.0\nThe latest version\n"), out);
		assertFalse(out.contains("[Op]"), out);

		Files.writeString(file(dir, "config.yml"), "check_updates: false\n");
		// 2.0 would be newer, but with check_updates false nothing from the updater is printed.
		Files.writeString(dir.resolve("newest.txt"), "2.0\n");
		out = run(dir, "join Op op");
		assertFalse(out.contains("Updater") || out.contains("[Op]"), out);
	}
}
