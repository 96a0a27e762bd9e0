package unnamed;

/**
 * An event code with its argument, queued by EventManager.post.
 */
public class EventMessage {
    private int code;
    private Object args;

    public EventMessage(int code, Object args) {
        this.code = code;
        this.args = args;
    }

    public int getCode() {
        return code;
    }

    public Object getArgs() {
        return args;
    }
}
