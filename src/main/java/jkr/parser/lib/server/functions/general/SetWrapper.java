package jkr.parser.lib.server.functions.general;

import java.util.List;

import jkr.datalink.iLib.data.math.sets.ISetDiscreteRn;
import jkr.datalink.iLib.data.math.sets.node.ITreeNode;

/**
 * Holds a set object in memory so that it can be passed
 * as a function argument.
 *
 */
public class SetWrapper {

	
	
	/**
	 * Held by reference; FnFunctions.eval reads its points through getListRn.
	 */
	private ISetDiscreteRn<ITreeNode<List<Double>>> set;
	
	
	public SetWrapper(final ISetDiscreteRn<ITreeNode<List<Double>>> set) {
		this.set = set;
	}

	public ISetDiscreteRn<ITreeNode<List<Double>>> getSet() {
		return set;
	}

	
}
