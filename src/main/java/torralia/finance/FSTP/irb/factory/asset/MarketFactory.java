package torralia.finance.FSTP.irb.factory.asset;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import torralia.finance.FSTP.irb.asset.Asset;
import torralia.finance.FSTP.irb.asset.firm.Firm;
import torralia.finance.FSTP.irb.asset.market.Market;
import torralia.finance.FSTP.irb.asset.market.MarketValue;

public class MarketFactory extends AssetFactory {

	private FirmFactory firmFactory;

	public MarketFactory() {
		this.firmFactory = new FirmFactory();
		// Replaces the factory already created by the AssetFactory constructor.
		this.assetValueFactory = new AssetValueFactory();
	}


	/**
	 * Creates a default market with values
	 * 
	 * @param name
	 * @param index
	 * @param T
	 * @param rf - risk-free interest rate
	 * @param states
	 * @param mktAccounts
	 * @param mktParams
	 * @param firmAccounts
	 * @param firmParams
	 * @return - a new market
	 */
	public Market buildMarket(String name, int index, double T, double rf,
			Map<String,Double> states,
			Map<String,Object> mktAccounts, Map<String,Double> mktParams,
			Map<String,Map<String,Object>> firmAccounts, Map<String,Map<String,Double>> firmParams) {
		// create market portfolio
		Market mkt = (Market) this.buildAsset(Market.class,name,index,T,rf,states,mktAccounts,mktParams);
		// market value used to price the firms
		MarketValue valueM = mkt.getValue();
		List<Firm> firms = new ArrayList<Firm>();
		// Firm indexes start at 1, independent of the market's index.
		int k = 1;
		// firmParams order sets firm order, and so the row order of the value matrix used for
		// state prices. Each name needs an entry in firmAccounts, and its params need a, b and
		// sigma.
		for (String fname : firmParams.keySet()) {
			Map<String,Object> accounts = firmAccounts.get(fname);
			Map<String,Double> params = firmParams.get(fname);

			// get CAPM parameters
			double ak = ((Number)params.get("a")).doubleValue();
			double bk = ((Number)params.get("b")).doubleValue();
			// sigma is the standard deviation or volatility of excess residual
			double sigmak = ((Number)params.get("sigma")).doubleValue();
			
			// Firms get the market's own X0 and X1, so the pdf lookup in setFirmValue finds every
			// state.
			Firm firm = this.firmFactory.buildFirm(
					fname, k, 
					T, rf,
					mkt.getX0(), mkt.getX1(),
					accounts,
					ak,bk,sigmak,
					valueM);
			// add firm
			firms.add(firm);
			k++;
		}
		// set firm list for the market
		mkt.setFirms(firms);		
		return mkt;
	}

	
	/**
	 * Copies a market with its firms; other assets as AssetFactory does.
	 */
	@Override
	public Asset buildAsset(Asset asset, String name, int index, double T) {
		return asset instanceof Market ? buildMarket((Market) asset, name, index, T) : super.buildAsset(asset, name, index, T);
	}

	/***
	 * 
	 * @param market - given market
	 * @param name - market name
	 * @param index - market index
	 * @param T - time horizon
	 * @return
	 */
	public Market buildMarket(Market market, String name, int index, double T) {
		Market _market = (Market) super.buildAsset(market,name,index,T);
	
		List<Firm> firms = market.getFirms();
		List<Firm> _firms = new ArrayList<Firm>();
		for (Firm firm : firms) {
			// Each firm copy gets its own new State objects, separate from the market copy's. Only
			// their order lines them up.
			Firm _firm = firmFactory.buildFirm(firm,firm.getName(),firm.getIndex(),T);
			_firms.add(_firm);
		}
		_market.setFirms(_firms);
		return _market;
	}

}
