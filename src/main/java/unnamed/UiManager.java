package unnamed;

import java.awt.Graphics2D;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * The screen on show, its painting, the dispatch of ActionEvents and the remote's keys: arrows move
 * the focus in the focused group (UP and DOWN to its first linked group, if it has one), ENTER presses the focused button, digits go to the jump menu
 * while it is active, ESCAPE pauses playback and shows the top menu.
 */
public class UiManager extends KeyAdapter {
    private static UiManager instance;

    private MenuGroup current;

    public static UiManager getInstance() {
        if (instance == null) {
            instance = new UiManager();
        }
        return instance;
    }

    public MenuGroup getCurrent() {
        return current;
    }

    public void show(String id) {
        show((MenuGroup)Registry.getInstance().findById(id));
    }

    /**
     * Shows the screen, dispatching ActionEvent 1010 with it as source; the top menu on show marks
     * the top menu reached.
     */
    public void show(MenuGroup screen) {
        current = screen;
        if (Loaders.MenuIds.TOP_MENU_ID.equals(screen.getIdentification().getID()))
            ProjectSettings.topMenuReached = true;
        Cursor.update(false);
        dispatch(new ActionEvent(1010, screen));
        refresh();
    }

    public void refresh() {
        ProjectController pc = ProjectController.getInstance();
        Graphics2D g = (Graphics2D)pc.container.getGraphics();
        ScreenUtil.clear(pc.width, pc.height, g);
        if (current != null)
            current.paint(g);
        g.dispose();
    }

    /**
     * Runs the actions from the event's source up through its parents until one consumes it.
     */
    public void dispatch(ActionEvent event) {
        for (ActionButton item = event.getSource(); item != null; item = item.getParent()) {
            if (item instanceof Control && !((Control)item).run(event))
                return;
        }
    }

    public void keyPressed(KeyEvent e) {
        int key = e.getKeyCode();
        if (key >= KeyEvent.VK_0 && key <= KeyEvent.VK_9) {
            JumpToChapterMenu jumpMenu = (JumpToChapterMenu)Registry.getInstance().findById(Loaders.MenuIds.JUMP_MENU_ID);
            if (jumpMenu.isActive()) {
                jumpMenu.sendCommand(String.valueOf(key - KeyEvent.VK_0));
                if (current != jumpMenu)
                    show(jumpMenu);
            }
        } else if (key == KeyEvent.VK_ESCAPE) {
            Playback.getInstance().pause();
            show(Loaders.MenuIds.TOP_MENU_ID);
        } else if (key == KeyEvent.VK_ENTER) {
            current.sendCommand("OK");
        } else if ((key == KeyEvent.VK_UP || key == KeyEvent.VK_DOWN) && !current.getFocusedGroup().getLinkedGroups().isEmpty()) {
            ButtonGroup linked = (ButtonGroup)current.getFocusedGroup().getLinkedGroups().get(0);
            linked.focusChild(linked.getFocusedButton() != null ? linked.getFocusedButton() : (Control)linked.getButtons().get(0));
            Cursor.update(true);
        } else if (key == KeyEvent.VK_UP || key == KeyEvent.VK_LEFT) {
            moveFocus(-1);
        } else if (key == KeyEvent.VK_DOWN || key == KeyEvent.VK_RIGHT) {
            moveFocus(1);
        }
    }

    private void moveFocus(int step) {
        ButtonGroup group = current.getFocusedGroup();
        int index = group.indexOfFocused() + step;
        if (index >= 0 && index < group.getButtons().size()) {
            group.focusChild((Control)group.getButtons().get(index));
            Cursor.update(true);
        }
    }
}
