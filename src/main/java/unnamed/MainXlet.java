/*
 * Runs the player through the Xlet lifecycle by handing each step to the ProjectController
 * singleton: init sets up the player, start builds the 1920x1080 drawing surfaces, pause flags it
 * and destroy announces the exit before tearing down.
 */
package unnamed;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.tv.xlet.Xlet;
import javax.tv.xlet.XletContext;
import javax.tv.xlet.XletStateChangeException;

import org.havi.ui.HScene;
import org.havi.ui.HSceneFactory;

/**
 * The xlet the player loads.
 */
public class MainXlet implements Xlet {

    public void initXlet(XletContext context) throws XletStateChangeException {
        ProjectController.getInstance().initPlayer(context, false);
    }

    public void startXlet() throws XletStateChangeException {
        ProjectController pc = ProjectController.getInstance();
        HScene scene = HSceneFactory.getInstance().getDefaultHScene();
        // ARGB so the offscreen buffer keeps transparency; both its graphics and the image itself
        // are passed on.
        BufferedImage offscreen = new BufferedImage(1920, 1080, BufferedImage.TYPE_INT_ARGB);
        pc.initialize(pc.getXletContext(), null, scene, (Graphics2D)scene.getGraphics(), offscreen.createGraphics(), offscreen, 1920, 1080, false);
    }

    public void pauseXlet() {
        ProjectController.getInstance().setPaused(true);
    }

    public void destroyXlet(boolean unconditional) throws XletStateChangeException {
        // 3017 goes out before dispose, while the controller is still set up.
        EventManager.getInstance().sendEvent(3017, null, EventDefaults.EXTRA_DATA);
        ProjectController.getInstance().dispose();
        RemoteLogger.destroy();
    }
}
