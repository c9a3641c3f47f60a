/*
 * Receives SMS purchase SDK callbacks: the init result goes to the IAPHandler as message 10000,
 * while a billing result becomes a text, unlocks an item through Cocos2dxActivity on success, and
 * closes the context's progress dialog.
 */
package com.talraro.com;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import java.util.HashMap;

import mm.sms.purchasesdk.OnSMSPurchaseListener;
import mm.sms.purchasesdk.SMSPurchase;

import org.cocos2dx.lib.Cocos2dxActivity;

public class IAPListener implements OnSMSPurchaseListener {
	private final String TAG = "IAPListener";

	public IAPListener(Context context, IAPHandler handler) {
		super();
		// The cast requires a chen instance; any other Context throws ClassCastException here.
		this.context = (chen) context;
		this.iapHandler = handler;
	}

	private chen context;
	private IAPHandler iapHandler;

	@Override
	public void onInitFinish(int code) {
		Log.d(TAG, "Init finish, status code = " + code);

		String result = "初始化结果：" + SMSPurchase.getReason(code);

		// The handler gets what 10000 with the reason text as obj.
		Message message = iapHandler.obtainMessage(10000);
		message.obj = result;
		message.sendToTarget();

	}

	@Override
		public void onBillingFinish(int code, HashMap extraInfo) {
			Log.d(TAG, "billing finish, status code = " + code);
			String result = "订购结果：订购成功";
			// Only these two codes count as success; any other code replaces the text with the
			// SDK's reason.
			if (code == 1001
					|| code == 1214) {
				if (extraInfo != null) {
					String payCode = (String) extraInfo.get("Paycode");
					if (payCode != null && payCode.trim().length() != 0) {
	
						result += ",Paycode:" + payCode;
					}
					String tradeID = (String) extraInfo
							.get("TradeID");
					if (tradeID != null && tradeID.trim().length() != 0) {
						result += ",tradeid:" + tradeID;
					}
					// Unlock the purchased item according to its pay code
					if ("30000284685101".equals(payCode)) {
						Cocos2dxActivity.sendSuccess();
					} else if ("30000284685102".equals(payCode)) {
						Cocos2dxActivity.BuyClothingGirl();
					} else if ("30000284685103".equals(payCode)) {
						Cocos2dxActivity.BuyClothingBoy();
					} else if ("30000284685104".equals(payCode)) {
						Cocos2dxActivity.BuyChangzuoren();
					} else if ("30000284685105".equals(payCode)) {
						Cocos2dxActivity.BuyJiabin();
					}
				 
				}
			} else {
				result = "订购结果：" + SMSPurchase.getReason(code);
			}
	
			// Runs on success and failure alike, so the dialog always closes.
			context.dismissProgressDialog();
			System.out.println(result);
		}

}
