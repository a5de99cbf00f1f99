package easy.emoji;

/**
 * An emoji; its text is toString(), a surrogate pair for code points above U+FFFF.
 */
public class Emoji {
    private final String text;

    private Emoji(String text) {
        this.text = text;
    }

    public static Emoji ofChar(char c) {
        return new Emoji(String.valueOf(c));
    }

    public static Emoji ofCodePoint(int codePoint) {
        return new Emoji(new String(Character.toChars(codePoint)));
    }

    @Override
    public String toString() {
        return text;
    }
}
