/*
 * Keeps every registered ActionButton in one list in registration order; both lookups scan it from
 * the end, so when two items match, the one registered later is returned.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Every control made, newest first when looked up.
 */
public class Registry {
    private static Registry instance;

    private ArrayList items = new ArrayList();

    public static Registry getInstance() {
        if (instance == null) {
            instance = new Registry();
        }
        return instance;
    }

    public void register(ActionButton item) {
        items.add(item);
    }

    /**
     * Matching uses equals called on the argument, so the Identification passed in decides what
     * counts as a match; null when nothing matches.
     */
    public ActionButton find(Identification identification) {
        for (int i = items.size() - 1; i >= 0; i--) {
            ActionButton item = (ActionButton)items.get(i);
            if (identification.equals(item.getIdentification()))
                return item;
        }
        return null;
    }

    /**
     * Compares only the ID string of each item's identification, with the argument as receiver.
     */
    public ActionButton findById(String id) {
        for (int i = items.size() - 1; i >= 0; i--) {
            ActionButton item = (ActionButton)items.get(i);
            if (id.equals(item.getIdentification().getID()))
                return item;
        }
        return null;
    }
}
