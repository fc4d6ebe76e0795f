/*
 * Builds an n-dimensional discrete set, choosing the form by the argument count and types. A
 * single vector gives one axis made of its values. A single map of bounds, point counts and a
 * constraint goes straight to the factory, and the set is returned at once. Three numbers give one
 * uniform axis, and three vectors give one uniform axis per index. The axes form the set's grid,
 * and the factory builds the set only when the grid has at least one axis.
 */
package dalnero.lib.jmc.function.math.calculus.set;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jkr.datalink.iLib.data.math.function.IConstraintX;
import jkr.datalink.iLib.data.math.sets.ISetDiscreteRn;
import jkr.datalink.iLib.data.math.sets.factory.IFactorySetDiscreteRn;
import jkr.datalink.iLib.data.math.sets.node.ITreeNode;
import jkr.parser.iLib.math.formula.exception.EvalException;
import jkr.parser.lib.jmc.formula.function.Function;

import dalnero.iLib.math.algebra.matrix.dbl.IVectorDbl;
import dalnero.lib.math.calculus.set.SetDiscreteRn;
import dalnero.lib.math.calculus.set.factory.FactorySetDiscreteRn;
import dalnero.lib.math.calculus.set.node.TreeNode;

/**
 * The {@link FunctionRn} class is a {@link Function} for building a new n-dimensional ISetDiscreteRn instance.
 * 
 */
public class FunctionRn extends Function
{
	
	/**
	 * One factory serves every call of this function object.
	 */
	private IFactorySetDiscreteRn<ITreeNode<List<Double>>> factorySetDiscreteRn; 
	
	public FunctionRn()
	{
		this.factorySetDiscreteRn = new FactorySetDiscreteRn<ITreeNode<List<Double>>>();
	}
	
	@Override
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public Object evaluate() throws EvalException
	{
		ITreeNode<List<Double>> root = new TreeNode<List<Double>>();
		
		ISetDiscreteRn<ITreeNode<List<Double>>> setRn = new SetDiscreteRn<ITreeNode<List<Double>>>(root); 
		
		List<List<Double>> xgrid = new ArrayList<List<Double>>();

		if (this.args.size() == 1)
		{
			if (this.args.get(0) instanceof IVectorDbl)
			{
				IVectorDbl v = (IVectorDbl) this.args.get(0);
				xgrid.add(v.getVectorDbl());
			}
			else if (this.args.get(0) instanceof Map)
			{
				Map<String, Object> params = (Map<String, Object>) this.args.get(0);
				
				// The map is read only through the keys x-min, x-max, point-count and constraint.
				List<Double> xmin = this.toDouble((List) params.get("x-min"));
				List<Double> xmax = this.toDouble((List) params.get("x-max"));				
				List<Integer> npoints = this.toInteger((List) params.get("point-count"));
				
				IConstraintX<List<Double>> xconstraint = (IConstraintX<List<Double>>) params.get("constraint");
				
				this.factorySetDiscreteRn.buildSet(setRn, xmin, xmax, npoints, xconstraint);
				
				return setRn;
			}
		}
		else if (this.args.size() == 3)
		{
			// Example: RN(0, 1, 3) gives one axis with points 0, 0.5 and 1.
			if (this.args.get(0) instanceof Number && this.args.get(1) instanceof Number && this.args.get(2) instanceof Number)
			{
				double a = ((Number) this.args.get(0)).doubleValue();
				double b = ((Number) this.args.get(1)).doubleValue();
				
				int n = ((Number) this.args.get(2)).intValue();
				
				xgrid.add(this.setXiGrid(a, b, n));
				
			}
			else if (this.args.get(0) instanceof IVectorDbl && this.args.get(1) instanceof IVectorDbl && this.args.get(2) instanceof IVectorDbl)
			{
				IVectorDbl va = (IVectorDbl) this.args.get(0);
				IVectorDbl vb = (IVectorDbl) this.args.get(1);
				
				IVectorDbl vn = (IVectorDbl) this.args.get(2);
				
				List<Double> xa = va.getVectorDbl();
				List<Double> xb = vb.getVectorDbl();
				
				List<Double> xn = vn.getVectorDbl();
				
				// The number of axes is the length of the shortest vector, and counts are cut to
				// int. For va (0, 0), vb (1, 2) and vn (3, 2.9), the axes are 0, 0.5, 1 and 0, 2.
				for (int i = 0; i < Math.min(xa.size(), Math.min(xb.size(), xn.size())); ++i)
				{
					xgrid.add(this.setXiGrid(xa.get(i), xb.get(i), xn.get(i).intValue()));
				}
			}
		}
		
		setRn.setGridRn(xgrid);
		
		// Any other argument count or type mix leaves the grid empty, and the set is returned
		// without a build.
		if (xgrid.size() > 0) this.factorySetDiscreteRn.buildSet(setRn);
		
		return setRn;
	}

	@Override
	public String getDescription()
	{
		return "RN(x, y)";
	}
	
	@Override
	public String getUsage()
	{
		return "Returns a new n-dimensinal set build from the grid.";
	}

	private List<Double> setXiGrid(double a, double b, int n)
	{
		List<Double> xigrid = new ArrayList<Double>();
		
		for (int i = 0; i < n; ++i)
		{
			// For a 0, b 2 and n 5 this gives 0, 0.5, 1, 1.5 and 2, so both ends are included. An
			// n of one gives a, and an n of zero or less gives an empty list.
			xigrid.add(n > 1 ? a + i*(b-a)/(n-1) : a);
		}
		
		return xigrid;
	}

}
