package unnamed;

import java.awt.Graphics2D;
import java.awt.Image;

/**
 * A background image. Given by name it takes the image's size; given an image it fills its parent
 * unless sized. A negative margin lets it reach beyond its box.
 */
public class MenuBackground extends Command {
    private Image image;

    public MenuBackground(ActionButton parent, Image image) {
        super(parent);
        this.image = image;
    }

    public MenuBackground(ActionButton parent, String imageName) {
        this(parent, ResourceLoader.getInstance().getImage(imageName));
        if (image != null) {
            setWidth(image.getWidth(null));
            setHeight(image.getHeight(null));
        }
    }

    protected void draw(Graphics2D g) {
        if (image == null)
            return;
        int width = getWidth() > 0 ? getWidth() : parent.getWidth();
        int height = getHeight() > 0 ? getHeight() : parent.getHeight();
        g.drawImage(image, getMargin(), getMargin(), width - 2 * getMargin(), height - 2 * getMargin(), null);
    }
}
