/*
 * Backs a list of saved text items in which each row shows the item cut to twenty characters and a
 * delete icon that is visible only in edit mode. addItem, showDeleteButtons and hideDeleteButtons
 * each change the list or the editMode flag, then call notifyDataSetChanged so getView rebuilds
 * every visible row. A row's delete icon removes its position from the list returned by
 * EmoticonStore.getItems(context) instead of from items, then refreshes the rows.
 */
package easy.emoticon;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import easy.freekeyboard.punjabikeyboard.R;

import java.util.ArrayList;

public class EmoticonAdapter extends BaseAdapter{

	Context context;
	
	ArrayList<String> items;
	LayoutInflater inflater;
	/**
	 * Holds the holder of the row bound last; getView overwrites it on every call.
	 */
	ViewHolder currentHolder;
	
	SharedPreferences prefs;
	/**
	 * Read by getView on each bind, so a mode change reaches all rows only after
	 * notifyDataSetChanged.
	 */
	boolean editMode = false;
	public EmoticonAdapter(Context context, ArrayList<String> items) {
		super();
		this.context = context;
		this.items = items;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		prefs = context.getSharedPreferences("myprefs", Context.MODE_PRIVATE);
		prefs.edit();
	}
	
	public void addItem(String str) {
		items.add(str);
		notifyDataSetChanged();
	}
	
	@Override
	public String getItem(int position) {
		return items.get(position);
	}

	public int countItems() {
		return getCount();
	}
	
	public void hideDeleteButtons() {
		editMode = false;
		notifyDataSetChanged();
	}

	public void showDeleteButtons() {
		editMode = true;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call and the passed convertView is replaced, so rows are
		// never reused.
		ViewHolder holder = new ViewHolder();
		convertView = inflater.inflate(R.layout.emoticustomadapter, null);
		holder.label = convertView.findViewById(R.id.tv);
		holder.deleteIcon = convertView.findViewById(R.id.ivdeltxt);
		
		convertView.setTag(holder);

		currentHolder = holder;
		
		
		String label = getItem(position);

		if (editMode) {
			currentHolder.deleteIcon.setVisibility(View.VISIBLE);
		} else {
			currentHolder.deleteIcon.setVisibility(View.GONE);
		}

		// Example: a 25-character label shows its first 20 characters plus "..", which makes 22 in
		// all.
		if(label.length() > 20) {
			label = label.substring(0, 20) + "..";
		} 

		currentHolder.label.setText(label);

		currentHolder.deleteIcon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View paramView) {
				// The position is fixed when the row is bound; the refresh that follows rebinds
				// the rows, so later clicks use the shifted positions.
				EmoticonStore.getItems(context).remove(position);
				
				notifyDataSetChanged();
				
			}
		});

		return convertView;
	}

	private class ViewHolder {
		TextView label;
		ImageView deleteIcon;
	}
}
