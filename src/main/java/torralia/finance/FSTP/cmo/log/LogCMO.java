package torralia.finance.FSTP.cmo.log;

/**
 * A validation message about one tranche of a CMO.
 */
public class LogCMO {

	private String trancheName;
	private String message;

	public LogCMO(String trancheName, String message) {
		this.trancheName = trancheName;
		this.message = message;
	}

	@Override
	public String toString() {
		return trancheName + ": " + message;
	}

}
