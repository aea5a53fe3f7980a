/*
 * Stand-in for the second ad service (the ad SDK is not rebuilt here): a blank banner and the
 * MIDlet's Ad-URL property, or null when that property is absent.
 */
package InneractiveSDK;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class IADView {

    public static Vector getBannerAdData(MIDlet midlet) {
        String url = midlet.getAppProperty("Ad-URL");
        if (url == null) {
            return null;
        }
        Image banner = Image.createImage(200, 32);
        Graphics g = banner.getGraphics();
        g.setColor(0xC8C8C8);
        g.fillRect(0, 0, 200, 32);
        Vector vector = new Vector();
        vector.addElement(banner);
        vector.addElement(url);
        return vector;
    }
}
