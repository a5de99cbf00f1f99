/*
 * Reports whether a mobile or Wi-Fi network is connected or connecting, and treats any failure as
 * offline after showing a short toast.
 */
package easy.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

public class NetworkUtils {

	@SuppressLint("NewApi")
    public static boolean isNetworkAvailable(Context context) {
        try{
		ConnectivityManager cm = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if(cm == null){
			return false;
		}
        NetworkInfo mobileNW = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiNW = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // A connected or connecting mobile network returns true at once. Otherwise the answer
        // comes from Wi-Fi, and it is false when no Wi-Fi info exists.
        if ((mobileNW == null) || (!mobileNW.isConnectedOrConnecting())) {
            if(wifiNW!=null){
                return wifiNW.isConnectedOrConnecting();
            }else{
                return  false;
            }
        }
        return true;
        }catch(Exception e){
            e.printStackTrace();
            Toast.makeText(context, "Please connect to Internet...", Toast.LENGTH_SHORT).show();
            return false;
        }
    }
}
