/*
 * Robolectric tests that launch the game the way Android does and check what billing results
 * produce: the init toast, the text printed to standard output for an order, the last unlock
 * logged under the Cocos2dxActivity tag, and the wait dialog's state. Helpers read the IAPListener
 * log, capture System.out around an action, and build the extra info map that onBillingFinish
 * receives. Orders answer with code 1002 until SMSPurchase.setBillingCode changes the code that
 * later orders answer with.
 */
package com.talraro.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.HashMap;
import java.util.List;

import mm.sms.purchasesdk.SMSPurchase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChenTest {

	// starts the game as Android does: the launcher intent of the app's package
	@SuppressWarnings("unchecked")
	private chen launch() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The class is read from the launcher intent, so the cast below fails if the manifest
		// launches any activity other than chen.
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		Activity activity = Robolectric.buildActivity(type, intent).create().start().resume().get();
		// Runs the messages queued on the main looper, such as the init toast posted through
		// IAPHandler, before the test checks anything.
		shadowOf(Looper.getMainLooper()).idle();
		return (chen) activity;
	}

	// the status code that IAPListener last logged for the given callback
	private static int loggedCode(String callback) {
		// Stays -1 when no entry starts with the callback name.
		int code = -1;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("IAPListener")) {
			if (item.msg.startsWith(callback)) {
				// Takes the text after the last space, so a message ending in " 100" gives 100.
				// Later matches overwrite earlier ones, so the newest entry wins.
				code = Integer.parseInt(item.msg.substring(item.msg.lastIndexOf(' ') + 1));
			}
		}
		return code;
	}

	private static String lastUnlock() {
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Cocos2dxActivity");
		// null means nothing has been unlocked yet.
		return logs.isEmpty() ? null : logs.get(logs.size() - 1).msg;
	}

	private static String printed(Runnable action) {
		PrintStream out = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// Autoflush makes sure the buffer holds everything printed before it is read.
		System.setOut(new PrintStream(bytes, true));
		try {
			action.run();
		} finally {
			// Restoring in finally keeps a throwing action from leaving System.out redirected for
			// later tests.
			System.setOut(out);
		}
		// trim drops the newline that println adds.
		return bytes.toString().trim();
	}

	private static HashMap<String, String> extraInfo(String payCode, String tradeID) {
		HashMap<String, String> extraInfo = new HashMap<String, String>();
		extraInfo.put("Paycode", payCode);
		extraInfo.put("TradeID", tradeID);
		return extraInfo;
	}

	@Test
	public void launchShowsInitResult() throws Exception {
		launch();
		// Builds the expected text from whatever code was logged, so the test follows the SDK's
		// init code rather than a fixed value.
		assertEquals("初始化结果：" + SMSPurchase.getReason(loggedCode("Init finish")), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void orderUnlocksOnlyWhenPaid() throws Exception {
		final chen activity = launch();

		// the billing stand-in answers unpaid until the test says otherwise
		String result = printed(() -> activity.order("30000284685102"));
		// An unpaid order unlocks nothing, but the dialog must still end up closed.
		assertEquals("订购结果：" + SMSPurchase.getReason(loggedCode("billing finish")), result);
		assertEquals(null, lastUnlock());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		// The code is kept in a static field, so every later order in this JVM also answers 1001.
		SMSPurchase.setBillingCode(1001);
		result = printed(() -> activity.order("30000284685102"));
		// The trade id is a random UUID, so only its presence is checked.
		assertTrue(result, result.matches("订购结果：订购成功,Paycode:30000284685102,tradeid:.+"));
		assertEquals("BuyClothingGirl", lastUnlock());
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(shadowOf(dialog).hasBeenDismissed());
		assertFalse(dialog.isShowing());
	}

	@Test
	public void eachPaidPayCodeUnlocksItsItem() throws Exception {
		chen activity = launch();
		IAPListener listener = new IAPListener(activity, new IAPHandler(activity));
		String[] unlocks = { "sendSuccess", "BuyClothingGirl", "BuyClothingBoy", "BuyChangzuoren", "BuyJiabin" };
		for (int i = 0; i < unlocks.length; i++) {
			// Pay codes 30000284685101 to 30000284685105 are expected to unlock the items in the
			// array's order.
			listener.onBillingFinish(1001, extraInfo("3000028468510" + (i + 1), "T" + i));
			assertEquals(unlocks[i], lastUnlock());
		}
		listener.onBillingFinish(1214, extraInfo("30000284685101", "T"));
		// Code 1214 also counts as paid, so it adds a sixth unlock: five from the loop plus
		// sendSuccess again.
		assertEquals(6, ShadowLog.getLogsForTag("Cocos2dxActivity").size());
		assertEquals("sendSuccess", lastUnlock());
	}

	@Test
	public void paidWithoutExtraInfoLeavesItOut() throws Exception {
		chen activity = launch();
		final IAPListener listener = new IAPListener(activity, new IAPHandler(activity));
		// With no extra info, only the status is printed and nothing is unlocked.
		assertEquals("订购结果：订购成功", printed(() -> listener.onBillingFinish(1001, null)));
		// A blank pay code is left out of the text and unlocks nothing.
		assertEquals("订购结果：订购成功,tradeid:T1", printed(() -> listener.onBillingFinish(1001, extraInfo(" ", "T1"))));
		assertEquals(null, lastUnlock());
		// An empty trade id is left out, while the pay code still prints and unlocks its item.
		assertEquals("订购结果：订购成功,Paycode:30000284685105", printed(() -> listener.onBillingFinish(1001, extraInfo("30000284685105", ""))));
		assertEquals("BuyJiabin", lastUnlock());
	}
}
