package dalnero.app.jmc;

import jkr.core.app.AbstractApplicationItem;

import dalnero.iAction.jmc.IViewDataAction;

/**
 * Item that shows the variables of the console's code as tables, through its view data action.
 */
public class ViewDataItem extends AbstractApplicationItem {

	protected IViewDataAction viewDataAction;

	public void setViewDataAction(IViewDataAction viewDataAction) {
		this.viewDataAction = viewDataAction;
	}

	public IViewDataAction getViewDataAction() {
		return viewDataAction;
	}
}
