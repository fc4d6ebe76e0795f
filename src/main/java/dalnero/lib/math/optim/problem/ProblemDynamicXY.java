/*
 * Holds the parts of a discrete-time dynamic problem and hands them to solvers through getters:
 * horizon, discount, start state, objective, laws of motion, terminal value, constraints and the
 * discrete state and state-control sets. Each setProblem overload fills only its own subset of
 * fields and leaves the others as they were. A solver should therefore read only the parts that
 * the overload it relies on sets. The Discrete getters wrap the objective and the terminal value
 * so that they can be evaluated at tree nodes, by reading each node's state at call time.
 */
package dalnero.lib.math.optim.problem;

import java.util.ArrayList;
import java.util.List;

import jkr.datalink.iLib.data.math.function.IConstraintX;
import jkr.datalink.iLib.data.math.function.IConstraintXY;
import jkr.datalink.iLib.data.math.function.IFunctionX;
import jkr.datalink.iLib.data.math.function.IFunctionXY;
import jkr.datalink.iLib.data.math.optim.problem.ddop.IProblemDynamicXY;
import jkr.datalink.iLib.data.math.sets.ISetDiscreteX;
import jkr.datalink.iLib.data.math.sets.ISetDiscreteXY;
import jkr.datalink.iLib.data.math.sets.node.ITreeNode;
import jkr.datalink.iLib.data.stats.distribution.IDistributionDiscrete;
import jkr.datalink.lib.data.math.factory.FactoryFunctionX;

/**
 * Default dynamic problem: maximise the sum over t = 0..T-1 of delta^t*F(x(t), y(t)) plus the
 * discounted terminal value, for states x in X (vectors of Xi) and controls y in Y, moved by
 * random or deterministic laws of motion, one per state coordinate.
 */
public class ProblemDynamicXY<Xi, Y, NX extends ITreeNode<List<Xi>>, NY extends ITreeNode<Y>>
		implements IProblemDynamicXY<Xi, Y, NX, NY> {

	/**
	 * The horizon; it is set only through setT and is never derived from the sets.
	 */
	protected int T;

	/** the discount factor. */
	protected double delta = 1d;

	/**
	 * The start state, one entry per state coordinate.
	 */
	protected List<Xi> x0;

	protected IFunctionXY<List<Xi>, Y, Double> objFunction;

	/**
	 * One random law per state coordinate; for a state and control it gives the distribution of
	 * that coordinate in the next period.
	 */
	protected List<IFunctionXY<List<Xi>, Y, IDistributionDiscrete<Xi>>> lawMotionRandom;

	/**
	 * One deterministic law per state coordinate, giving that coordinate's next value directly.
	 */
	protected List<IFunctionXY<List<Xi>, Y, Xi>> lawMotionDeterministic;

	protected IFunctionX<List<Xi>, Double> terminalValueFunction;

	protected IConstraintX<List<Xi>> xconstraint;

	protected IConstraintX<Y> yconstraint;

	protected IConstraintXY<List<Xi>, Y> xyconstraint;

	protected ISetDiscreteX<List<Xi>, NX> xset;

	protected ISetDiscreteXY<List<Xi>, Y, NX, NY> xyset;

	@Override
	public <G extends IFunctionXY<List<Xi>, Y, IDistributionDiscrete<Xi>>> void setProblem(
			IFunctionXY<List<Xi>, Y, Double> objFunction, List<G> lawMotionRandom, IConstraintX<Y> yConstraint) {
		// This overload sets no deterministic law, xy constraint or terminal value, so those keep
		// whatever they held before.
		setObjFunction(objFunction);
		setLawMotionRandom(lawMotionRandom);
		setYconstraint(yConstraint);
	}

	@Override
	public <G extends IFunctionXY<List<Xi>, Y, Xi>> void setProblem(IFunctionXY<List<Xi>, Y, Double> objFunction,
			List<G> lawMotionDeterministic, IConstraintXY<List<Xi>, Y> xyConstraint,
			IFunctionX<List<Xi>, Double> terminalValueFunction) {
		// This overload leaves the random laws, the y constraint and both sets untouched.
		setObjFunction(objFunction);
		setLawMotionDeterministic(lawMotionDeterministic);
		setXYconstraint(xyConstraint);
		setTerminalValueFunction(terminalValueFunction);
	}

	@Override
	public <G extends IFunctionXY<List<Xi>, Y, IDistributionDiscrete<Xi>>> void setProblem(
			IFunctionXY<List<Xi>, Y, Double> objFunction, List<G> lawMotionRandom, IConstraintX<Y> yConstraint,
			ISetDiscreteX<List<Xi>, NX> xSet) {
		// Reuses the three-part overload, so the y constraint is set here as well as the state
		// set.
		setProblem(objFunction, lawMotionRandom, yConstraint);
		setXset(xSet);
	}

	@Override
	public <G extends IFunctionXY<List<Xi>, Y, IDistributionDiscrete<Xi>>> void setProblem(
			IFunctionXY<List<Xi>, Y, Double> objFunction, List<G> lawMotionRandom,
			ISetDiscreteXY<List<Xi>, Y, NX, NY> xySet) {
		// Unlike the other random-law overloads, this one does not set the y constraint; the
		// state-control set takes its place.
		setObjFunction(objFunction);
		setLawMotionRandom(lawMotionRandom);
		setXYset(xySet);
	}

	@Override
	public int getT() {
		return T;
	}

	@Override
	public void setT(int t) {
		this.T = t;
	}

	@Override
	public double getDelta() {
		return delta;
	}

	@Override
	public void setDelta(double delta) {
		this.delta = delta;
	}

	@Override
	public List<Xi> getX0() {
		return x0;
	}

	@Override
	public void setX0(List<Xi> x0) {
		this.x0 = x0;
	}

	@Override
	public IFunctionXY<List<Xi>, Y, Double> getObjFunction() {
		return objFunction;
	}

	@Override
	public void setObjFunction(IFunctionXY<List<Xi>, Y, Double> objFunction) {
		this.objFunction = objFunction;
	}

	@Override
	@SuppressWarnings("unchecked")
	public <G extends IFunctionXY<List<Xi>, Y, IDistributionDiscrete<Xi>>> List<G> getLawMotionRandom() {
		// The cast through List<?> is needed because a list of the stored type cannot be cast
		// straight to List<G>. A G that does not match fails only when an element is used.
		return (List<G>) (List<?>) lawMotionRandom;
	}

	@Override
	public <G extends IFunctionXY<List<Xi>, Y, IDistributionDiscrete<Xi>>> void setLawMotionRandom(List<G> lawMotionRandom) {
		// Copying the list means later changes to the caller's list do not reach the problem; a
		// null list throws here.
		this.lawMotionRandom = new ArrayList<IFunctionXY<List<Xi>, Y, IDistributionDiscrete<Xi>>>(lawMotionRandom);
	}

	@Override
	@SuppressWarnings("unchecked")
	public <G extends IFunctionXY<List<Xi>, Y, Xi>> List<G> getLawMotionDeterministic() {
		return (List<G>) (List<?>) lawMotionDeterministic;
	}

	@Override
	public <G extends IFunctionXY<List<Xi>, Y, Xi>> void setLawMotionDeterministic(List<G> lawMotionDeterministic) {
		// Copied for the same reason as the random laws.
		this.lawMotionDeterministic = new ArrayList<IFunctionXY<List<Xi>, Y, Xi>>(lawMotionDeterministic);
	}

	@Override
	public IConstraintX<List<Xi>> getXconstraint() {
		return xconstraint;
	}

	@Override
	public void setXconstraint(IConstraintX<List<Xi>> xConstraint) {
		this.xconstraint = xConstraint;
	}

	@Override
	public IConstraintX<Y> getYconstraint() {
		return yconstraint;
	}

	@Override
	public void setYconstraint(IConstraintX<Y> yConstraint) {
		this.yconstraint = yConstraint;
	}

	@Override
	public IConstraintXY<List<Xi>, Y> getXYconstraint() {
		return xyconstraint;
	}

	@Override
	public void setXYconstraint(IConstraintXY<List<Xi>, Y> xyConstraint) {
		this.xyconstraint = xyConstraint;
	}

	@Override
	public IFunctionX<List<Xi>, Double> getTerminalValueFunction() {
		return terminalValueFunction;
	}

	@Override
	public void setTerminalValueFunction(IFunctionX<List<Xi>, Double> terminalValueFunction) {
		this.terminalValueFunction = terminalValueFunction;
	}

	@Override
	public ISetDiscreteX<List<Xi>, NX> getXset() {
		return xset;
	}

	@Override
	public void setXset(ISetDiscreteX<List<Xi>, NX> xSet) {
		this.xset = xSet;
	}

	@Override
	public ISetDiscreteXY<List<Xi>, Y, NX, NY> getXYset() {
		return xyset;
	}

	@Override
	public void setXYset(ISetDiscreteXY<List<Xi>, Y, NX, NY> xySet) {
		this.xyset = xySet;
	}

	/**
	 * The terminal value function read at the state of a node.
	 */
	@Override
	public IFunctionX<NX, Double> getTerminalValueFunctionDiscrete() {
		return new FactoryFunctionX.TemplateFunction<NX, Double>() {
			@Override
			public Double value(NX x) {
				// The terminal value function is read when value is called, not when the wrapper
				// is made. A later setTerminalValueFunction is seen, and it must be set before the
				// first evaluation.
				return terminalValueFunction.value(x.getState());
			}
		};
	}

	/**
	 * The objective function read at the states of a state node and a control node.
	 */
	@Override
	public IFunctionXY<NX, NY, Double> getObjFunctionDiscrete() {
		return new IFunctionXY<NX, NY, Double>() {
			@Override
			public Double value(NX x, NY y) {
				// Passes on only the two node states; the periods and data of the nodes are not
				// used.
				return objFunction.value(x.getState(), y.getState());
			}

			@Override
			public void setParameter(String name, Object value) {
				// Parameters go to the wrapped objective, so setting one through the wrapper also
				// changes it for direct callers.
				objFunction.setParameter(name, value);
			}

			@Override
			public Object getParameter(String name) {
				return objFunction.getParameter(name);
			}
		};
	}

	/**
	 * Returns null: a discrete distribution ({@link IDistributionDiscrete}) offers no members
	 * through which the laws of motion could be carried onto the nodes.
	 */
	@Override
	public IFunctionXY<NX, NY, IDistributionDiscrete<NX>> getLawMotionRandomDiscrete() {
		// Callers must expect null from this getter.
		return null;
	}
}
