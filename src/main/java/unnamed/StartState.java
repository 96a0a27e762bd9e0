package unnamed;

/**
 * The state a profile enters when its playlist's streams are loaded; the StateMachine is not busy
 * in it.
 */
public class StartState extends StreamState {
    public StartState(StreamProfile profile) { super(profile); }
}
