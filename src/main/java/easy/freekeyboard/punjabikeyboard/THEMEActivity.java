/*
 * A screen that lists the keyboard themes in a grid. Tapping a theme's radio button stores the
 * choice through KeyboardHelper, redraws the grid, and closes and reopens the keyboard if it is
 * open, so the new theme shows. On roughly one tap in three, it also shows the loading dialog and,
 * two seconds later, an interstitial ad if one has loaded. A layout listener keeps
 * KeypadMainActivity.isKeyboardOpen and the toggle button's icon in step with the keyboard.
 */
package easy.freekeyboard.punjabikeyboard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.koushikdutta.ion.Ion;

import java.util.Random;

public class THEMEActivity extends AppCompatActivity {
    Handler handler = new Handler();
    /**
     * Loaded in onCreate and loaded again after each close; it stays null if setup throws.
     */
    InterstitialAd interstitialAd = null;
    LoadingDialog loadingDialog;
    GridView themeGrid;
    private ThemeAdapter adapter;
    private FrameLayout rootView;
    private Button showKeyboardButton;

    private void setupAdapter() {
        adapter = new ThemeAdapter(this);
        themeGrid.setAdapter(adapter);

    }

    /**
     * Toggles input for the window with SHOW_FORCED, so it shows the keyboard when hidden and
     * hides it when shown.
     */
    public void toggleKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.toggleSoftInputFromWindow(
                rootView.getApplicationWindowToken(),
                InputMethodManager.SHOW_FORCED, 0);
    }

    /**
     * Acts only while the layout listener last reported the keyboard as open, and reopens it: it
     * is hidden first, so the toggle shows it again.
     */
    public void showKeyboardIfVisible() {
        if (KeypadMainActivity.isKeyboardOpen) {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(rootView.getWindowToken(), 0);
            toggleKeyboard();
        }
    }

    @Override
    public void onBackPressed() {
        // Back always opens KeyMainActivity and closes this screen rather than returning to the
        // previous one.
        startActivity(new Intent(THEMEActivity.this, KeyMainActivity.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_t_h_e_m_e);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        loadingDialog = new LoadingDialog(THEMEActivity.this);
        loadingDialog.setMessage("Please Wait While Ads Loading");

        try {
            interstitialAd = new InterstitialAd(THEMEActivity.this);
            interstitialAd.setAdUnitId(getString(R.string.full));
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {

                    // A new request after each close leaves an ad ready for the next theme tap.
                    AdRequest adRequest = new AdRequest.Builder().build();
                    interstitialAd.loadAd(adRequest);

                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                }
            });
        } catch (Exception e) {

        }


        showKeyboardButton = findViewById(R.id.show_keyboard);
        showKeyboardButton.setOnClickListener(new ShowKeyboardClickListener());

        rootView = findViewById(R.id.root_view);
        // Runs on every layout pass, keeping isKeyboardOpen and the button icon in step with the
        // keyboard.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener());

        KeyboardHelper.getInstance(this);

        themeGrid = findViewById(R.id.store_grid);

        setupAdapter();
    }

    class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        @SuppressLint("UseCompatLoadingForDrawables")
        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            rootView.getWindowVisibleDisplayFrame(r);

            // get screen height
            int screenHeight = rootView.getRootView().getHeight();

            // r.bottom is the position above soft keypad or device button.
            // if keypad is shown, the r.bottom is smaller than that before.
            int keypadHeight = screenHeight - r.bottom;

            // With a 2000 px screen and r.bottom at 1400, keypadHeight is 600, which is above 300,
            // so the keyboard counts as open.
            if (keypadHeight > screenHeight * 0.15) { // 0.15 ratio is perhaps enough to determine keypad height.
                // keyboard is opened
                KeypadMainActivity.isKeyboardOpen = true;
                showKeyboardButton.setBackground(getResources().getDrawable(R.drawable.popup_down));

            } else {
                KeypadMainActivity.isKeyboardOpen = false;
                showKeyboardButton.setBackground(getResources().getDrawable(R.drawable.popup_up));
            }
        }
    }

    class ShowKeyboardClickListener implements View.OnClickListener {

        @Override
        public void onClick(View arg0) {
            toggleKeyboard();
        }
    }

    /**
     * doInBackground only posts to handler, which belongs to the main thread, so the dialog and ad
     * work run on the UI thread 2000 ms later.
     */
    class AdTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // The loading dialog is dismissed whether or not an ad was ready to show.
            handler.postDelayed(new Runnable() {
                public void run() {

                    try {
                        if (interstitialAd != null && interstitialAd.isLoaded()) {
                            // The keyboard is toggled before the ad is shown.
                            toggleKeyboard();

                            interstitialAd.show();
                        }
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                    } catch (Exception e) {
                    }

                }

            }, 2000L);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

        }

    }

    /**
     * One grid cell per theme in themeStore.themes. selectedPosition starts at the index of the
     * stored theme, or -1 if indexOf finds none, and decides which radio button is checked.
     */
    public class ThemeAdapter extends BaseAdapter {
        private Context context;
        private LayoutInflater inflater;
        private int selectedPosition = -1;
        private SharedPreferences prefs;
        private SharedPreferences.Editor prefsEditor;

        public ThemeAdapter(Context _context) {
            context = _context;

            inflater = (LayoutInflater) context.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);

            themeStore = KeyboardHelper.getInstance(context);
            selectedPosition = themeStore.themes.indexOf(themeStore.getSelectedTheme());

            prefs = context.getSharedPreferences(AppCache.PREFS_NAME, MODE_PRIVATE);
            prefsEditor = prefs.edit();
        }

        private KeyboardHelper themeStore;

        @Override
        public int getCount() {
            return themeStore.themes.size();
        }

        @Override
        public Object getItem(int position) {
            return themeStore.themes.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every item reports id 0.
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View v = convertView;
            ViewHolder holder = null;
            // New cells inflate the layout and cache their views in a ViewHolder; recycled cells
            // reuse the cached views.
            if (convertView == null) {
                holder = new ViewHolder();
                v = inflater.inflate(R.layout.theme_element, null);
                holder.icon = v.findViewById(R.id.imageView);
                holder.radioButton = v.findViewById(R.id.radiobtn);
                holder.frameLayout = v.findViewById(R.id.flfrm);
                v.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            int w = prefs.getInt("thmw", 0);
            int h = prefs.getInt("thmh", 0);

            // Only the stored width is checked: on first use both values read 0, so 270 x 190 is
            // saved and used, and later binds read those values back.
            if (w == 0) {
                w = 270;
                h = 190;
                prefsEditor.putInt("thmw", 270);
                prefsEditor.putInt("thmh", 190);
                prefsEditor.commit();
            }

            holder.frameLayout.setLayoutParams(new LinearLayout.LayoutParams(w, h));

            try {
                String iconpath = "file:///android_asset/themes/";
                // The icon path is assets/themes/<theme name>/icon.png, loaded through Ion.
                iconpath+= themeStore.themes.get(position) + "/icon.png";
                Ion.with(context).load(iconpath).intoImageView(holder.icon);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The listener is set again on every bind, so a recycled cell acts on its current
            // position.
            holder.radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedPosition = position;
                    themeStore.selectTheme(position);
                    showKeyboardIfVisible();
                    ThemeAdapter.this.notifyDataSetChanged();

                    Random rand = new Random();
                    // nextInt(3) returns 0, 1 or 2, so the dialog and ad run on about one tap in
                    // three.
                    int n = rand.nextInt(3);
                    if (n == 1) {
                        loadingDialog.show();

                        new THEMEActivity.AdTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }

                }
            });

            // Recycled cells keep their old checked state, so it is set on every bind.
            if (selectedPosition != position) {
                holder.radioButton.setChecked(false);
            } else {
                holder.radioButton.setChecked(true);
            }

            return v;
        }

        class ViewHolder {
            FrameLayout frameLayout;
            ImageView icon;
            RadioButton radioButton;

        }
    }
}
