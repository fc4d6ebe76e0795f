/*
 * Builds a vector from the arguments of a formula call, choosing the input form by the runtime
 * type of the first argument. That argument can be a discrete set, a list, a vector, a matrix or a
 * one-variable function; if it is none of these, all the arguments must be numbers. Most branches
 * gather doubles into one list that becomes the result vector. A function is instead sampled and
 * returned at once, and a list holding nested lists yields a list of vectors. List and vector
 * inputs can be cut to a sub-range by two more index arguments.
 */
package dalnero.lib.jmc.function.math.algebra.vector.dbl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jkr.core.utils.data.FormatUtils;
import jkr.datalink.iLib.data.math.function.IFunctionX;
import jkr.datalink.iLib.data.math.sets.ISetDiscreteRn;
import jkr.datalink.iLib.data.math.sets.node.ISetNode;
import jkr.parser.iLib.math.formula.exception.EvalException;
import jkr.parser.lib.jmc.formula.function.Function;

import dalnero.iLib.math.algebra.matrix.dbl.IMatrixDbl;
import dalnero.iLib.math.algebra.matrix.dbl.IVectorDbl;
import dalnero.lib.math.algebra.matrix.dbl.VectorDbl;

/**
 * The {@link FunctionV} class is a {@link Function} for building a new instance of an IVectorDbl.
 * It can create a vector from a ISetDiscreteRn, a List of Numbers, a List of Double, an IVectorDbl,
 * an IMatrixDbl, an IFunctionX sampled on [xmin, xmax], or from its numeric arguments.
 * 
 */

public class FunctionV extends Function
{

	public FunctionV() { }

	@SuppressWarnings({ "unchecked", "unlikely-arg-type" })
	@Override
	public Object evaluate() throws EvalException
	{
		// Set as soon as any element of a list argument is itself a list, and it then switches the
		// return value from V to VL.
		boolean isListOut = false;

		// Collects one vector per nested list element, in the order the elements appear.
		List<IVectorDbl> VL = new ArrayList<IVectorDbl>();
		
		IVectorDbl V = new VectorDbl();

		List<Double> dv = new ArrayList<Double>();
		
		

		// The node states are joined in iteration order, so states (1, 2) and (3, 4) give the
		// vector 1, 2, 3, 4.
		if (this.args.get(0) instanceof ISetDiscreteRn)
		{
			ISetDiscreteRn setRn = (ISetDiscreteRn) this.args.get(0);
			Iterator<ISetNode<List<Double>>> itSetRn = setRn.iterator();
			while (itSetRn.hasNext())
			{
				ISetNode<List<Double>> setNode = itSetRn.next();
				List<Double> x = setNode.getState();
				dv.addAll(x);
			}
		}
		else if (this.args.get(0) instanceof List)
		{
			List<Object> v = (List<Object>) this.args.get(0);

			int istart = 0;
			int iend = v.size();
			
			// Both bounds are clamped into range and iend is kept at or above istart. For a list
			// of size 5, bounds 2 and 10 give 2 and 5, bounds 4 and 1 give an empty range, and -3
			// for istart becomes 0.
			if (this.args.size() == 3)
			{
				istart = Math.min(iend, Math.max(0, ((Number) this.args.get(1)).intValue()));
				iend = Math.min(iend, Math.max(istart, ((Number) this.args.get(2)).intValue()));
			}

			for (Object vi : v.subList(istart, iend))
			{
				if (vi instanceof Number)
				{
					Double dvi = ((Number) vi).doubleValue();
					dv.add(dvi);
				}
				else if (vi instanceof String)
				{
					try
					{
						// The text is trimmed first, so " 2.5 " is read as 2.5; unparsable text
						// becomes NaN, which keeps each element in its place.
						Double dvi = Double.parseDouble(((String) vi).trim());
						dv.add(dvi);
					}
					catch (NumberFormatException e)
					{
						dv.add(Double.NaN);
					}
				}
				else if (vi instanceof List)
				{
					// Once this is set, scalars gathered in dv are not returned, so a mixed list
					// gives only its nested lists as vectors.
					isListOut = true;

					IVectorDbl Vi = new VectorDbl();

					List<Double> dvi = new ArrayList<Double>();

					for (Object vij : (List<Object>) vi)
					{
						// Every inner element must be a Number, or the cast fails.
						Double dvij = ((Number) vij).doubleValue();
						dvi.add(dvij);
					}

					Vi.setVectorDbl(dvi);

					VL.add(Vi);

				}
			}

		}
		else if (this.args.get(0) instanceof IVectorDbl)
		{
			IVectorDbl v = (IVectorDbl) this.args.get(0);
			List<Double> x = v.getVectorDbl();
			
			int istart = 0;
			int iend = x.size();
			
			// Same clamping as for a list argument.
			if (this.args.size() == 3)
			{
				istart = Math.min(iend, Math.max(0, ((Number) this.args.get(1)).intValue()));
				iend = Math.min(iend, Math.max(istart, ((Number) this.args.get(2)).intValue()));
			}

			for (Double xi : x.subList(istart, iend))
			{
				dv.add(xi); 
			}
		}
		else if (this.args.get(0) instanceof IMatrixDbl)
		{
			// The matrix is flattened row by row, so rows (1, 2) and (3, 4) give 1, 2, 3, 4.
			List<List<Double>> X = ((IMatrixDbl) this.args.get(0)).getMatrixDbl();

			for (List<Double> Xi :  X)
			{
				for (Double xij : Xi)
				{
					dv.add(xij);
				}
			}
		}
		else if (this.args.get(0) instanceof IFunctionX)
		{
			IFunctionX<Double, Double> F = (IFunctionX<Double, Double>) this.args.get(0);

			double xmin = ((Number) this.args.get(1)).doubleValue();
			double xmax = ((Number) this.args.get(2)).doubleValue();
			// nx is held as a double so that nx-1 divides in floating point. For xmin 0, xmax 1
			// and nx 5, dx is 0.25, giving samples at 0, 0.25, 0.5, 0.75 and 1; one sample is at xmin.
			double nx = ((Number) this.args.get(3)).intValue();

			double dx = nx > 1 ? (xmax-xmin)/(nx-1) : 0;

			List<Double> vx = new ArrayList<Double>();

			for (int i = 0; i < nx; ++i)
			{
				double xi = xmin + i*dx;
				double fi = F.value(xi);

				vx.add(fi);
			}

			IVectorDbl v = new VectorDbl();
			v.setVectorDbl(vx);

			v.setSymbol(new StringBuilder().append("F: [").append(FormatUtils.format(xmin)).append(", ").append(FormatUtils.format(xmax)).append("] -> R").toString());

			return v;
		}
		else
		{
			// In the fallback, every argument must be a Number, so V(1, 2, 3) gives the vector 1,
			// 2, 3.
			for (Object vi : this.args)
			{
				Double dvi = ((Number) vi).doubleValue();
				dv.add(dvi);
			}
		}

		if (!isListOut) 
		{
			V.setVectorDbl(dv);
		}

		return (isListOut) ? VL : V ;
	}
	
	@Override
	public String getDescription() 
	{
		return "V(Double x1, ..., Double xn); V(ISetDiscreteRn setRn); V(List<Double> x, int istart, int iend);"
				+ "V(List<List<Double>> x, int istart, int iend);";
	}

	@Override
	public String getUsage() 
	{
		return "Returns a new vector with given elements";
	}

}
