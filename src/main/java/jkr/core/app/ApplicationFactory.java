package jkr.core.app;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;

import jkr.core.iApp.IAbstractApplication;
import jkr.core.iApp.IAbstractApplicationAction;
import jkr.core.iApp.IAbstractApplicationConfiguration;
import jkr.core.iApp.IAbstractApplicationItem;
import jkr.core.utils.Properties;
import jkr.core.utils.inspector.ObjectInspector;
import jkr.core.utils.resolver.PathResolver;

import org.springframework.beans.factory.BeanFactory;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Builds applications from Spring XML contexts and wires their items and actions together. All
 * state is static and shared, so a new instance or a new run replaces what earlier ones set.
 */
public class ApplicationFactory {

	private static JDesktopPane desktopPane;
	private static Properties properties;
	
	private static AbstractApplicationExplorer explorer;

	/**
	 * Constructor that creates an instance of ApplicationFactory
	 * @param propertiesFilePath
	 */
	public ApplicationFactory(String propertiesFilePath) {
		// The constructor only replaces the static explorer and properties. Every static method
		// that uses explorer needs one instance to have been built first.
		explorer = new AbstractApplicationExplorer();
		properties = new Properties();
		try {
			properties.load(PathResolver.getResourcePath(propertiesFilePath, getClass()));
		} catch (Exception e) {
			// A load failure reaches the caller, so no explorer is set up from empty properties.
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * method that builds an application from a given configuration file
	 * @param configFilePath
	 * @return
	 */
	public static IAbstractApplication buildApplication(String configFilePath) {

		// configFilePath is a classpath resource location. The context must hold a bean
		// implementing IAbstractApplication, or application below is null.
		ApplicationContext context = new ClassPathXmlApplicationContext(configFilePath);
		BeanFactory factory = context;

		IAbstractApplication application = retrieveApplicationBeans(context, factory);
		
		Map<String, IAbstractApplicationItem> applicationItems = application.getApplicationItemMap();
		
		Set<IAbstractApplicationItem> itemSet = new HashSet<IAbstractApplicationItem>();
		// Children are set up before their parent and recorded. A child reached through several
		// parents, or listed again as a top-level item, gets setApplicationItem only once.
		for (IAbstractApplicationItem item : applicationItems.values()) {
			
			// settings for sub item classes
			Map<String, IAbstractApplicationItem> children = item.getChilds();
			if (children != null) {
				for (IAbstractApplicationItem child : children.values()) {
					if(!itemSet.contains(child)) {
						child.setApplicationItem();
						itemSet.add(child);
					}
				}
			}
			
			if(!itemSet.contains(item)) {
				item.setApplicationItem();
				itemSet.add(item);
			}
		}
		// This runs only after every item has been set up.
		application.setApplication();
		
		setApplicationAspects(application, applicationItems);
		
		return application;
	}

	/**
	 * method that resets the application explorer
	 * @param packageTreeFilePath
	 */
	public static void resetApplicationExplorer(String packageTreeFilePath) {
		
		// Drop the frames left from a previous run before the explorer reloads.
		if(desktopPane!=null) {
			desktopPane.removeAll();
		}
		
		// clear old application information
		explorer.getApplications().clear();

		// explorer must already exist, so a constructor call has to come first.
		explorer.setPackageTreeFilePath(packageTreeFilePath);
		explorer.setApplicationExplorer(properties);		
	}

	/**
	 * method that returns the applications
	 * @return
	 */
	public static Map<String, IAbstractApplication> getApplications() {
		return explorer.getApplications();
	}
	
	/**
	 * method that runs an application from in an ApplicationManager
	 * @param appXmlFilePath
	 * @param appPropsFilePath
	 * @param appItemRefs
	 * @param actionRefs
	 * @param actionItemRefs
	 * @param runApps
	 * @param isLoadedMessage
	 */
	public static void runApplication(String appXmlFilePath, String appPropsFilePath, 
									  Map<String, List<String>> appItemRefs,
									  Map<String, List<String>> actionRefs,
									  Map<String, List<String>> actionItemRefs,
									  List<String> runApps,
									  boolean isLoadedMessage) {
		
		// create classes
		new ApplicationManager();
		// Without a properties path, the explorer and properties from an earlier construction are
		// reused.
		if(appPropsFilePath!=null) {
			new ApplicationFactory(appPropsFilePath);
		}
		
		// initialize information
		resetApplicationExplorer(appXmlFilePath);
		// Registers items under qualified names such as "main#table". Every lookup below relies on
		// these names, so this must run before any reference is added.
		setApplicationManager();
		
		// check if application item references are set
		if(appItemRefs==null) {
			// By default each item references every other item, so 3 items give 6 references.
			appItemRefs = getApplicationItemRefs();
		}
		
    	// add application item references
		for(String appName : appItemRefs.keySet()) {
			// Keys and refs are qualified item names. The reference is stored under the part after
			// the first '#', so "main#table" is stored as "table".
			for(String refName : appItemRefs.get(appName)) {
				int index = refName.indexOf("#");
				String _refName = refName.substring(index+1);
				IAbstractApplicationItem appItem = ApplicationManager.getApplicationItem(appName);
				IAbstractApplicationItem refItem = ApplicationManager.getApplicationItem(refName);
	    		ApplicationManager.addApplicationItemReference(appItem, _refName, refItem);
			}
		}
		
		// check if action references are set
		if(actionRefs==null) {
			// By default every action is a child of every other action. Names take the form
			// "app#item#action".
			actionRefs = getActionRefs();
		}
		
		// add action references
		for(String actionName : actionRefs.keySet()) {
			for(String refName : actionRefs.get(actionName)) {
				IAbstractApplicationAction action = getAction(actionName);
				IAbstractApplicationAction ref = getAction(refName);
				action.addChildAction(ref);
	    	}
		}
		
		// check if action to item references are set
		if(actionItemRefs==null) {
			// By default every action gets every item.
			actionItemRefs = getActionToItemRefs();
		}
		
		// add action to item references
		List<IAbstractApplicationAction> actions = new ArrayList<IAbstractApplicationAction>();
		for(String actionName : actionItemRefs.keySet()) {
			IAbstractApplicationAction action = getAction(actionName);
			
			// Only the actions listed here are later linked to buttons.
			actions.add(action);
			
			for(String refName : actionItemRefs.get(actionName)) {
				IAbstractApplicationItem ref = getApplicationItem(refName);
				action.addApplicationItem(refName, ref);
			}
		}
    	
    	// link application buttons of items with actions
		linkApplicationButtons(actions);

		// run application items
		if(runApps!=null) {
			// runApps holds qualified item names.
			for(String appName : runApps) {
				IAbstractApplicationItem appItem = ApplicationManager.getApplicationItem(appName);
				appItem.runApplicationItem();
			}
		}
		
		if(isLoadedMessage) {
		    // The dialog is modal, so this returns only after the user closes it.
		    javax.swing.JOptionPane.showMessageDialog(ApplicationFactory.getDesktopPane(), 
		            "The Application is loaded!",
		            "Message", 
		            javax.swing.JOptionPane.INFORMATION_MESSAGE);
		}
    }
	
	/**
	 * method that returns a desktop pane of the application factory
	 * @return
	 */
	public static JDesktopPane getDesktopPane() {
		
		// The pane is created lazily. displayPanelOnDesktop reads the field directly, so this must
		// be called before it.
		if(desktopPane==null) {
			desktopPane = new JDesktopPane();			
		}

		return desktopPane;
	}
	
	/**
	 * method that displays a panel on the desktop pane of the application factory
	 * @param panel
	 * @param title
	 * @param width
	 * @param height
	 * @return
	 */
	public static JInternalFrame displayPanelOnDesktop(JPanel panel, String title, int width, int height) {
		
		JInternalFrame frame = new JInternalFrame(title,
	            					  			  true, //resizable
	            					  			  true, //closable
	            					  			  true, //maximizable
	            					  			  true);//iconifiable
		
		frame.getContentPane().add(panel);
		// The size is set explicitly because the frame is never packed.
		frame.setSize(width, height);
		
		// The path is a file name resolved against the working directory, not the classpath.
		Icon icon = new ImageIcon("resources/jkr/icons/read.jpg");
		frame.setFrameIcon(icon);
		
	        //Add the window.
	        desktopPane.add(frame);

	        //Set the window's location.
	        frame.setLocation(20,20);
	        // All frames open at 20,20 and stack on top of each other.
	        frame.setVisible(true);

		// set the panel in front
		frame.toFront();
    	return frame;
	}
	
	/**
	 * method that sets the application manager
	 */
	private static void setApplicationManager() {

		// Item names are replaced by "app#item", so app "main" with item "table" becomes
		// "main#table". The keys of the item map stay unqualified.
		Map<String, IAbstractApplication> applications = explorer.getApplications();
		for(IAbstractApplication application : applications.values()) {
			ApplicationManager.addApplication(application);

			for(String itemName : application.getApplicationItemMap().keySet()) {
				IAbstractApplicationItem applicationItem = application.getApplicationItemMap().get(itemName);
				String appItemName = application.getName() + "#" + itemName;
				applicationItem.setName(appItemName);
				ApplicationManager.addApplicationItem(appItemName, applicationItem);
			}
		}
	}
	
	/**
	 * method that sets the application aspects
	 * @param application
	 * @param applicationItems
	 */
	private static void setApplicationAspects(IAbstractApplication application,
											  Map<String, IAbstractApplicationItem> applicationItems) {
		
		// instantiate help mapping and set up the help context
		application.instantiateHelpMapping();
	}
	
	/**
	 * method that retrieves the application item beans and connects them 
	 * @param context
	 * @param factory
	 * @return
	 */
	private static IAbstractApplication retrieveApplicationBeans(ApplicationContext context, BeanFactory factory) {
		
		IAbstractApplication application = null;
		IAbstractApplicationConfiguration applicationConfiguration = null;

		String[] beanNames = context.getBeanDefinitionNames();
		
		List<String> appItemNames = new ArrayList<String>();
		List<IAbstractApplicationItem> appItems = new ArrayList<IAbstractApplicationItem>();
			
		// add beans to the item
		for (String beanName : beanNames) {
			
			// get bean and target
			Object bean = factory.getBean(beanName);
			// Type checks use the target from getProxyTarget, not the bean as the factory returns
			// it.
			Object tgt = ObjectInspector.getProxyTarget(bean);
			
			// if the application item is an instance of IAbstractApplication
			if (tgt instanceof IAbstractApplication) {
				
				// With several application beans the last one in definition order wins. The same
				// holds for the configuration below.
				application = (IAbstractApplication) tgt;
				
				// set the bean factory of the application
				application.setBeanFactory(factory);
			}
			// if the application item is an instance of IAbstractApplicationItem
			else if (tgt instanceof IAbstractApplicationItem) {
				IAbstractApplicationItem parent = ((IAbstractApplicationItem) tgt).getParent();
				
				// Names and items are kept in parallel lists with matching indices.
				appItemNames.add(beanName);
				appItems.add((IAbstractApplicationItem) tgt);
				
				if(parent!=null) {
					// Children are registered on their parent under the bean name, even when no
					// application bean exists.
					parent.addChild(beanName, (IAbstractApplicationItem) tgt);
				}
			}
			// if the application item is an instance of IAbstractApplicationConfiguration
			else if(tgt instanceof IAbstractApplicationConfiguration) {
				applicationConfiguration = (IAbstractApplicationConfiguration) tgt;
			}
		}
			
		// == application is set ==
		if(application!=null) {
			
			// add the application items
			for(int i=0; i<appItemNames.size(); i++) {
				application.addApplicationItem(appItemNames.get(i), appItems.get(i));
			}
			
			// add configuration
			application.setApplicationConfiguration(applicationConfiguration);
		}
		
		return application;
	}
	
	/**
	 * method that returns an application item with a given name
	 * @param name
	 * @return
	 */
	private static IAbstractApplicationItem getApplicationItem(String name) {

		// Expects "app#item", and neither part may contain '#'.
		String[] names = name.split("#");
		IAbstractApplication application = ApplicationManager.getApplication(names[0]);
		return application.getApplicationItem(names[1]);
	}
	
	/**
	 * method that returns an action with a given name
	 * @param name
	 * @return
	 */
	private static IAbstractApplicationAction getAction(String name) {
		
		// Expects "app#item#action", for example "main#table#save".
		String[] names = name.split("#");
		IAbstractApplication application = ApplicationManager.getApplication(names[0]);
		IAbstractApplicationItem appItem = application.getApplicationItem(names[1]);
		return appItem.getAction(names[2]);
	}
	
	/**
	 * method that returns the references among the application items
	 * @return
	 */
	private static Map<String, List<String>> getApplicationItemRefs() {
		
		Map<String, List<String>> refs = new LinkedHashMap<String, List<String>>();
		
		Map<String, IAbstractApplicationItem> appItems = getApplicationItems();
		for (String appItemName : appItems.keySet()) {
			for (String refItemName : appItems.keySet()) {
				if (!appItemName.equals(refItemName)) {
					if (!refs.containsKey(appItemName)) {
						refs.put(appItemName, new ArrayList<String>());
					}
					refs.get(appItemName).add(refItemName);
				}
			}
		}

		return refs;
	}
	
	/**
	 * method that returns the references among the actions
	 * @return
	 */
	private static Map<String, List<String>> getActionRefs() {
		
		Map<String, List<String>> refs = new LinkedHashMap<String, List<String>>();
		
		Map<String, IAbstractApplicationAction> actions = getApplicationActions();
		for (String actionName : actions.keySet()) {
			for (String refName : actions.keySet()) {
				if (!actionName.equals(refName)) {
					if (!refs.containsKey(actionName)) {
						refs.put(actionName, new ArrayList<String>());
					}
					refs.get(actionName).add(refName);
				}
			}
		}

		return refs;
	}
	
	/**
	 * method that returns the references between actions and items
	 * @return
	 */
	private static Map<String, List<String>> getActionToItemRefs() {
		
		Map<String, List<String>> refs = new LinkedHashMap<String, List<String>>();

		List<String> actions = new ArrayList<String>(getApplicationActions().keySet());
		List<String> items = new ArrayList<String>(getApplicationItems().keySet());	
		
		for (String actionName : actions) {
			// All actions share one instance of the items list.
			refs.put(actionName, items);
		}

		return refs;
	}
	
	/**
	 * method that returns application items
	 * @return
	 */
	private static Map<String, IAbstractApplicationItem> getApplicationItems() {
		
		Map<String, IAbstractApplicationItem> items = new LinkedHashMap<String, IAbstractApplicationItem>();
		
		Map<String, IAbstractApplication> apps = ApplicationManager.getApplications();
		for (String appName : apps.keySet()) {
			
			IAbstractApplication app = apps.get(appName);
			Map<String, IAbstractApplicationItem> appItems = app.getApplicationItemMap();
			
			for (String appItemName : appItems.keySet()) {
				
				IAbstractApplicationItem appItem = appItems.get(appItemName);
				
				// Keys are "app#item", in the order the manager returns the applications.
				items.put(appName + "#" + appItemName, appItem);
			}
		}
		
		return items;
	}
	
	/**
	 * method that returns the application actions
	 * @return
	 */
	private static Map<String, IAbstractApplicationAction> getApplicationActions() {

		Map<String, IAbstractApplicationAction> actions = new LinkedHashMap<String, IAbstractApplicationAction>();
		
		Map<String, IAbstractApplicationItem> appItems = getApplicationItems();
		
		for(String appItemName : appItems.keySet()) {
			IAbstractApplicationItem appItem = appItems.get(appItemName);
			Map<String, IAbstractApplicationAction> appActions = appItem.getActions();
			
			for(String actionName : appActions.keySet()) {
				IAbstractApplicationAction action = appActions.get(actionName);
				// Keys extend the item keys to "app#item#action".
				actions.put(appItemName + "#" + actionName, action);
			}
		}

		return actions;
	}
	
	/**
	 * method that links the buttons of the application items to the actions
	 * @param actions
	 */
	private static void linkApplicationButtons(List<IAbstractApplicationAction> actions) {
		
		// connect buttons with the components
		Map<String, IAbstractApplicationItem> items = ApplicationManager.getApplicationItems();
		// Each action becomes a listener on every item's JButton whose component name equals the
		// action name. Calling this twice adds duplicate listeners.
		for(IAbstractApplicationItem item : items.values()) {
			for(IAbstractApplicationAction action : actions) {
				String name = action.getName();
				Object obj = item.getComponent(name);

				if(obj instanceof JButton) {
					JButton button = (JButton) obj;
					button.addActionListener(action);
				}
			}
		}
	}
}
