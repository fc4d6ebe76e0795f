/*
 * Extends the account contract with a readable and settable RatioName tag.
 */
package torralia.finance.IFRS9.geq.iLib.account.ratio;

import torralia.finance.IFRS9.geq.iLib.account.IAccount;

public interface IRatio extends IAccount {

    void setRatioName(RatioName name);

    RatioName getRatioName();

}
