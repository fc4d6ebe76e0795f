/*
 * Holds an application's named items, image icons, configuration, data and a free attribute map.
 * Items are registered through addApplicationItem, which also gives each item a link back to this
 * application. runApplication starts only the items that have no parent. The maps are
 * insertion-ordered, so the item list and the start order follow the order in which items were
 * added.
 */
package jkr.core.app;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.ImageIcon;

import jkr.core.iApp.IAbstractApplication;
import jkr.core.iApp.IAbstractApplicationConfiguration;
import jkr.core.iApp.IAbstractApplicationItem;

import org.springframework.beans.factory.BeanFactory;

/**
 * An application: a named set of items built from one Spring XML.
 */
public class AbstractApplication implements IAbstractApplication {

	protected String name;
	protected BeanFactory beanFactory;
	protected IAbstractApplicationConfiguration applicationConfiguration;
	protected Object applicationData;
	/**
	 * Keyed by item name. A second item under the same name replaces the first here, but the
	 * replaced item keeps its link to this application.
	 */
	protected Map<String, IAbstractApplicationItem> applicationItems = new LinkedHashMap<String, IAbstractApplicationItem>();
	/**
	 * Keyed by file name alone, so two paths ending in the same file name keep only the last icon.
	 */
	protected Map<String, ImageIcon> imageIcons = new LinkedHashMap<String, ImageIcon>();
	/**
	 * Untyped store behind setAttribute and getAttribute. Because getAttribute casts to the type
	 * the caller expects, a wrong type fails where the caller uses the value, not inside this
	 * class.
	 */
	protected Map<Object, Object> attributes = new LinkedHashMap<Object, Object>();

	/**
	 * Nothing is left to set once the items are set up: addApplicationItem links them.
	 */
	@Override
	public void setApplication() {
	}

	@Override
	public void setBeanFactory(BeanFactory factory) {
		this.beanFactory = factory;
	}

	@Override
	public void addApplicationItem(String appItemName, IAbstractApplicationItem appItem) {
		applicationItems.put(appItemName, appItem);
		appItem.setApplication(this);
	}

	@Override
	public void refreshApplicationItem(IAbstractApplicationItem appItem) {
		// Parameters are set before the repaint so the item draws the new values.
		appItem.setParameters();
		appItem.repaint();
	}

	@Override
	public void setApplicationData(Object data) {
		this.applicationData = data;
	}

	@Override
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @param imageIconPaths comma separated image paths; each icon is named by its file name
	 */
	@Override
	public void setImageIcons(String imageIconPaths) {
		for (String path : imageIconPaths.split(",")) {
			// Each path is trimmed, so "img/a.png, icons/b.gif" gives the keys a.png and b.gif.
			imageIcons.put(new File(path.trim()).getName(), new ImageIcon(path.trim()));
		}
	}

	@Override
	public Map<String, IAbstractApplicationItem> getApplicationItemMap() {
		return applicationItems;
	}

	@Override
	public List<IAbstractApplicationItem> getApplicationItemList() {
		// Returns a new list on each call, so callers can change it without changing the map; the
		// items themselves are shared.
		return new ArrayList<IAbstractApplicationItem>(applicationItems.values());
	}

	@Override
	public IAbstractApplicationItem getApplicationItem(String name) {
		return applicationItems.get(name);
	}

	@Override
	public Object getApplicationData() {
		return applicationData;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public ImageIcon getImageIcon(String name) {
		return imageIcons.get(name);
	}

	/**
	 * Shows the top-level items on the desktop.
	 */
	@Override
	public void runApplication() {
		for (IAbstractApplicationItem item : applicationItems.values()) {
			if (item.getParent() == null) {
				item.runApplicationItem();
			}
		}
	}

	/**
	 * No help context is mapped: the configuration beans of the resources name no help file.
	 */
	@Override
	public void instantiateHelpMapping() {
	}

	@Override
	public void setApplicationConfiguration(IAbstractApplicationConfiguration applicationConfiguration) {
		this.applicationConfiguration = applicationConfiguration;
	}

	@Override
	public <X, Y> void setAttribute(X xKey, Y yId) {
		attributes.put(xKey, yId);
	}

	@SuppressWarnings("unchecked")
	@Override
	public <X, Y> Y getAttribute(X xKey) {
		return (Y) attributes.get(xKey);
	}

	@SuppressWarnings("unchecked")
	@Override
	public <X, Y> Map<X, Y> getPathToAttributeMap() {
		// Returns the live attribute map itself through an unchecked cast, so any write through it
		// changes this application's attributes.
		return (Map<X, Y>) attributes;
	}
}
