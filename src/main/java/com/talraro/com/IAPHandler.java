/*
 * Shows the String carried by each message whose what is 10000 as a long toast on the main thread,
 * and ignores every other message.
 */
package com.talraro.com;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

public class IAPHandler extends Handler {
	private Context context;

	public IAPHandler(Context context) {
		// Binding to the main looper lets billing callbacks send messages from any thread while
		// the toast is still shown on the UI thread.
		super(Looper.getMainLooper());
		this.context = context;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 10000) {
			Toast.makeText(context, (String) msg.obj, Toast.LENGTH_LONG).show();
		}
	}
}
