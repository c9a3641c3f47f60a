/*
 * Stand-in for the cocos2d-x engine's activity: the engine and the game's native
 * side, which gives the player the bought item, are not here. Each unlock call
 * only logs its own name.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.util.Log;

public class Cocos2dxActivity extends Activity {
	private static final String TAG = "Cocos2dxActivity";

	public static void sendSuccess() {
		Log.d(TAG, "sendSuccess");
	}

	public static void BuyClothingGirl() {
		Log.d(TAG, "BuyClothingGirl");
	}

	public static void BuyClothingBoy() {
		Log.d(TAG, "BuyClothingBoy");
	}

	public static void BuyChangzuoren() {
		Log.d(TAG, "BuyChangzuoren");
	}

	public static void BuyJiabin() {
		Log.d(TAG, "BuyJiabin");
	}
}
