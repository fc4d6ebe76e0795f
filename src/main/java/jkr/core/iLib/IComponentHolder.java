package jkr.core.iLib;

import java.util.Collection;

import javax.swing.JComponent;

import jkr.guibuilder.iLib.panel.IComponentKR09;

/**
 * コンポーネントをホルダーする
 */
public interface IComponentHolder {

	/**
	 * コンポーネントを返す。
	 */
	public JComponent getComponent(String name);

	/**
	 * コンポーネントのコレクションを返す。
	 */
	public Collection<IComponentKR09> getComponents();
}
