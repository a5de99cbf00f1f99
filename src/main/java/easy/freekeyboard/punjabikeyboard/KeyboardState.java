package easy.freekeyboard.punjabikeyboard;

/**
 * State shared by the keyboard and its home screen.
 */
public class KeyboardState {
    /** The page last shown in KeypadMainActivity (its drawer index). */
    public static int currentPage = 0;
    /** The keyboard layer: 0 letters, 1 symbols. */
    public static int mode = 0;
}
