/*
 * Reads every "application" element of the package tree XML and builds each application from its
 * "config" Spring XML through ApplicationFactory. Each built application is kept by name and gets
 * an "Applications" menu item that runs it. One main window holds ApplicationFactory's desktop
 * pane, where the items show their internal frames. setPackageTreeFilePath must be called before
 * setApplicationExplorer.
 */
package jkr.core.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.xml.parsers.DocumentBuilderFactory;

import jkr.core.iApp.IAbstractApplication;
import jkr.core.utils.Properties;
import jkr.core.utils.resolver.PathResolver;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Builds the applications listed in a package tree XML,
 * {@code <applications><application name=".." config="classpath Spring XML"/></applications>},
 * and shows the main window: the factory's desktop pane and an "Applications" menu.
 */
public class AbstractApplicationExplorer {

	private Map<String, IAbstractApplication> applications = new LinkedHashMap<String, IAbstractApplication>();
	private String packageTreeFilePath;
	private JFrame frame;

	public Map<String, IAbstractApplication> getApplications() {
		return applications;
	}

	public void setPackageTreeFilePath(String packageTreeFilePath) {
		this.packageTreeFilePath = packageTreeFilePath;
	}

	/**
	 * Builds every application of the package tree and shows the window titled by the key "title".
	 */
	public void setApplicationExplorer(Properties properties) {
		JMenu menu = new JMenu("Applications");
		try {
			// The path is resolved relative to this class before parsing, so a classpath location
			// can be given.
			String path = PathResolver.getResourcePath(packageTreeFilePath, getClass());
			NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(path).getElementsByTagName("application");
			for (int i = 0; i < nodes.getLength(); i++) {
				Element node = (Element) nodes.item(i);
				// The config attribute picks the Spring XML, and the name attribute then replaces
				// whatever name that XML gave.
				final IAbstractApplication application = ApplicationFactory.buildApplication(node.getAttribute("config"));
				application.setName(node.getAttribute("name"));
				// Two entries with the same name leave only the later one in the map, but both
				// still get a menu item.
				applications.put(application.getName(), application);

				JMenuItem menuItem = new JMenuItem(application.getName());
				// The listener holds the final local, so each menu item runs its own application.
				menuItem.addActionListener(new ActionListener() {
					@Override
					public void actionPerformed(ActionEvent e) {
						application.runApplication();
					}
				});
				menu.add(menuItem);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The frame is made once, and a later call reuses it with a new title and a new menu bar.
		if (frame == null) {
			frame = new JFrame();
			frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
			frame.getContentPane().add(ApplicationFactory.getDesktopPane());
			frame.setSize(1000, 700);
		}
		Map<String, String> props = properties.getPropertyMap();
		frame.setTitle(props == null ? null : props.get("title"));
		JMenuBar menuBar = new JMenuBar();
		menuBar.add(menu);
		frame.setJMenuBar(menuBar);
		frame.setVisible(true);
	}
}
