package torralia.finance.IFRS9.geq.iLib.agent;

/**
 * An agent that is a firm, of a given firm type.
 */
public interface IFirm extends IAgent {

	public void setFirmType(String firmType);

	public String getFirmType();

}
