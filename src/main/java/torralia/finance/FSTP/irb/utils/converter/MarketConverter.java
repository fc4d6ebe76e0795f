/*
 * Turns a Market into lists of display cells. marketToArray puts the state tables of the market's
 * two distributions first, then summary lists, then one list per firm holding its name, V0 and V1
 * values. statePricesToArray runs CalculatorMktStatePrices on the market and lays out the states,
 * the resulting state prices, a V0-and-theta list per firm, and each firm's VVT and VVTinv rows
 * side by side. Firm lists are matched by position, so getFirms order must match the order of the
 * calculator's outputs after their leading bond entry.
 */
package torralia.finance.FSTP.irb.utils.converter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import torralia.finance.FSTP.irb.asset.firm.Firm;
import torralia.finance.FSTP.irb.asset.firm.FirmValue;
import torralia.finance.FSTP.irb.asset.market.Market;
import torralia.finance.FSTP.irb.asset.market.MarketValue;
import torralia.finance.FSTP.irb.calculator.price.CalculatorMktStatePrices;
import torralia.finance.FSTP.irb.calculator.price.output.MktStatePrices;
import torralia.finance.FSTP.irb.state.State;
import torralia.finance.FSTP.irb.state.StateDistribution;

import jkr.core.utils.converter.TableConverter;
import jkr.core.utils.data.FormatUtils;

public class MarketConverter extends ArrayConverter {
	// constructor

	public MarketConverter() {
		
	}

	public static <Y> List<List<Object>> marketToArray(Market market) {
		List<List<Object>> out = new ArrayList<List<Object>>();
		
		List<Object> period         = new ArrayList<Object>();
		List<Object> states         = new ArrayList<Object>();
		List<Object> stateDistribution = new ArrayList<Object>();
		List<Object> statePrices  = new ArrayList<Object>();
		List<Object> bondValue      = new ArrayList<Object>();
		
		period.add("period");
		bondValue.add("bond value");
		
		
        MarketValue valueM  = market.getValue();
        
        period.add(0);
		states.add(FormatUtils.format(valueM.getV0(), numDigits));
		stateDistribution .add(1.0);
		statePrices .add(1.0);
		// With rf 0.05 this is 1/1.05, about 0.9524.
		bondValue.add(FormatUtils.format(  1.0/(1+market.getRf())  , numDigits));
		
		StateDistribution D = valueM.getStateDistribution();
		StateDistribution Q = valueM.getStatePrices();
		double T   = market.getT();
		
		// Each call yields the four lists state, value, cdf(T) and pdf(T), so out opens with four
		// D lists followed by four Q lists.
		List<List<Object>> _D = StateDistributionConverter.stateDistributionToArray(D,Double.valueOf(T));
		List<List<Object>> _Q = StateDistributionConverter.stateDistributionToArray(Q,Double.valueOf(T));
		for ( List<Object> _Di : _D ) {
			out.add(_Di);
		}
		for ( List<Object> _Qi : _Q ) {
			out.add(_Qi);
		}
        
        
        List<Firm> firms = market.getFirms();
        List<List<Object>> V = new ArrayList<List<Object>>(); 
        for ( Firm firm : firms ) {
        	List<Object> Vk = new ArrayList<Object>(); 
        	String name = firm.getName();
        	Vk.add(name);
        	
    		FirmValue values  = firm.getValue();
    		
    		double v0 = values.getV0();
    		Vk.add(FormatUtils.format(v0, numDigits));
    		Map<State, Double> v1 = values.getV1();
    		// V1 values go in the map's own iteration order and are not re-sorted like the state
    		// tables.
    		for ( Double v1i : v1.values() ) {
    			Vk.add(FormatUtils.format(v1i, numDigits));
    		}
    		V.add(Vk);
        }
		
		out.add(period);
		out.add(states);	
		out.add(stateDistribution);	
		out.add(statePrices);	
		out.add(bondValue);	
        for ( List<Object> Vk : V ) {
        	out.add(Vk);
        }
		
		return out;
	}

	
	public static <Y> List<List<Object>> statePricesToArray(Market mkt) {
		
		List<List<Object>> out = new ArrayList<List<Object>>();
		
		List<Object> period = new ArrayList<Object>();
		List<Object> states = new ArrayList<Object>();
		
		
		period.add("period");
		states.add("states");

		MarketValue valueM = mkt.getValue();
		
		period.add(0);
		states.add(FormatUtils.format(valueM.getV0(), numDigits));

		// period gets a 1 for each state of getX1, so it stays the same length as states.
		List<State> _states = mkt.getX1();
		for ( State _state : _states ) {
			period.add(1);
			double xi = _state.getValue();
			states.add(FormatUtils.format(xi, numDigits));
		}
	
		out.add(period);
		out.add(states);	
		
		// A new calculator builds the prices on every call.
		MktStatePrices prices = new CalculatorMktStatePrices().buildMarketStatePrices(mkt);

		List<Object> pi = new ArrayList<Object>();
		pi.add("state prices");
		// The 1.0 sits under period 0; later prices line up with the getX1 states only if
		// getPrices iterates in that order with one entry per state.
		pi.add(1.0);
		
		Map<State, Double> _pi = prices.getPrices();
		for ( Double _p : _pi.values() ) {
			pi.add(FormatUtils.format(_p, numDigits));
		}
		out.add(pi);

		
		
		
        List<Firm> firms = mkt.getFirms();
        List<Double> V0 = prices.getV0(); 
        Iterator<Double> V0iter = V0.iterator();
        
        List<List<Double>> VxVVTinv = prices.getVTxVVTinv(); 
        // Transposing makes each of theta's lists one column of VTxVVTinv, read here per firm.
        List<List<Double>> theta = TableConverter.transposeList(VxVVTinv);
        Iterator<List<Double>> thetaIter = theta.iterator();
        // Index 0 of V0 and theta is the bond, so both step past it to the first firm.
        V0iter.next();
        thetaIter.next();

        // V0 and theta are matched to firms by position; fewer than firms.size()+1 entries makes
        // Iterator.next throw NoSuchElementException.
        for ( Firm firm : firms ) {
        	List<Object> Xk = new ArrayList<Object>(); 
        	Xk.add(firm.getName());
        	
        	double V0k = V0iter.next();
        	Xk.add(FormatUtils.format(V0k, numDigits));

        	List<Double> _theta = thetaIter.next();
        	for ( Double xi : _theta ) {
        		Xk.add(FormatUtils.format(xi, numDigits));
        	}
    		out.add(Xk);
        }
        
        
        
		
        
        
        Iterator<List<Double>> VVT = prices.getVVT().iterator();
        Iterator<List<Double>> VVTinv = prices.getVVTinv().iterator();
        // Row 0 of VVT and VVTinv is the bond's.
        VVT.next();
        VVTinv.next();

        for ( Firm firm : firms ) {
        	List<Object> Xk = new ArrayList<Object>(); 
        	Xk.add(firm.getName());
        	
        	List<Double> VVTk = VVT.next();
        	List<Double> VVTinvk = VVTinv.next();

        	for ( Double x : VVTk ) {
        		Xk.add(FormatUtils.format(x, numDigits));
        	}
        	
        	// An empty cell and the repeated firm name separate the VVT row from the VVTinv row.
        	Xk.add("");
        	Xk.add(firm.getName());
        	for ( Double x : VVTinvk ) {
        		Xk.add(FormatUtils.format(x, numDigits));
        	}
        	
    		out.add(Xk);
        }
        
        

		return out;
	}

	
}
