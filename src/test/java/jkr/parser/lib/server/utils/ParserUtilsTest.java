/*
 * Two tasks format the same number with different patterns at the same time, 20000 times each, so
 * formatting state shared between calls would show up as a wrong string.
 */
package jkr.parser.lib.server.utils;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import java.util.Collections;
import java.util.concurrent.CompletableFuture;

import org.junit.jupiter.api.Test;

class ParserUtilsTest {

	@Test
	void requestsFormatWithTheirOwnPatternAtTheSameTime() {
		CompletableFuture<Void> a = CompletableFuture.runAsync(() -> format("0.0", "1234.5"));
		CompletableFuture<Void> b = CompletableFuture.runAsync(() -> format("#,##0.00", "1,234.50"));
		// join rethrows a task's assertion failure, wrapped in a CompletionException, so the test
		// fails.
		a.join();
		b.join();
	}

	private static void format(String fmt, String expected) {
		for (int i = 0; i < 20000; i++) {
			assertArrayEquals(new Object[] { expected }, ParserUtils.parse(new Object[] { 1234.5 }, fmt, Collections.emptyMap()));
		}
	}
}
