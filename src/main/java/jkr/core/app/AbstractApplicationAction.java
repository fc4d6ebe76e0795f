package jkr.core.app;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Map;

import jkr.core.iApp.IAbstractApplicationAction;
import jkr.core.iApp.IAbstractApplicationItem;

/**
 * Base of the actions that the item buttons start: the action reads the parameters and components
 * of its linked items and hands its outputs on to its child actions as inputs.
 */
public abstract class AbstractApplicationAction implements IAbstractApplicationAction {

	protected String name;
	protected Map<String, Object> inputs = new LinkedHashMap<String, Object>();
	protected Map<String, Object> outputs = new LinkedHashMap<String, Object>();
	protected Map<String, IAbstractApplicationAction> childActions = new LinkedHashMap<String, IAbstractApplicationAction>();
	protected Map<String, IAbstractApplicationItem> applicationItems = new LinkedHashMap<String, IAbstractApplicationItem>();

	@Override
	public void setName(String name) {
		this.name = name;
	}

	@Override
	public void addChildAction(IAbstractApplicationAction action) {
		childActions.put(action.getName(), action);
	}

	@Override
	public void addApplicationItem(String name, IAbstractApplicationItem appItem) {
		applicationItems.put(name, appItem);
	}

	@Override
	public void addInput(String name, Object value) {
		inputs.put(name, value);
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public Map<String, Object> getOutputs() {
		return outputs;
	}

	@Override
	public Map<String, IAbstractApplicationAction> getChildActions() {
		return childActions;
	}

	@Override
	public Map<String, IAbstractApplicationItem> getApplicationItems() {
		return applicationItems;
	}

	/**
	 * @return the current value of the first linked item that has this parameter, or null
	 */
	@Override
	public Object getParameter(String name) {
		for (IAbstractApplicationItem item : applicationItems.values()) {
			Map<String, Object> parameters = item.getParameters();
			if (parameters.containsKey(name)) return parameters.get(name);
		}
		return null;
	}

	/**
	 * @return the component of the first linked item that has one with this id, or null
	 */
	@Override
	public Object getComponent(String name) {
		for (IAbstractApplicationItem item : applicationItems.values()) {
			Object component = item.getComponent(name);
			if (component != null) return component;
		}
		return null;
	}

	/**
	 * @return the value of this action's Java field with the given name, or null if it has none
	 */
	@Override
	public Object getField(String name) {
		for (Class<?> c = getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field field = c.getDeclaredField(name);
				field.setAccessible(true);
				return field.get(this);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			} catch (IllegalAccessException e) {
				return null;
			}
		}
		return null;
	}

	/**
	 * Hands every output on to every child action as an input.
	 */
	public void updateChildActionsInputs() {
		for (IAbstractApplicationAction child : childActions.values()) {
			for (String key : outputs.keySet()) {
				child.addInput(key, outputs.get(key));
			}
		}
	}
}
