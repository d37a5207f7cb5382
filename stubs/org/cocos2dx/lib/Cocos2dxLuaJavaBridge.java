/*
 * Stand-in for the Cocos2d-x Lua bridge, which is not rebuilt here: it plays the Lua side by
 * recording and printing each global function call it receives.
 */
package org.cocos2dx.lib;

import java.util.ArrayList;
import java.util.List;

public class Cocos2dxLuaJavaBridge {
	/** The global calls Lua received, as "name(value)", oldest first. */
	public static final List<String> calls = new ArrayList<String>();
	private static int released = 0;

	/** Returns the id of the Lua function call, for releaseLuaFunction. */
	public static synchronized int callLuaGlobalFunctionWithString(String name, String value) {
		calls.add(name + "(" + value + ")");
		System.out.println("[lua] " + name + "(" + value + ")");
		return calls.size();
	}

	public static synchronized int releaseLuaFunction(int id) {
		// Ignores id; Cocos2d-x releases that Lua function reference.
		return ++released;
	}
}
