package unnamed;

import java.awt.Color;
import java.awt.Font;

/**
 * The font and colour of a text.
 */
public class TextStyle {
    public Font font = new Font("SansSerif", Font.PLAIN, 24);
    public Color color = Color.WHITE;

    public TextStyle() {
    }

    public TextStyle(Font font, Color color) {
        this.font = font;
        this.color = color;
    }
}
