/*
 * Settings screen for the keyboard. Five switches start from the values stored in KeyboardHelper
 * and each listener writes its new value back at once; the sound switch also shows or hides an
 * icon that opens SOUNDActivity. Two seek bars set the keyboard height, portrait in 11 steps and
 * landscape in 7. Base heights are computed on every open, a third of screen height and half of
 * screen width; step 2 equals the base. When the user releases a bar, its listener stores the
 * pixel height and the step in HeightPrefs. On first open each base height is stored and its bar
 * starts at step 2.
 */
package easy.freekeyboard.punjabikeyboard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import easy.base.SOUNDActivity;

public class SETTINGActivity extends AppCompatActivity {
    SwitchCompat vibrateSwitch;
    SwitchCompat autoSelectSwitch;
    SwitchCompat insertSpaceSwitch;
    SwitchCompat revertSwitch;
    SwitchCompat soundSwitch;
    ImageView soundIcon;

    /**
     * Set to this in onCreate; the height listeners pass it to AppCache.dpToPx.
     */
    public Context context;

    private KeyboardHelper settings;

    HeightPrefs heightPrefs;
    /**
     * Base heights in pixels, 0 until onCreate computes them from the display metrics.
     */
    int portraitHeight = 0;
    int landscapeHeight = 0;
    SeekBar portraitSeekBar;
    SeekBar landscapeSeekBar;

    @Override
    public void onBackPressed() {
        // Does not call super; NEW_TASK with CLEAR_TASK clears the current task before
        // KeyMainActivity starts, so this screen goes away with it.
        Intent intent = new Intent(this, KeyMainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_s_e_t_t_i_n_g);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        context = this;
        heightPrefs = new HeightPrefs(this);

        vibrateSwitch = findViewById(R.id.sc_vibrate);
        autoSelectSwitch = findViewById(R.id.sc_autosel);
        insertSpaceSwitch = findViewById(R.id.sc_insspace);
        revertSwitch = findViewById(R.id.sc_revert);
        soundSwitch = findViewById(R.id.sc_sound);
        soundIcon = findViewById(R.id.ivsetsound);
        settings = KeyboardHelper.getInstance(context);

        // Each switch gets its stored value before its listener is attached, so this initial
        // setChecked does not write the value back.
        vibrateSwitch.setChecked(settings.isVibrateEnabled());
        vibrateSwitch.setOnCheckedChangeListener(new VibrateListener());
        insertSpaceSwitch.setChecked(settings.isInsertSpaceEnabled());
        insertSpaceSwitch.setOnCheckedChangeListener(new InsertSpaceListener());
        autoSelectSwitch.setChecked(settings.isAutoSelectEnabled());
        autoSelectSwitch.setOnCheckedChangeListener(new AutoSelectListener());
        revertSwitch.setChecked(settings.isRevertEnabled());
        revertSwitch.setOnCheckedChangeListener(new RevertSwitchListener());
        soundSwitch.setChecked(settings.isSoundEnabled());
        soundSwitch.setOnCheckedChangeListener(new SoundSwitchListener());

        // The icon is shown only while sound is on, matching what SoundSwitchListener does on each
        // toggle.
        soundIcon.setVisibility(settings.isSoundEnabled() ? View.VISIBLE : View.GONE);
        soundIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(SETTINGActivity.this, SOUNDActivity.class);
                startActivity(intent);
            }
        });

        WindowManager windowManager = (WindowManager) context.getSystemService(WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);

        // The metrics follow the current orientation. For example, a 1080 by 1920 screen opened in
        // portrait gives a portrait base of 640 px and a landscape base of 540 px.
        int screenHeight = dm.heightPixels;
        portraitHeight = screenHeight/3;

        int screenWidth = dm.widthPixels;
        landscapeHeight = screenWidth/2;

        portraitSeekBar = findViewById(R.id.seekBarHeight);
        // A max of 10 gives steps 0 to 10, matching the cases in PortraitHeightListener.
        portraitSeekBar.setMax(10);

        int default_value = 0;
        // -1 means no portrait height is stored yet. The base is saved and the bar starts at 2.
        if (heightPrefs.getPortraitHeight() == -1) {
            heightPrefs.setPortraitHeight(portraitHeight);
            default_value = 2;
        } else {
            // Restores the saved step. portraitHeight is still recomputed from the current screen,
            // while the stored height changes only when the bar is released.
            default_value = heightPrefs.getPortraitProgress();
        }

        portraitSeekBar.setProgress(default_value);
        portraitSeekBar.setOnSeekBarChangeListener(new PortraitHeightListener());


        landscapeSeekBar = findViewById(R.id.seekBarLandHeight);
        // Steps 0 to 6, matching the cases in LandscapeHeightListener.
        landscapeSeekBar.setMax(6);

        default_value = 0;
        // Same -1 sentinel as for portrait: store the base and start the bar at 2.
        if (heightPrefs.getLandscapeHeight() == -1) {
            heightPrefs.setLandscapeHeight(landscapeHeight);
            default_value = 2;
        } else {
            default_value = heightPrefs.getLandscapeProgress();
        }

        landscapeSeekBar.setProgress(default_value);
        landscapeSeekBar.setOnSeekBarChangeListener(new LandscapeHeightListener());

    }
    class SoundSwitchListener implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            settings.setSoundEnabled(isChecked);
            // GONE removes the icon from the layout rather than only hiding it.
            soundIcon.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        }
    }
    class RevertSwitchListener implements CompoundButton.OnCheckedChangeListener {
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            settings.setRevertEnabled(isChecked);
        }
    }
    class AutoSelectListener implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            settings.setAutoSelectEnabled(isChecked);
        }
    }
    class InsertSpaceListener implements CompoundButton.OnCheckedChangeListener {

        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            settings.setInsertSpaceEnabled(isChecked);
        }
    }
    class VibrateListener implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            settings.setVibrateEnabled(isChecked);
    }
}

// each step of the bar changes the keyboard height by 10dp
class PortraitHeightListener implements SeekBar.OnSeekBarChangeListener {

    @Override
    public void onStartTrackingTouch(SeekBar sb) {
    }

    /**
     * Acts only on release, so dragging through steps writes nothing; the final position alone is
     * stored.
     */
    @Override
    public void onStopTrackingTouch(SeekBar sb) {

        int progress = sb.getProgress();

        // Step 2 is the base, and each step is applied as a dp offset converted to pixels by
        // AppCache.dpToPx. For example, with a 640 px base, step 0 stores 640 px minus 20 dp and
        // step 5 stores 640 px plus 30 dp.
        switch (progress) {
            case 0:
                heightPrefs.setPortraitHeight(portraitHeight - AppCache.dpToPx(context, 20));
                break;
            case 1:
                heightPrefs.setPortraitHeight(portraitHeight - AppCache.dpToPx(context, 10));
                break;
            case 2:
                heightPrefs.setPortraitHeight(portraitHeight);
                break;
            case 3:
                heightPrefs.setPortraitHeight(portraitHeight + AppCache.dpToPx(context, 10));
                break;
            case 4:
                heightPrefs.setPortraitHeight(portraitHeight + AppCache.dpToPx(context, 20));
                break;
            case 5:
                heightPrefs.setPortraitHeight(portraitHeight + AppCache.dpToPx(context, 30));
                break;
            case 6:
                heightPrefs.setPortraitHeight(portraitHeight + AppCache.dpToPx(context, 40));
                break;
            case 7:
                heightPrefs.setPortraitHeight(portraitHeight + AppCache.dpToPx(context, 50));
                break;
            case 8:
                heightPrefs.setPortraitHeight(portraitHeight + AppCache.dpToPx(context, 60));
                break;
            case 9:
                heightPrefs.setPortraitHeight(portraitHeight + AppCache.dpToPx(context, 70));
                break;
            case 10:
                heightPrefs.setPortraitHeight(portraitHeight + AppCache.dpToPx(context, 80));
                break;
            // Not reachable with max 10; a value outside 0 to 10 would store the base height.
            default:
                heightPrefs.setPortraitHeight(portraitHeight);
                break;
        }
        // The step is stored after the height so that the next open restores the thumb to the same
        // place.
        heightPrefs.setPortraitProgress(progress);
    }

    @Override
    public void onProgressChanged(SeekBar sb, int progress, boolean fromUser) {
    }
}

class LandscapeHeightListener implements SeekBar.OnSeekBarChangeListener {

    @Override
    public void onStartTrackingTouch(SeekBar sb) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar sb) {

        // Reads the outer landscapeSeekBar rather than sb; the two are the same bar, since this
        // listener is attached only to it.
        int progress = landscapeSeekBar.getProgress();

        // Same step mapping as portrait, with the landscape base and a top step of 6, that is base
        // plus 40 dp.
        switch (progress) {
            case 0:
                heightPrefs.setLandscapeHeight(landscapeHeight - AppCache.dpToPx(context, 20));
                break;
            case 1:
                heightPrefs.setLandscapeHeight(landscapeHeight - AppCache.dpToPx(context, 10));
                break;
            case 2:
                heightPrefs.setLandscapeHeight(landscapeHeight);
                break;
            case 3:
                heightPrefs.setLandscapeHeight(landscapeHeight + AppCache.dpToPx(context, 10));
                break;
            case 4:
                heightPrefs.setLandscapeHeight(landscapeHeight + AppCache.dpToPx(context, 20));
                break;
            case 5:
                heightPrefs.setLandscapeHeight(landscapeHeight + AppCache.dpToPx(context, 30));
                break;
            case 6:
                heightPrefs.setLandscapeHeight(landscapeHeight + AppCache.dpToPx(context, 40));
                break;
            // Unlike portrait, an out-of-range step leaves the stored landscape height unchanged,
            // though the step itself is still saved below.
            default:
                break;
        }

        heightPrefs.setLandscapeProgress(progress);
    }

    @Override
    public void onProgressChanged(SeekBar sb, int progress, boolean fromUser) {
    }
}
}
