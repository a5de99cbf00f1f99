/*
 * ViewPager adapter that shows each StickerPage's own prebuilt view. instantiateItem adds that
 * view to the container and returns the view itself as the page key, so isViewFromObject compares
 * identity and destroyItem removes the same view.
 */
package easy.dynamic_stickers;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class PageAdapter extends PagerAdapter {

    public List<StickerPage> pages;

    public PageAdapter(List<StickerPage> pages) {
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return o == view;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = pages.get(position).view;
        container.addView(view, 0);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
