package unnamed;

/**
 * Tracks the stream state activated last. It is busy while that state is not a StartState.
 */
public class StateMachine {
    static StreamState active;

    public static boolean isBusy() { return !(active instanceof StartState); }
}
