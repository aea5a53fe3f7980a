package MelnoVio;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.After;
import org.junit.BeforeClass;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;
import org.microemu.device.DeviceFactory;
import org.microemu.device.impl.DeviceDisplayImpl;
import org.microemu.device.impl.Rectangle;

/**
 * Starts the MIDlet once per test class (each class runs in a JVM of its own) in MicroEmulator's
 * headless mode, and sends it keys, taps and size changes the way the emulator does.
 */
public abstract class MidletHarness {

    static final String AD_URL = "http://localhost/ad";
    static ApplicationMidlet midlet;
    static DisplayAccess access;
    /** What MicroEmulator was asked to open, through platformRequest */
    static final Vector opened = new Vector();

    @BeforeClass
    public static void startMidlet() throws Exception {
        start("240", "320");
    }

    static void start(String width, String height) throws Exception {
        Message.addListener(new MessageListener() {

            public void showMessage(int level, String title, String text, Throwable throwable) {
                opened.addElement(text);
            }
        });
        Headless.main(new String[]{"--rms", "memory", "--appclassloader", "system",
            "--resizableDevice", width, height, "--propertiesjad", "heligame.jad",
            "MelnoVio.ApplicationMidlet"});
        // ready once the menu is shown and the first banner has come in
        for (int i = 0; i < 200 && (current() == null || MainCanvas.topAddURL.length() == 0); i++) {
            Thread.sleep(25);
        }
        midlet = ApplicationMidlet.midlet;
        access = MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
    }

    /** Back to the menu, with the first entry highlighted and no banner selected */
    @After
    public void backToMenu() throws Exception {
        midlet.callMainCanvas();
        set(midlet.mainCanvas, "screen", new Integer(0));
        set(midlet.mainCanvas, "selectionPointer", new Integer(0));
        midlet.mainCanvas.isTopSelected = false;
        midlet.mainCanvas.isBottamSelected = false;
        waitFor(MainCanvas.class);
    }

    /** Opens the menu entry at index by keys, from the first entry */
    static void open(int index) throws Exception {
        for (int i = 0; i < index; i++) {
            key(-2);
        }
        key(-5);
    }

    /** The strings drawn, in order */
    static Vector texts(Canvas canvas) throws Exception {
        Vector texts = drawn(canvas);
        for (int i = texts.size() - 1; i >= 0; i--) {
            if (!(texts.elementAt(i) instanceof String)) {
                texts.removeElementAt(i);
            }
        }
        return texts;
    }

    static Displayable current() {
        return ApplicationMidlet.display == null ? null : ApplicationMidlet.display.getCurrent();
    }

    /** Waits for the MIDlet to show a screen of that type, and returns it. */
    static Object waitFor(Class type) throws Exception {
        for (int i = 0; i < 200 && !type.isInstance(current()); i++) {
            Thread.sleep(25);
        }
        return current();
    }

    static void key(int keyCode) throws Exception {
        access.keyPressed(keyCode);
        access.keyReleased(keyCode);
        settle();
    }

    static void tap(int x, int y) throws Exception {
        access.pointerPressed(x, y);
        access.pointerReleased(x, y);
        settle();
    }

    /** Resizes the phone's screen as the emulator's Resize button does. */
    static void resize(int width, int height) throws Exception {
        ((DeviceDisplayImpl) DeviceFactory.getDevice().getDeviceDisplay()).setDisplayRectangle(new Rectangle(0, 0, width, height));
        access.sizeChanged();
        settle();
    }

    /** Waits until the events sent so far have been handled. */
    static void settle() throws Exception {
        final boolean[] done = {false};
        ApplicationMidlet.display.callSerially(new Runnable() {

            public void run() {
                synchronized (done) {
                    done[0] = true;
                    done.notifyAll();
                }
            }
        });
        synchronized (done) {
            if (!done[0]) {
                done.wait(5000);
            }
        }
        access.serviceRepaints();
    }

    /** Waits for MicroEmulator to be asked to open url, and forgets what it was asked before. */
    static boolean openedUrl(String url) throws Exception {
        for (int i = 0; i < 100; i++) {
            for (int j = 0; j < opened.size(); j++) {
                if (((String) opened.elementAt(j)).endsWith(url)) {
                    opened.removeAllElements();
                    return true;
                }
            }
            Thread.sleep(20);
        }
        return false;
    }

    static Object get(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    static void set(Object owner, String name, Object value) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(owner, value);
    }

    static Object call(Object owner, String name) throws Exception {
        Method method = owner.getClass().getDeclaredMethod(name, new Class[0]);
        method.setAccessible(true);
        return method.invoke(owner, new Object[0]);
    }

    /** Paints the canvas once and returns the strings and images it drew, in order. */
    static Vector drawn(Canvas canvas) throws Exception {
        final Vector drawn = new Vector();
        Graphics g = new Graphics() {

            public void drawString(String text, int x, int y, int anchor) {
                drawn.addElement(text);
            }

            public void drawImage(Image image, int x, int y, int anchor) {
                drawn.addElement(image);
            }

            public void drawRegion(Image image, int xSrc, int ySrc, int width, int height, int transform, int x, int y, int anchor) {
                drawn.addElement(image);
            }

            public void setColor(int rgb) {
            }

            public void setColor(int red, int green, int blue) {
            }

            public void fillRect(int x, int y, int width, int height) {
            }

            public void setFont(Font font) {
            }

            public void setClip(int x, int y, int width, int height) {
            }
        };
        Method paint = canvas.getClass().getDeclaredMethod("paint", new Class[]{Graphics.class});
        paint.setAccessible(true);
        paint.invoke(canvas, new Object[]{g});
        return drawn;
    }
}
