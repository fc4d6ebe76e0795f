/*
 * Declares the inputs of a dynamic programming problem whose states are List<Xi> vectors and whose
 * controls are Y values. The inputs are an objective, lists of random or deterministic
 * transitions, constraints on x, on y and on the pair, a terminal value function, discrete state
 * sets, a horizon T, delta and an initial state x0. Each setProblem overload fills a different
 * subset of these at once, and the accessors reach them one at a time. The three *Discrete getters
 * express the objective, transition and terminal value over tree nodes NX and NY rather than raw
 * values.
 */
package jkr.datalink.iLib.data.math.optim.problem.ddop;

import java.util.List;

import jkr.datalink.iLib.data.math.function.IConstraintX;
import jkr.datalink.iLib.data.math.function.IConstraintXY;
import jkr.datalink.iLib.data.math.function.IFunctionX;
import jkr.datalink.iLib.data.math.function.IFunctionXY;
import jkr.datalink.iLib.data.math.sets.ISetDiscreteX;
import jkr.datalink.iLib.data.math.sets.ISetDiscreteXY;
import jkr.datalink.iLib.data.math.sets.node.ITreeNode;
import jkr.datalink.iLib.data.stats.distribution.IDistributionDiscrete;

/**
 * 유한 집합 상의 동적계획법 문제를 정의하기 위한 계약이다.
 * 상태변수 x의 유한집합(xSet)과 제어변수 y의 유한집합을 정의역으로 갖는 최대화 문제에 대해서,
 * 집합(xSet, xySet), 제약식(xConstraint, yConstraint, xyConstraint), 목적함수(objFunction), 상태변이(lawMotion), 상태변수 초기값(x0)을 세터 메소드로 입력한다.
 * */
public interface IProblemDynamicXY
<Xi, Y, NX extends ITreeNode<List<Xi>>, NY extends ITreeNode<Y>>{
	
	/**
	 * 동적계획법 문제의 입력변수를 세팅한다.
	 * */
	public <G extends IFunctionXY<List<Xi>, Y, IDistributionDiscrete<Xi>>> void setProblem(
			IFunctionXY<List<Xi>, Y, Double> objFunction, 
			List<G> lawMotionRandom, 
			IConstraintX<Y> yConstraint);
	
	/**
	 * 동적계획법 문제의 입력변수를 세팅한다.
	 * */
	public <G extends IFunctionXY<List<Xi>, Y, Xi>> void setProblem(
			IFunctionXY<List<Xi>, Y, Double> objFunction, 
			List<G> lawMotionDeterministic, 
			IConstraintXY<List<Xi>, Y> xyConstraint, 
			IFunctionX<List<Xi>, Double> terminalValueFunction);
	
	/**
	 * 동적계획법 문제의 입력변수를 세팅한다.
	 * */
	public <G extends IFunctionXY<List<Xi>, Y, IDistributionDiscrete<Xi>>> void setProblem(
			IFunctionXY<List<Xi>, Y, Double> objFunction, 
			List<G> lawMotionRandom, 
			IConstraintX<Y> yConstraint,
			ISetDiscreteX<List<Xi>, NX> xSet);
	
	/**
	 * 동적계획법 문제의 입력변수를 세팅한다.
	 * */
	public <G extends IFunctionXY<List<Xi>, Y, IDistributionDiscrete<Xi>>> void setProblem(
			IFunctionXY<List<Xi>, Y, Double> objFunction, 
			List<G> lawMotionRandom,
			ISetDiscreteXY<List<Xi>, Y, NX, NY> xySet);
	
	/************************************************
	 **************** getter & setter ****************
	 ************************************************/
	
	public int getT();
	
	public void setT(int t);
	
	public double getDelta();
	
	public void setDelta(double delta);
	
	/**
	 * The initial state has the same List<Xi> shape as every state passed to the objective and
	 * transitions.
	 */
	public List<Xi> getX0();
	
	public void setX0(List<Xi> x0);
	
	public IFunctionXY<List<Xi>, Y, Double> getObjFunction();
	
	public void setObjFunction(IFunctionXY<List<Xi>, Y, Double> objFunction);
			
	/**
	 * G is inferred at each call site from the assignment target. Each element maps a state and a
	 * control to a discrete distribution over one Xi value, not over a whole List<Xi> state.
	 */
	public <G extends IFunctionXY<List<Xi>, Y, IDistributionDiscrete<Xi>>> List<G> getLawMotionRandom();
	
	public <G extends IFunctionXY<List<Xi>, Y, IDistributionDiscrete<Xi>>> void setLawMotionRandom(List<G> lawMotionRandom);
	
	/**
	 * Each element gives a single Xi value for a state and a control, the deterministic
	 * counterpart of the random list.
	 */
	public <G extends IFunctionXY<List<Xi>, Y, Xi>> List<G> getLawMotionDeterministic();
	
	public <G extends IFunctionXY<List<Xi>, Y, Xi>> void setLawMotionDeterministic(List<G> lawMotionDeterministic);
	
	/**
	 * Restricts states alone, while the Y constraint restricts controls alone and the XY
	 * constraint restricts their pairing.
	 */
	public IConstraintX<List<Xi>> getXconstraint();
	
	public void setXconstraint(IConstraintX<List<Xi>> xConstraint);
	
	public IConstraintX<Y> getYconstraint();
	
	public void setYconstraint(IConstraintX<Y> yConstraint);
	
	public IConstraintXY<List<Xi>, Y> getXYconstraint();
	
	public void setXYconstraint(IConstraintXY<List<Xi>, Y> xyConstraint);
	
	public IFunctionX<List<Xi>, Double> getTerminalValueFunction();
	
	public void setTerminalValueFunction(IFunctionX<List<Xi>, Double> terminalValueFunction);
	
	public ISetDiscreteX<List<Xi>, NX> getXset();
	
	public void setXset(ISetDiscreteX<List<Xi>, NX> xSet); 
	
	/**
	 * ISetDiscreteXY extends ISetDiscreteX, so an XY set can also be used where a plain state set
	 * is expected.
	 */
	public ISetDiscreteXY<List<Xi>, Y, NX, NY> getXYset();
	
	public void setXYset(ISetDiscreteXY<List<Xi>, Y, NX, NY> xySet); 
	
	public IFunctionX<NX, Double> getTerminalValueFunctionDiscrete(); 
	
	public IFunctionXY<NX, NY, Double> getObjFunctionDiscrete();
	
	/**
	 * Unlike the raw list, which holds one distribution per Xi component, this gives a single
	 * distribution over whole state nodes.
	 */
	public IFunctionXY<NX, NY, IDistributionDiscrete<NX>> getLawMotionRandomDiscrete();
}
