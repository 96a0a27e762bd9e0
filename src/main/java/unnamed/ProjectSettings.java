package unnamed;

import java.util.Properties;

import javax.tv.xlet.XletContext;

/**
 * The settings of a project, from NAME.properties, and the player-related settings.
 */
public class ProjectSettings {
    private static ProjectSettings instance;

    /**
     * Set once the top menu has been shown.
     */
    public static boolean topMenuReached = false;

    public int DevelopmentMode;
    public boolean KeepLoaderImageInMemory;
    public String ResourceSettingsFileName;
    /**
     * Where RemoteLogger sends its lines.
     */
    public String LogAddress;
    /**
     * The persistent storage folder of this application.
     */
    public String StorageFolder;
    Properties properties = new Properties();

    public static ProjectSettings getInstance() {
        if (instance == null) {
            instance = new ProjectSettings();
        }
        return instance;
    }

    public void Load(String name) {
        properties = ResourceLoader.loadProperties(name + ".properties");
        DevelopmentMode = Integer.parseInt(properties.getProperty("DevelopmentMode", "0"));
        KeepLoaderImageInMemory = "true".equals(properties.getProperty("KeepLoaderImageInMemory"));
        ResourceSettingsFileName = properties.getProperty("ResourceSettingsFileName");
        LogAddress = properties.getProperty("LogAddress");
    }

    /**
     * The storage folder is dvb.persistent.root/organisation id/application id.
     */
    public void InitPlayerRelatedSettings(XletContext context) {
        StorageFolder = System.getProperty("dvb.persistent.root") + "/" + context.getXletProperty("dvb.org.id") + "/" + context.getXletProperty("dvb.app.id");
    }
}
