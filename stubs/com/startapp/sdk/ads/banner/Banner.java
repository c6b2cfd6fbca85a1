// Stand-in for the StartApp SDK's banner, which loads as soon as it is made: ad networks can't be reached here.
package com.startapp.sdk.ads.banner;

import android.app.Activity;
import android.widget.TextView;

import standin.AdStandIn;

public class Banner extends TextView {

    public Banner(Activity activity, BannerListener listener) {
        super(activity);
        AdStandIn.later(() -> {
            if (AdStandIn.online(activity)) {
                AdStandIn.draw(this, 0xFF2E7D32, 50);
                listener.onReceiveAd(this);
                listener.onImpression(this);
            } else {
                listener.onFailedToReceiveAd(this);
            }
        });
    }
}
