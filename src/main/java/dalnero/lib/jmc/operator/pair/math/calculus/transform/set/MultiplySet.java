/*
 * Forms a product of two discrete sets. It lists the grid dimensions of x, followed by those of y,
 * in a new set and then lets the factory build that set. Dimension counts add, so sets with n and
 * m dimensions give n + m. The order matters: the dimensions of x always come first.
 */
package dalnero.lib.jmc.operator.pair.math.calculus.transform.set;

import java.util.ArrayList;
import java.util.List;

import jkr.datalink.iLib.data.math.sets.ISetDiscreteRn;
import jkr.datalink.iLib.data.math.sets.factory.IFactorySetDiscreteRn;
import jkr.datalink.iLib.data.math.sets.node.ITreeNode;
import jkr.parser.lib.jmc.formula.operator.pair.OperatorPair;

import dalnero.lib.math.calculus.set.SetDiscreteRn;
import dalnero.lib.math.calculus.set.factory.FactorySetDiscreteRn;
import dalnero.lib.math.calculus.set.node.TreeNode;

/**
 * The Class MultiplySet.
 */
public class MultiplySet 
	extends OperatorPair<ISetDiscreteRn<ITreeNode<List<Double>>>, ISetDiscreteRn<ITreeNode<List<Double>>>, ISetDiscreteRn<ITreeNode<List<Double>>>> {

	/** The subset factory. */
	private IFactorySetDiscreteRn<ITreeNode<List<Double>>> factorySetDiscreteRn = new FactorySetDiscreteRn<ITreeNode<List<Double>>>();
	
	@Override
	public ISetDiscreteRn<ITreeNode<List<Double>>> transform(
			final ISetDiscreteRn<ITreeNode<List<Double>>> x,
			final ISetDiscreteRn<ITreeNode<List<Double>>> y) {

		ITreeNode<List<Double>> root = new TreeNode<List<Double>>();
		ISetDiscreteRn<ITreeNode<List<Double>>> z = new SetDiscreteRn<ITreeNode<List<Double>>>(root);

		final List<List<Double>> xgrid = x.getGridRn();
		final List<List<Double>> ygrid = y.getGridRn();
		final List<List<Double>> zgrid = new ArrayList<List<Double>>();
		
		// The per-dimension lists are added as the same list objects, not copies, so z shares them
		// with x and y. A later change to one of those lists shows up in every set that holds it.
		for (final List<Double> xigrid : xgrid) 
			zgrid.add(xigrid);
		
		for (final List<Double> yigrid : ygrid) 
			zgrid.add(yigrid);
		
		z.setGridRn(zgrid);
		// When both inputs have no dimensions, the build is skipped and z keeps only its bare
		// root.
		if (zgrid.size() > 0) 
			factorySetDiscreteRn.buildSet(z);
		
		return z;
	}


	
	@Override
	public String getDescription() {
		return "Create a subset RnxRm as a direct product of Rn and Rm subsets.";
	}
}
