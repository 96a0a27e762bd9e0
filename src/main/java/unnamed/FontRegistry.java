/*
 * Lazily created singleton whose loadFonts reads font names from ProjectSettings, builds each AWT
 * Font and colour, and registers them as TextStyles under those names in the TextRegistry.
 */
package unnamed;

import java.awt.Color;
import java.awt.Font;
import java.util.Properties;

/**
 * Loads the fonts the project settings name ("fonts") into the TextRegistry; each is given as
 * "font.NAME=family,style,size,rrggbb".
 */
public class FontRegistry {
    private static FontRegistry instance;

    public static FontRegistry getInstance() {
        if (instance == null) {
            instance = new FontRegistry();
        }
        return instance;
    }

    public void loadFonts() {
        Properties settings = ProjectSettings.getInstance().properties;
        String[] names = ResourceLoader.list(settings, "fonts");
        for (int i = 0; i < names.length; i++) {
            String[] spec = ResourceLoader.list(settings, "font." + names[i]);
            // The style is an AWT Font style constant, e.g. 1 for bold, and the size is in points.
            Font font = new Font(spec[0], Integer.parseInt(spec[1]), Integer.parseInt(spec[2]));
            // The colour is parsed as base-16 with no alpha, so "ff0000" gives 16711680, an opaque
            // red.
            TextRegistry.getInstance().register(names[i], new TextStyle(font, new Color(Integer.parseInt(spec[3], 16))));
        }
    }
}
