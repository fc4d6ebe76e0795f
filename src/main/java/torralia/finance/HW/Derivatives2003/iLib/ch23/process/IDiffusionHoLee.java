package torralia.finance.HW.Derivatives2003.iLib.ch23.process;

/**
 * <b>IDiffusionHoLee</b> is the mathematical expectation and diffusion of the Ho - Lee model.
 *
 */
public interface IDiffusionHoLee {

}
