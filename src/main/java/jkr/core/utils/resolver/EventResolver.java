package jkr.core.utils.resolver;

import java.awt.event.KeyEvent;

/**
 * Tells key events apart.
 */
public class EventResolver {

	/**
	 * True only for the press of the graph key itself: Control, or Meta (Command) on a Mac.
	 */
	public static boolean isGraphKeyEvent(KeyEvent e) {
		if (e.getID() != KeyEvent.KEY_PRESSED)
			return false;
		boolean isMac = System.getProperty("os.name", "").toLowerCase().startsWith("mac");
		return e.getKeyCode() == (isMac ? KeyEvent.VK_META : KeyEvent.VK_CONTROL);
	}
}
