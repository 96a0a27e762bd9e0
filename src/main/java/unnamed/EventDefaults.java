package unnamed;

public class EventDefaults {
    /**
     * The extra data of an event that carries none.
     */
    public static final int EXTRA_DATA = 0;
}
