package data.model;

/**
 * A store pack: zipUrl is its archive, url its picture.
 */
public class StickerItem {
    public String zipUrl;
    public String url;

    public StickerItem(String zipUrl, String url) {
        this.zipUrl = zipUrl;
        this.url = url;
    }
}
