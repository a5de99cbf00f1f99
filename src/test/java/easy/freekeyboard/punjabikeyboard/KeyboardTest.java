/*
 * Drives the input method service under Robolectric as a user would: each test shows the keyboard
 * on a new EditText, feeds key codes through onPress and then onKey, and checks the field's text,
 * whether the candidate strip is visible, and the keys of the keyboard view. The helpers share the
 * fields ime and field, so startKeyboard must run before press, type, moveCursor or any view
 * lookup. Settings and themes are changed through KeyboardHelper and HeightPrefs, and the tests
 * check that the keyboard takes them up on a later key press or the next time it is shown.
 */
package easy.freekeyboard.punjabikeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;
import static org.robolectric.util.ReflectionHelpers.callInstanceMethod;

import android.app.Application;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.inputmethodservice.Keyboard;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.os.ResultReceiver;
import android.os.Vibrator;
import android.text.Editable;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.ImeTracker;
import android.view.inputmethod.InputMethod;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class KeyboardTest {
    /**
     * The Robolectric application; the fields, system services and started-activity shadows all
     * come from it.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Replaced by each startKeyboard call, so the helpers always act on the latest field and
     * service.
     */
    private EditText field;
    private KeypadSoftKeyboard ime;

    /** Robolectric has no system to hide the keyboard when it asks: this one counts the requests. */
    public static class HideRecordingKeyboard extends KeypadSoftKeyboard {
        /**
         * Starts at 0 on each new service and goes up by one per call, whatever the flags.
         */
        int hideRequests;

        /**
         * Does not call the superclass, so only the count changes and the window is left as it is.
         */
        @Override
        public void requestHideSelf(int flags) {
            hideRequests++;
        }
    }

    @Before
    public void letterLayer() {
        // KeyboardState.mode is static, so a layer left by an earlier test would carry over to
        // later ones without this reset.
        KeyboardState.mode = 0;
    }

    /** Shows the keyboard on a new field, as the system does when the field is tapped. */
    private void startKeyboard(int inputType) {
        // A new service is built and created on each call, so only statics and stored settings
        // carry over from earlier calls.
        startKeyboard(Robolectric.buildService(KeypadSoftKeyboard.class).create().get(), inputType);
    }

    /**
     * Passing the current ime again reuses its window and skips the token step, which lets a test
     * show the same service a second time after hideWindow.
     */
    private void startKeyboard(KeypadSoftKeyboard service, int inputType) {
        // Robolectric has no system to give the keyboard's window its token and to ask it to show.
        if (service != ime) {
            // The window gets a token once per service, through a reflective call.
            callInstanceMethod(service.getWindow(), "setToken", from(IBinder.class, new Binder()));
        }
        ime = service;
        field = new EditText(app);
        field.setInputType(inputType);
        // onCreateInputConnection fills this EditorInfo with the field's input type, which is how
        // a password field reaches the keyboard through startInput.
        EditorInfo info = new EditorInfo();
        InputMethod method = (InputMethod) ime.onCreateInputMethodInterface();
        method.startInput(field.onCreateInputConnection(info), info);
        // A reflective call with a null ResultReceiver and a null ImeTracker token, standing in
        // for the request the system sends when the field is tapped.
        callInstanceMethod(method, "showSoftInputWithToken", from(int.class, 0), from(ResultReceiver.class, null),
                from(IBinder.class, new Binder()), from(ImeTracker.Token.class, null));
        // Runs the work posted while showing, so the window's views exist before a test looks them
        // up.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void press(int... codes) {
        for (int code : codes) {
            // onPress comes first, as on a real tap; the sound and vibration tests depend on it
            // being called.
            ime.onPress(code);
            ime.onKey(code, null);
        }
    }

    private void type(String latin) {
        // Each char becomes its own key code, so "ghar " presses g, h, a, r and then the space
        // code.
        latin.chars().forEach(this::press);
    }

    /** Moves the cursor as a tap does, and tells the keyboard as the system does. */
    private void moveCursor(int position) {
        // The old position is read before moving; the keyboard is told both positions as empty
        // selections, plus the composing span bounds, so it can tell whether its word is still at
        // the cursor.
        int old = field.getSelectionStart();
        field.setSelection(position);
        Editable text = field.getText();
        ime.onUpdateSelection(old, old, position, position,
                BaseInputConnection.getComposingSpanStart(text), BaseInputConnection.getComposingSpanEnd(text));
    }

    private boolean stripShown() {
        // Only VISIBLE counts as shown; GONE and INVISIBLE both count as hidden.
        return ime.getWindow().findViewById(android.R.id.candidatesArea).getVisibility() == View.VISIBLE;
    }

    private KeypadLatinKeyboardView keyboardView() {
        // Takes the first child of the input area as the keyboard view; the cast throws if
        // anything else is laid out first.
        return (KeypadLatinKeyboardView) ((ViewGroup) ime.getWindow().findViewById(android.R.id.inputArea)).getChildAt(0);
    }

    private Keyboard.Key key(int code) {
        // Searches only the current layer and matches on the first code of each key.
        for (Keyboard.Key key : keyboardView().getKeyboard().getKeys()) {
            if (key.codes[0] == code) {
                return key;
            }
        }
        // A missing code fails the test here rather than returning null to the caller.
        throw new AssertionError("no key " + code);
    }

    @Test
    public void gurmukhiKeysCommitLettersAndDeleteRemovesOne() {
        startKeyboard(InputType.TYPE_CLASS_TEXT);
        // Gurmukhi characters are their own key codes and go straight into the field, with no
        // strip.
        press('ਕ', 'ਾ', 'ਰ');
        assertEquals("ਕਾਰ", field.getText().toString());
        // Delete removes only the last character, ਰ.
        press(Keyboard.KEYCODE_DELETE);
        assertEquals("ਕਾ", field.getText().toString());
        assertFalse(stripShown());
    }

    @Test
    public void latinWordShowsCandidatesAndPickingOneCommitsGurmukhi() {
        startKeyboard(InputType.TYPE_CLASS_TEXT);
        // After the switch, Latin letters stay in the field as typed while the strip offers
        // candidates.
        press(IconKeyboard.KEYCODE_LANGUAGE_SWITCH);
        type("ghar");
        assertEquals("ghar", field.getText().toString());
        assertTrue(stripShown());
        // Candidate 1 replaces the Latin word with ਘਰ and adds a space, and the strip closes.
        ime.commitCandidate(1);
        assertEquals("ਘਰ ", field.getText().toString());
        assertFalse(stripShown());
    }

    @Test
    public void spaceAutoSelectsTheBoldCandidateAndDeleteRevertsIt() {
        startKeyboard(InputType.TYPE_CLASS_TEXT);
        press(IconKeyboard.KEYCODE_LANGUAGE_SWITCH);
        // The space picks the bold candidate; the first delete then gives back the Latin word
        // without the space, and the second is a plain backspace.
        type("ghar ");
        assertEquals("ਘਰ ", field.getText().toString());
        press(Keyboard.KEYCODE_DELETE);
        assertEquals("ghar", field.getText().toString());
        press(Keyboard.KEYCODE_DELETE);
        assertEquals("gha", field.getText().toString());
    }

    @Test
    public void passwordFieldShowsNoStripAndTakesLettersAsTyped() {
        // The password variation reaches the keyboard through the EditorInfo filled in
        // startKeyboard.
        startKeyboard(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        press(IconKeyboard.KEYCODE_LANGUAGE_SWITCH);
        type("ghar");
        assertEquals("ghar", field.getText().toString());
        assertFalse(stripShown());
    }

    @Test
    public void shiftCapsLockWithItsIconSymbolsAndEnter() {
        startKeyboard(InputType.TYPE_CLASS_TEXT);
        // An array so that the lambda can count; returning true marks the action as handled.
        int[] actions = {0};
        field.setOnEditorActionListener((view, action, event) -> ++actions[0] > 0);
        // One shift press capitalises only the next letter, giving "Ab".
        press(IconKeyboard.KEYCODE_LANGUAGE_SWITCH, Keyboard.KEYCODE_SHIFT);
        type("ab");
        // A second shift right after the first locks caps, so both c and d come out capital.
        press(Keyboard.KEYCODE_SHIFT, Keyboard.KEYCODE_SHIFT);
        assertEquals(R.drawable.sym_keyboard_shift_locked, shadowOf(key(Keyboard.KEYCODE_SHIFT).icon).getCreatedFromResId());
        type("cd");
        // A further shift press leaves caps lock, so e stays lowercase.
        press(Keyboard.KEYCODE_SHIFT);
        assertEquals(R.drawable.sym_keyboard_shift, shadowOf(key(Keyboard.KEYCODE_SHIFT).icon).getCreatedFromResId());
        type("e");
        // The symbols layer gives '1'; Enter runs the editor action once and adds no newline to
        // the text.
        press(Keyboard.KEYCODE_MODE_CHANGE, '1', Keyboard.KEYCODE_MODE_CHANGE, '\n');
        assertEquals("AbCDe1", field.getText().toString());
        assertEquals(1, actions[0]);
    }

    @Test
    public void cancelHidesTheKeyboardAndItsLongPressOpensTheHome() {
        startKeyboard(Robolectric.buildService(HideRecordingKeyboard.class).create().get(), InputType.TYPE_CLASS_TEXT);
        press(Keyboard.KEYCODE_CANCEL);
        assertEquals(1, ((HideRecordingKeyboard) ime).hideRequests);
        // The long press is sent straight to the view, with the key found on the current layer.
        keyboardView().onLongPress(key(Keyboard.KEYCODE_CANCEL));
        assertEquals(KeypadMainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eachSettingIsReadWhenAKeyIsPressed() {
        KeyboardHelper settings = KeyboardHelper.getInstance(app);
        settings.setVibrateEnabled(false);
        // These are stored before the keyboard starts, so it begins with all four switched off.
        settings.setAutoSelectEnabled(false);
        settings.setInsertSpaceEnabled(false);
        settings.setRevertEnabled(false);
        startKeyboard(InputType.TYPE_CLASS_TEXT);
        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        press(IconKeyboard.KEYCODE_LANGUAGE_SWITCH);
        type("ghar ");
        assertFalse(shadowOf(vibrator).isVibrating());
        type("ghar");
        ime.commitCandidate(1);
        // With auto-select off, the space left the Latin "ghar"; with insert-space off, the picked
        // candidate has no trailing space.
        assertEquals("ghar ਘਰ", field.getText().toString());
        settings.setAutoSelectEnabled(true);
        settings.setVibrateEnabled(true);
        // Switched on after the keyboard started, auto-select still turns this "ghar" into ਘਰ plus
        // a space; with revert off, the delete then removes only that space.
        type(" ghar ");
        press(Keyboard.KEYCODE_DELETE);
        assertEquals("ghar ਘਰ ਘਰ", field.getText().toString());
        assertTrue(shadowOf(vibrator).isVibrating());
    }

    @Test
    public void keyboardTakesTheStoredHeightElseAThirdOfTheScreenAndTheThemeBackground() {
        startKeyboard(InputType.TYPE_CLASS_TEXT);
        // With no stored height, the keyboard is a third of the screen height, allowing 6 pixels
        // either way.
        assertEquals(app.getResources().getDisplayMetrics().heightPixels / 3.0, keyboardView().getKeyboard().getHeight(), 6);
        // Height and theme are stored here and take effect at the next start.
        new HeightPrefs(app).setPortraitHeight(600);
        KeyboardHelper.getInstance(app).selectTheme(1);
        startKeyboard(InputType.TYPE_CLASS_TEXT);
        assertEquals(600, keyboardView().getKeyboard().getHeight());
        ThemeColors colors = KeyboardHelper.getInstance(app).getThemeColors();
        assertEquals(android.graphics.Color.parseColor("#" + colors.backgroundHex()), ((ColorDrawable) keyboardView().getBackground()).getColor());
    }

    @Test
    public void candidatesFollowTheLongestLetterGroupsThenTheWordList() {
        startKeyboard(InputType.TYPE_CLASS_TEXT);
        // transliterate is static; "aa" in kitaab is taken as one group, giving ਾ, and the digit
        // in sher1 is kept as is.
        assertEquals("ਘਰ", KeypadSoftKeyboard.transliterate("ghar"));
        assertEquals("ਘਰ", KeypadSoftKeyboard.transliterate("Ghar"));
        assertEquals("ਡਾਕ", KeypadSoftKeyboard.transliterate("Daak"));
        assertEquals("ਆਪ", KeypadSoftKeyboard.transliterate("aap"));
        assertEquals("ਕਿਤਾਬ", KeypadSoftKeyboard.transliterate("kitaab"));
        assertEquals("ਸ਼ੇਰ1", KeypadSoftKeyboard.transliterate("sher1"));
        press(IconKeyboard.KEYCODE_LANGUAGE_SWITCH);
        type("ghar");
        // Candidate 2 is a word-list entry that begins with the transliterated word.
        ime.commitCandidate(2);
        assertEquals("ਘਰਵਾਲਾ ", field.getText().toString());
    }

    @Test
    public void specialKeyIconsFitInsideTheirKeysOnEveryLayer() {
        startKeyboard(InputType.TYPE_CLASS_TEXT);
        // Checks the current layer, then presses the language switch and the mode change key in
        // turn to check those layers too; the final press of code 0 comes after the last check.
        for (int next : new int[]{IconKeyboard.KEYCODE_LANGUAGE_SWITCH, Keyboard.KEYCODE_MODE_CHANGE, 0}) {
            for (Keyboard.Key key : keyboardView().getKeyboard().getKeys()) {
                // Keys drawn with a label have no icon and are skipped.
                if (key.icon != null) {
                    assertTrue(key.codes[0] + " icon too big", key.icon.getIntrinsicWidth() <= key.width && key.icon.getIntrinsicHeight() <= key.height);
                }
            }
            press(next);
        }
    }

    @Test
    public void aMovedCursorEndsTheWordAndTheRevert() {
        startKeyboard(InputType.TYPE_CLASS_TEXT);
        press(IconKeyboard.KEYCODE_LANGUAGE_SWITCH);
        type("pa");
        // Moving the cursor ends "pa" as a Latin word, so the n typed at the start stands alone.
        moveCursor(0);
        type("n");
        assertEquals("npa", field.getText().toString());
        // The space converts only "n" to ਨ plus a space; "pa" after the cursor is not part of that
        // word.
        type(" ");
        // Position 2 is just after "ਨ ", where the cursor already is, so the revert still holds
        // and the delete gives back "n".
        moveCursor(2);
        press(Keyboard.KEYCODE_DELETE);
        assertEquals("npa", field.getText().toString());
        type(" ");
        // Moving away from the converted word drops the revert, so this delete removes the last
        // letter instead.
        moveCursor(field.length());
        press(Keyboard.KEYCODE_DELETE);
        assertEquals("ਨ p", field.getText().toString());
    }

    @Test
    public void stripTakesTheThemeChosenWhenTheKeyboardIsShownAgain() {
        KeyboardHelper themes = KeyboardHelper.getInstance(app);
        themes.selectTheme(2);
        startKeyboard(InputType.TYPE_CLASS_TEXT);
        themes.selectTheme(1);
        ime.hideWindow();
        // Passing ime itself shows the same service again, so the strip is not newly made for it.
        startKeyboard(ime, InputType.TYPE_CLASS_TEXT);
        View strip = ((ViewGroup) ime.getWindow().findViewById(android.R.id.candidatesArea)).getChildAt(0);
        assertEquals(android.graphics.Color.parseColor("#" + themes.getThemeColors().backgroundHex()), ((ColorDrawable) strip.getBackground()).getColor());
    }
}
