/*
 * Wipes a rectangle to full transparency without changing the caller's drawing mode.
 */
package unnamed;

import java.awt.AlphaComposite;
import java.awt.Composite;
import java.awt.Graphics2D;

public class ScreenUtil {

    /**
     * Makes the area from the corner transparent again.
     */
    public static void clear(int width, int height, Graphics2D g) {
        Composite composite = g.getComposite();
        g.setComposite(AlphaComposite.Clear);
        g.fillRect(0, 0, width, height);
        // Restores the composite that was saved, so later drawing blends normally again.
        g.setComposite(composite);
    }
}
