package unnamed;

public abstract class ControlCodes{

    public static final int CODE_ZERO = 0;
    public static final int CODE_EIGHT = 8;
    public static final int CODE_THIRTEEN = 13;
    public static final int CODE_FIFTEEN = 15;
    public static final int CODE_SEVENTEEN = 17;
    /**
     * 255 is 0xFF, so masking keeps the low eight bits: 0x1234 gives 0x34.
     */
    public static final int CODE_MASK = 255;
}
