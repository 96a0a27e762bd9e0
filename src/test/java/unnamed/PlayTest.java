/*
 * Tests that the movie button, the chapter action and the resume dialog start the main-feature
 * playlist at the expected media time. Keys go in through TestPlayer.press, the current screen is
 * read with TestPlayer.screen, and pc holds the PlaybackController fetched once after start. Times
 * are nanoseconds and are accepted within one second of the target, because playback may have
 * moved on.
 */
package unnamed;

import static org.junit.Assert.*;

import java.awt.event.KeyEvent;
import java.util.HashMap;

import org.junit.BeforeClass;
import org.junit.Test;

public class PlayTest {
    static final int ENTER = KeyEvent.VK_ENTER, DOWN = KeyEvent.VK_DOWN;
    static final String MAIN = "FPL_Main Feature", ENG = "STRA_ENG_US", COMM = "STRA_ENG_US_COMMENTARY";
    static PlaybackController pc;

    @BeforeClass
    public static void start() throws Exception {
        TestPlayer.start();
        pc = PlaybackController.getInstance();
    }

    @Test
    public void movieAndChapterItemPlayTheFeature() {
        TestPlayer.reset();
        StreamProfile f = TestPlayer.feature();
        // another audio stream, or none: nothing plays and no resume dialog opens
        String[] others = {"STRA_FRA_FR", null};
        // The movie button is tried with a French stream and with no audio set, and each attempt
        // must leave the player idle on the top menu.
        for (int i = 0; i < others.length; i++) {
            f.setAudioStreamSetting(others[i]);
            TestPlayer.press(new int[] {ENTER});
            assertNull(pc.getCurrentPlaylist());
            assertEquals(Loaders.MenuIds.TOP_MENU_ID, TestPlayer.screen());
        }
        TestPlayer.reset();
        f.setAudioStreamSetting(ENG);
        TestPlayer.press(new int[] {ENTER});
        assertEquals(MAIN, pc.getCurrentPlaylist().ID);
        // From the movie button the feature starts at 1 s.
        long t = pc.getMediaTime() - 1000000000L;
        assertTrue(t >= 0 && t < 1000000000L);
        TestPlayer.reset();
        // DOWN and ENTER open the slider, and two RIGHTs move to the third chapter item before
        // ENTER plays it.
        TestPlayer.press(new int[] {DOWN, ENTER, KeyEvent.VK_RIGHT, KeyEvent.VK_RIGHT, ENTER});
        assertEquals(MAIN, pc.getCurrentPlaylist().ID);
        // chapter 3 starts at 600 s
        t = pc.getMediaTime() - 600000000000L;
        assertTrue(t >= 0 && t < 1000000000L);
    }

    /**
     * Builds the 1001 action on the chapters menu, carrying the mark number, the playlist ID and
     * the wanted audio stream in its extra info.
     */
    static ActionEvent chapterEvent(int mark, String audio) {
        ActionEvent e = new ActionEvent(1001, MainMenuBuilder.chaptersMenu);
        HashMap m = e.getExtraInfo();
        m.put("MARK_NUMBER", new Integer(mark));
        m.put("ID", MAIN);
        m.put("AUDIO_STREAM", audio);
        return e;
    }

    @Test
    public void chaptersMenuBranchPostsTheAudioEventsAndPlays() {
        TestPlayer.reset();
        StreamProfile f = TestPlayer.feature();
        f.setAudioStreamSetting(ENG);
        FocusManager.getInstance().setFocusedItem(MainMenuBuilder.chaptersMenu);
        AudioStreamAction a = new AudioStreamAction();
        // With mark 1 the action returns true and leaves both playback and the audio setting
        // untouched. With mark 0 it returns false, plays the feature and sets the commentary on
        // both the feature and the SP_BONUS profile.
        assertTrue(a.execute(chapterEvent(1, COMM)));
        assertNull(pc.getCurrentPlaylist());
        assertEquals(ENG, f.getAudioStreamSetting());
        assertFalse(a.execute(chapterEvent(0, COMM)));
        assertEquals(MAIN, pc.getCurrentPlaylist().ID);
        assertEquals(COMM, f.getAudioStreamSetting());
        assertEquals(COMM, StreamLookup.getPLStreamProfile("SP_BONUS").getAudioStreamSetting());
        // from the commentary a plain dialogue stream resets the audio (3002)
        assertFalse(a.execute(chapterEvent(0, "STRA_FRA_FR")));
        assertEquals(ENG, f.getAudioStreamSetting());
        // with no current audio the chapter still plays
        TestPlayer.reset();
        f.setAudioStreamSetting(null);
        FocusManager.getInstance().setFocusedItem(MainMenuBuilder.chaptersMenu);
        assertFalse(a.execute(chapterEvent(0, "STRA_FRA_FR")));
        assertEquals(MAIN, pc.getCurrentPlaylist().ID);
    }

    @Test
    public void resumeDialogResumesOrPlaysFromTheStart() {
        PlayList pl = DiscManager.getInstance().getActiveDisc().GetPL(MAIN);
        // The first pass answers YES with UP and the second answers NO with DOWN.
        for (int i = 0; i < 2; i++) {
            TestPlayer.reset();
            TestPlayer.feature().setAudioStreamSetting(ENG);
            // ENTER starts the feature and ESCAPE leaves it, so the playlist keeps a resume time.
            TestPlayer.press(new int[] {ENTER, KeyEvent.VK_ESCAPE});
            assertTrue(pl.CanBeResumed());
            long paused = pl.resumeTime;
            TestPlayer.press(new int[] {ENTER});
            assertEquals(Loaders.MenuIds.RESUME_MENU_ID, TestPlayer.screen());
            // YES first, NO below it
            TestPlayer.press(new int[] {i == 0 ? KeyEvent.VK_UP : DOWN, ENTER});
            assertEquals(Loaders.MenuIds.TOP_MENU_ID, TestPlayer.screen());
            assertSame(pl, pc.getCurrentPlaylist());
            long t = pc.getMediaTime();
            // YES must continue within one second after the paused time, and NO must restart
            // before it.
            assertTrue(i == 0 ? t >= paused && t < paused + 1000000000L : t < paused);
        }
    }
}
