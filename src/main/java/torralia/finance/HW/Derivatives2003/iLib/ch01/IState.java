package torralia.finance.HW.Derivatives2003.iLib.ch01;

/**
 * <b>IState</b> is a state of the underlying, the key of derivative prices.
 */
public interface IState {

}
