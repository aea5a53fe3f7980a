package MelnoVio;

import java.lang.reflect.Field;
import java.util.Vector;

import javax.microedition.lcdui.Displayable;

import org.junit.BeforeClass;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;

/**
 * Starts the MIDlet once per test class (each class runs in a JVM of its own) in MicroEmulator's
 * headless mode, and sends it keys and taps the way the emulator does.
 */
public abstract class MidletHarness {

    static ApplicationMidlet midlet;
    static DisplayAccess access;
    /** What MicroEmulator was asked to open, through platformRequest */
    static final Vector opened = new Vector();

    @BeforeClass
    public static void startMidlet() throws Exception {
        if (midlet != null) {
            return;
        }
        Message.addListener(new MessageListener() {

            public void showMessage(int level, String title, String text, Throwable throwable) {
                opened.addElement(text);
            }
        });
        Headless.main(new String[]{"--rms", "memory", "--appclassloader", "system",
            "--resizableDevice", "240", "320", "--propertiesjad", "heligame.jad",
            "MelnoVio.ApplicationMidlet"});
        for (int i = 0; i < 100 && (ApplicationMidlet.midlet == null || current() == null); i++) {
            Thread.sleep(50);
        }
        midlet = ApplicationMidlet.midlet;
        access = MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
    }

    static Displayable current() {
        return ApplicationMidlet.display == null ? null : ApplicationMidlet.display.getCurrent();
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
    }

    /** Waits for MicroEmulator to show a request to open url. */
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
}
