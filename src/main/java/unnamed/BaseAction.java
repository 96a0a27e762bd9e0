package unnamed;

/**
 * What a control does with an event. execute answers true when the event is not consumed, so that
 * it goes on to the parents.
 */
public abstract class BaseAction {
    protected boolean defaultResult = true;

    public abstract boolean execute(ActionEvent event);
}
