/*
 * Holds one tranche's state: a name and principal, two TrancheRanking objects (loss and
 * amortization) chosen by a boolean flag, a TrancheValue summary, and five per-period Double
 * arrays sized by the constructor's period count. Setters write one period by index. setCoupon and
 * setAmortization also add their amount into that period's payout, so the payout for that period
 * must be set first. getCashFlow maps a CMO key code to one of the arrays.
 */
package torralia.finance.FSTP.cmo;

/**
 * A Tranche in the CMO.
 */

public class Tranche {

	// =========================================================================

	private String name;

	// -------------------------------------------------------------------------

	private TrancheRanking rankingLoss;
	private TrancheRanking rankingAmortization;

	// -------------------------------------------------------------------------

	private TrancheValue value;
	private double principal;
	private Double[] coupons;
	private Double[] balances;
	private Double[] losses;
	private Double[] amortization;
	private Double[] payout;

	// =========================================================================

	public Tranche(int periodCount) {
	  this.rankingLoss = new TrancheRanking();
    this.rankingAmortization = new TrancheRanking();
		// Each array starts as periodCount nulls. An index outside 0 to periodCount-1 in any
		// setter or getter throws ArrayIndexOutOfBoundsException.
		this.coupons = new Double[periodCount];
		this.balances = new Double[periodCount];
		this.losses = new Double[periodCount];
		this.amortization = new Double[periodCount];
		this.payout = new Double[periodCount];
		
		this.value = new TrancheValue();
	}

	// =========================================================================

	public void setName(String name) {
		this.name = name;
	}

	public void setPrincipal(Double principal) {
		// The field is a primitive double, so a null principal throws when unboxed. The same value
		// is also passed on to the TrancheValue.
		this.principal = principal;
		this.value.setPrincipal(principal);
	}

	// -------------------------------------------------------------------------

	public void setCoupon(Double coupon, int i) {
		this.coupons[i] = coupon;
		// Unboxing payout[i] throws NullPointerException while it is still null, so setPayout for
		// that period must come first. For example, setPayout(0.0, 0), then setCoupon(3.0, 0),
		// then setAmortization(10.0, 0) leaves payout[0] at 13.0.
		this.payout[i] += coupon; 
	}

	public void setBalance(Double balance, int i) {
		this.balances[i] = balance;
	}

	public void setLoss(Double loss, int i) {
		this.losses[i] = loss;
	}

	public void setAmortization(Double amort, int i) {
		this.amortization[i] = amort;
		this.payout[i] += amort;
	}
	// -------------------------------------------------------------------------

	public void setPayout(Double value, int i) {
		// Overwrites any coupon or amortization already added into that period.
		this.payout[i] = value;
	}
	// =========================================================================

	public String getName() {
		return name;
	}

	public double getPrincipal() {
		return this.principal;
	}

	// -------------------------------------------------------------------------

	public TrancheRanking getRanking(boolean isLossRanking) {
    return isLossRanking ? this.rankingLoss : this.rankingAmortization;
  }

	// -------------------------------------------------------------------------

	public Double[] getCashFlow(int type) {
    Double[] values;
    // KEY_LOSSES, KEY_AMORTIZATION and KEY_COUPON select their own arrays; any other code,
    // KEY_PAYOUT among them, gives the payout array.
    switch (type) {
      case CMO.KEY_LOSSES:
        values = this.losses;
        break;
      case CMO.KEY_AMORTIZATION:
        values = this.amortization;
        break;
      case CMO.KEY_COUPON:
        values = this.coupons;
        break;
      default:
        values = this.payout;
        break;
    }
		// The stored array itself is returned, so writes by the caller change this tranche.
		return values;
	}

	// -------------------------------------------------------------------------

  public Double[] getCoupons() {
    return coupons;
  }

  public Double[] getBalances() {
    return balances;
  }

  public Double[] getLosses() {
    return losses;
  }

  public Double[] getAmortization() {
    return amortization;
  }

  // -------------------------------------------------------------------------

  public Double getCoupon(int i) {
    return this.coupons[i];
  }

  public Double getBalance(int i) {
    return this.balances[i];
  }

  public Double getLoss(int i) {
    return this.losses[i];
  }

  public Double getAmortization(int i) {
    return this.amortization[i];
  }

  // -------------------------------------------------------------------------

	public TrancheValue getValue() {
	  return this.value;
	}

	// =========================================================================
}
