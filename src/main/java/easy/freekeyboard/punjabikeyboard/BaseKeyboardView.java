package easy.freekeyboard.punjabikeyboard;

import android.content.Context;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;

/**
 * The keyboard view the app's keyboards are shown in.
 */
public class BaseKeyboardView extends KeyboardView {
    public BaseKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
