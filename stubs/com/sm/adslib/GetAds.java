/*
 * Stand-in for the ad service's banner loader (the ad SDK is not rebuilt here): answers with the
 * blank banner and the MIDlet's Ad-URL property, or an error when that property is absent.
 */
package com.sm.adslib;

import InneractiveSDK.IADView;

import java.util.Vector;

import javax.microedition.midlet.MIDlet;

public class GetAds {

    private MIDlet midlet;
    private AdsObserver observer;

    public GetAds(MIDlet midlet, int id, int width, int height, String onOffPath, AdsObserver observer) {
        this.midlet = midlet;
        this.observer = observer;
    }

    public void getAdsBannerInThread() {
        new Thread(new Runnable() {

            public void run() {
                Vector banner = IADView.getBannerAdData(midlet);
                if (banner == null) {
                    observer.adsReceivedError(1);
                } else {
                    observer.adsReceived(banner);
                }
            }
        }).start();
    }
}
