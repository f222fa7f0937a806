/*
 * Holds one eagerly built engine that picks its agent by type. The constructor selects WNS, so
 * getAgent returns a WnsNetworkAgent from the start.
 */
package com.syteria.protocol.engine;

import com.syteria.protocol.agent.ParamsProcessor;
import com.syteria.protocol.agent.wns.WnsNetworkAgent;
import com.tencent.component.utils.eventoriginal.EventSource;

/**
 * 网络数据分发引擎，分发给不同的网络模块处理
 * for example：wns
 */
public class NetworkEngine extends EventSource {
	private ParamsProcessor agent;
	private static NetworkEngine instance = new NetworkEngine();

	private NetworkEngine() {
		this.setAgentType(NetworkAgentType.WNS);
	}

	private void createWnsAgent() {
		agent = new WnsNetworkAgent();
	}


	public static NetworkEngine getInstance() {
		return instance;
	}

	/**
	 * 设置Agent类型
	 */
	public void setAgentType(NetworkAgentType type) {
		// Each WNS call replaces the agent with a new WnsNetworkAgent. MSF falls to default and
		// keeps the current agent.
		switch (type) {
		case WNS:
			this.createWnsAgent();
			break;
		default:
			break;
		}
	}


	public ParamsProcessor getAgent() {
		return agent;
	}

	public enum NetworkAgentType {
		WNS,
		MSF
	}
}
