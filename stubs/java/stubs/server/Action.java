// Stand-in for the app's backend (the server behind .../api/app/<action>): one action's handler.
package stubs.server;

import org.json.JSONObject;

/**
 * Does the work of one action and returns the whole reply, made with StandInServer.ok / fail.
 */
public interface Action {
	JSONObject handle(Request request, Store store) throws Exception;
}
