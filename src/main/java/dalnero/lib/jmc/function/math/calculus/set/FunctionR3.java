package dalnero.lib.jmc.function.math.calculus.set;

import java.util.ArrayList;
import java.util.List;

import jkr.datalink.iLib.data.math.function.IConstraintX;
import jkr.datalink.iLib.data.math.sets.ISetDiscreteRn;
import jkr.datalink.iLib.data.math.sets.node.ITreeNode;
import jkr.parser.iLib.math.code.ICodeBlock;
import jkr.parser.iLib.math.formula.INode;
import jkr.parser.iLib.math.formula.exception.EvalException;
import jkr.parser.iLib.math.formula.objects.function.ICodeFunctionX;
import jkr.parser.lib.jmc.formula.function.Function;
import jkr.parser.lib.jmc.formula.objects.function.CodeFunctionX;

import dalnero.lib.math.calculus.set.SetDiscreteRn;
import dalnero.lib.math.calculus.set.factory.FactorySetDiscreteRn;
import dalnero.lib.math.calculus.set.node.TreeNode;

/**
 * The {@link FunctionR3} class is a {@link Function} for building a new 3-dimensional ISetDiscreteRn instance.
 * The function constructs this set from the bounds and number of discretization points on each of the
 * x, y, z dimensions together with a constraint 'f'.
 * 
 */
public class FunctionR3 extends Function
{
	
	private ICodeFunctionX<List<Double>, Double> constraint;
	
	public FunctionR3()
	{
		this.constraint = new CodeFunctionX<List<Double>, Double>();
	}
	
	/**
	 * The argument nodes are kept so that the variables x, y, z and f can be read as code blocks
	 * and not only as values.
	 */
	@Override
	public Object evaluate(INode node) throws EvalException 
	{
		this.argNodes = this.getArgNodeList(node);
		this.args = this.getArgumentList(node);
		
		return this.evaluate();
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public Object evaluate() throws EvalException 
	{
		// Argument layout is 0 x, 1-3 xmin/xmax/nx, 4 y, 5-7 ymin/ymax/ny, 8 z, 9-11 zmin/zmax/nz
		// and 12 f.
		ICodeBlock x = this.argNodes.get(0).getCodeBlock();
		
		double xmin = ((Number) this.args.get(1)).doubleValue();
		double xmax = ((Number) this.args.get(2)).doubleValue();
		
		int nx = ((Number) this.args.get(3)).intValue();
		
		List<Double> xargs = this.getRange(xmin, xmax, nx);
		
		ICodeBlock y = this.argNodes.get(4).getCodeBlock();
		
		double ymin = ((Number) this.args.get(5)).doubleValue();
		double ymax = ((Number) this.args.get(6)).doubleValue();
		
		int ny = ((Number) this.args.get(7)).intValue();
		
		List<Double> yargs = this.getRange(ymin, ymax, ny);
		
		ICodeBlock z = this.argNodes.get(8).getCodeBlock();
		
		double zmin = ((Number) this.args.get(9)).doubleValue();
		double zmax = ((Number) this.args.get(10)).doubleValue();
		
		int nz = ((Number) this.args.get(11)).intValue();

		List<Double> zargs = this.getRange(zmin, zmax, nz);

		// Blocks and grids share the same x, y, z order, so index i of one pairs with index i of
		// the other.
		List<ICodeBlock> xyz = new ArrayList<ICodeBlock>();
			xyz.add(x); xyz.add(y); xyz.add(z);
			
		List<List<Double>> xyzargs = new ArrayList<List<Double>>();
			xyzargs.add(xargs); xyzargs.add(yargs); xyzargs.add(zargs);
		
		ICodeBlock f = this.argNodes.get(12).getCodeBlock();
		
			
		// Each call gets its own constraint, so a set built earlier keeps its own blocks.
		this.constraint = new CodeFunctionX<List<Double>, Double>();
		this.constraint.setCalculator(this.calculator);
		this.constraint.setFunctionValueBlock(f);
		this.constraint.setFunctionArgsBlocks(xyz);
		
		
		ITreeNode<List<Double>> root = new TreeNode<List<Double>>();
		
		// No id is set here; the set is built from its grid and constraint.
		ISetDiscreteRn<ITreeNode<List<Double>>> setR3 = new SetDiscreteRn<ITreeNode<List<Double>>>(root); 
		setR3.setGridRn(xyzargs);
		// This cast succeeds only if the CodeFunctionX instance also implements IConstraintX.
		// Otherwise it throws at runtime.
		setR3.setConstraintX((IConstraintX<List<Double>>) this.constraint);
		new FactorySetDiscreteRn<ITreeNode<List<Double>>>().buildSet(setR3);
		
		return setR3;
	}

	@Override
	public String getUsage() 
	{
		return "SetDiscreteRn R3(IVariable 'x', double xmin, double xmax, int nx, "
    							+ "IVariable 'y', double ymin, double ymax, int ny, "
    							+ "IVariable 'z', double zmin, double zmax, int nz, "
    							+ "IVariable 'f');";
	}
	
	@Override
	public String getDescription()
	{
		return "Construct a 3-dimensional set with nx points uniformly distributed over [xmin, xmax] range, "
				+ "ny points uniformly distributed over [ymin, ymax] range, nz points uniformly distributed over [zmin, zmax]"
				+ " range and that satisfy the constraint 'f' >= 0, where 'f' depends on 'x', 'y', and 'z' variables.";
	}
	
	private List<Double> getRange(double xmin, double xmax, int nx)
	{
		List<Double> xargs = new ArrayList<Double>();
		// For zmin 0, zmax 10 and nz 3, dz is 5, giving 0, 5 and 10; one point is the lower bound.
		double dx = nx > 1 ? (xmax-xmin)/(nx-1) : 0;
		
		for (int i = 0; i < nx; ++i)
		{
			double x = xmin + i*dx;
			xargs.add(x);
		}
		
		return xargs;
	}

}
