package unnamed;

import java.util.ArrayList;

/**
 * Titles and row limits of the menu screens. Titles are vertical text that reads upwards with its
 * bottom right corner at the point given.
 */
public class MenuHelper {
    public static final String TITLE_FONT = "TITLE_FONT";
    public static final String TEXT_FONT = "TEXT_FONT";
    public static final String TIMELINE_FONT = "TIMELINE_FONT";

    /**
     * A title paragraph in the given font, drawn at scale, or at minScale when it would not fit
     * the width otherwise.
     */
    public static ParagraphText addParagraph(String text, MenuGroup menu, int right, int bottom, int alignment, int width, String font, float scale, float minScale, int margin) {
        ParagraphText paragraph = new ParagraphText(TextRegistry.getInstance().getFont(font), menu.getIdentification().getID() + "-title");
        paragraph.setText(text);
        paragraph.setVertical(true);
        paragraph.setHorizontalAlignment(alignment);
        paragraph.setMargin(margin);
        paragraph.setScale(scale);
        paragraph.refresh();
        if (paragraph.getWidth() > width) {
            paragraph.setScale(minScale);
            paragraph.refresh();
        }
        paragraph.setX(right - paragraph.getWidth());
        paragraph.setY(bottom - paragraph.getHeight());
        menu.addChild(paragraph);
        return paragraph;
    }

    public static MenuText addText(String text, MenuGroup menu, int right, int bottom, int margin) {
        MenuText title = addText(null, text, true);
        title.setMargin(margin);
        title.refresh();
        title.setX(right - title.getWidth());
        title.setY(bottom - title.getHeight());
        menu.addContent(title);
        return title;
    }

    /**
     * A text in the title font, added to the menu when one is given.
     */
    public static MenuText addText(MenuGroup menu, String text, boolean vertical) {
        MenuText title = new MenuText(TextRegistry.getInstance().getFont(TITLE_FONT));
        title.setText(text);
        title.setVertical(vertical);
        title.refresh();
        if (menu != null)
            menu.addContent(title);
        return title;
    }

    public static void enableScrolling(MenuGroup item) {
        limitVisible(item, true, 9);
    }

    /**
     * Shows the first rows buttons only; the hidden ones stay enabled when they scroll into view,
     * and are disabled otherwise.
     */
    public static void limitVisible(MenuGroup item, boolean scrolling, int rows) {
        ArrayList buttons = item.getButtonGroup().getButtons();
        for (int i = rows; i < buttons.size(); i++) {
            Control button = (Control)buttons.get(i);
            button.setVisible(false);
            button.setEnabled(scrolling);
        }
    }
}
