package torralia.finance.IFRS9.geq.iLib.agent;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

import torralia.finance.IFRS9.geq.iLib.account.statement.IFinancialStatements;
import torralia.finance.IFRS9.geq.iLib.agent.objective.IObjective;
import torralia.finance.IFRS9.geq.iLib.economy.region.IRegion;
import torralia.finance.IFRS9.geq.iLib.market.IMarket;
import torralia.finance.IFRS9.geq.iLib.objects.IEcoObject;
import torralia.finance.IFRS9.geq.iLib.product.IProduct;

/**
 * An agent in the economy, linked into an ownership tree through setParent and setChildren.
 * pctOwnership is the share the parent holds, from 0 to 1, so a 50/50 split gives 0.5.
 * getParentUltimate follows parents upward to the root, which is the one agent whose parent is
 * null. Callers must handle null from getParent, and also from getChildren when there are no
 * subsidiaries.
 */
public interface IAgent extends IEcoObject {


    /**
     * Set percentage ownership (0-1) in respect to parent company
     *
     * @param pctOwnership
     */
    public void setPctOwnership(double pctOwnership);

    /**
     * Set financial data
     *
     * @param financialData
     */
    public void setFinancialData(IFinancialStatements financialData);

    /**
     * Set region a company belongs to
     *
     * @param region
     */
    public void setRegion(IRegion region);

    /**
     * Set the corporate objective
     *
     * @param objective
     */
    public void setObjective(IObjective objective);

    /**
     * Set parent ({@link IAgent}). This should be null if company is not
     * subsidiary of another company (if is root).
     *
     * @param parent
     */
    public void setParent(IAgent parent);

    /**
     * Set subsidiaries ({@link IAgent}[]). This should be null if company does
     * not have children.
     *
     * @param children
     */
    public void setChildren(List<IAgent> children);

    /**
     * Add subsidiary ({@link IAgent}).
     *
     * @param child
     */
    public void addChild(IAgent child);

    public void setProduct(IProduct product);

    /**
     * Performs clone
     *
     * @param date
     * @param isFull
     */
    public IAgent clone(Date date, boolean isFull);

    /**
     * Calculates company's decision based on company's objective and
     * constraints
     *
     * @param portfolio
     */
    public Map<IMarket, Double> getDecision(Set<IMarket> portfolio);

    /**
     *
     * @return Type of company as {@link AgentType}.
     */
    public AgentType getType();

    /**
     *
     * @return ({@link IFinancialStatements}) company's financial data.
     */
    public IFinancialStatements getFinancialData();

    /**
     *
     * @return company's region ({@link IRegion})}.
     */
    public IRegion getRegion();

    /**
     *
     * @return {@link IObjective} - company's objective.
     */
    public IObjective getObjective();

    /**
     *
     * @return This company's parent company ({@link IAgent}). If this company
     * does not have parent company, then this should return null.
     */
    public IAgent getParent();

    /**
     *
     * @return ammount of ownership of this company by parent company with
     * respect to total? If equity is 50/50, ammount is .5.
     */
    public double getPctOwnership();

    /**
     * This method goes to the root and returns top-most parental company
     * ({@link IAgent}).
     *
     * @return
     */
    public IAgent getParentUltimate();

    /**
     *
     * @return {@link IAgent[]} of subsidiaries for this company. Might be null
     * if does not have any subsidiaries (children).
     */
    public List<IAgent> getChildren();

    /**
     * Returns the agent matching the given id.
     */
    public IAgent getAgent(String id);

}
