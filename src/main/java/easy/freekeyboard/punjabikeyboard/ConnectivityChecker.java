/*
 * One shared instance checks whether the active network is available and connected, using the
 * context passed to each call. getInstance returns that same instance whatever context it is
 * given, and the last result is kept in connected.
 */
package easy.freekeyboard.punjabikeyboard;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class ConnectivityChecker {
    private static ConnectivityChecker INSTANCE = new ConnectivityChecker();
    ConnectivityManager connectivityManager;
    boolean connected = false;

    public static ConnectivityChecker getInstance(Context context) {
        return INSTANCE;
    }

    public boolean isNetworkConnected(Context context) {
        try {
            connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

            // A null NetworkInfo, meaning there is no active network, counts as not connected.
            connected = networkInfo != null && networkInfo.isAvailable() &&
                    networkInfo.isConnected();
            return connected;


        } catch (Exception e) {
            System.out.println("CheckConnectivity Exception: " + e.getMessage());
            Log.v("connectivity", e.toString());
        }
        // Reached only after an exception, and returns the previous result, which is false if no
        // check has succeeded yet.
        return connected;
    }
}
