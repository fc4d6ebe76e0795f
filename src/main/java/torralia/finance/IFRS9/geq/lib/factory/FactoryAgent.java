/*
 * Builds a set of agents from string records in two passes. The first creates one agent per record
 * that has an "agent-id", setting its name and ownership share and parking its parent id. The
 * second links parents and children once every agent exists, so a record may name a parent that
 * appears later in the input. Problems are logged under this method, with a counter restarted at 1
 * on each call.
 */
package torralia.finance.IFRS9.geq.lib.factory;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import torralia.finance.IFRS9.geq.iLib.agent.AgentType;
import torralia.finance.IFRS9.geq.iLib.agent.IAgent;
import torralia.finance.IFRS9.geq.iLib.agent.IAgents;
import torralia.finance.IFRS9.geq.iLib.factory.IFactoryAgent;
import torralia.finance.IFRS9.geq.lib.agent.Agent;
import torralia.finance.IFRS9.geq.lib.agent.Agents;

public class FactoryAgent extends Factory implements IFactoryAgent
{
	/**
	 * Separate from the counter inherited from Factory; buildAgents reads and advances this one.
	 */
	private int ilog;
			
	
	public FactoryAgent()
	{
	}
	
	
	@Override
	public IAgents buildAgents(AgentType type, List<Map<String, String>> input)
	{
		ilog = 1;
		
		IAgents agents = new Agents();
		Map<IAgent,String> parents = new LinkedHashMap<>();
		
		int irecord = 1;
		for (Map<String,String> record: input)
		{
			if (record.containsKey("agent-id"))
			{
				String agentId = record.get("agent-id").trim();
				IAgent agent = Agent.getInstance(type);
				agent.setId(agentId);
				for (String key: record.keySet())
				{
					String value = record.get(key).trim();
					if (key.equals("agent-name"))
					{
						agent.setName(value);
					}
					else if (key.equals("parent-id"))
					{
						// Parent ids are resolved only after all records are read.
						parents.put(agent, value);
					}
					else if (key.equals("ownership-share"))
					{
						try
						{
							double pct = Double.parseDouble(value);
							agent.setPctOwnership(pct);
						}
						catch (NumberFormatException e)
						{
							// A non-numeric share is logged and left unset; the agent is still
							// added below.
							logs.addLog("FactoryAgent.buildAgents", ilog, "Agent's " + agentId + " ownership percentage by the parent is not in numeric form"
									+ " pct=(" + value + ")" );
							ilog++;
							e.printStackTrace();
						}
					}
				}
				agents.addAgent(agent);
			}
			else
			{
				// irecord counts every record from 1, so the index gives the record's position in
				// the input.
				logs.addLog("FactoryAgent.buildAgents", ilog, "The record does not contain account id key='agent-id'; record index = " + irecord);
				ilog++;
			}
			irecord++;
		}
		
		for (IAgent agent: parents.keySet())
		{
			String parentId = parents.get(agent);
			IAgent parent = agents.getAgent(parentId);
			if (parent != null)
			{
				agent.setParent(parent);
				parent.addChild(agent);
			}
			else
			{
				logs.addLog("FactoryAgent.buildAgents", ilog, "Agent with id='" + agent.getId() + "' does not have a parent agent.");
				ilog++;
			}
		}
		
		
		return agents;
	}
	
	
}
