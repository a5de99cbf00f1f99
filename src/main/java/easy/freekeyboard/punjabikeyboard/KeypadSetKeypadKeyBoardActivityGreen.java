/*
 * Walks the user through enabling this app's keyboard in system settings and making it the current
 * input method, then opens Main_Start. The enable button opens input-method settings. Once the
 * package is in the enabled list, updateButtonStates disables that button and enables the switch
 * button, which opens the system picker. A timer checks every 500 ms on the UI thread whether the
 * default input method is this app's; when it is, the timer stops and Main_Start starts with
 * request 1, whose result finishes this activity. It also stores thumbnail sizes in preferences
 * and shows a native ad.
 */
package easy.freekeyboard.punjabikeyboard;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class KeypadSetKeypadKeyBoardActivityGreen extends Activity {
	private SharedPreferences preferences;
	private SharedPreferences.Editor preferencesEditor;
	private Timer timer;
	private ImageButton setKeyboardButton;
	private ImageButton enableKeyboardButton;
	private InputMethodManager inputMethodManager;
	RelativeLayout adsBorder;
	private NativeAd nativeAd;

	/**
	 * Runs on the timer's thread and only posts the check to the UI thread. A tick with no current
	 * subtype does nothing, and the next tick tries again.
	 */
	class InputMethodCheckTask extends TimerTask {

		class CheckInputMethodRunnable implements Runnable {
			public void run() {
				if (KeypadSetKeypadKeyBoardActivityGreen.this.inputMethodManager != null && KeypadSetKeypadKeyBoardActivityGreen.this.inputMethodManager.getCurrentInputMethodSubtype() != null) {
					if (KeypadSetKeypadKeyBoardActivityGreen.this.isDefaultInputMethod(KeypadSetKeypadKeyBoardActivityGreen.this.getApplicationContext(), KeypadSetKeypadKeyBoardActivityGreen.this.inputMethodManager)) {
						KeypadSetKeypadKeyBoardActivityGreen.this.timer.cancel();
						KeypadSetKeypadKeyBoardActivityGreen.this.startMainActivity();
					}

				}

			}
		}

		public void run() {
			KeypadSetKeypadKeyBoardActivityGreen.this.runOnUiThread(new CheckInputMethodRunnable());

		}
	}

	class InputPickerClickListener implements View.OnClickListener {
		public void onClick(View v) {
			if (KeypadSetKeypadKeyBoardActivityGreen.this.inputMethodManager != null) {
				KeypadSetKeypadKeyBoardActivityGreen.this.inputMethodManager.showInputMethodPicker();
			} else {
				Toast.makeText(KeypadSetKeypadKeyBoardActivityGreen.this.getApplicationContext(), R.string.not_possible_im_picker, Toast.LENGTH_LONG).show();
			}
		}
	}


	class SettingsOpenClickListener implements View.OnClickListener {
		public void onClick(View v) {
			KeypadSetKeypadKeyBoardActivityGreen.this.startActivityForResult(new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS), 0);
		}
	}

	/**
	 * Scales by densityDpi / 160, the baseline density. For example, 30 dp at 480 dpi gives
	 * round(30 × 3) = 90. It reads the system resources, not this activity's.
	 */
	public static float dpToPx(float valueInDp) {
		return Math.round(valueInDp * (Resources.getSystem().getDisplayMetrics().densityDpi / 160.0f));
	}

	/**
	 * Picks the disabled drawable by the button's id; a button with any other id is only disabled.
	 */
	private void disableButton(ImageButton button) {
		button.setEnabled(false);
		if (button.getId() == R.id.btnEnableKeyboard) {
			enableKeyboardButton.setBackgroundResource(R.drawable.enablekeyboard_disable);
		} else if (button.getId() == R.id.btnSetKeyboard) {
			setKeyboardButton.setBackgroundResource(R.drawable.switchkeyboard_disable);
		}
	}

	private void enableButton(ImageButton button) {
		button.setEnabled(true);
		setKeyboardButton.setBackgroundResource(R.drawable.switch_keyboard_btn_xml);
	}

	/**
	 * Button states are refreshed after any result, including a return from settings (request 0).
	 * Request 1 is Main_Start, and its result ends this activity.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		updateButtonStates();
		if (requestCode == 1) {
			finish();
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// finish() does not return from onCreate, so the rest of the setup still runs.
		if (getIntent().getBooleanExtra("Kill", false)) {
			finish();
		}
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_set_keypad_keyboard_);
		this.preferences = getSharedPreferences(AppCache.PREFS_NAME, MODE_PRIVATE);
		this.preferencesEditor = this.preferences.edit();

		adsBorder = findViewById(R.id.ads_boarder);

		nativeAd = new NativeAd(this, getResources().getString(R.string.fb_native));

		NativeAdListener nativeAdListener = new NativeAdListener() {
			@Override
			public void onError(Ad ad, AdError adError) {

			}

			@SuppressLint("UseCompatLoadingForDrawables")
			@Override
			public void onAdLoaded(Ad ad) {


				adsBorder.setVisibility(View.VISIBLE);

				adsBorder.setBackground(getResources().getDrawable(R.drawable.ads_border));
				// Render the Native Ad Template
				View adView = NativeAdView.render(KeypadSetKeypadKeyBoardActivityGreen.this, nativeAd);

				// Add the Ad view into the ad container.
				LinearLayout nativeAdContainer = findViewById(R.id.native_ad_container);
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				nativeAdContainer.addView(adView, layoutParams);
			}

			@Override
			public void onAdClicked(Ad ad) {

			}

			@Override
			public void onLoggingImpression(Ad ad) {

			}

			@Override
			public void onMediaDownloaded(Ad ad) {

			}
		};

		// initiate a request to load an ad
		nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());

		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		// Two thumbnails fit across the screen with a 30 dp margin, at a 720:507 ratio. For
		// example, 1080 px at 480 dpi gives sw = (1080 − 90) / 2 = 495 and sh = 495 × 507 / 720 =
		// 348, using integer division.
		int sw = (int) ((displayMetrics.widthPixels - dpToPx(30.0f)) / 2.0f);
		int sh = (sw * 507) / 720;
		this.preferencesEditor.putInt("thmw", sw);
		this.preferencesEditor.putInt("thmh", sh);
		this.preferencesEditor.apply();
		this.inputMethodManager = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		this.enableKeyboardButton = findViewById(R.id.btnEnableKeyboard);
		this.setKeyboardButton = findViewById(R.id.btnSetKeyboard);
		this.enableKeyboardButton.setOnClickListener(new SettingsOpenClickListener());
		this.setKeyboardButton.setOnClickListener(new InputPickerClickListener());
		// Starts disabled until updateButtonStates finds this package among the enabled input
		// methods.
		this.setKeyboardButton.setEnabled(false);
		updateButtonStates();
		startInputMethodPolling();
	}

	/**
	 * Linear search of the enabled list by package name, where i == size means the package was not
	 * found. The method only ever moves buttons toward the enabled-keyboard state and never
	 * reverts them.
	 */
	private void updateButtonStates() {
		List<InputMethodInfo> inputMethodProperties = this.inputMethodManager.getEnabledInputMethodList();
		int i = 0;
		while (i < inputMethodProperties.size() && !inputMethodProperties.get(i).getPackageName().equals(getApplicationContext().getPackageName())) {
			i++;
		}
		if (i != inputMethodProperties.size()) {
			disableButton(this.enableKeyboardButton);
			enableButton(this.setKeyboardButton);
		}
	}

	/**
	 * Resets the page so the main screen opens on the keypad. Request code 1 is what
	 * onActivityResult uses to finish this activity.
	 */
	private void startMainActivity() {
		KeyboardState.currentPage = 0;
		startActivityForResult(new Intent(this, Main_Start.class), 1);
	}


	/**
	 * When already the default, Main_Start starts at once and nothing is scheduled; otherwise the
	 * first check runs after 500 ms, then every 500 ms.
	 */
	public void startInputMethodPolling() {
		this.timer = new Timer();
		if (this.inputMethodManager != null && this.inputMethodManager.getCurrentInputMethodSubtype() != null && isDefaultInputMethod(getApplicationContext(), this.inputMethodManager)) {
			startMainActivity();
			return;
		}
		timer.schedule(new InputMethodCheckTask(), 500, 500);
	}

	/**
	 * Searches all installed input methods, not only the enabled ones, and returns the first match
	 * by package, or null if there is none.
	 */
	public InputMethodInfo findInputMethod(String packageName, InputMethodManager imm) {
		List<InputMethodInfo> imiList = imm.getInputMethodList();
		for (InputMethodInfo imi : imiList) {
			if (packageName.equals(imi.getPackageName())) {
				return imi;
			}
		}
		return null;
	}

	public boolean isDefaultInputMethod(Context context, InputMethodManager imm) {
		InputMethodInfo self = findInputMethod(context.getPackageName(), imm);
		// Compares this app's input-method id with the system's default-input-method setting. A
		// null setting makes equals return false.
		if (self != null && self.getId().equals(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD))) {
			return true;
		}
		return false;
	}

	protected void onDestroy() {
		super.onDestroy();
		// The timer is always assigned in startInputMethodPolling before any early return, so it
		// exists here. Cancelling it stops further checks once the activity is gone.
		this.timer.cancel();
	}
}
