/*
 * Builds a new set whose grid resamples each grid dimension of x at index positions moved by minus
 * the vector component for that dimension. The factory then builds the set from that grid. x is
 * only read, and the result starts from a fresh root node. Components are taken by dimension
 * position, so the vector needs at least as many components as x has dimensions.
 */
package dalnero.lib.jmc.operator.pair.math.calculus.transform.set;

import java.util.ArrayList;
import java.util.List;

import jkr.datalink.iLib.data.math.sets.ISetDiscreteRn;
import jkr.datalink.iLib.data.math.sets.factory.IFactorySetDiscreteRn;
import jkr.datalink.iLib.data.math.sets.node.ITreeNode;
import jkr.parser.lib.jmc.formula.operator.pair.OperatorPair;

import dalnero.iLib.math.algebra.matrix.dbl.IVectorDbl;
import dalnero.lib.math.calculus.set.SetDiscreteRn;
import dalnero.lib.math.calculus.set.factory.FactorySetDiscreteRn;
import dalnero.lib.math.calculus.set.node.TreeNode;

/**
 * Shifts each grid dimension of a set by the negated matching vector component.
 */
public class MinusSet 
	extends OperatorPair<ISetDiscreteRn<ITreeNode<List<Double>>>, IVectorDbl, ISetDiscreteRn<ITreeNode<List<Double>>>> {

	/** The subset factory. */
	private IFactorySetDiscreteRn<ITreeNode<List<Double>>> factorySetDiscreteRn = new FactorySetDiscreteRn<ITreeNode<List<Double>>>();

	@Override
	public ISetDiscreteRn<ITreeNode<List<Double>>> transform(
			final ISetDiscreteRn<ITreeNode<List<Double>>> x,
			final IVectorDbl v) {

		ITreeNode<List<Double>> root = new TreeNode<List<Double>>();
		ISetDiscreteRn<ITreeNode<List<Double>>> y = new SetDiscreteRn<ITreeNode<List<Double>>>(root);

		final List<List<Double>> ygrid = new ArrayList<List<Double>>();
		final List<List<Double>> xgrid = x.getGridRn();
		final List<Double> vx = v.getVectorDbl();
		
		int i = 0;
		for (final List<Double> xigrid : xgrid) {

			final int ni = xigrid.size();
			// The shift is counted in index steps, not in grid values, so entry j reads position p
			// = j - v[i].
			final double vxi = -vx.get(i);
			final List<Double> yigrid = new ArrayList<Double>();
			
			for (int j = 0; j < ni; j++) {

				// linear interpolation of the grid at the shifted index position
				final int vxi_1 = Math.max(0, Math.min(ni-1, (int) Math.floor(j + vxi)));
				// When p is below 0, both indices are 0. When p is at or past the last index, the
				// lower index is clamped to ni-1 and the upper index equals it.
				final int vxi_2 = (j + vxi) < 0 ? 0 : Math.min(ni-1, vxi_1+1);
				final double yi_1 = xigrid.get(vxi_1);
				// Equal indices mean p lies at or beyond an end, or the grid has one entry, so the
				// end value is copied without interpolation.
				if (vxi_1 == vxi_2) yigrid.add(yi_1);
				else {
					final double yi_2 = xigrid.get(vxi_2);
					// Here vxi_1 = floor(p) and vxi_2 = vxi_1 + 1, so the two weights sum to one.
					// For grid [0, 10, 20] and v[i] = 0.5, p runs -0.5, 0.5, 1.5 and gives [0, 5,
					// 15].
					final double yi = yi_1 * (vxi_2 - vxi - j) + yi_2 * (vxi + j - vxi_1);
					yigrid.add(yi);
				}

			}
			ygrid.add(yigrid);
			i++;
		}
		
		y.setGridRn(ygrid);
		// buildSet runs only after the new grid is set. It is skipped when x has no dimensions,
		// which leaves y with only its bare root.
		if (ygrid.size() > 0) 
			factorySetDiscreteRn.buildSet(y);
		
		return y;
	}

	@Override
	public String getDescription() {
		return "Shift the grid elements of a given set by a given vector and construct a new set based on a new grid.";
	}
}
