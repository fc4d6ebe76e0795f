package jkr.datalink.iLib.data.math.sets;

import jkr.datalink.iLib.data.math.function.IConstraintXY;
import jkr.datalink.iLib.data.math.sets.node.ISetNode;

/**
 * 설계변수(X, Y)에 대한 이산화된 정의역 집합이다.
 * X에 대한 집합에 X와 Y 사이의 제약을 함께 갖는다.
 * */
public interface ISetDiscreteXY
<X, Y, NX extends ISetNode<X>, NY extends ISetNode<Y>>
extends ISetDiscreteX<X, NX>{

	/**
	 * Only NX nodes are members; Y enters only through this X-Y constraint.
	 */
	public IConstraintXY<X, Y> getConstraintXY();
	
	public void setConstraintXY(IConstraintXY<X, Y> constraintXY);
	
}
