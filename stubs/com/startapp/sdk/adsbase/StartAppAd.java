// Stand-in for the StartApp SDK's interstitial: ad networks can't be reached here.
package com.startapp.sdk.adsbase;

import android.content.Context;
import android.util.Log;

import standin.AdStandIn;

public class StartAppAd {

    public static boolean showAd(Context context) {
        boolean shown = AdStandIn.online(context);
        Log.i("StartAppAd", shown ? "interstitial shown" : "no ad: offline");
        return shown;
    }
}
