package unnamed;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;

import javax.tv.xlet.XletContext;

import org.havi.ui.HScene;
import org.havi.ui.HSceneFactory;

/**
 * Starts the program as the player does (once per test class, each in a JVM of its own), with
 * fresh persistent storage, and hands it remote keys.
 */
class TestPlayer {
    static HScene scene;
    static MainXlet xlet;

    static void start() throws Exception {
        File root = File.createTempFile("persistent", "");
        root.delete();
        root.mkdirs();
        System.setProperty("dvb.persistent.root", root.getPath());
        scene = HSceneFactory.getInstance().getDefaultHScene();
        xlet = new MainXlet();
        xlet.initXlet(new XletContext() {
            public Object getXletProperty(String key) {
                return "dvb.org.id".equals(key) ? "7fff0001" : "4001";
            }
        });
        xlet.startXlet();
    }

    /**
     * Nothing playing or paused, the top menu on show with its first button focused.
     */
    static void reset() {
        PlaybackController.getInstance().stop();
        DiscManager.getInstance().getActiveDisc().GetPL("FPL_Main Feature").resumeTime = -1;
        DiscManager.getInstance().getActiveDisc().GetPL("SFPL_Making Of").resumeTime = -1;
        ButtonGroup group = MainMenuBuilder.topMenu.getButtonGroup();
        group.focusChild((Control)group.getButtons().get(0));
        UiManager.getInstance().show(MainMenuBuilder.topMenu);
    }

    static void press(int[] keys) {
        KeyListener[] listeners = scene.getKeyListeners();
        for (int k = 0; k < keys.length; k++) {
            for (int i = 0; i < listeners.length; i++)
                listeners[i].keyPressed(new KeyEvent(scene, KeyEvent.KEY_PRESSED, 0, 0, keys[k], KeyEvent.CHAR_UNDEFINED));
        }
    }

    static String screen() {
        return UiManager.getInstance().getCurrent().getIdentification().getID();
    }

    static StreamProfile feature() {
        return StreamLookup.getPLStreamProfile("SP_FEATURE");
    }
}
