package unnamed;

import java.util.ArrayList;

/**
 * Who a menu item is: its id, its type and its tags. Two identifications are equal when their
 * types match and, where both have an id, their ids match.
 */
public class Identification {
    private String id;
    private String type;
    private ArrayList tags = new ArrayList();

    public Identification() {
    }

    public Identification(String id) {
        this.id = id;
    }

    public String getID() {
        return id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void addTag(String tag) {
        tags.add(tag);
    }

    public boolean hasTag(String tag) {
        return tags.contains(tag);
    }

    public boolean equals(Object o) {
        if (!(o instanceof Identification))
            return false;
        Identification other = (Identification)o;
        return (type == null ? other.type == null : type.equals(other.type))
            && (id == null || other.id == null || id.equals(other.id));
    }

    public int hashCode() {
        return type == null ? 0 : type.hashCode();
    }
}
