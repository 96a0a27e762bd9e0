/*
 * Tests stream event handling: subtitles switched on and off from the menu, player register
 * changes, the order of notifications and posted events, presets, forwarding between the feature
 * and bonus profiles, and saving settings. Rec is added once to the shared EventManager and logs
 * the hooks it overrides instead of acting on them. send dispatches a code with a profile ID and
 * value pair. Tests clear Rec's log before the events they inspect.
 */
package unnamed;

import static org.junit.Assert.*;

import java.awt.event.KeyEvent;
import java.util.ArrayList;

import org.bluray.system.RegisterAccess;
import org.junit.BeforeClass;
import org.junit.Test;

public class StreamsTest {
    static final int ENTER = KeyEvent.VK_ENTER, DOWN = KeyEvent.VK_DOWN;
    static final String F = "SP_FEATURE", ENG = "STRA_ENG_US", COMM = "STRA_ENG_US_COMMENTARY";
    static Rec rec;

    /**
     * Only records: its own forwards and checks go nowhere.
     */
    static class Rec extends StreamEventHandler {
        /**
         * Entries are the event code followed by the profile ID or the stream ID.
         */
        ArrayList log = new ArrayList();

        Rec() {
            notificationController = new EventManager();
        }

        /**
         * The profile is logged rather than the stream, so forwarding tests can see which profiles
         * were reached and in what order.
         */
        protected void selectAudio(String id, int extra) { log.add("2003 " + streamProfile.ID); }
        protected void selectSubtitle(String id, int extra) { log.add("2004 " + streamProfile.ID); }
        protected void onBeforeAudio(String id) { log.add("3012"); }
        protected void onAudioChanged(String id) { log.add("3005 " + id); }
        protected void onBlueprintChanged(String id) { log.add("3006 " + id); }
        protected void checkAudio(String id) { }
        protected void checkSubtitle(String id) { }
        protected void resetStartState() { }
    }

    @BeforeClass
    public static void start() throws Exception {
        TestPlayer.start();
        rec = new Rec();
        EventManager.getInstance().addHandler(rec);
    }

    static void send(int code, String profile, String value) {
        EventManager.getInstance().dispatch(code, new StringPairArgs(profile, value));
    }

    static StreamProfile bonus() {
        return StreamLookup.getPLStreamProfile("SP_BONUS");
    }

    @Test
    public void subtitlesOnAndOffReachTheGroupAndAreSaved() {
        TestPlayer.reset();
        StreamProfile f = TestPlayer.feature(), b = bonus();
        send(2006, F, null);
        f.setSubtitleStreamSetting("STRS_FRA_FR");
        b.setSubtitleStreamSetting("STRS_FRA_FR");
        // Three DOWNs and ENTER open Subtitles, and UP then ENTER chooses ON. This sets English
        // subtitles on both profiles, turns the flag on and saves "true".
        TestPlayer.press(new int[] {DOWN, DOWN, DOWN, ENTER, KeyEvent.VK_UP, ENTER});
        assertEquals("STRS_ENG_US", f.getSubtitleStreamSetting());
        assertEquals("STRS_ENG_US", b.getSubtitleStreamSetting());
        assertTrue(f.getSubtitleFlagSetting() && b.getSubtitleFlagSetting());
        assertEquals("true", Settings.forProfile(F).getValue("subtitlesOn"));
        f.setSubtitleFlagSetting(false);
        f.setSubtitleStreamSetting("STRS_FRA_FR");
        // LoadSettings brings back the saved stream and flag over the local changes.
        DiscManager.getInstance().LoadSettings();
        assertEquals("STRS_ENG_US", f.getSubtitleStreamSetting());
        assertTrue(f.getSubtitleFlagSetting());
        TestPlayer.reset();
        // DOWN then ENTER chooses OFF, which clears the flag on both profiles and saves "false".
        TestPlayer.press(new int[] {DOWN, DOWN, DOWN, ENTER, DOWN, ENTER});
        assertFalse(f.getSubtitleFlagSetting() || b.getSubtitleFlagSetting());
        assertEquals("false", Settings.forProfile(F).getValue("subtitlesOn"));
    }

    @Test
    public void registerChangesUpdateThePlayingProfile() {
        TestPlayer.reset();
        StreamProfile f = TestPlayer.feature();
        EventManager.getInstance().dispatch(2018, AnimationUtil.getChapters()[0]);
        send(2006, F, null);
        RegisterAccess r = RegisterAccess.getInstance();
        try {
            // Register 1 set to 3 selects the French audio on both profiles. Register 2 selects
            // French subtitles, and bit 31 (0x80000000) sets the flag while a value without it
            // clears the flag. Register 3 sets the angle.
            r.setPSR(1, 3);
            assertEquals("STRA_FRA_FR", f.getAudioStreamSetting());
            assertEquals("STRA_FRA_FR", bonus().getAudioStreamSetting());
            r.setPSR(2, 0x80000002);
            assertEquals("STRS_FRA_FR", f.getSubtitleStreamSetting());
            assertTrue(f.getSubtitleFlagSetting());
            r.setPSR(2, 2);
            assertFalse(f.getSubtitleFlagSetting());
            r.setPSR(3, 4);
            assertEquals(4, f.angle);
        } finally {
            // Putting the registers back to 1 keeps later tests starting from the same state.
            r.setPSR(1, 1);
            r.setPSR(2, 1);
            r.setPSR(3, 1);
        }
    }

    @Test
    public void notificationsCheckSettingsReachTheUiAndPostsArriveAfter() {
        TestPlayer.reset();
        final ArrayList codes = new ArrayList();
        Control c = new Control("StreamsTestItem");
        c.setAction(new BaseAction() {
            public boolean execute(ActionEvent e) {
                codes.add(new Integer(e.getCode()));
                return false;
            }
        });
        // A focused control's action records every code the UI is handed.
        FocusManager.getInstance().setFocusedItem(c);
        StreamProfile f = TestPlayer.feature();
        f.setAudioStreamSetting(ENG);
        rec.log.clear();
        send(3012, F, COMM);
        f.setAudioStreamSetting(COMM);
        send(3012, F, COMM);
        send(3013, F, "STRS_FRA_FR");
        // 3005 / 3006 are posted while 3012 is delivered and arrive after it
        assertEquals("[3012, 3005 " + COMM + ", 3012, 3006 " + COMM + "]", rec.log.toString());
        // Codes 1454 and 1455 both reached the focused control.
        assertTrue(codes.contains(new Integer(1454)) && codes.contains(new Integer(1455)));
        codes.clear();
        rec.log.clear();
        int[] skipped = {3012, 3013, 3014, 3015, 3019};
        // While processingInternal is set, none of these five codes reach the UI or Rec. The
        // finally clears the flag even if a send throws.
        StreamEventHandler.processingInternal = true;
        try {
            for (int i = 0; i < skipped.length; i++)
                send(skipped[i], F, COMM);
        } finally {
            StreamEventHandler.processingInternal = false;
        }
        assertTrue(codes.isEmpty() && rec.log.isEmpty());
    }

    @Test
    public void presetsApplyOnLoadAndOnceOnStartOfPlay() {
        TestPlayer.reset();
        StreamProfile f = TestPlayer.feature();
        EventManager.getInstance().dispatch(2018, AnimationUtil.getChapters()[0]);
        f.setIsPresetSubs(true);
        try {
            // 3023, then 3028 twice: the preset STRS_ENG_US applies, the second 3028 skips it
            for (int i = 0; i < 3; i++) {
                f.setSubtitleStreamSetting("STRS_FRA_FR");
                f.setSubtitleFlagSetting(false);
                EventManager.getInstance().sendEvent(i == 0 ? 3023 : 3028, null, EventDefaults.EXTRA_DATA);
                assertEquals(i < 2 ? "STRS_ENG_US" : "STRS_FRA_FR", f.getSubtitleStreamSetting());
                // After 3023 isPresetSubs stays true. The first 3028 applies the preset and clears
                // it, so the second 3028 leaves French subtitles and the flag off.
                assertTrue(f.getSubtitleFlagSetting() == i < 2 && f.isPresetSubs() == (i == 0));
            }
        } finally {
            // The preset flags are set back to true so other tests start with presets on.
            f.setIsPresetSubs(true);
            f.setIsPresetAudio(true);
        }
    }

    @Test
    public void forwardingNullSubtitleAndSaving() {
        TestPlayer.reset();
        StreamProfile f = TestPlayer.feature();
        rec.log.clear();
        send(2003, F, ENG);
        // A forwardable 2003 reaches SP_BONUS before SP_FEATURE. A non-forwardable one reaches
        // only the feature, so the bonus profile keeps English.
        assertEquals("[2003 SP_BONUS, 2003 SP_FEATURE]", rec.log.toString());
        rec.log.clear();
        StringPairArgs args = new StringPairArgs(F, COMM);
        args.setForwardable(false);
        EventManager.getInstance().dispatch(2003, args);
        assertEquals("[2003 SP_FEATURE]", rec.log.toString());
        assertEquals(COMM, f.getAudioStreamSetting());
        assertEquals(ENG, bonus().getAudioStreamSetting());
        f.setSubtitleFlagSetting(false);
        rec.log.clear();
        // A 2004 with no stream leaves the flag off and calls no subtitle selection.
        send(2004, F, null);
        assertFalse(f.getSubtitleFlagSetting() || !rec.log.isEmpty());
        f.setAudioStreamSetting("STRA_FRA_FR");
        // After 2020 and 2021 the saved audio is still the commentary. Only 2005 writes the
        // current French setting.
        send(2020, F, null);
        send(2021, F, null);
        assertEquals(COMM, Settings.forProfile(F).getValue("audio"));
        send(2005, F, null);
        assertEquals("STRA_FRA_FR", Settings.forProfile(F).getValue("audio"));
    }
}
