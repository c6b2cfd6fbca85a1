// Stand-in for the Unity Ads SDK: ad networks can't be reached here.
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import standin.AdStandIn;

public final class UnityAds {
    private static Context started;

    private UnityAds() {
    }

    public static void initialize(Context context, String gameId) {
        started = context.getApplicationContext();
    }

    // An ad is ready once the SDK is started and the network is up.
    public static boolean isReady(String placementId) {
        return started != null && AdStandIn.online(started);
    }

    public static void show(Activity activity, String placementId) {
        // This stub only logs, while Unity Ads plays the placement's ad.
        Log.i("UnityAds", "shown " + placementId);
    }
}
