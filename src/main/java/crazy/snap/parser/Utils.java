/*
 * Shared static values and preference helpers. The helpers read and write int and boolean values
 * in one private SharedPreferences file named after the app's package. Writes use apply, so they
 * are saved in the background, while a read straight after still sees the new value.
 */
package crazy.snap.parser;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;

public class Utils {
	/**
	 * Static bitmaps stay in memory for the whole process, beyond any activity that sets them.
	 */
	public static Bitmap txtBitmap, txtBitmap2;
	public static String strURL = "http://api.example/backend/service";
	public static String strURLSplashHalf = "/app_link/swifty_app_splash";
	public static String strURLExitHalf = "/app_link/swifty_app_exit";
	/**
	 * Request codes for activity results: 2 and 3 for cropping, 6 for editing. They must stay
	 * distinct to tell the results apart.
	 */
	public static final int REQUEST_CODE_CROP_IMAGE = 2;
	public static final int REQUEST_CODE_CROP_IMAGE_NEW = 3;
	public static final int REQUEST_CODE_EDIT_IMG = 6;
	public static String APP_ID = "YOUR_APP_ID";
	public static boolean dialog = true;
	public static String privacyPolicy = "";
	public static String accountLink = "";

	/**
	 * Keys that were never set read as 1, not 0.
	 */
	public static int getPref(Context context, String key) {
		SharedPreferences mySharedPreferences = context
				.getSharedPreferences(context.getPackageName(),
						Activity.MODE_PRIVATE);
		return mySharedPreferences.getInt(key, 1);
	}

	public static void setPref(Context context, String key, int preference) {
		SharedPreferences mySharedPreferences = context
				.getSharedPreferences(context.getPackageName(),
						Activity.MODE_PRIVATE);

		SharedPreferences.Editor editor = mySharedPreferences.edit();
		editor.putInt(key, preference);
		editor.apply();
	}

	/**
	 * Keys that were never set read as false.
	 */
	public static boolean getBoolPref(Context context, String key) {
		SharedPreferences mySharedPreferences = context
				.getSharedPreferences(context.getPackageName(),
						Activity.MODE_PRIVATE);
		return mySharedPreferences.getBoolean(key, false);
	}

	public static void setBoolPref(Context context, String key,
			boolean preference) {
		SharedPreferences mySharedPreferences = context
				.getSharedPreferences(context.getPackageName(),
						Activity.MODE_PRIVATE);

		SharedPreferences.Editor editor = mySharedPreferences.edit();
		editor.putBoolean(key, preference);
		editor.apply();
	}
}
