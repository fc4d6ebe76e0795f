package torralia.finance.IFRS9.geq.iLib.product;

/**
 * A product that an agent makes or trades.
 */
public interface IProduct {

}
