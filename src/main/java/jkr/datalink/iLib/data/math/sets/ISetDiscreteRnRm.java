package jkr.datalink.iLib.data.math.sets;

import java.util.List;

import jkr.datalink.iLib.data.math.sets.node.ITreeNode;
import jkr.datalink.iLib.data.math.sets.tree.ITreeSetDiscreteXY;

/**
 * Rn 벡터(X)와 Rm 벡터(Y)에 대한 이산화된 tree 집합을 위한 계약이다.
 * */
public interface ISetDiscreteRnRm<NX extends ITreeNode<List<Double>>, NY extends ITreeNode<List<Double>>>
extends ISetDiscreteRn<NX>,
ITreeSetDiscreteXY<List<Double>, List<Double>, NX,NY>{
	
	/**
	 * 이산화된 Rm 벡터 집합 변수(grid시 사용)를 입력 변수로 세팅한다.
	 * */
	public void setGridRm(List<List<Double>> pointListRm);	
	
	/**
	 * 이산화된 Rm 벡터 집합 변수(grid시 사용)를 출력 변수로 가져온다.
	 * */
	public List<List<Double>> getGridRm();
	
}
