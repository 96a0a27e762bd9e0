package unnamed;

import static org.junit.Assert.*;

import java.awt.event.KeyEvent;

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
}
