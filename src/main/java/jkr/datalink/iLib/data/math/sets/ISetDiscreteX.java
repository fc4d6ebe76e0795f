package jkr.datalink.iLib.data.math.sets;

import java.util.List;
import java.util.Set;

import jkr.datalink.iLib.data.math.function.IConstraintX;
import jkr.datalink.iLib.data.math.sets.node.ISetNode;

/**
 * 설계변수 X에 대한 이산화된 정의역 집합이다.
 * X에 대한 값을 갖는 node를 원소로 하는 Set 계약을 따른다.
 * */
public interface ISetDiscreteX<X, N extends ISetNode<X>>
extends Set<N>{
	
	/**
	 * 이 집합의 식별자변수를 세팅한다.
	 * */
	public void setId(String id);
	
	/**
	 * 이 집합의 X에 대한 논리적 제약을 나타내는 객체를 인스턴스 변수로 세팅한다.
	 * */
	public void setConstraintX(IConstraintX<X> constraintX);
	
	/**
	 * 이 집합에 대한 특성변수를 key와 value쌍으로 저장한다.
	 * */
	public void setParameter(String key, Object value);
	
	/**
	 * 입력 노드를 원소로 갖는 새 집합 객체를 생성한다.
	 * */
	public ISetDiscreteX<X, N> newSetInstance(N firstNode);

	/**
	 * 입력 값(X type)에 해당하는 새 node 객체를 생성한다.
	 * */
	public N newNodeInstance(X value);
	
	/**
	 * 입력 값(X type)에 해당하는 node 객체를 새로 만들어 이 집합 내에 삽입한다.
	 * */
	public boolean addNode(X value);
	
	/**
	 * 입력 값(X type)과 부모 값(X type)에 해당하는 node 객체를 새로 만들어 이 집합 내에 삽입한다.
	 * */
	public boolean addNode(X value, X parent);
	
	/**
	 * 입력 노드(NodeX type, NodeX type)를 이 집합 내에 삽입한다.
	 * */
	public boolean add(N node, N parentNode);
	
	/**
	 * 입력 값(X type)에 해당하는 node 객체를 이 집합 내에서 삭제한다.
	 * */
	public boolean removeNode(X value);
	
	/**
	 * 입력 노드(NodeX type)를 이 집합 내에서 삭제한다.
	 * */
	public boolean remove(N node);
	
	/**
	 * 이 집합을 구성하는 모든 노드를 자신의 순위에 따라 정렬하여 포함한다.
	 * */
	public void sort();
	

	/**
	 * 이 집합에 대한 특성변수를 출력한다.
	 * */
	public Object getParameter(String key);
		
	/**
	 * 이 집합의 식별자변수를 출력한다.
	 * */
	public String getId();
	
	/**
	 * 이 집합의 요소의 개수를 출력한다.
	 * */
	public int getSize();
	
	/**
	 * 이 집합의 X에 대한 논리적 제약을 나타내는 객체를 출력한다.
	 * */
	public IConstraintX<X> getConstraintX();
	
	/**
	 * Nodes can be added under a parent node, so besides Set membership the set carries a root
	 * node of type N.
	 */
	public N getRoot();
	
	/**
	 * After sort() this list holds the nodes in their rank order.
	 */
	public List<N> getNodeList();
	
	/**
	 * Finds a node by its X value, matching addNode and removeNode, which also take values rather
	 * than nodes.
	 */
	public N getNode(X value);
	
}
