// Stand-in for the AdMob SDK's load error: ad networks can't be reached here.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(String message) {
        super(message);
    }
}
