/*
 * Declares a factory that builds a set of agents of one type from rows of string key-value data,
 * using the keys below.
 */
package torralia.finance.IFRS9.geq.iLib.factory;

import java.util.List;
import java.util.Map;

import torralia.finance.IFRS9.geq.iLib.agent.AgentType;
import torralia.finance.IFRS9.geq.iLib.agent.IAgents;

public interface IFactoryAgent extends IFactory {
    
    /**
     * Keys for each data row map; every value, including the ownership share, arrives as a string.
     */
    public final static String KEY_AGENT_NAME = "agent-name";
    public final static String KEY_AGENT_ID = "agent-id";
    public final static String KEY_PARENT_ID = "parent-id";
    public final static String KEY_OWN_SHARE = "ownership-share";
    
    
    public IAgents buildAgents(AgentType type, List<Map<String, String>> data);
    
}
