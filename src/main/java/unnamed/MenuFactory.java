package unnamed;

/**
 * Makes the buttons of the menus. A button's label comes through the Localizer, and the button
 * joins the next row of the screen's ButtonGroup.
 */
public class MenuFactory {
    public static final int ROW_HEIGHT = 50;

    public static Button createButton(MenuGroup menu, String id, String label) {
        return createButton(menu, id, label, (String)null);
    }

    /**
     * Pressed, the button shows the screen targetId.
     */
    public static Button createButton(MenuGroup menu, String id, String label, String targetId) {
        ButtonGroup group = menu.getButtonGroup();
        Button button = new Button(id, Localizer.getInstance().getString(label), TextRegistry.getInstance().getFont(MenuHelper.TEXT_FONT));
        button.setTarget(targetId);
        button.setY(group.getButtons().size() * (ROW_HEIGHT + group.getMargin()));
        group.addButton(button);
        return button;
    }

    /**
     * A subtitle button for the stream id: with off false it selects that stream for the default
     * feature's profile (2004), with off true it turns subtitles off (2006).
     */
    public static Button createButton(MenuGroup menu, String id, String label, boolean off) {
        return selectSubtitles(createButton(menu, id, label), id, off);
    }

    public static Button createLinkButton(MenuGroup menu, String id, String label) {
        return createButton(menu, id, label, Loaders.MenuIds.TOP_MENU_ID);
    }

    /**
     * The subtitle button of createButton(menu, id, label, off) that then shows the top menu.
     */
    public static Button createLinkButton(MenuGroup menu, String id, String label, boolean off) {
        return selectSubtitles(createLinkButton(menu, id, label), id, off);
    }

    private static Button selectSubtitles(Button button, final String streamID, final boolean off) {
        button.setAction(new Loaders.PressAction() {
            protected boolean press(ActionEvent event) {
                String profileID = DiscManager.getInstance().getActiveDisc().getDefaultFeaturePL().PlStreamProfile_ID;
                EventManager.getInstance().post(new EventMessage(off ? 2006 : 2004, new StringPairArgs(profileID, off ? null : streamID)));
                return defaultResult;
            }
        });
        return button;
    }

    /**
     * A button that runs the action Loaders joins to actionId.
     */
    public static ActionButton createActionButton(MenuGroup menu, String actionId, String label) {
        Button button = createButton(menu, actionId, label);
        button.setAction((BaseAction)Loaders.actions.get(actionId));
        return button;
    }

    /**
     * The slider's group for the bookmarks the viewer adds, typed PERSISTABLE_GROUP.
     */
    public static ButtonGroup createBookmarkGroup(Context context) {
        ButtonGroup group = new ButtonGroup(context, context.getIdentification().getID() + "-bookmarks");
        group.getIdentification().setType("PERSISTABLE_GROUP");
        group.setX(context.getBookmarkButtons().getX());
        group.setY(context.getBookmarkButtons().getY() + ROW_HEIGHT);
        context.addGroup(group);
        return group;
    }

    /**
     * A row of numbered chapter buttons from chapter first on, below the slider's bookmark buttons,
     * each playing its chapter and recorded in the map; linked, the group is linked with the
     * bookmark buttons.
     */
    public static ButtonGroup createChapterGroup(ChapterMap map, int first, boolean linked) {
        Context context = map.getContext();
        ButtonGroup bookmarks = context.getBookmarkButtons();
        ButtonGroup group = new ButtonGroup(context, context.getIdentification().getID() + "-chapters" + first);
        group.setX(bookmarks.getX());
        group.setY(bookmarks.getY() + bookmarks.getHeight() + ROW_HEIGHT);
        ChapterInfo[] chapters = AnimationUtil.getChapters();
        for (int i = first - 1; i < chapters.length; i++) {
            Button button = new Button(group.getIdentification().getID() + "-" + chapters[i].getNumber(), String.valueOf(chapters[i].getNumber()), TextRegistry.getInstance().getFont(MenuHelper.TEXT_FONT));
            button.setX((i - first + 1) * (ROW_HEIGHT + group.getMargin()));
            button.setAction(new Loaders.ChapterAction());
            button.getExtraInfo().put("CHAPTER", chapters[i]);
            group.addButton(button);
            map.put(button, chapters[i]);
        }
        if (linked)
            ButtonGroup.linkGroups(group, bookmarks);
        return group;
    }
}
