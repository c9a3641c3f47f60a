/*
 * Game activity that starts SMS billing when created and orders a pay code on request. One
 * IAPListener, which holds a main-thread IAPHandler for toasts, receives both the init result and
 * every order result. order shows a wait dialog before each order, and dismissProgressDialog
 * closes it.
 */
package com.talraro.com;

import android.app.ProgressDialog;
import android.os.Bundle;

import mm.sms.purchasesdk.SMSPurchase;

import org.cocos2dx.lib.Cocos2dxActivity;

public class chen extends Cocos2dxActivity {
	private IAPListener iapListener;
	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		IAPHandler iapHandler = new IAPHandler(this);
		iapListener = new IAPListener(this, iapHandler);
		SMSPurchase.getInstance().smsInit(this, iapListener);
	}

	// called by the game's buy buttons through the engine
	public void order(String payCode) {
		// Each order replaces the field, so dismissProgressDialog can only close the newest
		// dialog, and does nothing when none is showing.
		progressDialog = ProgressDialog.show(this, null, "请稍候...");
		SMSPurchase.getInstance().smsOrder(this, payCode, iapListener);
	}

	public void dismissProgressDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}
}
