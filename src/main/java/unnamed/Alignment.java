package unnamed;

/**
 * Alignment values, and a control's layout alignment: with RIGHT its x is its right edge, with
 * CENTER its middle.
 */
public class Alignment {
    public static final int LEFT = 0;
    public static final int CENTER = 1;
    public static final int RIGHT = 2;
    public static final int TOP = 3;
    public static final int BOTTOM = 4;

    private int alignment = LEFT;

    public int getAlignment() {
        return alignment;
    }

    public void setAlignment(int alignment) {
        this.alignment = alignment;
    }
}
