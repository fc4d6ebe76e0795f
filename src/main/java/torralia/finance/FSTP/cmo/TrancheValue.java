/*
 * Stores summary figures for one tranche, plus its principal, in four maps, one per value kind
 * (total, NPV, start and end), each keyed by an integer cash-flow type. setCashFlow and
 * getCashFlow route to the right map by value kind. copy builds a separate instance with new maps
 * holding the same entries.
 */
package torralia.finance.FSTP.cmo;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A Value for a Tranche in the CMO.
 */

public class TrancheValue {

	// =========================================================================
	public static final int KEY_TOTAL       = 0;
	/**
	 * Value-kind codes used by setCashFlow and getCashFlow to choose which map to use.
	 */
	public static final int KEY_NPV         = 1;
	public static final int KEY_START       = 2;
	public static final int KEY_END         = 3;
	// =========================================================================
	private Map<Integer, Double> cashFlowTotal;
	private Map<Integer, Double> cashFlowNPV;
	private Map<Integer, Double> cashFlowStart;
	private Map<Integer, Double> cashFlowEnd;
	private Double principal;
	// =========================================================================

	public TrancheValue() {
		// LinkedHashMap keeps insertion order, and copy keeps that order because it re-inserts the
		// entries in sequence.
		this.cashFlowTotal = new LinkedHashMap<>();
		this.cashFlowNPV = new LinkedHashMap<>();
		this.cashFlowStart = new LinkedHashMap<>();
		this.cashFlowEnd = new LinkedHashMap<>();
	}

	// =========================================================================

	
	  public void setPrincipal(Double principal) {
	    this.principal = principal;
	  }

	// -------------------------------------------------------------------------
	  
    public void setCashFlow(int valueType, int cashFlowType, Double value) {
      // An unknown value kind matches no case, so the value is not stored anywhere.
      switch (valueType) {
        case KEY_TOTAL:
          setCashFlowTotal(cashFlowType, value);
          break;
        case KEY_NPV:
          setCashFlowNpv(cashFlowType, value);
          break;
        case KEY_START:
          setCashFlowStart(cashFlowType, value);
          break;
        case KEY_END:
          setCashFlowEnd(cashFlowType, value);
          break;
      }
    }
	// ,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,
	  
	  public void setCashFlowTotal(int key, Double value) {
	    // Putting an existing key replaces its value, and a null value is stored as given.
	    this.cashFlowTotal.put(key, value);
	  }

	  public void setCashFlowNpv(int key, Double value) {
	    this.cashFlowNPV.put(key, value);
	  }
	  
      public void setCashFlowStart(int key, Double value) {
        this.cashFlowStart.put(key, value);
      }
      
      public void setCashFlowEnd(int key, Double value) {
        this.cashFlowEnd.put(key, value);
      }
      
    // =========================================================================
      
      public TrancheValue copy() {
    	  TrancheValue value = new TrancheValue();
    	  
    	  // Double is immutable, so the copy can share the same principal object.
    	  value.principal = this.principal;
    	  // Each new map gets its own entries. Later puts on either instance therefore do not show
    	  // up in the other.
    	  this.copyCashFlow(this.cashFlowTotal, value.cashFlowTotal);
    	  this.copyCashFlow(this.cashFlowNPV, value.cashFlowNPV);
    	  this.copyCashFlow(this.cashFlowStart, value.cashFlowStart);
    	  this.copyCashFlow(this.cashFlowEnd, value.cashFlowEnd);
    	  
    	  return value;
      }
      
	// =========================================================================

      public Double getPrincipal() {
        return this.principal;
      }
      
	  public Double getCashFlow(int valueType, int cashFlowType) {
	    Double value;
	    // An unknown value kind gives 0.0, while a known kind with no entry gives null. For
	    // example, getCashFlow(9, 1) returns 0.0, but getCashFlow(KEY_NPV, 1) returns null until
	    // setCashFlow(KEY_NPV, 1, x) has been called.
	    switch (valueType) {
	      case KEY_TOTAL:
	        value = getCashFlowTotal(cashFlowType);
	        break;
	      case KEY_NPV:
	        value = getCashFlowNpv(cashFlowType);
	        break;
          case KEY_START:
            value = getCashFlowStart(cashFlowType);
            break;
          case KEY_END:
            value = getCashFlowEnd(cashFlowType);
            break;
	      default:
	        value = 0.0;
	        break;
	    }
	    return value;
	  }
      // ,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,
	  
	  public Double getCashFlowTotal(int key) {
		return this.cashFlowTotal.get(key);
	  }

	  public Double getCashFlowNpv(int key) {
		return this.cashFlowNPV.get(key);
	  }

      public Double getCashFlowStart(int key) {
        return this.cashFlowStart.get(key);
      }

      public Double getCashFlowEnd(int key) {
        return this.cashFlowEnd.get(key);
      }
      
	// =========================================================================
	
	private void copyCashFlow(Map<Integer, Double> cfFrom, Map<Integer, Double> cfTo) {
	  
	  Double value;
	  // Copies each entry into cfTo in insertion order, overwriting any keys cfTo already holds.
	  for (Integer key : cfFrom.keySet()) {
		value = cfFrom.get(key);
		cfTo.put(key, value);  
	  }
			
	}
	
	// =========================================================================
}
