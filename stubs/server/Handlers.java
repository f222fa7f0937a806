/*
 * Part of the backend's stand-in server (see WnsServer): the business command registry.
 */
package server;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The business commands the server answers, by full name ("module.command"). A part of the
 * application adds its commands with one line in the static block below, e.g.
 * register("albumManage.EventListByNum", new EventListHandler()); a command that has no handler
 * is answered with WNS code 2103 (no such command).
 */
public final class Handlers {

	private static final Map<String, CommandHandler> handlers = new ConcurrentHashMap<String, CommandHandler>();

	static {
		// register("module.command", new SomeHandler());
		register("QzoneNewService.getBatchGeo", new GeoHandler(false));
		register("QzoneNewService.getBatchPoi", new GeoHandler(true));
		register("albumManage.GetApkLastVersion", new ApkVersionHandler());
		CloudCommands.register();
	}

	public static void register(String command, CommandHandler handler) {
		handlers.put(command, handler);
	}

	public static CommandHandler get(String command) {
		return handlers.get(command);
	}

	private Handlers() {
	}
}
