package jkr.datalink.iLib.data.math.sets;

import java.util.List;

import jkr.datalink.iLib.data.math.sets.node.ITreeNode;
import jkr.datalink.iLib.data.math.sets.tree.ITreeDiscreteX;

/**
 * Rn 벡터를 원소 값으로 갖는 이산화된 tree 집합을 위한 계약이다.
 * */
public interface ISetDiscreteRn<N extends ITreeNode<List<Double>>>
extends ITreeDiscreteX<List<Double>, N>{
	
	/**
	 * 이산화된 Rn 벡터 집합 변수(grid시 사용)를 입력 변수로 세팅한다.
	 * */
	public void setGridRn(List<List<Double>> pointListRn);	
	
	/**
	 * 이산화된 Rn 벡터 집합 객체(bank)를 입력 변수로 세팅한다.
	 * */
	public void setListRn(List<List<Double>> RnList);	
	
	/**
	 * 이산화된 Rn 벡터 집합 변수(grid시 사용)를 출력 변수로 가져온다.
	 * */
	public List<List<Double>> getGridRn();
	
	/**
	 * 이산화된 Rn 벡터 집합 객체(bank)를 출력 변수로 가져온다.
	 * */
	public List<List<Double>> getListRn();
	
}
