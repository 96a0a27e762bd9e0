/*
 * Runs start-up in a fixed order: project settings come first because logging depends on them,
 * then the loader screen while composites and settings load, then menus and events, and finally
 * the top menu.
 */
package unnamed;

/**
 * The start of the program, run by ProjectController.initialize.
 */
public class Startup {

    public static void run() {
        ProjectController pc = ProjectController.getInstance();
        pc.LoadProjectSettings();
        RemoteLogger.setEnabled(ProjectSettings.getInstance().DevelopmentMode != 0);
        pc.initRepository();
        pc.setController(new LoaderController());
        pc.showLoader();
        pc.startLoader();
        pc.loadComposites();
        pc.loadSettings();
        DebugLog.print("Building menus");
        Loaders.buildMenus();
        DebugLog.print("Built menus");
        EventManager.getInstance().addHandler(new ProfileEventHandler());
        EventManager.getInstance().sendEvent(3011, null, EventDefaults.EXTRA_DATA);
        // Keys reach UiManager only after the menus are built, since its key handling looks menus
        // up in the Registry.
        pc.container.addKeyListener(UiManager.getInstance());
        pc.updateProgress(100);
        pc.stopLoader();
        UiManager.getInstance().show(Loaders.MenuIds.TOP_MENU_ID);
    }
}
