// Stand-in for the egame billing SDK: nothing can be paid here, so every payment answers unpaid.
package cn.egame.terminal.paysdk;

import android.app.Activity;

import java.util.Map;

public class EgamePay {
	public static void init(Activity activity) {
	}

	public static void pay(Activity activity, Map<String, String> payParams, EgamePayListener listener) {
		listener.payFailed(payParams, -1);
	}
}
