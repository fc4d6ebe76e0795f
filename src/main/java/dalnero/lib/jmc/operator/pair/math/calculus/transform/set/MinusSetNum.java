/*
 * Resamples every grid dimension of x at index positions moved by minus one number, then lets the
 * factory build a new set from the resulting grid. x is only read, and the result starts from a
 * fresh root node. Unlike the vector version, the same shift applies to all dimensions, so the
 * vector length has no bearing.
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
 * The Class MinusSetNum.
 */
public class MinusSetNum 
	extends OperatorPair<ISetDiscreteRn<ITreeNode<List<Double>>>, Number, ISetDiscreteRn<ITreeNode<List<Double>>>> {

	/** The factory set discrete rn. */
	private IFactorySetDiscreteRn<ITreeNode<List<Double>>> factorySetDiscreteRn = new FactorySetDiscreteRn<ITreeNode<List<Double>>>();

	@Override
	public ISetDiscreteRn<ITreeNode<List<Double>>> transform(
			final ISetDiscreteRn<ITreeNode<List<Double>>> x,
			final Number v) {

		ITreeNode<List<Double>> root = new TreeNode<List<Double>>();
		ISetDiscreteRn<ITreeNode<List<Double>>> y = new SetDiscreteRn<ITreeNode<List<Double>>>(root);

		final List<List<Double>> ygrid = new ArrayList<List<Double>>();
		final List<List<Double>> xgrid = x.getGridRn();
		// The shift is counted in index steps: entry j reads position p = j - v.
		final double vxi = -v.doubleValue();

		for (final List<Double> xigrid : xgrid) {

			final int ni = xigrid.size();
			final List<Double> yigrid = new ArrayList<Double>();

			for (int j = 0; j < ni; j++) {

				// linear interpolation of the grid at the shifted index position
				final int vxi_1 = Math.max(0, Math.min(ni-1, (int) Math.floor(j + vxi)));
				// For p below 0, both indices are 0. For p at or past the last index, both indices
				// are ni-1, so the end value is copied.
				final int vxi_2 = (j + vxi) < 0 ? 0 : Math.min(ni-1, vxi_1 +1);
				final double yi_1 = xigrid.get(vxi_1);
				if (vxi_1 == vxi_2) yigrid.add(yi_1);
				else {
					final double yi_2 = xigrid.get(vxi_2);
					// Interpolation weights (vxi_1 + 1 - p) and (p - vxi_1) sum to one. For grid
					// [1, 2, 4, 8] and v = -1, p runs 1 to 4 and gives [2, 4, 8, 8].
					final double yi = yi_1 * (vxi_2 - vxi - j) + yi_2 * (vxi + j - vxi_1);
					yigrid.add(yi);
				}
			}

			ygrid.add(yigrid);
		}

		y.setGridRn(ygrid);
		// The set is built only after its grid is in place. For an empty grid list the build is
		// skipped and y keeps only its root.
		if (ygrid.size() > 0) 
			factorySetDiscreteRn.buildSet(y);
		
		return y;
	}
	
	@Override
	public String getDescription() {
		return "Shift the grid elements of a given set by a given number and construct a new set based on a new grid.";
	}
}
