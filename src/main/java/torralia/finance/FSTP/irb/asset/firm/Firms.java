package torralia.finance.FSTP.irb.asset.firm;

import torralia.finance.FSTP.irb.asset.Assets;

/**
 * Implements collection of {@code FIRMs}.
 */

public class Firms extends Assets<Firm> {

}
