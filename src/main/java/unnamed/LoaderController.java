/*
 * Paints the loading screen: each setProgress call between start and stop clears the offscreen
 * graphics to black, centres the loader composite image, draws a progress bar under it and copies
 * pc.loaderImage onto the scene graphics.
 */
package unnamed;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;

/**
 * The loader screen: the loader composite's image with a progress bar beneath, drawn offscreen and
 * then onto the scene.
 */
public class LoaderController {
    /**
     * Gates setProgress, so calls before start or after stop draw nothing.
     */
    private boolean running = false;

    public void start() {
        running = true;
        setProgress(0);
    }

    public void setProgress(int progress) {
        if (!running)
            return;
        ProjectController pc = ProjectController.getInstance();
        Graphics2D g = pc.offscreenGraphics;
        g.setColor(Color.BLACK);
        g.fillRect(0, 0, pc.width, pc.height);
        Image image = ResourceSettings.getInstance().loadercomposite.image;
        int x = (pc.width - image.getWidth(null)) / 2;
        int y = (pc.height - image.getHeight(null)) / 2;
        g.drawImage(image, x, y, null);
        g.setColor(Color.WHITE);
        g.drawRect(x, y + image.getHeight(null) + 20, image.getWidth(null), 16);
        // Progress is a percent of the image width; multiplying first keeps integer precision,
        // e.g. a 333 px image at 50 fills 166 px, where 333 / 100 * 50 would give 150.
        g.fillRect(x, y + image.getHeight(null) + 20, image.getWidth(null) * progress / 100, 16);
        pc.graphics.drawImage(pc.loaderImage, 0, 0, null);
    }

    public void stop() {
        running = false;
    }
}
