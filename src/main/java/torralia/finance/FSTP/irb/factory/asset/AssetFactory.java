package torralia.finance.FSTP.irb.factory.asset;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import torralia.finance.FSTP.factory.FactoryFstp;
import torralia.finance.FSTP.irb.asset.Asset;
import torralia.finance.FSTP.irb.asset.AssetValue;
import torralia.finance.FSTP.irb.asset.Assets;
import torralia.finance.FSTP.irb.asset.account.Account;
import torralia.finance.FSTP.irb.asset.account.AccountName;
import torralia.finance.FSTP.irb.asset.account.AccountParam;
import torralia.finance.FSTP.irb.asset.account.Accounts;
import torralia.finance.FSTP.irb.state.State;

public class AssetFactory extends FactoryFstp {

	protected AssetValueFactory assetValueFactory;

	public AssetFactory()  {
		assetValueFactory = new AssetValueFactory();
}


	/**
	 * Builds a sample asset
	 * 
	 * @param cls - asset class
	 * @param name - asset name
	 * @param index - asset index
	 * @param T - time horizon date
	 * @param rf - risk-free rate
	 * @param states - list of states
	 * @param accounts - list of accounts
	 * @param params - list of parameters
	 * @return Asset
	 */
	public Asset buildAsset(Class cls, String name, int index, double T, double rf, Map<String,Double> states, Map<String,Object> accounts, Map<String,Double> params) {
		try {
			// Reflection needs a public no-arg constructor. Any failure here or below is printed
			// and turns into a null return.
			Asset asset = (Asset) cls.newInstance();
			asset.setName(name);
			asset.setIndex(index);
			asset.setT(T);
			asset.setRf(rf);
			// Accounts must be set before states, since setStates derives X0 from the account book
			// values.
			this.setAccounts(asset,accounts);
			this.setStates(asset, states);
			// sigma is the standard deviation or volatility
			Double sigma = ((Number)params.get("sigma")).doubleValue();
			Double V0 = asset.getX0().getValue();
			Map<State,Double> V1 = new LinkedHashMap<State,Double>();
			for (State X1i : asset.getX1()) V1.put(X1i,X1i.getValue());
			// use total return
			double r = asset.getReturn();		
			// The asset must already hold a value object, because its class picks the AssetValue
			// type that is built.
			AssetValue value = assetValueFactory.
				buildAssetValue(asset.getValue().getClass(),V0,V1,r,sigma,rf,T);
			asset.setValue(value);
			return asset;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	
	/**
	 * method to build a returned asset with time horizon of T 
	 * (this constructs a new return asset from a default asset)
	 * 
	 * @param asset - a given original underling asset
	 * @param name - new name
	 * @param index - new index
	 * @param T - time horizon date
	 * @return returned asset
	 */
	public Asset buildAsset(Asset asset, String name, int index, double T) {
		
		// construct returned states (${M}_{t+1}$)
		List<State> _X1 = new ArrayList<State>();
		List<State> X1 = asset.getX1();

		Map<State,State> stateMap = new LinkedHashMap<State,State>();
		// Copies keep index and value but are new objects. stateMap keeps the original order, so
		// the copy's X1 lines up with the original's.
		for (State X1i : X1) {
			State _state = new State();
			_state.setIndex(X1i.getIndex());
			_state.setValue(X1i.getValue());
			_X1.add(_state);
			stateMap.put(X1i,_state);
		}

		return this.buildAsset(asset,name,index,T,stateMap);
	}

	
	// this is a wrapper
	// add List<Double> Ts it is a list of horisons given by this Ts 
	public <A extends Asset> Assets<A> buildAssets(Class clsAssets, A asset, List<Double> Ts) {
		try {
			Assets<A> assets = (Assets) clsAssets.newInstance();
			// Names run name-0, name-1, ... with indexes from 0.
			int k = 0;
			String name = asset.getName();
			for (Double T : Ts) {
				A _asset = (A) this.buildAsset(asset,name+"-"+k,k,T);
				// buildAsset already gives the copy this horizon T.
				_asset.setT(T);
				assets.addAsset(_asset);
				k++;
			}
		    return assets;
		} catch(Exception e) {
			e.printStackTrace();
			// A failure for any single horizon drops the whole collection.
			return null;
		}
	}
	 

	/**
	 * 
	 * 
	 * @param asset - a given original underling asset
	 * @param name - asset name
	 * @param index - asset index
	 * @param T - time horizon date
	 * @param stateMap - state mapping (original asset state -> returned asset states)
	 * @return returned asset
	 */
	public Asset buildAsset(Asset asset, String name, int index, double T, Map<State,State> stateMap) {
		try {
			
			Asset _asset = (Asset) asset.getClass().newInstance();
			_asset.setIndex(index);
			_asset.setName(name);
			// rf comes from the original; T is the new horizon, as in the value's distributions.
			_asset.setT(T);
			_asset.setRf(asset.getRf());
			State X0 = asset.getX0();
			State _X0 = new State();
			_X0.setIndex(X0.getIndex());
			_X0.setValue(X0.getValue());
			_asset.setX0(_X0);
			
			List<State> X1 = new ArrayList<State>();
			// X1 follows stateMap insertion order. The value is rekeyed through the same map, so
			// it must cover every original state.
			for (State X1i : stateMap.values()) X1.add(X1i); // it must be equal the number of states
			_asset.setX1(X1);
			// accounts
			Accounts accounts = asset.getAccounts();
			Accounts _accounts = new Accounts();
			Map _data = new LinkedHashMap<>(accounts.getAccountsMap());
			_accounts.setAccountsMap(_data); // accounts are equivalent in returned asset
			_asset.setAccounts(_accounts);		
			AssetValue value = asset.getValue();
			AssetValue _value = assetValueFactory.buildAssetValue(value,T,stateMap);
			_value.setAsset(_asset);
			_asset.setValue(_value);
			return _asset;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}


	protected void setStates(Asset asset, Map<String,Double> states) {
		// set default state X0
		Double X0 = this.getX0(asset.getAccounts());
		State _X0 = new State();
		_X0.setIndex(0);
		_X0.setValue(X0);
		asset.setX0(_X0);
		// set default states X1 on a log-uniform grid
		double Xmin = ((Number)states.get("X-min")).doubleValue();
		double Xmax = ((Number)states.get("X-max")).doubleValue();
		int n =  ((Number)states.get("X-count")).intValue();
		double xmin = Math.log(Xmin);
		double xmax = Math.log(Xmax);
		// Log-uniform spacing, e.g. X-min 1, X-max 100, X-count 3 gives dx = ln(100)/2 and states
		// 1, 10, 100. X-min must be positive. With X-count 1, dx is not finite, but only X-min is
		// used.
		double dx = (xmax - xmin)/(n - 1);

		List<State> X1 = new ArrayList<State>();
		double Xi = Xmin;
		double xi = xmin;
		for (int i=0; i<n; i++) {
			State _state = new State();
			_state.setIndex(i);
			_state.setState(Xi);
			X1.add(_state);
			xi += dx;
			// Each state comes from summed steps, so the last can differ from X-max by rounding.
			Xi = Math.exp(xi);
		}
		asset.setX1(X1);
	}



	protected void setAccounts(Asset asset, Map<String,Object> accounts) {
		Accounts _accounts = new Accounts();
		for (String key : accounts.keySet()) {
			AccountName name = AccountName.getAccountName(key);
			Account account = new Account();
			Object value = accounts.get(key);
			if (value instanceof Map) {
				Map<String,Double> params = (Map<String,Double>) value;
				// 'book' and 'fmv' accounts must be set below
				boolean hasValueFMV = false;
				for (String pname : params.keySet() ) {
					AccountParam param = AccountParam.getAccountParam(pname);
					Double pvalue = params.get(pname);
					account.addAccountParam(param,pvalue);
					if (param.equals(AccountParam.VALUE_BOOK)) account.setValueBook(pvalue);
					else if (param.equals(AccountParam.VALUE_FMV)) {
						account.setValueFMV(pvalue);
						hasValueFMV =  true;
					}
				}
				// 'value FMV' defaults to the 'book' value when not given
				if (!hasValueFMV)
					account.setValueFMV(account.getValueBook());						
			} else {
				// A plain Number is taken as the book value only; no FMV is set here.
				account.setValueBook(((Number)value).doubleValue());
			}
			_accounts.setAccount(name, account);
		}
		asset.setAccounts(_accounts);
	}


	protected double getX0(Accounts accounts) {
		// get a 'book' value of Debt 1
		Double D1 = accounts.getAccountBookValue(AccountName.ACCOUNT_DEBT_SENIOR);
		// get a 'book' value of Debt 2
		Double D2 = accounts.getAccountBookValue(AccountName.ACCOUNT_DEBT_SUBORDINATED);
		// get a 'book' value of Equity
		Double E = accounts.getAccountBookValue(AccountName.ACCOUNT_EQUITY);
		// here X0 is the total of debt and equity
		return D1+D2+E;
	}



}
