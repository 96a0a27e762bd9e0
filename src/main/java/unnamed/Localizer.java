package unnamed;

import java.util.Properties;

/**
 * The strings of the menus from strings.properties; a key without a string stands for itself.
 */
public class Localizer {
    private static Localizer instance;

    private Properties strings = ResourceLoader.loadProperties("strings.properties");

    public static Localizer getInstance() {
        if (instance == null) {
            instance = new Localizer();
        }
        return instance;
    }

    public String getString(String key) {
        return strings.getProperty(key, key);
    }
}
