package unnamed;

/**
 * Stream profiles that share selections: StreamEventHandler forwards a selection made in one of
 * them to the others.
 */
public class StreamProfileGroup {
    public String[] Profiles;

    StreamProfileGroup(String[] profiles) { Profiles = profiles; }

    public boolean isProfileInGroup(String id) {
        for (int i = 0; i < Profiles.length; i++) {
            if (Profiles[i].equals(id)) {
                return true;
            }
        }
        return false;
    }
}
