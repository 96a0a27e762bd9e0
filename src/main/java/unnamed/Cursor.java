package unnamed;

/**
 * The highlight: it follows the focused button of the focused group of the screen on show.
 */
public class Cursor {

    public static void update(boolean repaint) {
        MenuGroup screen = UiManager.getInstance().getCurrent();
        ActionButton item = screen;
        if (screen != null && screen.getFocusedGroup().getFocusedButton() != null)
            item = screen.getFocusedGroup().getFocusedButton();
        FocusManager.getInstance().setFocusedItem(item);
        if (repaint)
            UiManager.getInstance().refresh();
    }
}
