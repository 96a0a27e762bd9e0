// Stand-in for the player's org.havi.ui.HScene: a 1920x1080 container painting into its own image.
package org.havi.ui;

import java.awt.Container;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

public class HScene extends Container {
    public static final int WIDTH = 1920;
    public static final int HEIGHT = 1080;

    private final BufferedImage image = new BufferedImage(WIDTH, HEIGHT, BufferedImage.TYPE_INT_ARGB);

    public HScene() {
        setSize(WIDTH, HEIGHT);
    }

    /** The pixels of the scene, as the screen would show them. */
    public BufferedImage getImage() {
        return image;
    }

    /** A Graphics2D drawing into the scene image (works headless). */
    public Graphics getGraphics() {
        return image.createGraphics();
    }
}
