package torralia.finance.HW.Derivatives2003.iLib.ch23.process;

/**
 * <b>IDiffusionCIR</b> is the mathematical expectation and diffusion of the Cox – Ingersoll – Ross (<b> CIR </b>) model.
 * <p> The short rate follows the square root diffusion process.
 *
 */
public interface IDiffusionCIR {

}
