package unnamed;

/**
 * The saved state of a control.
 */
public class ObjectState {
    boolean visible;
    boolean enabled;
}
