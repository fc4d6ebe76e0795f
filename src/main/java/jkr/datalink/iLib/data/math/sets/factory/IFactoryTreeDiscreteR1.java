package jkr.datalink.iLib.data.math.sets.factory;

import java.util.List;
import java.util.Map;

import jkr.datalink.iLib.data.math.function.IFunctionX;
import jkr.datalink.iLib.data.math.sets.node.ITreeNode;
import jkr.datalink.iLib.data.math.sets.tree.ITreeDiscreteR1;

/**
 * R1에 대한 이산화된 tree 집합을 생성하기 위한 계약이다.
 * */
public interface IFactoryTreeDiscreteR1
<N extends ITreeNode<Double>>
extends IFactoryTreeDiscreteX<Double, N>{
	
	/**
	 * 상태 증분을 나타내는 파라미터의 key이다.
	 * */
	public static final String KEY_STATE_INCREMENT = "STATE_INCREMENT";
	
	/**
	 * 이산화 파라미터를 설정한다.
	 * */
	public void setParameters(ITreeDiscreteR1<N> tree, Map<String, Object> parameters);
	
	/**
	 * 입력 증분 함수를 이용하여 tree 집합을 생성한다.
	 * */
	public void buildSet(ITreeDiscreteR1<N> tree, IFunctionX<List<Double>, List<Double>> increment);
}
