package jkr.core.iApp;

import java.awt.Image;
import java.beans.PropertyChangeListener;
import java.util.Map;

import javax.swing.JPanel;

import jkr.core.iLib.IAttributeChangeListener;
import jkr.core.iLib.IAttributeHolder;
import jkr.core.iLib.IComponentHolder;
import jkr.core.utils.Properties;

/**
 * Interface that represents an abstract application item
 * 
 */
public interface IAbstractApplicationItem extends PropertyChangeListener,
												  IAttributeHolder,
												  IComponentHolder {
	
	/**
	 * method that sets the application of this application item
	 */
	public void setApplication(IAbstractApplication application);
	
	/**
	 * method that sets the parent item of this application item
	 */
	public void setParent(IAbstractApplicationItem parent); 
	
	/**
	 * method that sets the visibility of this application item
	 * @param isVisible
	 */
	public void setVisible(boolean isVisible);
	
	/**
	 * method that sets the id of this application item
	 * @param id
	 */
	public void setId(String id);
	
	/**
	 * method that sets the name of this application item
	 * @param name
	 */
	public void setName(String name);

	/**
	 * method that sets the title of this application item
	 * @param title
	 */
	public void setTitle(String title);
	
	/**
	 * method that sets the tool tip text of this application item
	 * @param tooltip
	 */
	public void setTooltip(String tooltip);
	
	/**
	 * Method that sets the message field of this application item
	 * @param msg
	 * @param isError
	 */
	public void setMessage(String msg, boolean isError);
	
	/**
	 * method that sets the tab pane size of this application item
	 * @param width
	 * @param height
	 */
	public void setTabPaneSize(int width, int height);
	
	/**
	 * Method that sets the image background
	 * @param imageName
	 */
	public void setImgBackground(String imageName);
	
	/**
	 * Method that sets the image background
	 * @param image
	 */
	public void setImageBackground(Image image);
	
	/**
	 * method that sets the parameters of this application item
	 */
	public void setParameters();
	
	/**
	 * method that saves the field name together with its value
	 * @param name
	 * @param value
	 */
	public void setField(String name, Object value);
	
	/**
	 * method that sets the properties of this application item
	 * @param filePath
	 */
	public void setProperties(String filePath);
	
	/**
	 * method that adds an attribute holder to this application item
	 * @param attObj
	 */
	public void addAttributeHolder(IAttributeHolder attObj);
	
	/**
	 * method that adds a component holder to this application item
	 * @param comObj
	 */
	public void addComponentHolder(IComponentHolder comObj);
	
	/**
	 * method that adds a child to this application item 
	 * @param name
	 * @param child
	 */
	public void addChild(String name, IAbstractApplicationItem child);
	
	/**
	 * method that adds an action with a given name to this item
	 * @param name
	 * @param action
	 */
	public void addAction(String name, IAbstractApplicationAction action);
	
	/**
	 * method that adds an attribute change listener to this item
	 * @param listener
	 */
	public void addAttributeChangeListener(IAttributeChangeListener listener);
	
	/**
	 * method that sets the application item
	 */
	public void setApplicationItem();
	
	/**
	 * method that runs the application item
	 */
	public void runApplicationItem();
	
	/**
	 * method that repaints this item
	 */
	public void repaint();
	
	/**
	 * method that returns whether this application item is visible
	 * @return
	 */
	public boolean isVisible();
	
	/**
	 * method that returns the id of this application item
	 * @return
	 */
	public String getId();
	
	/**
	 * method that returns the name of this application item
	 * @return
	 */
	public String getName();
	
	/**
	 * method that returns the title of this application item
	 * @return
	 */
	public String getTitle();

	/**
	 * method that returns the tooltip of this application item
	 * @return
	 */
	public String getTooltip();
	
	/**
	 * method that returns the properties of this application item
	 * @return
	 */
	public Properties getProperties();
	
	/**
	 * method that returns the parent of this application item
	 * @return
	 */
	public IAbstractApplicationItem getParent();
	
	/**
	 * method that returns the child items of this item
	 * @return
	 */
	public Map<String, IAbstractApplicationItem> getChilds();
	
	/**
	 * method that returns the actions of this application item
	 * @return
	 */
	public Map<String, IAbstractApplicationAction> getActions();
	
	/**
	 * method that returns an action with a given name of the application item
	 * @param name
	 * @return
	 */
	public IAbstractApplicationAction getAction(String name);
	
	/**
	 * method that return the parameters of this application item
	 * @return
	 */
	public Map<String, Object> getParameters();
	
	/**
	 * method that returns a field of this application item
	 * @param name
	 * @return
	 */
	public Object getField(String name);
	
	/**
	 * method that returns the panel of this item
	 * @return
	 */
	public JPanel getPanel();
}
