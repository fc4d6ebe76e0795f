/*
 * Checks that ClipImage.addClipAction gives a panel a key listener which, on the C key, puts an
 * image the size of the panel on the system clipboard.
 */
package jkr.core.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

class ClipImageTest {

	@Test
	void keyCCopiesThePanelImageToTheClipboard() throws Exception {
		JPanel panel = new JPanel();
		// No window or layout is needed; the size alone sets the image dimensions checked below.
		panel.setSize(30, 20);
		ClipImage.addClipAction(panel);
		for (KeyListener listener : panel.getKeyListeners()) {
			// The listeners are called directly rather than through the event queue, so the copy
			// is done when the loop ends.
			listener.keyPressed(new KeyEvent(panel, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_C, 'c'));
		}

		BufferedImage image = (BufferedImage) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.imageFlavor);
		assertEquals(30, image.getWidth());
		assertEquals(20, image.getHeight());
	}
}
