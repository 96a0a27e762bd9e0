package unnamed;

import java.awt.Image;

public class ImageUtil {

    /**
     * Frees the image's memory and drops it from the resource loader's images.
     */
    public static void release(Image image) {
        image.flush();
        ResourceLoader.getInstance().forget(image);
    }
}
