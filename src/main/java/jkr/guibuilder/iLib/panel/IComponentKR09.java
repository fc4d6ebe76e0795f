package jkr.guibuilder.iLib.panel;

/**
 * Wrapper of a panel component held by a component holder.
 */
public interface IComponentKR09 {

}
