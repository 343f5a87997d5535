/*
 * Delivers nothing to any game object, unlike Unity's player; it only prints.
 */
package com.unity3d.player;

/**
 * Stand-in for Unity's player, which is not rebuilt here: the game that loads the plug-in brings
 * the real class. It prints each message it is sent, so a run shows what Unity would receive.
 */
public class UnityPlayer {

	/**
	 * Send a message to a method of a Unity game object.
	 * @param gameObject Game object name.
	 * @param methodName Method name.
	 * @param message Message.
	 */
	public static void UnitySendMessage(String gameObject, String methodName, String message) {
		System.out.println("UnitySendMessage(" + gameObject + ", " + methodName + ", " + message + ")");
	}
}
