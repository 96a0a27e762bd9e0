/*
 * Checks SilentModeAction: a press turns silent mode on, puts the secondary track on the feature
 * profile and gives the second top-menu button the secondary skin, and the next press undoes all
 * three, using the fallback track. save, saveTo and load carry the state under a key, and load
 * reapplies the track.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.HashMap;

import org.junit.BeforeClass;
import org.junit.Test;

public class SilentModeTest {

    @BeforeClass
    public static void start() throws Exception {
        TestPlayer.start();
    }

    @Test
    public void togglesPostsTheTracksSkinsAndSaves() {
        TestPlayer.reset();
        String comm = "STRA_ENG_US_COMMENTARY", on = "CONTROL_SECONDARY_SKIN";
        SilentModeAction a = new SilentModeAction();
        SilentModeAction.setScreen(MainMenuBuilder.topMenu);
        a.setPrimaryTrack("SP_FEATURE");
        a.setSecondaryTrack(comm);
        a.setFallbackTrack("STRA_ENG_US");
        StreamProfile f = TestPlayer.feature();
        Control b = (Control)MainMenuBuilder.topMenu.copyButtons().get(1);
        ActionEvent press = new ActionEvent(1001, MainMenuBuilder.topMenu);
        // The press returns false.
        assertFalse(a.execute(press));
        assertTrue(SoundSettings.getInstance().isSilent());
        assertEquals(comm, f.getAudioStreamSetting());
        assertEquals(on, b.getSkin());
        SilentModeAction.save("1234");
        HashMap m = new HashMap();
        SilentModeAction.saveTo(m);
        assertEquals(Boolean.TRUE, m.get("SILENT_MODE"));
        a.execute(press);
        assertFalse(SoundSettings.getInstance().isSilent());
        assertEquals("STRA_ENG_US", f.getAudioStreamSetting());
        assertEquals("DEFAULT_SKIN", b.getSkin());
        SilentModeAction.load("1234");
        assertTrue(SilentModeAction.isSilent() && SoundSettings.getInstance().isSilent());
        assertEquals(comm, f.getAudioStreamSetting());
        // With the skin cleared, action 1010 puts it back and leaves silent mode on.
        b.setSkin(null);
        a.execute(new ActionEvent(1010, MainMenuBuilder.topMenu));
        assertEquals(on, b.getSkin());
        assertTrue(SilentModeAction.isSilent());
    }
}
