/*
 * Stand-in for the NimROD theme (com.nilo.plaf.nimrod, served by no registry): a Metal theme whose colours are
 * read from a NimROD theme file, a properties file with the keys nimrodlf.p1-p3 (primary), nimrodlf.s1-s3
 * (secondary), nimrodlf.w (white) and nimrodlf.b (black), values such as #5A8EB4.
 */
package com.nilo.plaf.nimrod;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Properties;

import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.metal.DefaultMetalTheme;

public class NimRODTheme extends DefaultMetalTheme {

	private Properties colors = new Properties();

	public NimRODTheme(URL themeFileUrl) throws IOException {
		try (InputStream in = themeFileUrl.openStream()) {
			colors.load(in);
		}
	}

	private ColorUIResource getColor(String key, ColorUIResource defaultColor) {
		String value = colors.getProperty("nimrodlf." + key);
		return value == null ? defaultColor : new ColorUIResource(Integer.decode(value.trim()));
	}

	@Override
	protected ColorUIResource getPrimary1() {
		return getColor("p1", super.getPrimary1());
	}

	@Override
	protected ColorUIResource getPrimary2() {
		return getColor("p2", super.getPrimary2());
	}

	@Override
	protected ColorUIResource getPrimary3() {
		return getColor("p3", super.getPrimary3());
	}

	@Override
	protected ColorUIResource getSecondary1() {
		return getColor("s1", super.getSecondary1());
	}

	@Override
	protected ColorUIResource getSecondary2() {
		return getColor("s2", super.getSecondary2());
	}

	@Override
	protected ColorUIResource getSecondary3() {
		return getColor("s3", super.getSecondary3());
	}

	@Override
	protected ColorUIResource getWhite() {
		return getColor("w", super.getWhite());
	}

	@Override
	protected ColorUIResource getBlack() {
		return getColor("b", super.getBlack());
	}
}
