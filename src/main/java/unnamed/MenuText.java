/*
 * Measures and paints multi-line text: refresh measures with a shared scratch graphics and sets
 * the box, and draw places each aligned line inside the margin, rotating for vertical text. Both
 * go through font(), so the scale must be set before refresh.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

/**
 * Text in a text style, one line per "\n", aligned in its box inside the margin. refresh sizes the
 * box to the text unless a size was set. Vertical text reads upwards.
 */
public class MenuText extends Command {
    /**
     * A 1x1 image's graphics used only for font metrics, so text can be sized before any screen
     * graphics exists.
     */
    private static final Graphics2D measure = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics();

    private TextStyle style;
    private String text = "";
    private int horizontalAlignment = Alignment.LEFT;
    private int verticalAlignment = Alignment.TOP;
    private boolean sized = false;
    private boolean vertical = false;

    public MenuText(TextStyle style) {
        super(null);
        this.style = style;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setHorizontalAlignment(int alignment) {
        horizontalAlignment = alignment;
    }

    public void setVerticalAlignment(int alignment) {
        verticalAlignment = alignment;
    }

    public void setVertical(boolean vertical) {
        this.vertical = vertical;
    }

    public void setSize(Dimension size) {
        super.setSize(size);
        sized = true;
    }

    private Font font() {
        // The style's size times the scale, e.g. 20 pt at scale 1.5 gives 30 pt.
        return style.font.deriveFont(style.font.getSize2D() * getScale());
    }

    public void refresh() {
        // After setSize the explicit size wins and refresh never changes it.
        if (sized)
            return;
        FontMetrics metrics = measure.getFontMetrics(font());
        // String.split drops trailing empty strings, so a final newline adds no line; empty text
        // still yields one line of width zero.
        String[] lines = text.split("\n");
        int length = 0;
        for (int i = 0; i < lines.length; i++)
            length = Math.max(length, metrics.stringWidth(lines[i]));
        length += 2 * getMargin();
        int across = lines.length * metrics.getHeight() + 2 * getMargin();
        // Two lines, widest 120 px, line height 24 and margin 5 give length 130 and across 58:
        // 130x58 flat, 58x130 vertical.
        setWidth(vertical ? across : length);
        setHeight(vertical ? length : across);
    }

    protected void draw(Graphics2D g) {
        // A copy, so the translate and rotate below stay off the caller's graphics; disposed at
        // the end.
        Graphics2D g2 = (Graphics2D)g.create();
        int boxWidth = getWidth();
        int boxHeight = getHeight();
        if (vertical) {
            g2.translate(0, boxHeight);
            // A quarter turn back about the box's bottom left makes the text run upwards, and in
            // that frame width and height trade places.
            g2.rotate(-Math.PI / 2);
            boxWidth = getHeight();
            boxHeight = getWidth();
        }
        g2.setFont(font());
        g2.setColor(style.color);
        FontMetrics metrics = g2.getFontMetrics();
        String[] lines = text.split("\n");
        int room = boxHeight - 2 * getMargin() - lines.length * metrics.getHeight();
        // Room left after the lines; CENTER takes half, BOTTOM all. Text taller than the box gives
        // negative room and starts above the margin.
        int y = getMargin() + (verticalAlignment == Alignment.CENTER ? room / 2 : verticalAlignment == Alignment.BOTTOM ? room : 0);
        for (int i = 0; i < lines.length; i++) {
            int free = boxWidth - 2 * getMargin() - metrics.stringWidth(lines[i]);
            int x = getMargin() + (horizontalAlignment == Alignment.CENTER ? free / 2 : horizontalAlignment == Alignment.RIGHT ? free : 0);
            g2.drawString(lines[i], x, y + metrics.getAscent());
            y += metrics.getHeight();
        }
        g2.dispose();
    }
}
