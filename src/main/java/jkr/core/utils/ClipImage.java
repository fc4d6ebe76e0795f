/*
 * Adds keyboard copy and paste of a component's rendered image through the system clipboard.
 * setClipImage hooks a key listener on the source panel. A copy paints the source into a
 * BufferedImage and puts it on the clipboard, either directly for an AWT Canvas or through the
 * ImageSelection transfer handler installed on the nearest JPanel. When a destination panel is
 * set, a second listener imports a clipboard image into it, and ImageSelection replaces that
 * panel's contents with a label showing the picture. ImageSelection is both transfer handler and
 * transferable, so its image field holds whatever was last painted or imported.
 */
package jkr.core.utils;

import java.awt.Canvas;
import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.TransferHandler;

import jkr.core.utils.resolver.EventResolver;

public class ClipImage {

    private Component sourcePanel;
    private Component destinationPanel;
    /**
     * The JComponent that carries the transfer handler: the nearest JPanel ancestor of a Canvas
     * source, or the source itself otherwise.
     */
    private JComponent sourceParent;
    private JComponent destinationParent;

    /**
     * A single handler serves both copy and paste; paste reuses the source's handler, not one
     * installed on the destination.
     */
    private ImageSelection imgSelect;
    private Clipboard clipboard;

	//--------------------------------------------
	// setter
	//--------------------------------------------
	public void setSourcePanel(Component sourcePanel) {
		this.sourcePanel = sourcePanel;
	}
	public void setDestinationPanel(Component destinationPanel) {
		this.destinationPanel = destinationPanel;
	}

	//--------------------------------------------
	// method
	//--------------------------------------------
	private void setClipImage() {
        // The setters must run before this. sourcePanel must be non-null and, unless it is a
        // Canvas, a JComponent, or the casts below throw ClassCastException.
        clipboard = sourcePanel.getToolkit().getSystemClipboard();
        imgSelect = new ImageSelection(sourcePanel);

        // Canvas is not a JComponent and has no setTransferHandler, so the handler goes on its
        // enclosing JPanel; with no destination panel, destinationParent is simply null.
        sourceParent = (sourcePanel instanceof Canvas) ? (JComponent) getPanelParent(sourcePanel) : (JComponent) sourcePanel;
        destinationParent = (destinationPanel instanceof Canvas) ? (JComponent) getPanelParent(destinationPanel) : (JComponent) destinationPanel;
        sourceParent.setTransferHandler(imgSelect);

        // Cキーでコピー
        sourcePanel.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                if(e.getKeyCode() == KeyEvent.VK_C) {
                    // A Canvas source is painted and placed on the clipboard directly. Other
                    // sources go through exportToClipboard, which calls
                    // ImageSelection.createTransferable to paint the panel.
                    if(sourcePanel instanceof Canvas) {
                    	imgSelect.copySrcPanelToImage();
                    	ImageTransferable transferable = new ImageTransferable(imgSelect.image);
                    	clipboard.setContents(transferable, null);
                    }else {
                    	TransferHandler handler = sourceParent.getTransferHandler();
                    	handler.exportToClipboard(sourceParent, clipboard, TransferHandler.COPY);
                    }
                }
            }
        });

        // コントロールVキー
        if(destinationPanel != null) {
	        // addClipAction never sets a destination, so along that path only copying is wired up.
	        destinationPanel.addKeyListener(new KeyAdapter() {
	        	private boolean isGraphMode = false;

	            @Override
	            public void keyPressed(KeyEvent e) {
	            	// A key event accepted by EventResolver.isGraphKeyEvent arms the flag, and a V
	            	// press while the flag is armed pastes; any other key recomputes the flag with
	            	// the same test. The flag stays set after a paste, so repeated V presses paste
	            	// again.
	            	if(EventResolver.isGraphKeyEvent(e)) {
	                	isGraphMode = true;
	                }else if(isGraphMode && e.getKeyCode() == KeyEvent.VK_V) {
		    			// Only clipboard contents offering the image flavor are pasted; anything
		    			// else is ignored.
		    			Transferable clipData = clipboard.getContents(clipboard);
			    		if(clipData != null && clipData.isDataFlavorSupported(DataFlavor.imageFlavor)){
			    			// The source's handler performs the import, and importData returns
			    			// false unless destinationParent is a JPanel.
			    			TransferHandler handler = sourceParent.getTransferHandler();
			    			handler.importData(destinationParent, clipData);
			    		}
	                }else {
	                	isGraphMode = EventResolver.isGraphKeyEvent(e);
	                }
	            }
	        });
        }
    }

    /**
     * Ｃキーによる画像のコピーを可能にする
     * @param sourcePanel
     */
    public static void addClipAction(Component sourcePanel) {
    	// Builds a copy-only ClipImage; the instance stays reachable through the listener it
    	// registers on the component.
    	ClipImage clipAction = new ClipImage();
    	clipAction.setSourcePanel(sourcePanel);

    	clipAction.setClipImage();
    }

    /**
     * Walks up the parent chain until it finds a JPanel; a component that is itself a JPanel is
     * returned as is.
     */
    private JPanel getPanelParent(Component c){
    	if(c instanceof JPanel){
    		return (JPanel) c;
    	}else{
    		return getPanelParent(c.getParent());
    	}
    }

    //--------------------------------------------
    // inner
    //--------------------------------------------
    /*
     * This class is used to hold an image while on the clipboard.
     */
     private static class ImageSelection extends TransferHandler implements Transferable {
         private static final long serialVersionUID = 1L;
         /**
          * Only the image flavor is offered or accepted.
          */
         private static final DataFlavor flavors[] = {DataFlavor.imageFlavor};
         private BufferedImage image;
         private Component copyPanel;

         ImageSelection(Component copyPanel) {
        	 this.copyPanel = copyPanel;
         }

         @Override
         public int getSourceActions(JComponent c) {
             return COPY;
         }

         /**
          * Accepts only a JPanel target, and succeeds as soon as any offered flavor equals the
          * image flavor.
          */
         @Override
         public boolean canImport(JComponent comp, DataFlavor[] flavor) {
             if (!(comp instanceof JPanel)) {
                 return false;
             }

             for (int i = 0, n = flavor.length; i < n; i++) {
                 for (int j = 0, m = flavors.length; j < m; j++) {
                     if (flavor[i].equals(flavors[j])) {
                         return true;
                     }
                 }
             }
             return false;
         }

         /**
          * Clears the previous image. For a JPanel it paints copyPanel (the original source, not
          * comp) and offers this object; for other components it returns null, so nothing is
          * offered.
          */
         @Override
         public Transferable createTransferable(JComponent comp) {
        	 image = null;
        	 if(comp instanceof JPanel) {
        		 copySrcPanelToImage();
        		 return this;
        	 }
        	 return null;
         }

         @Override
         public boolean importData(JComponent comp, Transferable transferable) {
             // Null or non-JPanel targets and data without the image flavor are rejected before
             // the component is touched.
             if (comp == null || !(comp instanceof JPanel) || !transferable.isDataFlavorSupported(flavors[0])) {
                 return false;
             }
             try {
                 image = (BufferedImage)transferable.getTransferData(flavors[0]);
                 // Existing children are removed so the pasted image replaces the panel's contents
                 // instead of being added to them.
                 comp.removeAll();
                 comp.setLayout(new GridBagLayout());
                 // One grid cell with weights 100 and fill BOTH centres the label over the whole
                 // panel, with a 5-pixel margin.
                 comp.add(new JLabel(new ImageIcon(image)),
                		 new GridBagConstraints(0, 0, 1, 1, 100, 100, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 0, 0)
                 );
                 comp.revalidate();
                 comp.repaint();
                 return true;
             }
             catch(UnsupportedFlavorException ufe) {
             }
             catch(IOException ieo) {

             }
             // A failed read of the transfer data leaves both the panel and the image field
             // unchanged and reports false.
             return false;
         }

         @Override
         public Object getTransferData(DataFlavor flavor) {
             // Returns the shared image field, which is null right after createTransferable
             // declined a non-JPanel.
             if (isDataFlavorSupported(flavor)) {
                 return image;
             }
             return null;
         }

         @Override
         public DataFlavor[] getTransferDataFlavors() {
             return flavors;
         }

         @Override
         public boolean isDataFlavorSupported(DataFlavor flavor) {
             return flavor.equals(DataFlavor.imageFlavor);
         }

         private void copySrcPanelToImage(){
        	 // copyPanel must be laid out with a positive width and height, because BufferedImage
        	 // rejects a zero size.
        	 int width = copyPanel.getWidth();
             int height = copyPanel.getHeight();
        	 // An ARGB image starts fully transparent, so any area the panel does not paint stays
        	 // transparent in the copy.
        	 image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        	 Graphics2D g = (Graphics2D) image.getGraphics();
        	 copyPanel.paint(g);
         }
     }

     /**
      * Holds the image snapshot for the Canvas copy path. copySrcPanelToImage creates a new image
      * on each call, so later copies do not alter one already on the clipboard.
      */
     static class ImageTransferable implements Transferable {

		 private BufferedImage image;

		 public ImageTransferable(BufferedImage image) {
			 this.image = image;
		 }

		 @Override
		 public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException {
			 if (isDataFlavorSupported(flavor)) {
				 return image;
			 } else {
				 // Any other flavor is refused with UnsupportedFlavorException, as the
				 // Transferable contract requires.
				 throw new UnsupportedFlavorException(flavor);
			 }
		 }

		 @Override
		 public boolean isDataFlavorSupported(DataFlavor flavor) {
			 // Compares by identity with the shared DataFlavor.imageFlavor constant, whereas
			 // ImageSelection compares with equals.
			 if (flavor == DataFlavor.imageFlavor) {
				 return true;
			 }
			 return false;
		 }

		 @Override
		 public DataFlavor[] getTransferDataFlavors() {
			 return new DataFlavor[] { DataFlavor.imageFlavor };
		 }
	 }
}
