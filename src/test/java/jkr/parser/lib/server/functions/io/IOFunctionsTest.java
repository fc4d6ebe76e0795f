/*
 * Exports a two-row table to CSV in a temporary folder, imports it back and checks both the
 * returned text and the file.
 */
package jkr.parser.lib.server.functions.io;

import static dalnero.lib.server.xlloop.TestServer.text;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class IOFunctionsTest {

	@Test
	public void exportThenImportGivesTheTableBack(@TempDir Path dir) throws Exception {
		assertEquals("Data exported to 't.csv'", text("AC.data.io.exportcsv", "[a,1;b,2.5]", dir.toString(), "t.csv", "0"));
		assertEquals("a\t1\nb\t2.5", text("AC.data.io.importcsv", dir.toString(), "t.csv", "0"));
		// Two lines in the file means no header row is written.
		assertEquals(2, Files.readAllLines(dir.resolve("t.csv")).size());
	}
}
