// Stand-in for the Unity Ads SDK's banner view: ad networks can't be reached here.
package com.unity3d.services.banners;

import android.app.Activity;
import android.widget.TextView;

import standin.AdStandIn;

public class BannerView extends TextView {
    private final String placementId;
    private final UnityBannerSize size;
    private IListener listener;

    public BannerView(Activity activity, String placementId, UnityBannerSize size) {
        super(activity);
        this.placementId = placementId;
        this.size = size;
    }

    public void setListener(IListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike Unity Ads, which fetches a banner over the network, this only checks connectivity and
     * paints an "Ad" label.
     */
    public void load() {
        AdStandIn.later(() -> {
            if (AdStandIn.online(getContext())) {
                AdStandIn.draw(this, 0xFFEF6C00, size.getHeight());
                listener.onBannerLoaded(this);
            } else {
                listener.onBannerFailedToLoad(this, new BannerErrorInfo("No network for " + placementId));
            }
        });
    }

    public interface IListener {
        void onBannerLoaded(BannerView bannerView);

        void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo bannerErrorInfo);

        void onBannerClick(BannerView bannerView);

        void onBannerLeftApplication(BannerView bannerView);
    }
}
