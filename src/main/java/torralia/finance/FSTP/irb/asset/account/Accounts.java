package torralia.finance.FSTP.irb.asset.account;

import java.util.LinkedHashMap;
import java.util.Map;

public class Accounts {

	/**
	 * Accounts with account values, indexed by account name.
	 */
	private Map<AccountName, Account> accounts = new LinkedHashMap<AccountName, Account>();
	
	/**
	 * Set account.
	 * 
	 * @param name
	 * @param account
	 */
	public void setAccount(AccountName name, Account account) {
		accounts.put(name, account);
	}
	
	/**
	 * Set accounts.
	 * 
	 * @param accounts
	 */
	public void setAccountsMap(Map<AccountName, Account> accounts) {
		// Replaces the whole map with the caller's map. Later setAccount calls write into that
		// same map.
		this.accounts = accounts;
	}
	
	/**
	 * Get accounts.
	 * 
	 * @return
	 */
	public Map<AccountName, Account> getAccountsMap() {
		return accounts;
	}
	
	/**
	 * Get account.
	 * 
	 * @param name
	 * @return
	 */
	public Account getAccount(AccountName name) {
		return accounts.get(name);
	}
	
	/**
	 * Get account book value.
	 * 
	 * @param name
	 * @return
	 */
	public Double getAccountBookValue(AccountName name) {
		Account account = accounts.get(name);
		// A missing account counts as 0, so it drops out of sums such as Asset.getReturn.
		return (account == null) ? 0 : account.getValueBook();
	}
	
	/**
	 * Get account parameter for given account name.
	 * 
	 * @param name
	 * @param param
	 * @param valueDefault
	 * @return
	 */
	public Double getAccountParamValue(AccountName name, AccountParam param, Double valueDefault) {
		Account account = accounts.get(name);
		// The default is returned when the account is missing, or when the parameter is absent or
		// stored as null.
		return (account == null) ? valueDefault : 
			(account.getParameter(param) == null) ? valueDefault : account.getParameter(param);
	}
}
