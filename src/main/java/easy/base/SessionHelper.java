package easy.base;

import android.content.Context;

import easy.freekeyboard.punjabikeyboard.AppCache;

import java.util.UUID;

/**
 * The store's session token: a random id made once per install and kept as "tokenid".
 */
public class SessionHelper {
    public static void requestToken(Context context, int attempt) {
        context.getSharedPreferences(AppCache.PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString("tokenid", UUID.randomUUID().toString()).apply();
    }
}
