/*
 * Tests remote-key navigation: moving between the top menu and its screens, moving focus between
 * linked button groups, and entering chapters in the numeric jump menu. open resets the player,
 * presses the keys and checks which screen results. back presses Escape and checks that the top
 * menu returns. Media times are nanoseconds, accepted within two seconds of a chapter start.
 */
package unnamed;

import static org.junit.Assert.*;

import java.awt.event.KeyEvent;

import org.junit.BeforeClass;
import org.junit.Test;

public class RemoteTest {
    static final int UP = KeyEvent.VK_UP, DOWN = KeyEvent.VK_DOWN, RIGHT = KeyEvent.VK_RIGHT, OK = KeyEvent.VK_ENTER;
    static final String TOP = Loaders.MenuIds.TOP_MENU_ID;

    @BeforeClass
    public static void start() throws Exception {
        TestPlayer.start();
    }

    static void open(int[] keys, String screen) {
        TestPlayer.reset();
        TestPlayer.press(keys);
        assertEquals(screen, TestPlayer.screen());
    }

    static void back() {
        TestPlayer.press(new int[] {KeyEvent.VK_ESCAPE});
        assertEquals(TOP, TestPlayer.screen());
    }

    @Test
    public void arrowsOkAndBackMoveBetweenScreens() {
        // From the first top-menu button, one DOWN reaches the slider, two reach Chapters and
        // three reach Subtitles, and OK opens it.
        open(new int[] {DOWN, DOWN, OK}, "ChaptersM");
        back();
        open(new int[] {DOWN, DOWN, DOWN, OK}, "SubtitlesM");
        assertEquals("ON OFF", MenusTest.labels(UiManager.getInstance().getCurrent()));
        back();
        // The title is made visible first so the test can see that opening the slider hides it.
        Loaders.UiRefs.bookmarkTitle.setVisible(true);
        open(new int[] {DOWN, OK}, "Slider");
        assertFalse(Loaders.UiRefs.bookmarkTitle.isVisible());
        // the slider's background, beyond the top menu's
        assertTrue((TestPlayer.scene.getImage().getRGB(1000, 500) >>> 24) != 0);
        back();
        assertEquals(0, TestPlayer.scene.getImage().getRGB(1000, 500) >>> 24);

        TestPlayer.reset();
        ButtonGroup group = MainMenuBuilder.topMenu.getButtonGroup();
        // Focus does not wrap: UP on the first button stays at 0, and five DOWNs stop at 4, the
        // last of the five buttons.
        TestPlayer.press(new int[] {UP});
        assertEquals(0, group.indexOfFocused());
        TestPlayer.press(new int[] {DOWN, DOWN, DOWN, DOWN, DOWN});
        assertEquals(4, group.indexOfFocused());
        // OK on the last button sets topMenuReached and stays on the top menu.
        ProjectSettings.topMenuReached = false;
        TestPlayer.press(new int[] {OK});
        assertTrue(ProjectSettings.topMenuReached);
        assertEquals(TOP, TestPlayer.screen());
    }

    @Test
    public void upAndDownCrossBetweenLinkedGroups() {
        open(new int[] {DOWN, OK}, "Slider");
        MenuGroup slider = UiManager.getInstance().getCurrent();
        ButtonGroup bookmarks = slider.getButtonGroup();
        // Focus starts on the first chapter item.
        bookmarks.focusChild((Control)bookmarks.getButtons().get(0));
        // the number row beneath the chapter items
        TestPlayer.press(new int[] {DOWN, RIGHT});
        ButtonGroup numbers = slider.getFocusedGroup();
        assertSame(bookmarks.getLinkedGroups().get(0), numbers);
        assertEquals(1, numbers.indexOfFocused());
        // Going back UP lands on the bookmark group's index 0, so two RIGHTs reach 2, and DOWN
        // returns to the number row's index 1.
        TestPlayer.press(new int[] {UP, RIGHT, RIGHT});
        assertSame(bookmarks, slider.getFocusedGroup());
        assertEquals(2, bookmarks.indexOfFocused());
        // back on the number row's focused button, which plays chapter 2
        TestPlayer.press(new int[] {DOWN, OK});
        assertEquals(1, numbers.indexOfFocused());
        // Chapter 2 starts at 300 s.
        long offset = PlaybackController.getInstance().getMediaTime() - 300000000000L;
        assertTrue(offset >= 0 && offset < 2000000000L);
        TestPlayer.reset();
    }

    @Test
    public void digitsInTheActiveJumpMenuPlayThatChapter() {
        TestPlayer.reset();
        Control jump = (Control)Registry.getInstance().findById(Loaders.MenuIds.JUMP_MENU_ID);
        // While the jump menu is inactive the digit 5 opens nothing, and the top menu stays
        // current.
        jump.setActive(false);
        TestPlayer.press(new int[] {KeyEvent.VK_5});
        jump.setActive(true);
        assertEquals(TOP, TestPlayer.screen());
        // the last two digits count
        TestPlayer.press(new int[] {KeyEvent.VK_3, KeyEvent.VK_1, KeyEvent.VK_2});
        assertEquals(Loaders.MenuIds.JUMP_MENU_ID, TestPlayer.screen());
        // The jump menu's second child shows the digits typed so far.
        MenuText number = (MenuText)jump.getChildren().get(1);
        assertEquals("12", number.getText());
        TestPlayer.press(new int[] {OK});
        assertEquals(TOP, TestPlayer.screen());
        // After OK the text returns to "--" and chapter 12 plays from 3300 s.
        assertEquals("--", number.getText());
        PlaybackController pc = PlaybackController.getInstance();
        assertEquals("FPL_Main Feature", pc.getCurrentPlaylist().ID);
        long offset = pc.getMediaTime() - 3300000000000L;
        assertTrue(offset >= 0 && offset < 2000000000L);
        TestPlayer.reset();
    }
}
