package data.model;

/**
 * A store pack: thumbUrl is its zip, url its picture.
 */
public class StickerItem {
    public String thumbUrl;
    public String url;

    public StickerItem(String thumbUrl, String url) {
        this.thumbUrl = thumbUrl;
        this.url = url;
    }
}
