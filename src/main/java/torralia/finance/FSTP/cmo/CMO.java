/*
 * Describes a CMO deal: a name, per-period coupon rates, a period count, a root tranche, all
 * tranches indexed by name, and two sets recording which tranches act as parents in the loss
 * ranking and in the amortization ranking. Tranches are registered by name, and setRoot also adds
 * the root to that map. addParent and isParent pick the set through the isLossRanking flag. The
 * linked collections are iterated in insertion order.
 */
package torralia.finance.FSTP.cmo;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class CMO {

	// =========================================================================
	public static final int KEY_BALANCES    = 0;
	public static final int KEY_LOSSES      = 1;
	public static final int KEY_AMORTIZATION= 2;
  /**
   * These codes are matched in Tranche.getCashFlow to choose which per-period series it returns.
   */
  public static final int KEY_PAYOUT      = 4;
  public static final int KEY_COUPON      = 5;
	// =========================================================================
	private String name;
	private Double[] cpnRate;
	private int periodCount;
	// -------------------------------------------------------------------------
	private Tranche root;
	private Map<String, Tranche> tranches;		// All tranches
	private Set<Tranche> lossParents;
	private Set<Tranche> amortizationParents;
	// =========================================================================

	// =========================================================================
	public CMO(String name) {
		this.name = name;
		tranches = new LinkedHashMap<>();
		lossParents = new LinkedHashSet<>();
		amortizationParents = new LinkedHashSet<>();
	}

	// =========================================================================

	public void setCpnRate(Double[] cpnRate) {
		this.cpnRate = cpnRate;
	}

	public void setPeriodCount(int periodCount) {
		this.periodCount = periodCount;
	}

	// =========================================================================

	public void setRoot(Tranche root) {
		this.root = root;
		// Registering the root here means callers need not add it again through addTranche.
		addTranche(root);
	}

	public void addTranche(Tranche tranche) {
		// A tranche whose name is already present replaces the earlier entry. The name must be set
		// before adding, or the tranche is stored under a null key.
		tranches.put(tranche.getName(), tranche);
	}

	// -------------------------------------------------------------------------

	public void addParent(Tranche parent, boolean isLossRanking) {
		// Adding a parent that is already in the chosen set leaves the set unchanged.
		if (isLossRanking)
			lossParents.add(parent);
		else
			amortizationParents.add(parent);
	}

	// =========================================================================

	public String getName() {
		return name;
	}

	public Tranche getRoot() {
		return root;
	}

	/**
	 * Returns the live map, so changes made by callers affect this CMO.
	 */
	public Map<String, Tranche> getTranches() {
		return tranches;
	}

	// -------------------------------------------------------------------------

	public boolean isNonoverlapParent(Tranche parent) {
		// XOR
		if ((lossParents.contains(parent) && !amortizationParents.contains(parent))
		|| (!lossParents.contains(parent) && amortizationParents.contains(parent))) {
			// True when the parent is in exactly one of the two sets. A tranche that is a parent
			// in both rankings, or in neither, gives false.
			return true;
		}
		return false;
	}

	public boolean isParent(Tranche parent, boolean isLossRanking) {
		return isLossRanking ? lossParents.contains(parent) : amortizationParents.contains(parent);
	}

	// -------------------------------------------------------------------------

	public Double[] getCpnRates() {
		// Returns the array passed to setCpnRate, or null before that call.
		return cpnRate;
	}

	public int getPeriodCount() {
		return periodCount;
	}

	// =========================================================================
}
