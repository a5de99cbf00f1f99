package easy.freekeyboard.punjabikeyboard;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.SystemClock;
import android.os.Vibrator;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import easy.base.SoundAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The Punjabi keyboard. Its Gurmukhi layer commits letters as they are typed; its Latin layer
 * composes a word and offers it, its Gurmukhi transliteration (bold) and the word list's matches
 * in the candidate strip.
 */
public class KeypadSoftKeyboard extends InputMethodService implements KeyboardView.OnKeyboardActionListener {
    static final int KEYCODE_OPTIONS = -100;
    /** CandidateView has room for this many candidates. */
    private static final int MAX_CANDIDATES = 32;

    /** False in fields and layers that take no suggestions (passwords, the Gurmukhi and symbol layers). */
    public static boolean suggestionsEnabled = true;

    private KeyboardHelper settings;
    private KeypadLatinKeyboardView inputView;
    private CandidateView candidateView;
    private IconKeyboard gurmukhiKeyboard, latinKeyboard, symbolsKeyboard;
    private boolean latinLayer, passwordField, capsLock;
    private long lastShiftTime;
    private final StringBuilder composing = new StringBuilder();
    private List<String> candidates = new ArrayList<>();
    /** The Latin word that space replaced by its bold candidate, and the text put in its place. */
    private String autoSelectedWord, autoSelectedText;

    @Override
    public void onCreate() {
        super.onCreate();
        settings = KeyboardHelper.getInstance(this);
        // The maps are loaded here when no screen of the app has loaded them yet.
        if (AppCache.primaryMap == null) {
            AppCache.loadPrimaryMap();
        }
        if (AppCache.secondaryMap == null) {
            AppCache.loadSecondaryMap();
        }
        if (AppCache.tertiaryMap == null) {
            AppCache.loadTertiaryMap(this);
        }
    }

    @Override
    public View onCreateInputView() {
        inputView = new KeypadLatinKeyboardView(this, null);
        inputView.setOnKeyboardActionListener(this);
        loadKeyboards();
        return inputView;
    }

    @Override
    public View onCreateCandidatesView() {
        candidateView = new CandidateView(this);
        candidateView.setService(this);
        return candidateView;
    }

    @Override
    public void onStartInput(EditorInfo attribute, boolean restarting) {
        super.onStartInput(attribute, restarting);
        composing.setLength(0);
        autoSelectedWord = null;
        int variation = attribute.inputType & InputType.TYPE_MASK_VARIATION;
        passwordField = (attribute.inputType & InputType.TYPE_MASK_CLASS) == InputType.TYPE_CLASS_TEXT
                && (variation == InputType.TYPE_TEXT_VARIATION_PASSWORD
                || variation == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                || variation == InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD);
        updateCandidates();
    }

    /** The height, theme and settings are read again each time the keyboard is shown; the strip is built in the theme. */
    @Override
    public void onStartInputView(EditorInfo attribute, boolean restarting) {
        super.onStartInputView(attribute, restarting);
        setCandidatesView(onCreateCandidatesView());
        loadKeyboards();
        inputView.setBackgroundColor(Color.parseColor("#" + settings.getThemeColors().backgroundHex()));
    }

    /** A cursor moved off the end of the word (or of the auto-selected text) finishes the word as it stands. */
    @Override
    public void onUpdateSelection(int oldSelStart, int oldSelEnd, int newSelStart, int newSelEnd,
                                  int candidatesStart, int candidatesEnd) {
        super.onUpdateSelection(oldSelStart, oldSelEnd, newSelStart, newSelEnd, candidatesStart, candidatesEnd);
        InputConnection ic = getCurrentInputConnection();
        boolean atWord = newSelStart == newSelEnd && (composing.length() > 0 ? newSelEnd == candidatesEnd
                : autoSelectedWord == null || TextUtils.equals(autoSelectedText, ic.getTextBeforeCursor(autoSelectedText.length(), 0)));
        if (!atWord) {
            autoSelectedWord = null;
            if (composing.length() > 0) {
                ic.finishComposingText();
                composing.setLength(0);
                updateCandidates();
            }
        }
    }

    @Override
    public void onFinishInput() {
        super.onFinishInput();
        composing.setLength(0);
        updateCandidates();
        if (inputView != null) {
            inputView.closing();
        }
    }

    /** Shows the candidate strip only while it has candidates to show. */
    public void setEmptyState(boolean empty) {
        setCandidatesViewShown(!empty && !candidates.isEmpty());
    }

    /** Commits the candidate tapped in the strip, followed by a space when insert space is on. */
    public void commitCandidate(int index) {
        String text = candidates.get(index);
        getCurrentInputConnection().commitText(settings.isInsertSpaceEnabled() ? text + " " : text, 1);
        composing.setLength(0);
        updateCandidates();
    }

    /**
     * Builds the layers at the height stored for the current orientation, or, while none is stored,
     * a third of the screen's height (half in landscape), as SETTINGActivity's base heights are.
     */
    private void loadKeyboards() {
        HeightPrefs heights = new HeightPrefs(this);
        boolean landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        int height = landscape ? heights.getLandscapeHeight() : heights.getPortraitHeight();
        if (height == -1) {
            height = getResources().getDisplayMetrics().heightPixels / (landscape ? 2 : 3);
        }
        gurmukhiKeyboard = new IconKeyboard(this, R.xml.gurmukhi, height);
        latinKeyboard = new IconKeyboard(this, R.xml.latin, height);
        symbolsKeyboard = new IconKeyboard(this, R.xml.symbols, height);
        showLayer();
    }

    private void showLayer() {
        IconKeyboard keyboard = KeyboardState.mode == 1 ? symbolsKeyboard : latinLayer ? latinKeyboard : gurmukhiKeyboard;
        inputView.setKeyboard(keyboard);
        Resources r = getResources();
        inputView.setSpaceIcon(r.getDrawable(R.drawable.sym_keyboard_space));
        inputView.setReturnIcon(r.getDrawable(R.drawable.sym_keyboard_return));
        inputView.setBackSpaceIcon(r.getDrawable(R.drawable.sym_keyboard_delete));
        inputView.setLanguageSwitchKeyIcon(r.getDrawable(R.drawable.sym_keyboard_language));
        inputView.setCapsLockIcon(r.getDrawable(capsLock ? R.drawable.sym_keyboard_shift_locked : R.drawable.sym_keyboard_shift));
        if (keyboard != symbolsKeyboard) {
            inputView.setSymbolsIcon(r.getDrawable(R.drawable.sym_keyboard_symbols));
        }
        inputView.setShifted(capsLock);
        inputView.invalidateAllKeys();
        updateCandidates();
    }

    @Override
    public void onPress(int primaryCode) {
        if (settings.isVibrateEnabled()) {
            ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(25);
        }
        if (settings.isSoundEnabled()) {
            SoundAdapter.play(this, getSharedPreferences(AppCache.PREFS_NAME, MODE_PRIVATE).getInt("keysound", 0));
        }
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        InputConnection ic = getCurrentInputConnection();
        // Only the key right after an auto-select may revert it.
        String autoSelected = autoSelectedWord;
        autoSelectedWord = null;
        switch (primaryCode) {
            case Keyboard.KEYCODE_DELETE:
                handleDelete(ic, autoSelected);
                break;
            case Keyboard.KEYCODE_SHIFT:
                handleShift();
                break;
            case Keyboard.KEYCODE_MODE_CHANGE:
                commitTyped(ic);
                KeyboardState.mode = KeyboardState.mode == 1 ? 0 : 1;
                showLayer();
                break;
            case IconKeyboard.KEYCODE_LANGUAGE_SWITCH:
                commitTyped(ic);
                latinLayer = !latinLayer;
                KeyboardState.mode = 0;
                showLayer();
                break;
            case Keyboard.KEYCODE_CANCEL:
                commitTyped(ic);
                requestHideSelf(0);
                inputView.closing();
                break;
            case KEYCODE_OPTIONS:
                startActivity(new Intent(this, KeypadMainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                break;
            case ' ':
                handleSpace(ic);
                break;
            case '\n':
                commitTyped(ic);
                sendKeyChar('\n');
                break;
            default:
                handleCharacter(ic, primaryCode);
        }
    }

    private void handleCharacter(InputConnection ic, int code) {
        if (inputView.isShifted()) {
            code = Character.toUpperCase(code);
            if (!capsLock) {
                inputView.setShifted(false);
            }
        }
        if (suggestionsEnabled && Character.isLetter(code)) {
            composing.appendCodePoint(code);
            ic.setComposingText(composing, 1);
            updateCandidates();
        } else {
            commitTyped(ic);
            ic.commitText(new String(Character.toChars(code)), 1);
        }
    }

    /** With auto-select on, space puts the bold candidate in place of the typed word. */
    private void handleSpace(InputConnection ic) {
        if (composing.length() > 0 && settings.isAutoSelectEnabled()) {
            autoSelectedWord = composing.toString();
            autoSelectedText = candidates.get(1) + " ";
            ic.commitText(autoSelectedText, 1);
            composing.setLength(0);
            updateCandidates();
        } else {
            commitTyped(ic);
            ic.commitText(" ", 1);
        }
    }

    /** Right after an auto-select, with revert on, delete puts the typed Latin word back. */
    private void handleDelete(InputConnection ic, String autoSelected) {
        if (autoSelected != null && settings.isRevertEnabled()) {
            ic.deleteSurroundingText(autoSelectedText.length(), 0);
            composing.append(autoSelected);
            ic.setComposingText(composing, 1);
        } else if (composing.length() > 0) {
            composing.setLength(composing.length() - 1);
            ic.setComposingText(composing, 1);
        } else if (TextUtils.isEmpty(ic.getSelectedText(0))) {
            ic.deleteSurroundingText(1, 0);
        } else {
            ic.commitText("", 1);
        }
        updateCandidates();
    }

    /** Shift once for one capital, twice quickly for caps lock, once more to release it. */
    private void handleShift() {
        long now = SystemClock.uptimeMillis();
        if (capsLock) {
            capsLock = false;
            inputView.setShifted(false);
        } else if (inputView.isShifted() && now - lastShiftTime < 800) {
            capsLock = true;
        } else {
            inputView.setShifted(!inputView.isShifted());
        }
        lastShiftTime = now;
        inputView.setCapsLockIcon(getResources().getDrawable(capsLock ? R.drawable.sym_keyboard_shift_locked : R.drawable.sym_keyboard_shift));
        inputView.invalidateAllKeys();
    }

    private void commitTyped(InputConnection ic) {
        if (composing.length() > 0) {
            ic.commitText(composing, 1);
            composing.setLength(0);
            updateCandidates();
        }
    }

    /** The candidates: the typed word, its transliteration, then the word list's words that start with it. */
    private void updateCandidates() {
        suggestionsEnabled = latinLayer && KeyboardState.mode == 0 && !passwordField;
        candidates = new ArrayList<>();
        if (composing.length() > 0) {
            String typed = composing.toString();
            candidates.add(typed);
            candidates.add(transliterate(typed));
            String prefix = typed.toLowerCase(Locale.ROOT);
            for (Map.Entry<String, String> word : AppCache.tertiaryMap.tailMap(prefix).entrySet()) {
                if (!word.getKey().startsWith(prefix) || candidates.size() == MAX_CANDIDATES) {
                    break;
                }
                if (!candidates.contains(word.getValue())) {
                    candidates.add(word.getValue());
                }
            }
        }
        if (candidateView != null) {
            candidateView.setCandidates(candidates, true, false);
        } else {
            setEmptyState(true);
        }
    }

    /**
     * Latin to Gurmukhi, longest letter group first: a vowel group right after a consonant becomes
     * its vowel sign (none for "a"), any other group its letter.
     */
    static String transliterate(String latin) {
        StringBuilder out = new StringBuilder();
        boolean afterConsonant = false;
        for (int i = 0; i < latin.length(); ) {
            String group = afterConsonant ? longestGroup(AppCache.secondaryMap, latin, i) : null;
            if (group != null) {
                out.append(AppCache.secondaryMap.get(group));
                afterConsonant = false;
            } else if ((group = longestGroup(AppCache.primaryMap, latin, i)) != null) {
                out.append(AppCache.primaryMap.get(group));
                afterConsonant = !AppCache.secondaryMap.containsKey(group);
            } else {
                group = latin.substring(i, i + 1);
                out.append(group);
                afterConsonant = false;
            }
            i += group.length();
        }
        return out.toString();
    }

    /** The longest key of the map (up to three letters) at the index, as typed or in lower case. */
    private static String longestGroup(Map<String, String> map, String text, int index) {
        for (int end = Math.min(text.length(), index + 3); end > index; end--) {
            String group = text.substring(index, end);
            if (map.containsKey(group)) {
                return group;
            }
            if (map.containsKey(group.toLowerCase(Locale.ROOT))) {
                return group.toLowerCase(Locale.ROOT);
            }
        }
        return null;
    }

    @Override
    public void onRelease(int primaryCode) {
    }

    @Override
    public void onText(CharSequence text) {
        InputConnection ic = getCurrentInputConnection();
        commitTyped(ic);
        ic.commitText(text, 1);
    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeDown() {
    }

    @Override
    public void swipeUp() {
    }
}
