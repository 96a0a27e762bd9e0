package unnamed;

/**
 * The jump-to-chapter screen. While it is active, digits fill its number text (two digits at most,
 * a fresh number when it is not on show) and OK plays that chapter of the default feature and
 * returns to the top menu.
 */
public class JumpToChapterMenu extends MenuGroup {
    private String number = "";

    public JumpToChapterMenu(String id) {
        super(id);
    }

    public void sendCommand(String command) {
        if (!isActive())
            return;
        if ("OK".equals(command)) {
            ChapterInfo[] chapters = AnimationUtil.getChapters();
            int chapter = number.length() == 0 ? 0 : Integer.parseInt(number);
            number = "";
            if (chapter >= 1 && chapter <= chapters.length)
                EventManager.getInstance().dispatch(2018, chapters[chapter - 1]);
            UiManager.getInstance().show(Loaders.MenuIds.TOP_MENU_ID);
        } else {
            if (UiManager.getInstance().getCurrent() != this)
                number = "";
            number = (number + command).substring(Math.max(0, number.length() + command.length() - 2));
        }
        // the number text is the second command buildJumpMenu adds
        MenuText text = (MenuText)children.get(1);
        text.setText(number.length() == 0 ? "--" : number);
        text.refresh();
        UiManager.getInstance().refresh();
    }
}
