package torralia.finance.IFRS9.geq.iLib.models.derivative;

/**
 * A derivative with a price.
 */
public interface IDerivative {

	public void setPrice(double price);

	public double getPrice();

}
