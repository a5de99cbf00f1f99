/*
 * Shows a grid of keyboard themes and tracks whether the soft keyboard is on screen. onCreateView
 * inflates the layout and stores the activity in the static context and the root frame in the
 * static rootView. It then attaches a global-layout listener and builds ThemeAdapter over
 * KeyboardHelper's theme list. The layout listener writes KeypadMainActivity.isKeyboardOpen and
 * swaps the toggle button's drawable. Picking a theme by radio button saves it through
 * KeyboardHelper and, if the keyboard was open, hides and shows it again. The static keyboard
 * helpers read context and rootView, so they depend on onCreateView having run.
 */
package easy.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.koushikdutta.ion.Ion;

import easy.freekeyboard.punjabikeyboard.AppCache;
import easy.freekeyboard.punjabikeyboard.KeyboardHelper;
import easy.freekeyboard.punjabikeyboard.KeypadMainActivity;
import easy.freekeyboard.punjabikeyboard.R;

@SuppressLint("NewApi")
public class KeypadFragment extends BaseFragment {
	public static Context context;
	private ThemeAdapter themeAdapter;
	private GridView themeGrid;
	private Button showKeyboardButton;

	/**
	 * toggleSoftInputFromWindow hides the keyboard if it is already showing, so callers that want
	 * it visible must hide it first, as showKeyboardIfEnabled does.
	 */
	public static void showKeyboard() {
		final InputMethodManager inputMethodManager = (InputMethodManager)
				context.getSystemService(	Context.INPUT_METHOD_SERVICE);
		inputMethodManager.toggleSoftInputFromWindow(rootView.getApplicationWindowToken(),
				InputMethodManager.SHOW_FORCED, 0);
	}

	public static void hideKeyboard() {
		// A failure, such as a null context or rootView before any onCreateView, is caught and
		// ignored.
		try {
			InputMethodManager inputMethodManager = (InputMethodManager)
					context.getSystemService(Context.INPUT_METHOD_SERVICE);
			inputMethodManager.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
		}catch(Exception e){}
	}
	/**
	 * isKeyboardOpen is written by LayoutChangeListener, so this reopens the keyboard only if it
	 * was visible at the last layout. It is hidden first, so the toggle shows it again.
	 */
	public static void showKeyboardIfEnabled(){
		if(KeypadMainActivity.isKeyboardOpen){
			hideKeyboard();
			showKeyboard();
		}
	}
	/**
	 * Static, so it always holds the view from the most recent onCreateView of any instance.
	 */
	private static FrameLayout rootView;

	class ShowKeyboardClickListener implements View.OnClickListener {
		public void onClick(View v) {
			showKeyboard();
		}
	}

	/**
	 * Needs context and themeGrid to be set already, which onCreateView does before calling it.
	 */
	private void setupGrid(){
		themeAdapter = new ThemeAdapter(context);
		themeGrid.setAdapter(themeAdapter);
	}

	public class ThemeAdapter extends BaseAdapter{
		private LayoutInflater inflater;
		private Context context;
		private KeyboardHelper themeManager;

		class ThemeViewHolder{
			ImageView imageView;
			RadioButton radioButton;
			FrameLayout frameLayout;
		}
		/**
		 * Position of the checked theme, found by looking up the selected theme in the list. It is
		 * -1 when that theme is not in the list, and then no radio button is checked.
		 */
		private int selectedIndex = -1;
		private SharedPreferences prefs;
		private SharedPreferences.Editor prefsEditor;
		public ThemeAdapter(Context context){
			this.context = context;
			this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			themeManager = KeyboardHelper.getInstance(this.context);
			selectedIndex = themeManager.themes.indexOf(themeManager.getSelectedTheme());
			prefs =  context.getSharedPreferences(AppCache.PREFS_NAME, Context.MODE_PRIVATE);
			prefsEditor = prefs.edit();
		}

		@Override
		public int getCount() {
			return themeManager.themes.size();
		}

		@Override
		public Object getItem(int pos) {
			return themeManager.themes.get(pos);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			final ThemeViewHolder holder;
			View view;
			// A new row is inflated and its child views cached in a holder on the tag. A recycled
			// row reuses that holder instead of searching its views again.
			if(convertView==null){
				view = inflater.inflate(R.layout.theme_element, null);
				holder = new ThemeViewHolder();
				holder.imageView = view.findViewById(R.id.imageView);
				holder.radioButton = view.findViewById(R.id.radiobtn);
				holder.frameLayout = view.findViewById(R.id.flfrm);
				view.setTag(holder);
			}else{
				view = convertView;
				holder = (ThemeViewHolder)view.getTag();
			}
			// The tile size is read from preferences on every bind. A stored width of 0 means no
			// size was saved, so 270 by 190 is written once and read back on later binds.
			int width = prefs.getInt("thmw",0);
			int height = prefs.getInt("thmh",0);
			if(width == 0){
				width =  270;
				height = 190;
				prefsEditor.putInt("thmw",width);
				prefsEditor.putInt("thmh",height);
				prefsEditor.commit();
			}
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
			holder.frameLayout.setLayoutParams(layoutParams);
			try {
				String themeName = themeManager.themes.get(position);
				String url = "file:///android_asset/themes/" + themeName + "/icon.png";
				Ion.with(context).load(url).intoImageView(holder.imageView);
			}catch (Exception e){
				e.printStackTrace();
			}
			// The listener is set again on every bind, so a recycled row reports its current
			// position rather than the one it was first built for.
			holder.radioButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					selectedIndex = position;
					themeManager.selectTheme(position);
					showKeyboardIfEnabled();
					// Redrawing every row unchecks the old choice, because each getView sets the
					// check state from selectedIndex.
					notifyDataSetChanged();
				}
			});
			if (selectedIndex != position  ){
				holder.radioButton.setChecked(false);
			}else {
				holder.radioButton.setChecked(true);
			}
			return view;
		}
	}
	/**
	 * LayoutListener for capturing the state of the layout. If the visible frame leaves room for
	 * the soft keyboard, KeypadMainActivity.isKeyboardOpen and the button background are updated.
	 */
	class LayoutChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {
		@Override
		public void onGlobalLayout() {
			Rect r = new Rect();
			rootView.getWindowVisibleDisplayFrame(r);
			int screenHeight = rootView.getRootView().getHeight();

			// The gap between the full root height and the bottom of the visible frame is taken as
			// the keyboard height.
			int keypadHeight = screenHeight - r.bottom;

			// The 15% threshold keeps small gaps such as a navigation bar from counting as a
			// keyboard. With a 2000 px screen and a visible bottom of 1200, the gap is 800 px,
			// which is over 300, so the keyboard counts as open. A 100 px gap stays under the
			// threshold and counts as closed.
			if (keypadHeight > screenHeight * 0.15) {
				KeypadMainActivity.isKeyboardOpen = true;
				showKeyboardButton.setBackground(getResources().getDrawable(R.drawable.popup_down));
			} else {
				KeypadMainActivity.isKeyboardOpen = false;
				showKeyboardButton.setBackground(getResources().getDrawable(R.drawable.popup_up));
			}
		}
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View fragmentView = inflater.inflate(R.layout.theme_select, container, false);
		context = getActivity();
		rootView = fragmentView.findViewById(R.id.root_view);
		rootView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutChangeListener());
		//init the keyboard manager
		KeyboardHelper.getInstance(context);
		themeGrid = fragmentView.findViewById(R.id.store_grid);

		// Must follow the themeGrid assignment; setupGrid sets the adapter on it.
		setupGrid();
		showKeyboardButton = fragmentView.findViewById(R.id.show_keyboard);
		showKeyboardButton.setOnClickListener(new ShowKeyboardClickListener());

		return fragmentView;
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
