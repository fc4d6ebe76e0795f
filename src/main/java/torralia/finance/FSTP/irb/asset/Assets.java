package torralia.finance.FSTP.irb.asset;

import java.util.ArrayList;
import java.util.List;

public class Assets <A extends Asset> {
	
	/**
	 * Assets.
	 */
	protected List<A> assets;
		
	/**
	 * Constructor.
	 */
	public Assets() {
		super();
		this.assets = new ArrayList<A>();
	}
		
	/**
	 * Add asset.
	 * 
	 * @param asset
	 */
	public void addAsset(A asset) {
		// Duplicates are kept, and the list keeps the order in which assets were added.
		this.assets.add(asset);
	}
	
	/**
	 * get assets.
	 * 
	 * @return
	 */
	public List<A> getAssets() {
		return assets;
	}
}
