package unnamed;

/**
 * The arguments of a stream event: the stream profile it is about, a value (a stream ID) and an
 * optional content type. Forwardable events are passed on to the other profiles of the group.
 */
public class StringPairArgs {
    private String profileID;
    private String value;
    private String contentType;
    private boolean forwardable = true;

    public StringPairArgs(String profileID, String value) {
        this(profileID, value, null);
    }

    public StringPairArgs(String profileID, String value, String contentType) {
        this.profileID = profileID;
        this.value = value;
        this.contentType = contentType;
    }

    public String getProfileID() {
        return profileID;
    }

    public String getValue() {
        return value;
    }

    public String getContentType() {
        return contentType;
    }

    public boolean isForwardable() {
        return forwardable;
    }

    public void setForwardable(boolean forwardable) {
        this.forwardable = forwardable;
    }
}
