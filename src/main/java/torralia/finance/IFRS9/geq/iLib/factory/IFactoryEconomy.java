package torralia.finance.IFRS9.geq.iLib.factory;

import torralia.finance.IFRS9.geq.iLib.economy.IEconomy;

public interface IFactoryEconomy {

    /**
     * Set the base folder first, then load a model by name, then read getEconomy.
     */
    public void setBaseFolderPath(String basePath);
    
    public void loadGeqModel(String modelName);

    public IEconomy getEconomy();

}
