package unnamed;

/**
 * Drawn content of a control, such as its text or background; it takes no focus.
 */
public abstract class Command extends ActionButton {

    protected Command(ActionButton parent) {
        super(null);
        this.parent = parent;
    }
}
