package jkr.core.iApp;

import java.awt.event.ActionListener;
import java.util.Map;

/**
 * An interface that realizes an abstract application action
 * 
 */
public interface IAbstractApplicationAction extends ActionListener {
	
	/**
	 * Method that sets the name of the action
	 * @param name
	 */
	public void setName(String name);
	
	/**
	 * Method that adds a child action to this action
	 * @param action
	 */
	public void addChildAction(IAbstractApplicationAction action);
	
	/**
	 * Method that adds an application item to this action
	 * @param name
	 * @param appItem
	 */
	public void addApplicationItem(String name, IAbstractApplicationItem appItem);
	
	/**
	 * Method that adds an input before running the action
	 * @param name
	 * @param value
	 */
	public void addInput(String name, Object value);
	
	/**
	 * Method that returns a name of this action
	 * @return
	 */
	public String getName();
	
	/**
	 * Method that returns the outputs of this action
	 * @return
	 */
	public Map<String, Object> getOutputs();
	
	/**
	 * Method that returns the child actions
	 * @return
	 */
	public Map<String, IAbstractApplicationAction> getChildActions();
	
	/**
	 * Method that returns the application items of this action
	 * @return
	 */
	public Map<String, IAbstractApplicationItem> getApplicationItems();
	
	/**
	 * Method that returns a parameter with a given name
	 * @param name
	 * @return
	 */
	public Object getParameter(String name);
	
	/**
	 * Method that returns a component with a given name
	 * @param name
	 * @return
	 */
	public Object getComponent(String name);
	
	/**
	 * method that returns a field of this action
	 * @param name
	 * @return
	 */
	public Object getField(String name);
}
