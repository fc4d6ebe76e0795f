/*
 * Sets the NimROD look and feel with a theme file read through LookAndFeelManager and checks that
 * the theme's colour is applied. It then asks for 'Napkin' and checks that the current look and
 * feel object stays the same.
 */
package jkr.core.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.awt.Color;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LookAndFeelManagerTest {

	@Test
	void nimrodThemeIsSetAndAnAbsentClassKeepsTheLookAndFeel(@TempDir Path dir) throws Exception {
		// The one-line theme sets nimrodlf.p1 to red, which is checked below as Metal's primary
		// control dark shadow.
		Path theme = Files.writeString(dir.resolve("red.theme"), "nimrodlf.p1=#FF0000\n");
		LookAndFeelManager.setThemeFileUrl(theme.toUri().toURL());
		LookAndFeelManager.setLookAndFeel("nimrod");
		LookAndFeel laf = UIManager.getLookAndFeel();
		assertEquals("NimROD", laf.getName());
		assertEquals(Color.RED, MetalLookAndFeel.getPrimaryControlDarkShadow());

		LookAndFeelManager.setLookAndFeel("Napkin");
		assertSame(laf, UIManager.getLookAndFeel());
	}
}
