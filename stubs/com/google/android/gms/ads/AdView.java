// Stand-in for the AdMob SDK's banner view: ad networks can't be reached here.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.TextView;

import standin.AdStandIn;

public class AdView extends TextView {
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Unlike AdMob, which fetches a real ad, this only checks connectivity and paints an "Ad"
     * label.
     */
    public void loadAd(AdRequest request) {
        AdStandIn.later(() -> {
            if (AdStandIn.online(getContext())) {
                AdStandIn.draw(this, 0xFF1565C0, adSize.getHeight());
                adListener.onAdLoaded();
            } else {
                adListener.onAdFailedToLoad(new LoadAdError("No network for " + adUnitId));
            }
        });
    }
}
