// Stand-in for the app-open ad library's easy.open.AppOpenManager (Google app-open ads).
// A plain stand-in that never fills or loads an ad: constructing it does nothing.
package easy.open;

import android.app.Application;
import com.google.android.gms.ads.AdRequest;
import easy.open.options.OpenOptions;

public class AppOpenManager {
    public AppOpenManager(Application application, OpenOptions options, String adUnitId,
                          AdRequest request, int orientation) {}
}
