/*
 * Fills the actions map with the two resume answers, builds the menus through MainMenuBuilder,
 * then sets the play button's and the main slider's actions. The resume entries go in before the
 * menus are built, because MenuFactory.createActionButton reads this map at the moment a button is
 * made. UiRefs.mainSlider is read only after MainMenuBuilder has run.
 */
package unnamed;

import java.util.HashMap;

/**
 * Builds the menus and joins the actions they name.
 */
public class Loaders {

    public static class MenuIds {
        public static final String TOP_MENU_ID = "TopM";
        public static final String RESUME_MENU_ID = "ResumeM";
        public static final String JUMP_MENU_ID = "JumpM";
    }

    public static class ActionIds {
        public static final String RESUME_YES = "RESUME_YES";
        public static final String RESUME_NO = "RESUME_NO";
    }

    /**
     * The controls the builder hands on.
     */
    public static class UiRefs {
        public static Context mainSlider;
        public static Context inmovieSlider;
        public static Control bookmarkTitle;
        public static Control bookmarkAddedMessage;
        public static Control bookmarkFailedMessage;
    }

    /**
     * An action for presses (ActionEvent 1001) alone; other events go on.
     */
    public abstract static class PressAction extends BaseAction {
        /**
         * Only code 1001 reaches press; any other event returns defaultResult unchanged.
         */
        public boolean execute(ActionEvent event) {
            return event.getCode() == 1001 ? press(event) : defaultResult;
        }

        protected abstract boolean press(ActionEvent event);
    }

    /**
     * Plays the chapter of its item.
     */
    public static class ChapterAction extends PressAction {
        protected boolean press(ActionEvent event) {
            // 2018 is the code PlaybackController.handleEvent answers by playing the ChapterInfo's
            // playlist from the chapter start.
            EventManager.getInstance().dispatch(2018, event.getExtraInfo().get("CHAPTER"));
            return false;
        }
    }

    /**
     * The actions of the action buttons by action id.
     */
    static HashMap actions = new HashMap();

    public static void buildMenus() {
        actions.put(ActionIds.RESUME_YES, new PressAction() {
            protected boolean press(ActionEvent event) {
                // Resume does nothing unless the playlist paused last still has a resume time.
                Playback.getInstance().Resume();
                UiManager.getInstance().show(MenuIds.TOP_MENU_ID);
                return false;
            }
        });
        actions.put(ActionIds.RESUME_NO, new PressAction() {
            protected boolean press(ActionEvent event) {
                // Declining plays the first chapter from its start; an empty chapter array would
                // throw here.
                EventManager.getInstance().dispatch(2018, AnimationUtil.getChapters()[0]);
                UiManager.getInstance().show(MenuIds.TOP_MENU_ID);
                return false;
            }
        });

        MainMenuBuilder.buildTopMenu();
        MainMenuBuilder.buildMenus();

        // One instance is made here and shared by every press of the play button.
        final AudioStreamAction movieAction = new AudioStreamAction();
        MainMenuBuilder.topMenu.findChild("TMPLAYMOVIEBTN").setAction(new PressAction() {
            protected boolean press(ActionEvent event) {
                // Short-circuit: the default feature is checked for a resume time only when the
                // audio action returns true.
                if (movieAction.execute(event) && DiscManager.getInstance().getActiveDisc().getDefaultFeaturePL().CanBeResumed())
                    UiManager.getInstance().show(MenuIds.RESUME_MENU_ID);
                return false;
            }
        });
        UiRefs.mainSlider.setAction(new BookmarkLabelAction(UiRefs.mainSlider, UiRefs.bookmarkTitle));
    }
}
