package jkr.datalink.iLib.data.math.optim.problem.ddop;

import java.util.List;

import jkr.datalink.iLib.data.math.function.IConstraintX;
import jkr.datalink.iLib.data.math.function.IConstraintXY;
import jkr.datalink.iLib.data.math.function.IFunctionX;
import jkr.datalink.iLib.data.math.function.IFunctionXY;
import jkr.datalink.iLib.data.math.sets.ISetDiscreteRn;
import jkr.datalink.iLib.data.math.sets.ISetDiscreteRnRm;
import jkr.datalink.iLib.data.math.sets.node.ITreeNode;
import jkr.datalink.iLib.data.stats.distribution.IDistributionDiscrete;

/**
 * 유한 집합 상의 동적계획법 문제를 정의하기 위한 계약이다.
 * 상태변수 x는 Rn, 제어변수 y는 Rm의 이산화된 집합을 정의역으로 가지며,
 * 목적함수(objFunction), 확률분포(lawMotion), 제약식, 이산화 파라미터를 세터 메소드로 입력한다.
 * */
public interface IProblemDynamicRnRm<NX extends ITreeNode<List<Double>>, NY extends ITreeNode<List<Double>>>
extends IProblemDynamicXY<Double, List<Double>, NX, NY>{
	
	/**
	 * 동적계획법 문제의 입력변수를 세팅한다.
	 * */
	public void setProblem(
			IFunctionXY<List<Double>, List<Double>, Double> objFunction, 
			IFunctionXY<List<Double>, List<Double>, IDistributionDiscrete<Double>> lawMotionRandom, 
			IConstraintX<List<Double>> xConstraint,
			IConstraintX<List<Double>> yConstraint,
			List<Double> x0, 
			List<Double> y0, 
			List<Integer> xDivisions, 
			Class<ISetDiscreteRn<NX>> setClass);
	
	/**
	 * 동적계획법 문제의 입력변수를 세팅한다.
	 * */
	public <G extends IFunctionXY<List<Double>, List<Double>, IDistributionDiscrete<Double>>> void setProblem(
			IFunctionXY<List<Double>, List<Double>, Double> objFunction, 
			List<G> lawMotionRandom, 
			IFunctionX<List<Double>, Double> terminalValueFunction,
			int t, 
			IConstraintX<List<Double>> xConstraint, 
			IConstraintXY<List<Double>, List<Double>> xyConstraint, 
			List<Double> x0, 
			List<Double> y0, 
			List<Integer> xDivisions, 
			List<Double> xLowerBounds, 
			List<Double> xUpperBounds, 
			List<Integer> yDivisions, 
			Class<ISetDiscreteRnRm<NX, NY>> setClass);
	
	/**
	 * 상태집합(상태변수 집합) 생성을 위한 파라미터를 모두 세팅한다.
	 * */
	public void setProblem(
			List<Double> x0, 
			List<Double> y0, 
			List<Integer> xDivisions, 
			List<Double> xLowerBounds, 
			List<Double> xUpperBounds, 
			List<Integer> yDivisions, 
			Class<ISetDiscreteRnRm<NX, NY>> setClass);
}
