/*
 * Stand-in for the SMS billing SDK's purchase service: the real SDK is not here,
 * it sends no SMS and bills nobody. An order answers unpaid unless a test's own
 * call to setBillingCode says otherwise.
 */
package mm.sms.purchasesdk;

import android.content.Context;

import java.util.HashMap;
import java.util.UUID;

public class SMSPurchase {
	private static final int INIT_OK = 100;
	private static final int ORDER_UNPAID = 1002;

	private static SMSPurchase instance;
	private static int billingCode = ORDER_UNPAID;

	public static SMSPurchase getInstance() {
		if (instance == null) {
			instance = new SMSPurchase();
		}
		return instance;
	}

	public static String getReason(int code) {
		switch (code) {
		case INIT_OK:
			return "初始化成功";
		case 1001:
		case 1214:
			return "订购成功";
		case ORDER_UNPAID:
			return "未付费";
		default:
			return "错误码：" + code;
		}
	}

	// for tests only: the code that the next orders answer with
	public static void setBillingCode(int code) {
		billingCode = code;
	}

	public void smsInit(Context context, OnSMSPurchaseListener listener) {
		listener.onInitFinish(INIT_OK);
	}

	public void smsOrder(Context context, String payCode, OnSMSPurchaseListener listener) {
		HashMap<String, String> extraInfo = new HashMap<String, String>();
		if (billingCode == 1001 || billingCode == 1214) {
			extraInfo.put("Paycode", payCode);
			extraInfo.put("TradeID", UUID.randomUUID().toString());
		}
		listener.onBillingFinish(billingCode, extraInfo);
	}
}
