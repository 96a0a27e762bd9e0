package unnamed;

import java.util.HashMap;

/**
 * The text styles by name; a name not registered gets the plain TextStyle.
 */
public class TextRegistry {
    private static TextRegistry instance;

    private HashMap styles = new HashMap();

    public static TextRegistry getInstance() {
        if (instance == null) {
            instance = new TextRegistry();
        }
        return instance;
    }

    public void register(String name, TextStyle style) {
        styles.put(name, style);
    }

    public TextStyle getFont(String name) {
        TextStyle style = (TextStyle)styles.get(name);
        return style == null ? new TextStyle() : style;
    }
}
