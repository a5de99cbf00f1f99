/*
 * Grid adapter over a list of StickerItem: it inflates one outlinelist cell per entry, loads the
 * cell's image from url with Ion and takes the cell's title from zipUrl. setItems swaps in another
 * list and removeItem deletes by index; each then calls notifyDataSetChanged so the grid redraws.
 * The list is the caller's own object, held without copying.
 */
package easy.dynamic_stickers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.koushikdutta.ion.Ion;

import data.model.StickerItem;
import easy.freekeyboard.punjabikeyboard.R;

import java.util.ArrayList;

public class StickerGridAdapter extends BaseAdapter {

	ArrayList<StickerItem> items;
	LayoutInflater inflater;

	public StickerGridAdapter(Context context, ArrayList<StickerItem > items ) {
		this.items = items;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public void setItems(ArrayList<StickerItem> items) {
		this.items = items;
		notifyDataSetChanged();
	}
	@Override
	public StickerItem getItem(int position) {
		return items.get(position);
	}

	public void removeItem(int position) {
		items.remove(position);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {

		// Cells are inflated once and then reused; the ViewHolder tag keeps both child views so
		// that later calls skip findViewById.
		if(view == null) 
		{
			ViewHolder holder = new ViewHolder();
			view = inflater.inflate(R.layout.outlinelist, null);

			holder.imageView = view.findViewById(R.id.grid_item1);
			holder.titleText = view.findViewById(R.id.txttext);
			view.setTag(holder);
		}

		ViewHolder holder=(ViewHolder)view.getTag();
		// For a zipUrl ending in /sticker/pack1.zip, the title computed below is pack1.
		StickerItem item = items.get(position);
		// Title is the file name of the first URL without its extension
		String name = item.zipUrl.substring(item.zipUrl.lastIndexOf("/") + 1, item.zipUrl.lastIndexOf("."));
		// Ion shows load_icon until the image at item.url arrives.
		Ion.with(holder.imageView).placeholder(R.drawable.load_icon).load(item.url);
		holder.titleText.setText(name);
		return view;
	}

	class ViewHolder {
		ImageView imageView;
		TextView titleText;
	}
}
