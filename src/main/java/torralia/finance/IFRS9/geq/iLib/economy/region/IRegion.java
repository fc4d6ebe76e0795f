package torralia.finance.IFRS9.geq.iLib.economy.region;

/**
 * A region of the economy that agents belong to.
 */
public interface IRegion {

	public String getName();

}
