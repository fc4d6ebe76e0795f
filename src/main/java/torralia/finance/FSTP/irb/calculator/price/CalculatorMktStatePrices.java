/*
 * Derives a price for each discrete future state of a market from its firms' future values and
 * current prices, with a riskless bond added. buildMarketStatePrices puts a bond row of ones on
 * top of the firm value matrix V and forms the right pseudo-inverse V^T(VV^T)^-1. It applies that
 * to the price vector, which has the bond price first. Each row of the pseudo-inverse is keyed to
 * a state, and its dot product with the prices gives that state's price.
 */
package torralia.finance.FSTP.irb.calculator.price;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import torralia.finance.FSTP.calculator.CalculatorFSTP;
import torralia.finance.FSTP.irb.asset.firm.Firm;
import torralia.finance.FSTP.irb.asset.firm.FirmValue;
import torralia.finance.FSTP.irb.asset.market.Market;
import torralia.finance.FSTP.irb.calculator.price.output.MktStatePrices;
import torralia.finance.FSTP.irb.state.State;

public class CalculatorMktStatePrices extends CalculatorFSTP {

	public MktStatePrices buildMarketStatePrices(Market market)  {
		MktStatePrices prices = new MktStatePrices();
		
		int n = market.getX1().size();
		List<Double> one = matrixStructureCalculator.ones(n);
		// (N x n) matrix
		List<List<Double>> V = this.getValueMatrix(market);
		// Row 0 is a bond paying 1 in every state, so firm k moves to row k; this is why the bond
		// price is inserted at index 0 of V0.
		V.add(0, one);
		List<List<Double>> VT = matrixCalculator.transpose_A(V);
		List<List<Double>> VVT = matrixCalculator.times_ABc(V, VT, 1.0);
		// VV^T is (N+1)x(N+1) and can only be nonsingular when the bond and N firms number at most
		// n states and their rows are linearly independent.
		List<List<Double>> VVTinv = matrixCalculator.inverse_A(VVT);
		List<List<Double>> VTxVVTinv = matrixCalculator.times_ABc(VT, VVTinv, 1.0);
		// prices with the bond price in front
		List<Double> V0 = this.getPriceVector(market);
		// One unit discounted at rf, e.g. rf = 0.05 gives 1/1.05 ≈ 0.952.
		double B0 = 1.0/(1.0+market.getRf());
		V0.add(0,B0);
		// omega has one entry per state, equal to the state price built from the matching gamma
		// row below.
		List<Double> omega = matrixCalculator.times_cAx(1.0, VTxVVTinv, V0);
		Map<State,List<Double>> gamma = getBasisPortfolios(market,VTxVVTinv);
		Map<State,Double> statePrices = getBasisPrices(gamma,V0);

		prices.setV(V);
		prices.setV0(V0);
		prices.setVVT(VVT);
		prices.setVVTinv(VVTinv);
		prices.setVTxVVTinv(VTxVVTinv);
		prices.setOmega(omega);
		prices.setPortfolio(gamma);
		prices.setPrices(statePrices);
		return prices;
	}
	
	/**
	 * Constructs a list of random N x n future firm value matrix
	 * @param market - market
	 * @return (N x n) matrix of future asset values
	 */
	private List<List<Double>> getValueMatrix(Market market) {
		List<List<Double>> V1 = new ArrayList<List<Double>>();
		List<Firm> firms = market.getFirms();
		for (Firm firm : firms) {
			FirmValue value = firm.getValue();
			Map<State,Double> vk = value.getV1();
			List<Double> V1k = new ArrayList<Double>();
			// Columns follow each firm's V1 map iteration order, so every firm must list states in
			// market.getX1() order.
			for (Double V1ki : vk.values())
				V1k.add(V1ki);
			V1.add(V1k);
		}
		return V1;
	}

	/**
	 * Constructs a list of N current firm prices
	 * @param market - market
	 * @return list of current firm values
	 */
	private List<Double> getPriceVector(Market market) {
		List<Double> V0 = new ArrayList<Double>();
		List<Firm> firms = market.getFirms();
		for (Firm firm : firms) {
			FirmValue value = firm.getValue();
			Double V0i = value.getV0();
			V0.add(V0i);
		}
		return V0;
	}

	private Map<State,List<Double>> getBasisPortfolios(Market market, List<List<Double>> VTxVVTinv) {
		Map<State,List<Double>> gamma = new LinkedHashMap<State,List<Double>>(); 
		List<State> states = market.getX1();
		// Row i is paired with the i-th state; fewer rows than states throw
		// NoSuchElementException.
		Iterator<List<Double>> gammaIter = VTxVVTinv.iterator();
		for (State state : states) {
			List<Double> gammai = gammaIter.next();
			gamma.put(state,gammai);
		}
		return gamma;
	}
	
	private Map<State,Double> getBasisPrices(Map<State,List<Double>> gamma, List<Double> V0) {
		Map<State,Double> prices = new LinkedHashMap<State,Double>(); 
		Set<State> states = gamma.keySet();
		for (State state : states) {
			List<Double> gammai = gamma.get(state);
			Double pi = matrixCalculator.times_cxy(1.0, gammai, V0);
			prices.put(state,pi);
		}
		return prices;
	}
}
