package unnamed;

/**
 * State that the xlets of a disc hand one another at start; this program starts with none.
 */
public class SharedState {
}
