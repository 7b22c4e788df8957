package com.infinity.studio.peltalor.jump;

/**
 * Stand-in for the ad network, which can't be had here; both launchers use it. It keeps the
 * banner shown or hidden and an interstitial loaded or not, and prints each change.
 */
public class Ads {
    public boolean bannerShown;
    public boolean interstitialLoaded;

    public void showBanner(boolean show) {
        bannerShown = show;
        System.out.println("ads: banner " + (show ? "shown" : "hidden"));
    }

    /**
     * Shows a loaded interstitial, else loads one for the next call.
     */
    public void showOrLoadInterstitial() {
        interstitialLoaded = !interstitialLoaded;
        System.out.println("ads: interstitial " + (interstitialLoaded ? "loaded" : "shown"));
    }
}
