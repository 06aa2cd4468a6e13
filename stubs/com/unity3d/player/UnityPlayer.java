// Stand-in for Unity's runtime, which hosts the plug-in in a game: prints each message it would deliver.
package com.unity3d.player;

public class UnityPlayer {
    /**
     * Unity's version calls the method on a scene GameObject, but this one has no scene.
     */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        System.out.println(gameObject + "." + method + "(" + message + ")");
    }
}
