package unnamed;

import static org.junit.Assert.*;

import java.awt.Graphics2D;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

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
        TestPlayer.press(new int[] {KeyEvent.VK_DOWN, KeyEvent.VK_DOWN, KeyEvent.VK_ENTER});
        assertEquals("ChaptersM", TestPlayer.screen());
    }

    @Test
    public void stopTellsTheHandlersDisposesAndClosesTheLogger() throws Exception {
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
        try {
            TestPlayer.reset();
            DebugLog.print("x");
            in.receive(p);
            int port = p.getPort();
            TestPlayer.xlet.destroyXlet(true);
            assertEquals(1, disposed[0]);
            // the logger's socket is closed: the next line goes out through a new one
            DebugLog.print("y");
            in.receive(p);
            assertTrue(port != p.getPort());
            // the disposed scene graphics draws nothing; the screens still paint
            pc.graphics.fillRect(1800, 50, 1, 1);
            assertEquals(0, s.getRGB(1800, 50) >>> 24);
            ScreenUtil.clear(1920, 1080, (Graphics2D)TestPlayer.scene.getGraphics());
            TestPlayer.reset();
            assertTrue((s.getRGB(300, 700) >>> 24) != 0);
        } finally {
            in.close();
            ps.DevelopmentMode = 0;
            RemoteLogger.setEnabled(false);
            // undo the stop for the other tests
            Field f = EventManager.class.getDeclaredField("handlers");
            f.setAccessible(true);
            ((List)f.get(EventManager.getInstance())).remove(h);
            pc.graphics = (Graphics2D)TestPlayer.scene.getGraphics();
            pc.offscreenGraphics = ((BufferedImage)pc.loaderImage).createGraphics();
        }
    }
}
