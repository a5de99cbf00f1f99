package easy.emoticon;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The emoticons, one list shared by everyone who shows or edits them.
 */
public class EmoticonStore {
    private static ArrayList<String> items;

    public static ArrayList<String> getItems(Context context) {
        if (items == null) {
            items = new ArrayList<>(Arrays.asList(":-)", ";-)", ":-D", ":-(", ":-P", "<3", "(^_^)", "(>_<)", "\\(^o^)/", "(-_-)"));
        }
        return items;
    }
}
