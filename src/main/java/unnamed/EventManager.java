package unnamed;

import java.util.ArrayList;

/**
 * Delivers events to the stream event handlers registered at start and to the playback controller.
 * sendEvent and dispatch deliver at once; post and postEvent queue the event and deliver it after the
 * event in progress, or at once when none is.
 */
public class EventManager {
    private static EventManager instance;

    private ArrayList handlers = new ArrayList();
    private ArrayList queue = new ArrayList();
    private int depth = 0;

    public static EventManager getInstance() {
        if (instance == null) {
            instance = new EventManager();
        }
        return instance;
    }

    public void addHandler(StreamEventHandler handler) {
        handlers.add(handler);
    }

    public void sendEvent(int code, Object arg, int extra) {
        depth++;
        try {
            for (int i = 0; i < handlers.size(); i++) {
                ((StreamEventHandler)handlers.get(i)).handleEvent(code, arg, extra);
            }
            PlaybackController.getInstance().handleEvent(code, arg);
        } finally {
            depth--;
        }
        flush();
    }

    public void dispatch(int code, Object arg) {
        sendEvent(code, arg, EventDefaults.EXTRA_DATA);
    }

    public void post(EventMessage message) {
        queue.add(message);
        flush();
    }

    public void postEvent(int code, Object arg) {
        post(new EventMessage(code, arg));
    }

    private void flush() {
        while (depth == 0 && !queue.isEmpty()) {
            EventMessage message = (EventMessage)queue.remove(0);
            sendEvent(message.getCode(), message.getArgs(), EventDefaults.EXTRA_DATA);
        }
    }
}
