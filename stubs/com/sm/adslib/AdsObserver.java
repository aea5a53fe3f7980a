/*
 * Stand-in for the ad service's observer interface (the ad SDK is not rebuilt here).
 */
package com.sm.adslib;

import java.util.Vector;

public interface AdsObserver {

    /** The Vector holds the banner Image and its target address. */
    public void adsReceived(Vector vector);

    public void adsReceivedError(int errorCode);
}
