/*
 * Checks startup and shutdown under TestPlayer. Start sets the xlet context and storage folder,
 * reaches the top menu and paints it. destroyXlet notifies stream event handlers once, closes the
 * remote logger's socket and disposes the scene graphics. Name order puts "startRuns" before
 * "stopTells", since "a" sorts before "o".
 */
package unnamed;

import static org.junit.Assert.*;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

// the stop test stops the program of this class's JVM, so it runs last
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StartTest {

    @BeforeClass
    public static void start() throws Exception {
        TestPlayer.start();
    }

    @Test
    public void startRunsThroughToTheTopMenuOnTheScene() {
        assertTrue(ProjectController.getInstance().getXletContext() != null);
        assertTrue(ProjectSettings.getInstance().StorageFolder.endsWith("/7fff0001/4001"));
        assertTrue(ProjectSettings.topMenuReached);
        TestPlayer.reset();
        assertEquals(Loaders.MenuIds.TOP_MENU_ID, TestPlayer.screen());
        // the top menu's background is painted on the scene
        assertTrue((TestPlayer.scene.getImage().getRGB(300, 700) >>> 24) != 0);
        assertEquals(0, TestPlayer.scene.getImage().getRGB(1800, 50) >>> 24);
    }

    @Test
    public void stopTellsTheHandlersDisposesAndClosesTheLogger() throws Exception {
        // A one-element array lets the anonymous handler count dispose calls.
        final int[] disposed = {0};
        StreamEventHandler h = new StreamEventHandler() {
            protected void onDispose() {
                disposed[0]++;
            }
        };
        EventManager.getInstance().addHandler(h);
        ProjectController pc = ProjectController.getInstance();
        ProjectSettings ps = ProjectSettings.getInstance();
        BufferedImage s = TestPlayer.scene.getImage();
        DatagramSocket in = new DatagramSocket(4444, InetAddress.getByName("127.0.0.1"));
        in.setSoTimeout(2000);
        DatagramPacket p = new DatagramPacket(new byte[99], 99);
        ps.LogAddress = "127.0.0.1";
        ps.DevelopmentMode = 1;
        RemoteLogger.setEnabled(true);
        TestPlayer.reset();
        DebugLog.print("x");
        in.receive(p);
        // The sender's port identifies the logger's socket before the stop.
        int port = p.getPort();
        TestPlayer.xlet.destroyXlet(true);
        assertEquals(1, disposed[0]);
        // the logger's socket is closed: the next line goes out through a new one
        DebugLog.print("y");
        in.receive(p);
        in.close();
        assertTrue(port != p.getPort());
        // the disposed scene graphics draws nothing; the screens still paint
        pc.graphics.fillRect(1800, 50, 1, 1);
        assertEquals(0, s.getRGB(1800, 50) >>> 24);
        // After the whole 1920x1080 scene is cleared, a reset still repaints the top menu.
        ScreenUtil.clear(1920, 1080, (Graphics2D)TestPlayer.scene.getGraphics());
        TestPlayer.reset();
        assertTrue((s.getRGB(300, 700) >>> 24) != 0);
    }
}
