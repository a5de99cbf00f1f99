package easy.freekeyboard.punjabikeyboard;

import android.content.Context;
import android.os.AsyncTask;

import java.io.File;

/**
 * Runs once, on the first run: makes the sticker and GIF folders and clears the "firstrun" flag.
 */
public class FirstRunTask extends AsyncTask<Void, Void, Void> {
    private final Context context;

    public FirstRunTask(Context context) {
        this.context = context;
    }

    @Override
    protected Void doInBackground(Void... params) {
        for (String dir : new String[]{AppCache.stickerDir, AppCache.gifDir, AppCache.stickerImageDir, AppCache.gifImageDir}) {
            if (dir != null) {
                new File(dir).mkdirs();
            }
        }
        context.getSharedPreferences(AppCache.PREFS_NAME, Context.MODE_PRIVATE).edit().putBoolean("firstrun", false).apply();
        return null;
    }
}
