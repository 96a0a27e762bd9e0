package unnamed;

import java.awt.Image;

/**
 * A named set of images loaded together; the loader composite holds the loader screen's image.
 */
public class Composite {
    public String ID;
    public boolean isLoader;
    public String[] imageNames;
    /**
     * The first image, once loaded.
     */
    public Image image;

    public Composite(String id, String[] imageNames, boolean isLoader) {
        ID = id;
        this.imageNames = imageNames;
        this.isLoader = isLoader;
    }
}
