package jkr.core.iApp;

import java.util.List;
import java.util.Map;

import javax.swing.ImageIcon;

import jkr.annotations.IAnnotated;
import jkr.aspects.IConfigurable;
import jkr.aspects.help.IContextHelpSupportable;
import jkr.core.iLib.IAttributeHolder;
import jkr.guibuilder.iLib.component.frame.ICustomFrame;

import org.springframework.beans.factory.BeanFactory;

/**
 * Interface that realizes an abstract application
 *
 */
public interface IAbstractApplication extends ICustomFrame, 
											  IContextHelpSupportable,
											  IAnnotated,
											  IConfigurable,
											  IAttributeHolder {  

	/**
	 * Method that sets an application
	 */
	public void setApplication();
	
	/**
	 * Method that sets the bean factory for this application
	 * @param factory
	 */
	public void setBeanFactory(BeanFactory factory);
	
	/**
	 * Method that adds an application item to this application
	 * @param appItemName
	 * @param appItem
	 */
	public void addApplicationItem(String appItemName, IAbstractApplicationItem appItem);

	/**
	 * Method that refreshes the application item
	 * @param appItem
	 */
	public void refreshApplicationItem(IAbstractApplicationItem appItem);

	/**
	 * Method that sets the data of the application
	 * @param data
	 */
	public void setApplicationData(Object data);
	
	/**
     * Method that sets a name of an Application
     * @param name
     */
    public void setName(String name);
	
	/**
	 * Method that sets the image icons
	 * @param imageIconPaths
	 */
	public void setImageIcons(String imageIconPaths);
	
	/**
	 * A method that returns the item map of this application
	 * @return
	 */
	public Map<String, IAbstractApplicationItem> getApplicationItemMap();
	
	/**
	 * A method that returns the item list of this application
	 * @return
	 */
	public List<IAbstractApplicationItem> getApplicationItemList();
	
	/**
	 * A method that returns a application item with the given name
	 * @param name
	 * @return
	 */
	public IAbstractApplicationItem getApplicationItem(String name);
	
	/**
	 * Method that returns the data of the application
	 * @return
	 */
	public Object getApplicationData();
	
	/**
	 * Method that returns a name of an Application
	 * @return
	 */
	public String getName();
	
	/**
	 * Method that returns the image icon with the given name
	 * @param name
	 * @return
	 */
	public ImageIcon getImageIcon(String name);
	
	/**
	 * ApplicationFactory.buildApplication calls setBeanFactory and addApplicationItem while
	 * scanning beans. It calls setApplication only after every item has had setApplicationItem,
	 * and instantiateHelpMapping last. runApplication is not part of that build sequence.
	 */
	public void runApplication();
}
