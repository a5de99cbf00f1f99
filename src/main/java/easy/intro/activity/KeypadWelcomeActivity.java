/*
 * Runs a swipeable intro tutorial whose last step is gated on storage permission and on a
 * background first-run check. onCreate builds the list of tutorial layouts, which the pager
 * adapter inflates on demand; on Android M and later a permission page leads the list only if
 * storage permission is missing when the screen opens. The next button advances one page, or on
 * the last page saves a tutorial flag and opens the keyboard setup screen, but only after
 * SetupCheckTask has finished and set prefsReady. Each call to checkStoragePermission that finds
 * the permission granted starts another SetupCheckTask.
 */
package easy.intro.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import easy.freekeyboard.punjabikeyboard.AppCache;
import easy.freekeyboard.punjabikeyboard.FirstRunTask;
import easy.freekeyboard.punjabikeyboard.KeypadSetKeypadKeyBoardActivityGreen;
import easy.freekeyboard.punjabikeyboard.R;

import java.util.ArrayList;
import java.util.List;

public class KeypadWelcomeActivity extends Activity {
	int storagePermission;
	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;
	/**
	 * Set to true only in SetupCheckTask.onPostExecute, on the main thread; until then the
	 * last-page next tap shows a wait message instead of leaving.
	 */
	boolean prefsReady = false;
	private ViewPager viewPager;
	private LinearLayout dotsLayout;
	private TextView[] dots;
	private ImageButton skipButton, nextButton;
	private ArrayList<Integer> layoutIds;
	private TutorialPagerAdapter adapter;

	/**
	 * Read by the pager touch listener to decide whether swiping is blocked; it starts at 0,
	 * becomes position + 1 on each page selection, and is set by the next button.
	 */
	int pageIndex;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.activity_welcome);

		viewPager = findViewById(R.id.view_pager);
		dotsLayout = findViewById(R.id.layoutDots);
		skipButton = findViewById(R.id.btn_skip);
		nextButton = findViewById(R.id.btn_next);
		prefsEditor = (prefs = getSharedPreferences(AppCache.PREFS_NAME, Context.MODE_PRIVATE)).edit();

		layoutIds = new ArrayList<>();
		// Runtime permissions exist only from M, so the permission page is added only there;
		// checkStoragePermission also starts the setup task when permission is already granted.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (!checkStoragePermission())
				layoutIds.add(R.layout.tutorial_s1);
		} else {
			// On older versions there is no runtime permission to wait for, so the setup task
			// starts at once, in parallel on the thread pool where the API allows it.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
				new SetupCheckTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			else
				new SetupCheckTask().execute();
		}
		layoutIds.add(R.layout.tutorial_s2);
		layoutIds.add(R.layout.tutorial_s3);
		layoutIds.add(R.layout.tutorial_s4);
		layoutIds.add(R.layout.tutorial_s5);
		layoutIds.add(R.layout.tutorial_s6);
		// layoutIds must be filled first, since the number of dots comes from its size.
		updateDots(0);

		adapter = new TutorialPagerAdapter();
		viewPager.setAdapter(adapter);
		viewPager.addOnPageChangeListener(pageChangeListener);

		skipButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// move back one page
				int currentItem = relativePage(-1);
				// currentItem is the page before the current one, so it is always below the page
				// count.
				if (currentItem < layoutIds.size()) {
					viewPager.setCurrentItem(currentItem);
				} else {
					finish();
				}
			}
		});

		nextButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// checking for last page
				// if last page finish activity
				int currentItem = relativePage(1);
				pageIndex = currentItem;
				if (currentItem < layoutIds.size()) {

					// currentItem == 1 means leaving page 0; for example, on the permission page
					// without the grant, the toast shows and pageIndex goes back to 0, so the
					// touch listener keeps swipes blocked.
					if (currentItem == 1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
						if (!checkStoragePermission()) {
							Toast.makeText(getApplicationContext(), "Grant Permission", Toast.LENGTH_LONG).show();
							pageIndex = 0;
						} else {
							// move to next screen
							viewPager.setCurrentItem(currentItem);
						}
					} else {
						// move to next screen
						viewPager.setCurrentItem(currentItem);
					}

				} else {
					Toast toast = null;
					if (currentItem == 2 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !checkStoragePermission()) {
						toast = Toast.makeText(getApplicationContext(), "Grant Permission", Toast.LENGTH_LONG);
					}else {
						// Reached when currentItem equals the page count, that is, from the last
						// page.
						if (prefsReady) {
							prefsEditor.putBoolean("flagTutorial", true);
							// apply writes the flag asynchronously, so the flag is queued before
							// the activity finishes.
							prefsEditor.apply();
							Intent intent = new Intent(getApplicationContext(), KeypadSetKeypadKeyBoardActivityGreen.class);
							startActivity(intent);
							overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
							finish();
							return;
						}
						else
							toast = Toast.makeText(getApplicationContext(), "Please Wait...!", Toast.LENGTH_LONG);
					}
					// Both remaining branches assign a toast, so it is never null here.
					toast.show();
				}
			}
		});

		viewPager.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning true consumes the touch, so the pager cannot be swiped while pageIndex
				// is 0 on M or later without storage permission; otherwise the pager handles the
				// gesture.
				return pageIndex == 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !checkStoragePermission();
			}
		});
	}

	/**
	 * Its single View parameter matches the signature of a click handler; the boolean from the
	 * request is discarded.
	 */
	public void layoutTwo(View v) {
		requestRequiredPermissions();
	}

	/**
	 * Collects the ungranted ones among storage write and audio recording; returns true with no
	 * request when both are granted, otherwise asks only for the missing ones under request code
	 * 2001 and returns false before the user answers.
	 */
	private boolean requestRequiredPermissions() {
		List<String> permissionsNeeded = new ArrayList<String>();
		permissionsNeeded.clear();

		int storagePer = ContextCompat.checkSelfPermission(this,
				Manifest.permission.WRITE_EXTERNAL_STORAGE);
		int audioPer = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
		if (storagePer != PackageManager.PERMISSION_GRANTED) {
			permissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		}
		if (audioPer != PackageManager.PERMISSION_GRANTED) {
			permissionsNeeded.add(Manifest.permission.RECORD_AUDIO);
		}
		if (permissionsNeeded.isEmpty()) {
			return true;
		}
		androidx.core.app.ActivityCompat.requestPermissions(this,permissionsNeeded.toArray(new String[permissionsNeeded.size()]), 2001);
		return false;
	}

	@SuppressLint("WrongConstant")
	@Override
	public void onBackPressed() {
		// After the default back handling, the home screen is launched and the process is ended
		// with System.exit.
		super.onBackPressed();
		Intent i = new Intent(Intent.ACTION_MAIN);
		i.addCategory(Intent.CATEGORY_HOME);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
		finish();
		System.exit(0);
	}

	/**
	 * No clamping is done; callers compare the result with the page count themselves.
	 */
	private int relativePage(int delta) {
		return viewPager.getCurrentItem() + delta;
	}

	/**
	 * Rebuilds the page indicator dots and highlights the current page.
	 */
	private void updateDots(int currentPage) {
		// The dots are rebuilt from scratch on every page change, one per layout.
		dots = new TextView[layoutIds.size()];

		int[] activeColors = getResources().getIntArray(
				R.array.array_dot_active);
		int[] inactiveColors = getResources().getIntArray(
				R.array.array_dot_inactive);

		dotsLayout.removeAllViews();

		for (int i = 0; i < dots.length; i++) {
			dots[i] = new TextView(this);
			dots[i].setText(Html.fromHtml("&#8226;"));
			dots[i].setTextSize(35);
			// Both colour arrays are indexed by the current page, so each needs at least as many
			// entries as there are pages; every dot takes that page's inactive colour before the
			// current one is recoloured.
			dots[i].setTextColor(inactiveColors[currentPage]);
			dotsLayout.addView(dots[i]);
		}

		// Guards the indexing when the layout list is empty.
		if (dots.length > 0)
			dots[currentPage]
					.setTextColor(activeColors[currentPage]);
	}

	/**
	 * ViewPager change listener
	 */
	ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageSelected(int position) {
			updateDots(position);
			skipButton.setVisibility(position > 0 ? View.VISIBLE : View.INVISIBLE);
			pageIndex = position + 1;
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}
	};

	/**
	 * Pager adapter that inflates the tutorial layouts.
	 */
	public class TutorialPagerAdapter extends androidx.viewpager.widget.PagerAdapter {

		private LayoutInflater inflater;

		public TutorialPagerAdapter() {

		}

		@Override
		public int getCount() {
			// The count follows layoutIds, which is filled before the adapter is attached.
			return layoutIds.size();
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			// Inflating without attaching and then adding by hand puts the view in the container
			// once; the same view is returned as the page key that isViewFromObject compares by
			// identity.
			View view = inflater.inflate(layoutIds.get(position), container, false);
			container.addView(view);
			return view;
		}

		@Override
		public boolean isViewFromObject(View view, Object obj) {
			return view == obj;
		}

		@Override
		public void destroyItem(ViewGroup container, int position,
								Object object) {
			container.removeView((View) object);
		}

	}


	public Boolean checkStoragePermission() {

		// Also stores the raw check result in the storagePermission field.
		storagePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		if (storagePermission != PackageManager.PERMISSION_GRANTED) {
			return false;
		}
		else {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
				new SetupCheckTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			else
				new SetupCheckTask().execute();
		}
		return true;
	}

	/**
	 * Called on a background thread from SetupCheckTask; FirstRunTask starts only while the
	 * firstrun preference is true or absent, and prefs is loaded here if it was not assigned yet.
	 */
	public void runFirstRunSetup() {
		if (prefs == null)
			prefs = getSharedPreferences(AppCache.PREFS_NAME, Context.MODE_PRIVATE);
		if (prefs.getBoolean("firstrun", true)) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				new FirstRunTask(getApplicationContext()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			}
			else
				new FirstRunTask(getApplicationContext()).execute();
		}
	}

	/**
	 * prefsReady is set once runFirstRunSetup returns, which is after FirstRunTask has been
	 * started, not after it has finished.
	 */
	public class SetupCheckTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			runFirstRunSetup();
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			prefsReady = true;
		}
	}
}
