/*
 * A control that paints a named image beneath its children, sized to the image when it loads.
 */
package unnamed;

import java.awt.Graphics2D;
import java.awt.Image;

/**
 * An image found by name, at its own size unless sized, beneath its children.
 */
public class MenuImage extends Control {
    private Image image;
    private boolean focusable = true;
    private boolean pinned = false;

    public MenuImage(String id, String imageName) {
        this(null, id, imageName);
    }

    public MenuImage(ActionButton parent, String id, String imageName) {
        super(parent, id);
        image = ResourceLoader.getInstance().getImage(imageName);
        // A missing image leaves the size as Control set it, and draw then paints only the
        // children.
        if (image != null) {
            setWidth(image.getWidth(null));
            setHeight(image.getHeight(null));
        }
    }

    public void setFocusable(boolean focusable) {
        this.focusable = focusable;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    protected void draw(Graphics2D g) {
        // Drawn scaled to the current size, so a later size change stretches the image.
        if (image != null)
            g.drawImage(image, 0, 0, getWidth(), getHeight(), null);
        super.draw(g);
    }
}
