/*
 * Checks CopyFile in two modes. The text copy reads and writes in a named charset, with the source
 * given as a full path. The binary copy is byte for byte, with the source given as a folder and a
 * file name.
 */
package jkr.datalink.action.file.copy;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CopyFileTest {

	@Test
	void copyTextInCharset(@TempDir Path dir) throws Exception {
		// The accented letters are encoded in ISO-8859-1, so the line comparison only passes if
		// the copy keeps that charset.
		Charset cs = Charset.forName("ISO-8859-1");
		List<String> lines = Arrays.asList("Grüße à tous", "ligne 2");
		Files.write(dir.resolve("src.txt"), lines, cs);

		CopyFile copy = new CopyFile();
		copy.setFilePath(dir.resolve("src.txt").toString());
		copy.setCharsetName(cs.name());
		copy.copyFileText(dir.resolve("dst.txt").toString());

		assertEquals(lines, Files.readAllLines(dir.resolve("dst.txt"), cs));
	}

	@Test
	void copyBinary(@TempDir Path dir) throws Exception {
		byte[] bytes = new byte[10000];
		// The seed makes the 10000 bytes the same on every run.
		new Random(1).nextBytes(bytes);
		Files.write(dir.resolve("src.bin"), bytes);

		CopyFile copy = new CopyFile();
		copy.setFolderPath(dir.toString());
		copy.setFileName("src.bin");
		copy.copyFileBinary(dir.resolve("dst.bin").toString());

		assertArrayEquals(bytes, Files.readAllBytes(dir.resolve("dst.bin")));
	}
}
