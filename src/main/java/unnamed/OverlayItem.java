package unnamed;

/**
 * An item drawn over the playing video; the menus declare one but build none.
 */
public class OverlayItem {
}
