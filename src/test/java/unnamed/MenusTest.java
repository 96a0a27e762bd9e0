/*
 * JUnit tests that check the menu screens built at startup: the top menu's labels and layout, the
 * other screens, the slider's chapter items and chapter map, the bookmark title's visibility, the
 * indexed-list store and the timeline's label and marker. The helpers labels and text read the
 * MenuText held at a given position of a control's contents. bookmarkGroup searches the main
 * slider's children for the button group whose identification has the PERSISTABLE_GROUP type. The
 * shared TestPlayer is started once before any test, and tests that change focus or visibility
 * reset it.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

public class MenusTest {

    @BeforeClass
    public static void start() throws Exception {
        TestPlayer.start();
    }

    /**
     * Joins the first text of each button copy with single spaces and trims the trailing one, so
     * buttons A, B and C give "A B C" and a menu with no buttons gives an empty string.
     */
    static String labels(MenuGroup menu) {
        String s = "";
        for (int i = 0; i < menu.copyButtons().size(); i++)
            s += text((Control)menu.copyButtons().get(i), 0) + " ";
        return s.trim();
    }

    /**
     * The cast fails with an exception rather than an assertion when the entry at position i is
     * not a MenuText, so a changed layout shows up as an error.
     */
    static String text(Control c, int i) {
        return ((MenuText)c.contents.get(i)).getText();
    }

    /**
     * Matching uses equals against an Identification whose only set field is the type. Every child
     * is cast to ActionButton, and null comes back when no child matches.
     */
    static ButtonGroup bookmarkGroup() {
        Identification persistable = new Identification();
        persistable.setType("PERSISTABLE_GROUP");
        ArrayList list = Loaders.UiRefs.mainSlider.getChildren();
        for (int i = 0; i < list.size(); i++)
            if (((ActionButton)list.get(i)).getIdentification().equals(persistable))
                return (ButtonGroup)list.get(i);
        return null;
    }

    @Test
    public void topMenuHasTitleFiveButtonsBackgroundAndLogo() {
        MenuGroup top = MainMenuBuilder.topMenu;
        assertEquals("NORTHWIND PICTURES", text(top.findChild("TopM-title"), 0));
        assertEquals("MOVIE TIMELINE CHAPTERS SUBTITLES MAIN", labels(top));
        assertEquals("TMSUBTITLEBTN", top.findChild("OPEN_SUBS_BTN").getIdentification().getID());
        // The background must be 68 pixels wider than the widest of the five buttons, so a widest
        // button of 200 gives 268. Its right edge must also meet the menu's right edge.
        int widest = 0;
        for (int i = 0; i < 5; i++)
            widest = Math.max(widest, ((Button)top.copyButtons().get(i)).getWidth());
        Control bg = top.findChild("TopM-bg");
        assertEquals(widest + 68, bg.getWidth());
        assertEquals(bg.getX() + bg.getWidth(), top.getWidth());
    }

    @Test
    public void otherScreensAreBuilt() {
        Registry r = Registry.getInstance();
        assertEquals("CHAPTERS", text((Control)r.findById("ChaptersM"), 0));
        assertEquals("ON OFF", labels((MenuGroup)r.findById("SubtitlesM")));
        ArrayList tracks = MainMenuBuilder.trackEntries;
        assertEquals(2, tracks.size());
        assertEquals("STRA_ENG_US", ((AudioTrackEntry)tracks.get(0)).streamID);
        assertEquals("STRA_ENG_US_COMMENTARY", ((AudioTrackEntry)tracks.get(1)).streamID);

        Context slider = Loaders.UiRefs.mainSlider;
        ArrayList items = slider.getBookmarkButtons().getButtons();
        // There is one item per chapter, so index 11 is chapter 12, which starts at 3300 s.
        assertEquals(24, items.size());
        ChapterInfo c12 = (ChapterInfo)((Button)items.get(11)).getExtraInfo().get("CHAPTER");
        assertEquals(3300000000000L, c12.getStart());
        assertEquals("FPL_Main Feature", c12.getPlaylistID());
        assertNotNull(bookmarkGroup());
        // chapters 1-24 of the kept group and 19-24 of the one built after it
        assertEquals(30, MainMenuBuilder.chapterMap.getMap().size());
        assertEquals(1, ((ChapterInfo)MainMenuBuilder.chapterMap.getMap().get("Slider-chapters1-1")).getNumber());

        assertTrue(Loaders.UiRefs.inmovieSlider.findChild("InmovieSlider_Timeline") instanceof Timeline);
        assertTrue(r.findById(Loaders.MenuIds.JUMP_MENU_ID).isActive());
        assertEquals("BOOKMARK ADDED", text(Loaders.UiRefs.bookmarkAddedMessage, 1));
        assertNotNull(Loaders.UiRefs.bookmarkFailedMessage);
        assertEquals("YES NO", labels((MenuGroup)r.findById(Loaders.MenuIds.RESUME_MENU_ID)));
    }

    @Test
    public void bookmarkLabelFollowsTheBookmarkGroup() {
        // Resetting both before and after keeps the focus and title visibility changed here from
        // reaching other tests.
        TestPlayer.reset();
        Control title = Loaders.UiRefs.bookmarkTitle;
        UiManager ui = UiManager.getInstance();
        // Action 1001 on the persistable group shows the title, and on the slider's own bookmark
        // buttons it hides it. Showing the slider hides it even right after the persistable group
        // was chosen.
        ui.dispatch(new ActionEvent(1001, bookmarkGroup()));
        assertTrue(title.isVisible());
        // typed MENU_BUTTON_GROUP
        ui.dispatch(new ActionEvent(1001, Loaders.UiRefs.mainSlider.getBookmarkButtons()));
        assertFalse(title.isVisible());
        ui.dispatch(new ActionEvent(1001, bookmarkGroup()));
        ui.show(Loaders.UiRefs.mainSlider);
        assertFalse(title.isVisible());
        TestPlayer.reset();
    }

    @Test
    public void storeIndexListStoresReplacesAndStoresEmpty() {
        // Setting the map to null checks that storeIndexList creates the map itself.
        MainMenuBuilder.indexedLists = null;
        // As the expected lists show, the second argument is the count and the third the first
        // value. So (7, 3, 1) gives "1", "2", "3" and replaces the empty list that count 0 stored
        // under 7, and (8, 1, 5) gives "5".
        MainMenuBuilder.storeIndexList(7, 0, 4);
        assertEquals(new ArrayList(), MainMenuBuilder.indexedLists.get(new Integer(7)));
        MainMenuBuilder.storeIndexList(7, 3, 1);
        MainMenuBuilder.storeIndexList(8, 1, 5);
        assertEquals(Arrays.asList(new String[] {"1", "2", "3"}), MainMenuBuilder.indexedLists.get(new Integer(7)));
        assertEquals(Arrays.asList(new String[] {"5"}), MainMenuBuilder.indexedLists.get(new Integer(8)));
    }

    @Test
    public void timelinePositionSetsLabelAndMarker() {
        Timeline t = new Timeline(null, "T", "timeline");
        t.setLabel(new MenuText(new TextStyle()));
        MenuImage marker = new MenuImage("TM", "slide_marker_active");
        t.addChild(marker);
        t.getMarker().setX(40);
        t.setDuration(7200000000000L);
        // 1 h 2 min 3 s; track 800, marker 16 wide
        t.setPosition(3723000000000L);
        assertEquals("01:02:03", text(t, 0));
        // 3723 * 800 / 7200 truncates to 413, so the marker goes to 40 + 413 - 8 = 445, centred on
        // its position along the track.
        assertEquals(40 + 3723 * 800 / 7200 - 8, marker.getX());
    }
}
