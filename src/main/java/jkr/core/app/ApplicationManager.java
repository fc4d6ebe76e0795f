package jkr.core.app;

import java.util.LinkedHashMap;
import java.util.Map;

import jkr.core.iApp.IAbstractApplication;
import jkr.core.iApp.IAbstractApplicationItem;

/**
 * Static registry of the running applications and of their items under "app#item" names. A new
 * instance empties it.
 */
public class ApplicationManager {

	private static Map<String, IAbstractApplication> applications = new LinkedHashMap<String, IAbstractApplication>();
	private static Map<String, IAbstractApplicationItem> applicationItems = new LinkedHashMap<String, IAbstractApplicationItem>();

	public ApplicationManager() {
		applications.clear();
		applicationItems.clear();
	}

	public static void addApplication(IAbstractApplication application) {
		applications.put(application.getName(), application);
	}

	public static IAbstractApplication getApplication(String name) {
		return applications.get(name);
	}

	public static Map<String, IAbstractApplication> getApplications() {
		return applications;
	}

	public static void addApplicationItem(String name, IAbstractApplicationItem item) {
		applicationItems.put(name, item);
	}

	public static IAbstractApplicationItem getApplicationItem(String name) {
		return applicationItems.get(name);
	}

	public static Map<String, IAbstractApplicationItem> getApplicationItems() {
		return applicationItems;
	}

	/**
	 * The item keeps the reference as its field refName, e.g. "OptionsItem".
	 */
	public static void addApplicationItemReference(IAbstractApplicationItem item, String refName, IAbstractApplicationItem ref) {
		item.setField(refName, ref);
	}
}
