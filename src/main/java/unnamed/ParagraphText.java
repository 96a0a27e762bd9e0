/*
 * Wraps one MenuText as its content and passes text, alignment and direction settings to it;
 * refresh copies this control's margin and scale onto the text, measures it and takes its size, so
 * it must run after those are set.
 */
package unnamed;

/**
 * A block of text as a control; refresh sizes it to its text.
 */
public class ParagraphText extends Control {
    private MenuText text;

    public ParagraphText(TextStyle style, String id) {
        super(id);
        text = new MenuText(style);
        addContent(text);
    }

    public void setText(String value) {
        text.setText(value);
    }

    public void setHorizontalAlignment(int alignment) {
        text.setHorizontalAlignment(alignment);
    }

    public void setVerticalAlignment(int alignment) {
        text.setVerticalAlignment(alignment);
    }

    public void setVertical(boolean vertical) {
        text.setVertical(vertical);
    }

    public void refresh() {
        text.setMargin(getMargin());
        text.setScale(getScale());
        text.refresh();
        setWidth(text.getWidth());
        setHeight(text.getHeight());
    }
}
