// Stand-in for the Blu-ray player: runs the Xlet, delivers keys and register changes, saves the scene.
package player;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.image.BufferedImage;
import java.io.File;
import javax.imageio.ImageIO;
import javax.tv.xlet.Xlet;
import javax.tv.xlet.XletContext;
import org.bluray.system.RegisterAccess;
import org.havi.ui.HScene;
import org.havi.ui.HSceneFactory;

/**
 * Runs the Xlet from command-line words, sending each key name or digit as a single keyPressed to
 * every scene listener with no keyReleased, and setting each psrN=V at once; unlike a real player,
 * it plays no video, so the PNG shows the scene over black, and it gives fixed org and app ids
 * rather than ones read from the disc.
 */
public class Player {
    private static final String[] NAMES = { "UP", "DOWN", "LEFT", "RIGHT", "ENTER", "ESCAPE" };
    private static final int[] CODES = { KeyEvent.VK_UP, KeyEvent.VK_DOWN, KeyEvent.VK_LEFT,
            KeyEvent.VK_RIGHT, KeyEvent.VK_ENTER, KeyEvent.VK_ESCAPE };

    /** VK_ code of a key name, or -1 when the word names no key. */
    static int keyCode(String word) {
        for (int i = 0; i < NAMES.length; i++) {
            if (NAMES[i].equals(word)) return CODES[i];
        }
        if (word.length() == 1 && word.charAt(0) >= '0' && word.charAt(0) <= '9') {
            return KeyEvent.VK_0 + (word.charAt(0) - '0');
        }
        return -1;
    }

    /** {N, V} of a "psrN=V" word, or null. */
    static int[] psr(String word) {
        int eq = word.indexOf('=');
        if (!word.startsWith("psr") || eq < 0) return null;
        try {
            int n = Integer.parseInt(word.substring(3, eq));
            int v = Integer.parseInt(word.substring(eq + 1));
            return n >= 0 && n < RegisterAccess.PSR_COUNT ? new int[] { n, v } : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static void fail(String message) {
        System.err.println(message);
        System.exit(2);
    }

    public static void main(String[] args) throws Exception {
        if (args.length == 0) fail("usage: player.Player OUT.png [KEY|psrN=V]...");
        for (int i = 1; i < args.length; i++) {
            if (keyCode(args[i]) < 0 && psr(args[i]) == null) fail("unknown input: " + args[i]);
        }
        String root = System.getProperty("dvb.persistent.root", "target/persistent");
        System.setProperty("dvb.persistent.root", root);
        new File(root).mkdirs();
        HScene scene = HSceneFactory.getInstance().getDefaultHScene();
        Xlet xlet = (Xlet) Class.forName("unnamed.MainXlet").newInstance();
        xlet.initXlet(new XletContext() {
            public Object getXletProperty(String key) {
                if ("dvb.org.id".equals(key)) return "7fff0001";
                if ("dvb.app.id".equals(key)) return "4001";
                return null;
            }
        });
        xlet.startXlet();
        for (int i = 1; i < args.length; i++) {
            int[] p = psr(args[i]);
            if (p != null) {
                RegisterAccess.getInstance().setPSR(p[0], p[1]);
                System.out.println("psr" + p[0] + "=" + p[1]);
                continue;
            }
            int code = keyCode(args[i]);
            char ch = args[i].length() == 1 ? args[i].charAt(0) : KeyEvent.CHAR_UNDEFINED;
            KeyListener[] ls = scene.getKeyListeners();
            for (int k = 0; k < ls.length; k++) {
                ls[k].keyPressed(new KeyEvent(scene, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, code, ch));
            }
            System.out.println("key " + args[i]);
        }
        // the graphics plane over a black video plane
        BufferedImage shot = new BufferedImage(HScene.WIDTH, HScene.HEIGHT, BufferedImage.TYPE_INT_RGB);
        shot.createGraphics().drawImage(scene.getImage(), 0, 0, null);
        ImageIO.write(shot, "png", new File(args[0]));
        xlet.destroyXlet(true);
        System.exit(0);
    }
}
