package unnamed;

/**
 * A slider screen: a header with the screen's title, a timeline, and the bookmark buttons (the
 * screen's own button group) beside the extra groups.
 */
public class Context extends MenuGroup {
    private ParagraphText header;

    public Context(String id, String prefix) {
        super(id);
        header = new ParagraphText(TextRegistry.getInstance().getFont(MenuHelper.TEXT_FONT), prefix + "-header");
        header.setText(Localizer.getInstance().getString(id));
        header.refresh();
        addChild(header);
    }

    public Control getHeader() {
        return header;
    }

    public void addTimeline(Timeline timeline) {
        addChild(timeline);
    }

    public ButtonGroup getBookmarkButtons() {
        return getButtonGroup();
    }
}
