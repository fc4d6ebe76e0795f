/*
 * Builds the operator library for tree-based sets: a get operator plus left and right setters.
 * Each one dispatches on the classes of its two operands and is stored in the library under its
 * own symbol.
 */
package dalnero.lib.jmc.operator.pair.math.calculus.library;

import jkr.datalink.iLib.data.math.sets.node.ITreeNode;
import jkr.datalink.iLib.data.math.sets.tree.ITreeDiscreteR1;
import jkr.parser.iLib.math.formula.operator.pair.IOperatorPairClass;
import jkr.parser.lib.jmc.formula.operator.pair.general.GetClass;
import jkr.parser.lib.jmc.formula.operator.pair.general.SetLeftClass;
import jkr.parser.lib.jmc.formula.operator.pair.general.SetRightClass;
import jkr.parser.lib.jmc.formula.operator.pair.library.LibraryOperatorPair;

import dalnero.lib.jmc.operator.pair.math.calculus.set.GetNodeValue;
import dalnero.lib.jmc.operator.pair.math.calculus.set.GetTreeNodeField;
import dalnero.lib.jmc.operator.pair.math.calculus.set.SetNodeLeft;
import dalnero.lib.jmc.operator.pair.math.calculus.set.SetNodeRight;

public class LibraryOperatorPairSet extends LibraryOperatorPair{

	protected IOperatorPairClass get;
	protected IOperatorPairClass setL;
	protected IOperatorPairClass setR;
	
	@Override
	protected void registerOperators() {
	
		// Each run of registerOperators creates new operator classes, replacing any already held
		// in these fields.
		this.get = new GetClass();
		this.setL = new SetLeftClass();
		this.setR = new SetRightClass();
		
		// Get picks its handler by the left operand's type. A tree node with a string name goes to
		// GetNodeValue, and a whole one-dimensional tree with a string goes to GetTreeNodeField.
		this.get.addOperator(ITreeNode.class, String.class, new GetNodeValue());	
		this.get.addOperator(ITreeDiscreteR1.class, String.class, new GetTreeNodeField<>());
		
		this.setL.addOperator(ITreeNode.class, ITreeNode.class, new SetNodeLeft());
		this.setR.addOperator(ITreeNode.class, ITreeNode.class, new SetNodeRight());
		
		this.library.put(this.get.getSymbol(), this.get);
		this.library.put(this.setL.getSymbol(), this.setL);
		this.library.put(this.setR.getSymbol(), this.setR);
	}

}
