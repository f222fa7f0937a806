/*
 * Part of the backend's stand-in server (see WnsServer): one business request as handlers see it.
 */
package server;

import com.qq.jce.wup.UniAttribute;

/**
 * A business request: the command, the account, and the UniAttribute the client sent (its struct
 * under the command name, and "uin" / "hostuin").
 */
public final class Call {
	private final String module;
	private final String command;
	private final long uin;
	private final UniAttribute attributes;

	Call(String module, String command, long uin, UniAttribute attributes) {
		this.module = module;
		this.command = command;
		this.uin = uin;
		this.attributes = attributes;
	}

	public String module() {
		return module;
	}

	public String command() {
		return command;
	}

	/** The signed-in account, 0 for an anonymous request. */
	public long uin() {
		return uin;
	}

	public UniAttribute attributes() {
		return attributes;
	}

	/** The request struct the client sent under the command name. */
	@SuppressWarnings("unchecked")
	public <T> T body() {
		return (T) attributes.get(command);
	}
}
