/*
 * Keyboard view that turns a long press on the cancel key into the options key code sent to the
 * action listener, and lets callers replace key icons. Each icon setter casts the current keyboard
 * to IconKeyboard and passes the drawable on, so the attached keyboard must be an IconKeyboard.
 */
package easy.freekeyboard.punjabikeyboard;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.util.AttributeSet;
import android.util.Log;
import android.view.inputmethod.InputMethodSubtype;

public class KeypadLatinKeyboardView extends BaseKeyboardView {

	public KeypadLatinKeyboardView(Context context, AttributeSet attrs) {
		super(context, attrs);
		KeyboardHelper.init(context);
	}

	@Override
	protected boolean onLongPress(Keyboard.Key key) {

		Log.d("Longpressed", "true");
		// codes[0] is the key's primary code; other keys keep the default long-press handling.
		if (key.codes[0] == Keyboard.KEYCODE_CANCEL) {
			// Long press on this key sends the options key code
			getOnKeyboardActionListener().onKey(
					KeypadSoftKeyboard.KEYCODE_OPTIONS, null);
			// Returning true marks the long press as handled.
			return true;
		} else {
			return super.onLongPress(key);
		}
	}

	/**
	 * Uses the subtype's icon resource as the space icon, then redraws every key; the other
	 * setters leave redrawing to the caller.
	 */
	void setSubtypeOnSpaceKey(final InputMethodSubtype subtype) {
		((IconKeyboard) getKeyboard()).setSpaceIcon(getResources().getDrawable(
				subtype.getIconResId()));
		invalidateAllKeys();
	}

	/**
	 * Sets the same key icon as setLanguageSwitchKeyIcon.
	 */
	void setManglishIcon(Drawable icon) {

		((IconKeyboard) getKeyboard()).setLanguageSwitchKeyIcon(icon);
	}

	void setCapsLockIcon(Drawable icon) {
		((IconKeyboard) getKeyboard()).setCapsLockIcon(icon);
	}

	void setSpaceIcon(Drawable icon) {
		((IconKeyboard) getKeyboard()).setSpaceIcon(icon);
	}

	void setReturnIcon(Drawable icon) {
		((IconKeyboard) getKeyboard()).setReturnIcon(icon);
	}

	void setBackSpaceIcon(Drawable icon) {
		((IconKeyboard) getKeyboard()).setBackSpaceIcon(icon);
	}

	void setSymbolsIcon(Drawable icon) {
		((IconKeyboard) getKeyboard()).setSymbolsIcon(icon);
	}

	void setLanguageSwitchKeyIcon(Drawable icon) {
		((IconKeyboard) getKeyboard()).setLanguageSwitchKeyIcon(icon);
	}
}
