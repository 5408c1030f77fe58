package com.selvinix.StickerDemo.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;

/**
 * Knows whether the device is online. The application registers it once through init(); the
 * state is read from ConnectivityManager's active network each time isConnected() is asked.
 */
public class ConnectivityChangeReceiver extends BroadcastReceiver {

    private static final String TAG = ConnectivityChangeReceiver.class.getSimpleName();
    private static Context appContext;

    /**
     * Each call registers one more receiver, so call this once per process.
     */
    public static void init(Context context) {
        // Only the application context is kept, so this static field never holds an activity.
        appContext = context.getApplicationContext();
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // From Android 13 a flag is asked for; a not-exported receiver still gets system broadcasts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            appContext.registerReceiver(new ConnectivityChangeReceiver(), filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            appContext.registerReceiver(new ConnectivityChangeReceiver(), filter);
        }
    }

    public static boolean isConnected() {
        if (appContext == null) {
            // Before init() the device is reported as offline.
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // This only logs. isConnected() reads the live state, so nothing here needs to be kept in
        // sync.
        Log.d(TAG, "connectivity changed, connected: " + isConnected());
    }
}
