package unnamed;

/**
 * A state of a stream profile. Activating it makes it the StateMachine's active state.
 */
public class StreamState {
    protected StreamProfile profile;

    public StreamState(StreamProfile profile) { this.profile = profile; }

    public void activate() { StateMachine.active = this; }
}
