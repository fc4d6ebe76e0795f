package torralia.finance.HW.Derivatives2003.iLib.ch23.process;

/**
 * <b>IDiffusionVasicek</b> is the interface of mathematical expectation and diffusion 
 * of the Vasicek model.
 *
 */
public interface IDiffusionVasicek {

}
