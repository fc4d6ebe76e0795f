/*
 * Exercises the jkr Properties class. A file using ':=:' separators, a 'path:' prefix, an
 * '!index=' marker and a repeated key is loaded, read by bare and '#'-suffixed keys, changed,
 * saved and reloaded. A second test sets keys without a file and sorts them with a key index.
 */
package jkr.core.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PropertiesTest {

	@Test
	void loadSaveReload(@TempDir Path dir) throws Exception {
		Path file = dir.resolve("app.properties");
		// Keys before '!index=1' are read by bare name; the 'size' after it is read as 'size#1'.
		Files.write(file, ("# settings\n"
				+ "fontsize :=: 12\n"
				+ "size     :=: 3\n"
				+ "path: icon :=: jkr/core/utils/PropertiesTest.class\n"
				+ "!index=1\n"
				+ "size :=: 5\n").getBytes(StandardCharsets.UTF_8));

		Properties props = new Properties();
		props.load(file.toString());
		assertEquals("12", props.getProperty("fontsize"));
		assertEquals("3", props.getProperty("size"));
		assertEquals("5", props.getProperty("size#1"));
		String icon = props.getProperty("icon");
		// The 'path:' prefix resolves the relative name to a file that exists on disk.
		assertTrue(new File(icon).isFile() && icon.endsWith("PropertiesTest.class"), icon);

		// Only the bare 'size' changes; the reload below shows that 'size#1' and the other entries
		// survive the save.
		props.setProperty("size", "4");
		props.save();
		// loading again into the same object starts from section 0
		props.load(file.toString());
		assertEquals("4", props.getProperty("size"));
		assertEquals("12", props.getProperty("fontsize"));
		assertEquals("5", props.getProperty("size#1"));
		assertEquals(icon, props.getProperty("icon"));
	}

	@Test
	void setAndSortWithoutLoad() {
		Properties props = new Properties();
		props.setProperty("a", "1");
		props.setProperty("b", "2");
		props.setProperty("c", "3");
		assertEquals("2", props.getProperty("b"));
		// keys absent from the index keep their order, ahead of the indexed ones
		props.setKeyIndex(Map.of("c#0", 0));
		// Keys set without loading come back with '#0' appended.
		assertEquals(Arrays.asList("a#0", "b#0", "c#0"), props.getSortedKeyList());
	}
}
