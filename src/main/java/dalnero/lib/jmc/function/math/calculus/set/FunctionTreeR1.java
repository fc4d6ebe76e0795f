/*
 * Builds a one-dimensional discrete tree from an id, a list of initial states, a state transform,
 * a period count and an optional parameter map. A tree with a fresh root gets its id, initial
 * states and period count. The shared factory then takes the parameters for that tree, and last it
 * builds the tree with the transform.
 */
package dalnero.lib.jmc.function.math.calculus.set;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jkr.datalink.iLib.data.math.function.IFunctionX;
import jkr.datalink.iLib.data.math.sets.factory.IFactoryTreeDiscreteR1;
import jkr.datalink.iLib.data.math.sets.node.ITreeNode;
import jkr.datalink.iLib.data.math.sets.tree.ITreeDiscreteR1;
import jkr.parser.iLib.math.formula.exception.EvalException;
import jkr.parser.lib.jmc.formula.function.Function;

import dalnero.lib.math.calculus.set.factory.FactoryTreeDiscreteR1;
import dalnero.lib.math.calculus.set.node.TreeNode;
import dalnero.lib.math.calculus.set.tree.TreeDiscreteR1;

/**
 * The {@link FunctionTreeR1} class is a {@link Function} for building a new 1-dimensional ITreeDiscreteR1 instance.
 * 
 */
public class FunctionTreeR1 extends Function
{
	/**
	 * One factory serves every call of this function object, and parameters reach it per call
	 * through setParameters.
	 */
	private IFactoryTreeDiscreteR1<ITreeNode<Double>> factoryTreeDiscreteR1;
	
	public FunctionTreeR1()
	{
		this.factoryTreeDiscreteR1 = new FactoryTreeDiscreteR1<ITreeNode<Double>>();
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public Object evaluate() throws EvalException 
	{
		// Positions: 0 id, 1 initial states, 2 transform, 3 period count, 4 optional map.
		String id = (String) this.args.get(0);
		
		List<Double> initialStates = (List<Double>) this.args.get(1);
		
		IFunctionX<List<Double>, List<Double>> xTransform = (IFunctionX<List<Double>, List<Double>>) this.args.get(2);
		
		// The period count is cut to int, so 3.7 gives 3.
		int T = ((Number) this.args.get(3)).intValue();
		
		// With fewer than five arguments an empty map is passed, so setParameters still gets a
		// map.
		Map<String, Object> params = (this.args.size() > 4) ? (Map<String, Object>) this.args.get(4) : new LinkedHashMap<String, Object>();
		
		ITreeNode<Double> root = new TreeNode<Double>();
		
		ITreeDiscreteR1<ITreeNode<Double>> treeR1 = new TreeDiscreteR1<ITreeNode<Double>>(root); 
		
		treeR1.setId(id);
		treeR1.setStates(initialStates);
		treeR1.setNumberPeriods(T);
		
		// Parameters are handed over for this tree before buildSet runs on it.
		this.factoryTreeDiscreteR1.setParameters(treeR1, params);
		
		this.factoryTreeDiscreteR1.buildSet(treeR1, xTransform);
		
		return treeR1;
	}

	@Override
	public String getUsage()
	{
		return "TREER1(List<Double> initialStates, IVariableFuctionX<Double, List<Double>> stateTransform, "
			            + "int T, double stateDelta);";
	}
	
	@Override
	public String getDescription()
	{
		return "Create  new tree set of node";
	}

}
