/*
 * Builds a two-dimensional discrete set from an id and either a constraint or explicit points, and
 * wraps it in an OutputSetR2. When every argument after the id is a Number, the code blocks of the
 * two variables and of the constraint are read from the argument nodes by position. They are bound
 * into a constraint function, and the factory builds the set from a uniform grid on each axis.
 * Otherwise a list of points or a matrix supplies the points directly. The overridden
 * evaluate(INode) fills argNodes along with args, which the constraint path needs.
 */
package dalnero.lib.jmc.function.math.calculus.set;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jkr.datalink.iLib.data.math.sets.ISetDiscreteRn;
import jkr.datalink.iLib.data.math.sets.factory.IFactorySetDiscreteRn;
import jkr.datalink.iLib.data.math.sets.node.ITreeNode;
import jkr.parser.iLib.math.code.ICodeBlock;
import jkr.parser.iLib.math.formula.INode;
import jkr.parser.iLib.math.formula.exception.EvalException;
import jkr.parser.iLib.math.formula.objects.function.ICodeFunctionRnR1;
import jkr.parser.lib.jmc.formula.function.Function;
import jkr.parser.lib.jmc.formula.objects.function.CodeFunctionRnR1;

import dalnero.iLib.math.algebra.matrix.dbl.IMatrixDbl;
import dalnero.lib.jmc.objects.math.set.OutputSetR2;
import dalnero.lib.math.calculus.set.SetDiscreteRn;
import dalnero.lib.math.calculus.set.factory.FactorySetDiscreteRn;
import dalnero.lib.math.calculus.set.node.TreeNode;

/**
 * The {@link FunctionR2} class is a {@link Function} for building a new 2-dimensional ISetDiscreteRn instance.
 * The function can construct this set from a list of points or a matrix, or from the lower bounds, upper bounds
 * and number of discretization points on each dimension together with a constraint.
 * 
 */
public class FunctionR2 extends Function
{
	
	/**
	 * Replaced by a new instance on every constraint build, so the instance made in the
	 * constructor is not used by this class.
	 */
	private ICodeFunctionRnR1 constraint;
	
	/**
	 * One factory serves every call of this function object.
	 */
	private IFactorySetDiscreteRn<ITreeNode<List<Double>>> factorySetDiscreteRn;
	
	public FunctionR2()
	{
		this.constraint = new CodeFunctionRnR1(-1);
		this.factorySetDiscreteRn = new FactorySetDiscreteRn<ITreeNode<List<Double>>>();
	}
	
	@Override
	public Object evaluate(INode node) throws EvalException 
	{
		// Both lists come from the same node, so index i in args is the value of the argument
		// whose node is at index i in argNodes.
		this.argNodes = this.getArgNodeList(node);
		this.args = this.getArgumentList(node);
		
		return this.evaluate();
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public Object evaluate() throws EvalException 
	{
		ITreeNode<List<Double>> root = new TreeNode<List<Double>>();
		
		// This set keeps only the id when argument 1 is neither a list nor a matrix, and it is
		// returned unbuilt.
		ISetDiscreteRn<ITreeNode<List<Double>>> setR2 = new SetDiscreteRn<ITreeNode<List<Double>>>(root); 
		
		String id = (String) this.args.get(0);
		setR2.setId(id);
		
		// Layout for this path: index 0 is the id, 1 and 5 are the x and y variables, 2 to 4 and 6
		// to 8 are min, max and count for each, and 9 is the constraint.
		if (this.isBuildUsingConstraint())
		{
			setR2 = this.buildSetUsingConstraint(id);
		}
		else if (this.args.get(1) instanceof IMatrixDbl || this.args.get(1) instanceof List)
			{
				// A List argument is cast straight to rows of doubles, while a matrix supplies its
				// rows through getMatrixDbl.
				List<List<Double>> points = (this.args.get(1) instanceof List) ? (List<List<Double>>) this.args.get(1) : ((IMatrixDbl) this.args.get(1)).getMatrixDbl();
				this.factorySetDiscreteRn.buildSet(setR2, points);	
			}
		
		return new OutputSetR2(setR2);
	}

	@Override
	public String getUsage() 
	{
		return "SetDiscreteRn R2(IVariable 'x', double xmin, double xmax, int nx, "
    							+ "IVariable 'y', double ymin, double ymax, int ny, "
    							+ "IVariable 'f');";
	}
	
	@Override
	public String getDescription()
	{
		return "Construct a 2-dimensional set with nx points uniformly distributed over [xmin, xmax] range "
				+ "ny points uniformly distributed over [ymin, ymax] range and that satisfy the constraint 'f' >= 0, "
				+ "where 'f' depends on 'x' and 'y' variables.";
	}
	
	private boolean isBuildUsingConstraint()
	{
		// The loop starts at index 1 to skip the id; with only the id present it checks nothing
		// and returns true.
		for (Object xi : this.args.subList(1, this.args.size()))
		{
			if (!(xi instanceof Number)) return false;
		}
		
		return true;
	}
	
	private ISetDiscreteRn<ITreeNode<List<Double>>> buildSetUsingConstraint(String id)
	{
		ICodeBlock x = this.argNodes.get(1).getCodeBlock();
		
		double xmin = ((Number) this.args.get(2)).doubleValue();
		double xmax = ((Number) this.args.get(3)).doubleValue();
		
		int nx = ((Number) this.args.get(4)).intValue();
		
		
		List<Double> xargs = this.getRange(xmin, xmax, nx);

		ICodeBlock y = this.argNodes.get(5).getCodeBlock();
		
		double ymin = ((Number) this.args.get(6)).doubleValue();
		double ymax = ((Number) this.args.get(7)).doubleValue();	
		
		int ny = ((Number) this.args.get(8)).intValue();
		
		List<Double> yargs = this.getRange(ymin, ymax, ny);
			
		List<ICodeBlock> xy = new ArrayList<ICodeBlock>();
			// The order x then y fixes which grid axis each argument block of the constraint
			// receives.
			xy.add(x); xy.add(y); 
			
		List<List<Double>> xyargs = new ArrayList<List<Double>>();
			xyargs.add(xargs); xyargs.add(yargs);
		
		ICodeBlock f = this.argNodes.get(9).getCodeBlock();
		
			
		// Each call gets its own constraint, so a set built earlier keeps its own blocks.
		this.constraint = new CodeFunctionRnR1(-1);
		this.constraint.setCalculator(this.calculator);
		this.constraint.setFunctionValueBlock(f);
		this.constraint.setFunctionArgsBlocks(xy);
		
		
		ITreeNode<List<Double>> root = new TreeNode<List<Double>>();
		
		// A fresh set is made here, so the set from evaluate is dropped on this path and the id is
		// applied again.
		ISetDiscreteRn<ITreeNode<List<Double>>> setR2 = new SetDiscreteRn<ITreeNode<List<Double>>>(root); 
		setR2.setId(id);
		setR2.setGridRn(xyargs);
		setR2.setConstraintX(this.constraint);
		
		// buildSet receives only the set, so its grid and constraint have to be set before this
		// call.
		this.factorySetDiscreteRn.buildSet(setR2); 
		
		return setR2;
	}
	
	private List<Double> getRange(double xmin, double xmax, int nx)
	{
		List<Double> xargs = new ArrayList<Double>();
		// For xmin -1, xmax 1 and nx 3, dx is 1, giving -1, 0 and 1. An nx of one gives xmin, and
		// an nx of zero or less returns an empty list.
		double dx = nx > 1 ? (xmax-xmin)/(nx-1) : 0;
		
		for (int i = 0; i < nx; ++i)
		{
			double x = xmin + i*dx;
			xargs.add(x);
		}
		
		return xargs;
	}

}
