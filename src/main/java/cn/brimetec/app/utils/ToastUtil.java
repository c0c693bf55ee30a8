/*
 * Shows text messages at the bottom of the screen through one shared Toast, built on the context
 * from AppContext.getContext().
 */
package cn.brimetec.app.utils;

import android.view.Gravity;
import android.widget.Toast;

import cn.brimetec.app.application.AppContext;

public class ToastUtil {

	private static Toast toast = null;
	private static int LENGTH_SHORT = Toast.LENGTH_SHORT ;

	public static void TextToast(String msg) {
		// Cancelling the previous toast makes a new message replace it instead of queueing behind
		// it.
		if (toast != null) {
			toast.cancel();
		}
		toast = Toast.makeText(AppContext.getContext(),msg,LENGTH_SHORT);
		toast.setGravity(Gravity.BOTTOM, 0, 240);
		toast.show();
	}

	public static void TextToast(String msg, int howlong) {
		if (toast != null) {
			toast.cancel();
		}
		toast = Toast.makeText(AppContext.getContext(),msg,howlong);
		toast.setGravity(Gravity.BOTTOM, 0, 240);
		toast.show();
	}
}
