/*
 * Part of the backend's stand-in server (see WnsServer): the interface of a business command.
 */
package server;

import com.qq.taf.jce.JceStruct;

/**
 * Answers one business command ("module.command", e.g. "albumManage.EventListByNum").
 * <p>
 * call.body() is the request struct the client put under the command's name; call.uin() is the
 * signed-in account (0 for an anonymous request). The returned struct goes back to the client
 * under the same name. Answer from the request and the server state only (state.part gives each
 * part of the application its own store). Throw CommandHandler.Failure to answer a business error
 * code instead.
 */
public interface CommandHandler {

	JceStruct handle(Call call, ServerState state) throws Failure;

	/** A business error: code becomes the answer's BizCode, message its error text. */
	class Failure extends Exception {
		public final int code;

		public Failure(int code, String message) {
			super(message);
			this.code = code;
		}
	}
}
