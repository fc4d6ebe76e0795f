/*
 * Stand-in for the NimROD look and feel (com.nilo.plaf.nimrod, served by no registry): the Metal look and feel,
 * painted with the NimRODTheme set by the static setCurrentTheme inherited from MetalLookAndFeel.
 */
package com.nilo.plaf.nimrod;

import javax.swing.plaf.metal.MetalLookAndFeel;

public class NimRODLookAndFeel extends MetalLookAndFeel {

	private static final long serialVersionUID = 1L;

	@Override
	public String getName() {
		return "NimROD";
	}
}
