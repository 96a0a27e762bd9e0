// Stand-in for the player's org.havi.ui.HSceneFactory: hands out the one shared scene.
package org.havi.ui;

public class HSceneFactory {
    private static HSceneFactory instance;
    private HScene scene;

    private HSceneFactory() {
    }

    public static synchronized HSceneFactory getInstance() {
        if (instance == null) {
            instance = new HSceneFactory();
        }
        return instance;
    }

    public synchronized HScene getDefaultHScene() {
        if (scene == null) {
            scene = new HScene();
        }
        return scene;
    }
}
