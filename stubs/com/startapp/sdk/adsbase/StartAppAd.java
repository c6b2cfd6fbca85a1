// Stand-in for the StartApp SDK's interstitial: ad networks can't be reached here.
package com.startapp.sdk.adsbase;

import android.content.Context;
import android.util.Log;

import standin.AdStandIn;

public class StartAppAd {

    public static void showAd(Context context) {
        // This stub only logs, while StartApp shows an interstitial.
        Log.i("StartAppAd", AdStandIn.online(context) ? "interstitial shown" : "no ad: offline");
    }
}
