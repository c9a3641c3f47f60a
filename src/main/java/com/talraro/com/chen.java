package com.talraro.com;

import android.app.ProgressDialog;
import android.os.Bundle;

import mm.sms.purchasesdk.SMSPurchase;

import org.cocos2dx.lib.Cocos2dxActivity;

public class chen extends Cocos2dxActivity {
	private IAPListener mListener;
	private ProgressDialog mProgressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		IAPHandler iapHandler = new IAPHandler(this);
		mListener = new IAPListener(this, iapHandler);
		SMSPurchase.getInstance().smsInit(this, mListener);
	}

	// called by the game's buy buttons through the engine
	public void order(String payCode) {
		mProgressDialog = ProgressDialog.show(this, null, "请稍候...");
		SMSPurchase.getInstance().smsOrder(this, payCode, mListener);
	}

	public void dismissProgressDialog() {
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
	}
}
