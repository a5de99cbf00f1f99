/*
 * Posts the stored runnable to the main thread after a one millisecond delay, logging a debug
 * message if creating the handler or posting throws.
 */
package easy.open;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class AppOpenScheduler {
    private Handler handler;
    private Runnable openAdRunnable;

    public void scheduleAppOpen() {
        try {
            handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(openAdRunnable, 1L);

        } catch (Exception e) {
            Log.d("Admob:", "App Open Failed");
        }
    }
}
