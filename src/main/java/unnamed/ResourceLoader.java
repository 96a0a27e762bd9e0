package unnamed;

import java.awt.Container;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Properties;

/**
 * The repository of the program's resources: composites, images by name (images/NAME.png) and
 * audio clips (audio/NAME.wav), all read from the program's own files.
 */
public class ResourceLoader {
    private static ResourceLoader instance;

    private MediaTracker tracker;
    private HashMap composites = new HashMap();
    private HashMap images = new HashMap();
    private ArrayList audioClips = new ArrayList();

    public static ResourceLoader getInstance() {
        if (instance == null) {
            instance = new ResourceLoader();
        }
        return instance;
    }

    /**
     * A fresh repository whose images load for the container given.
     */
    public void initRepository(Container container) {
        tracker = new MediaTracker(container);
        composites.clear();
        images.clear();
        audioClips.clear();
    }

    public void registerComposite(Composite composite) {
        composites.put(composite.ID, composite);
    }

    public Composite findComposite(String id) {
        return (Composite)composites.get(id);
    }

    /**
     * Loads the composite's images and waits until they are there.
     */
    public void loadComposite(Composite composite) {
        for (int i = 0; i < composite.imageNames.length; i++) {
            Image image = Toolkit.getDefaultToolkit().createImage(ResourceLoader.class.getResource("/images/" + composite.imageNames[i] + ".png"));
            tracker.addImage(image, 0);
            images.put(composite.imageNames[i], image);
        }
        try {
            tracker.waitForID(0);
        } catch (InterruptedException e) {
            DebugLog.print("Loading " + composite.ID + " interrupted");
        }
        composite.image = getImage(composite.imageNames[0]);
        DebugLog.print("Loaded composite " + composite.ID);
    }

    public Image getImage(String name) {
        return (Image)images.get(name);
    }

    void forget(Image image) {
        images.values().remove(image);
    }

    public void registerAudioClip(String name) {
        audioClips.add(name);
    }

    public ArrayList getAudioClips() {
        return audioClips;
    }

    /**
     * A properties file of the program's own; an empty one when it cannot be read.
     */
    static Properties loadProperties(String name) {
        Properties result = new Properties();
        try {
            InputStream in = ResourceLoader.class.getResourceAsStream("/" + name);
            result.load(in);
            in.close();
        } catch (Exception e) {
            DebugLog.print("Cannot read " + name + ": " + e);
        }
        return result;
    }

    /**
     * The comma-separated items of a setting; none when it is missing.
     */
    static String[] list(Properties settings, String key) {
        String value = settings.getProperty(key, "").trim();
        return value.length() == 0 ? new String[0] : value.split("\\s*,\\s*");
    }
}
