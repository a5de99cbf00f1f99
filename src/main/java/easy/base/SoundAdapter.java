/*
 * Backs a list of key sounds, one centred TextView per SoundItem showing its name. Tapping a cell
 * stores the item's value under "keysound" in the shared preferences and plays it through the
 * static play method. The keyboard service calls the same method on each key press when sound is
 * on, passing the stored value.
 */
package easy.base;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import easy.freekeyboard.punjabikeyboard.AppCache;

import java.util.ArrayList;

/**
 * One cell per key sound; picking a cell makes its sound the key sound and plays it once.
 */
public class SoundAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<SoundItem> sounds;

    public SoundAdapter(Context context, ArrayList<SoundItem> sounds) {
        this.context = context;
        this.sounds = sounds;
    }

    /** Plays a key sound once: 0 is the system click, any other value a sound in res/raw. */
    public static void play(Context context, int sound) {
        // A value of 0 plays the platform key-press effect, so the default never creates a
        // MediaPlayer.
        if (sound == 0) {
            ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).playSoundEffect(AudioManager.FX_KEYPRESS_STANDARD);
            return;
        }
        // create returns null when the resource can't be prepared, and then nothing plays.
        MediaPlayer player = MediaPlayer.create(context, sound);
        if (player != null) {
            // Each press gets its own player, which is released once it finishes, so quick presses
            // can overlap.
            player.setOnCompletionListener(MediaPlayer::release);
            player.start();
        }
    }

    @Override
    public int getCount() {
        return sounds.size();
    }

    @Override
    public SoundItem getItem(int position) {
        return sounds.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is always a cell made below, so the cast holds. A recycled cell keeps its
        // gravity and its padding, which is given in px.
        TextView cell = (TextView) convertView;
        if (cell == null) {
            cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            cell.setPadding(16, 32, 16, 32);
        }
        final SoundItem item = getItem(position);
        cell.setText(item.name);
        // The listener is replaced on every bind so that a recycled cell saves the item now at its
        // position.
        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.getSharedPreferences(AppCache.PREFS_NAME, Context.MODE_PRIVATE).edit().putInt("keysound", item.value).apply();
                play(context, item.value);
            }
        });
        return cell;
    }
}
