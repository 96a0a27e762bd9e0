/*
 * Tests project loading: reading project and resource settings, loading composites with progress,
 * drawing and releasing the loader, and sending numbered debug lines over UDP in development mode.
 * load repeats the startup sequence with a LoaderController that appends each progress value to
 * steps. Tests that load the "Plain" project reload the default one in finally, so later tests see
 * the default settings. loader samples three scene pixels to tell the loader image and its bar
 * apart, giving ARGB hex with alpha first and "0" for a transparent pixel.
 */
package unnamed;

import static org.junit.Assert.*;

import java.awt.Font;
import java.awt.image.BufferedImage;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

import org.junit.BeforeClass;
import org.junit.Test;

public class ProjectDataTest {
    static ProjectController pc;
    static ProjectSettings ps;
    static ResourceSettings rs;
    static ResourceLoader rl;
    static StringBuffer steps = new StringBuffer();

    @BeforeClass
    public static void start() throws Exception {
        TestPlayer.start();
        pc = ProjectController.getInstance();
        ps = ProjectSettings.getInstance();
        rs = ResourceSettings.getInstance();
        rl = ResourceLoader.getInstance();
    }

    /**
     * Loads the project (null: Default) as Startup does, recording the loader's progress in steps.
     */
    static void load(String name) {
        // Cleared first so steps holds only this load's progress values, which the tests compare
        // as a whole string.
        steps.setLength(0);
        // Settings are read before the repository is set up. The loader is shown and started
        // before composites load and is stopped after them. The plain controller is put back so
        // later progress is not recorded.
        pc.setController(new LoaderController() {
            public void setProgress(int progress) {
                steps.append(progress).append(',');
            }
        });
        pc.setProjectName(name);
        pc.LoadProjectSettings();
        pc.initRepository();
        pc.showLoader();
        pc.startLoader();
        pc.loadComposites();
        pc.stopLoader();
        pc.setController(new LoaderController());
    }

    // the loader image (640x360, centred) and its progress bar beneath, 50% and 90% along
    static String loader() {
        // The centre of the 1920x1080 scene lies inside the loader image. At 50% progress the bar
        // point at x 700 turns white while the one at x 1200 stays black.
        BufferedImage s = TestPlayer.scene.getImage();
        return Integer.toHexString(s.getRGB(960, 540)) + " " + Integer.toHexString(s.getRGB(700, 748))
                + " " + Integer.toHexString(s.getRGB(1200, 748));
    }

    @Test
    public void loaderDrawsProgressClearsAndReleases() {
        try {
            // With default settings, stopLoader clears the pixels and releases the loader image.
            pc.setController(new LoaderController());
            pc.showLoader();
            pc.startLoader();
            assertEquals("ff404040 ff000000 ff000000", loader());
            pc.updateProgress(50);
            assertEquals("ff404040 ffffffff ff000000", loader());
            pc.stopLoader();
            assertEquals("0 0 0", loader());
            assertNull(rl.getImage("loader"));
            // held back until the top menu is reached
            pc.skipTopMenu();
            ProjectSettings.topMenuReached = false;
            ps.KeepLoaderImageInMemory = true;
            pc.showLoader();
            pc.startLoader();
            assertEquals("0 0 0", loader());
            ProjectSettings.topMenuReached = true;
            pc.startLoader();
            ProjectSettings.topMenuReached = false;
            pc.updateProgress(50);
            pc.stopLoader();
            assertEquals("ff404040 ff000000 ff000000", loader());
            ProjectSettings.topMenuReached = true;
            pc.updateProgress(50);
            assertEquals("ff404040 ffffffff ff000000", loader());
            pc.stopLoader();
            assertEquals("0 0 0", loader());
            assertNotNull(rl.getImage("loader"));
        } finally {
            // The static flags are restored here because every test in the JVM shares them.
            ProjectSettings.topMenuReached = true;
            ps.KeepLoaderImageInMemory = false;
            pc.stopLoader();
            TestPlayer.reset();
        }
    }

    @Test
    public void resourceSettingsFromTheirFileOrTheProjectSettings() {
        try {
            // The Plain project turns on development mode, logs to loopback and names no resource
            // settings file. Its resources then define spinner as the loader composite and list no
            // states or audio clips.
            load("Plain");
            assertEquals(1, ps.DevelopmentMode);
            assertEquals("127.0.0.1", ps.LogAddress);
            assertNull(ps.ResourceSettingsFileName);
            assertEquals("spinner", rs.loadercomposite.ID);
            assertTrue(rs.loadercomposite.isLoader && !rs.composites[2].isLoader);
            assertEquals("timeline", rs.composites[2].imageNames[1]);
            assertEquals(0, rs.states.length + rs.audioclips.length);
        } finally {
            load(null);
        }
        // The default project turns development mode off, logs to the broadcast address and uses
        // its first composite as the loader.
        assertEquals(0, ps.DevelopmentMode);
        assertEquals("255.255.255.255", ps.LogAddress);
        assertEquals("menus", rs.getStateByID("Default").Composites[0].ID);
        assertSame(rs.composites[0], rs.loadercomposite);
        assertEquals("click", rs.audioclips[0]);
    }

    @Test
    public void compositesOfTheStateOrAllLoadWithProgress() {
        try {
            load("Plain");
            // no state: all three, 70 / 3 each
            assertEquals("0,23,46,69,", steps.toString());
            assertNotNull(rl.findComposite("logo"));
            // Plain's loader composite is spinner, so it is gone once loading ends.
            assertNull(rl.findComposite("spinner"));
            assertEquals(12, rl.getImage("timeline").getHeight(null));
            assertEquals(30, TextRegistry.getInstance().getFont(MenuHelper.TITLE_FONT).font.getSize());
            // the loader composite is released after loading too
            assertNull(rl.getImage("loader"));
        } finally {
            load(null);
        }
        // The default project's Default state reaches 70 in a single step after 0.
        assertEquals("0,70,", steps.toString());
        assertNotNull(rl.findComposite("menus"));
        assertNull(rl.findComposite("loader"));
        assertEquals(400, rl.getImage("menubg").getWidth(null));
        assertNull(rl.getImage("criterianlogo_x"));
        Font f = TextRegistry.getInstance().getFont(MenuHelper.TITLE_FONT).font;
        assertTrue(f.isBold() && f.getSize() == 40);
        assertTrue(rl.getAudioClips().contains("click"));
        assertNotNull(SoundSettings.getInstance().getClip("click"));
        assertEquals("Theme1", pc.getThemeName());
    }

    @Test
    public void developmentModeSendsNumberedLines() throws Exception {
        // The socket listens on loopback port 4444 with a two-second timeout, so a missing line
        // fails the test instead of hanging it. Lines go out only while both the logger is enabled
        // and DevelopmentMode is 1.
        DatagramSocket in = new DatagramSocket(4444, InetAddress.getByName("127.0.0.1"));
        in.setSoTimeout(2000);
        ps.LogAddress = "127.0.0.1";
        ps.DevelopmentMode = 1;
        RemoteLogger.setEnabled(true);
        try {
            DebugLog.print("a");
            DebugLog.print("b");
            RemoteLogger.setEnabled(false);
            DebugLog.print("c");
            RemoteLogger.setEnabled(true);
            ps.DevelopmentMode = 0;
            DebugLog.print("d");
            ps.DevelopmentMode = 1;
            DebugLog.print("e");
            String a = receive(in);
            // Each line reads "<number>- :<text>". The first number is taken from the first line
            // received, because earlier prints have already advanced the counter.
            int n = Integer.parseInt(a.substring(0, a.indexOf('-')));
            assertEquals(n + "- :a", a);
            assertEquals((n + 1) + "- :b", receive(in));
            // c and d not sent, but counted
            assertEquals((n + 4) + "- :e", receive(in));
        } finally {
            in.close();
            ps.DevelopmentMode = 0;
            RemoteLogger.setEnabled(false);
        }
    }

    /**
     * Receives one datagram into a 99-byte buffer, so longer lines are cut, and decodes it with
     * the platform's default charset.
     */
    static String receive(DatagramSocket in) throws Exception {
        DatagramPacket p = new DatagramPacket(new byte[99], 99);
        in.receive(p);
        return new String(p.getData(), 0, p.getLength());
    }
}
