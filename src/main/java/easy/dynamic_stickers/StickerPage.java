package easy.dynamic_stickers;

import android.view.View;

/**
 * A page of PageAdapter: its view.
 */
public class StickerPage {
    public View view;
}
