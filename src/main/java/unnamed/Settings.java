/*
 * Persists one profile's key/value pairs. forProfile builds the file path from
 * ProjectSettings.StorageFolder, so InitPlayerRelatedSettings must run first, and it loads
 * whatever values the file already holds. setValue rewrites the whole file on every change.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * Key/value settings of one profile, kept in PROFILE.properties in the persistent storage folder;
 * each value set is stored at once.
 */
public class Settings {
    private File file;
    private Properties values = new Properties();

    public static Settings forProfile(String profile) {
        Settings settings = new Settings();
        settings.file = new File(ProjectSettings.getInstance().StorageFolder, profile + ".properties");
        // A missing file is not an error: the profile starts empty, and the file is created by the
        // first setValue.
        if (settings.file.exists()) {
            try {
                FileInputStream in = new FileInputStream(settings.file);
                settings.values.load(in);
                in.close();
            } catch (IOException e) {
                DebugLog.print("Cannot read " + settings.file + ": " + e);
            }
        }
        return settings;
    }

    public String getValue(String key) {
        return values.getProperty(key);
    }

    public void setValue(String key, String value) {
        values.setProperty(key, value);
        try {
            // Creates the storage folder on the first write; a failed write is only logged, so the
            // new value lives on in memory only.
            file.getParentFile().mkdirs();
            FileOutputStream out = new FileOutputStream(file);
            values.store(out, null);
            out.close();
        } catch (IOException e) {
            DebugLog.print("Cannot write " + file + ": " + e);
        }
    }
}
