// Stand-in for the Unity Ads SDK's banner size: ad networks can't be reached here.
package com.unity3d.services.banners;

public class UnityBannerSize {
    private final int height;

    public UnityBannerSize(int width, int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }
}
