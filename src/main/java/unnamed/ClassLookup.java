/*
 * Maps ten fixed lowercase keys, such as "feature", "episode" or "audio_stream", to classes in
 * this package. Each class is loaded by name the first time its key is asked for, then kept in its
 * own static field so later lookups skip reflection. classFor is the only way in. Each key has its
 * own branch and cache field, and no branch touches another's state.
 */
package unnamed;

public class ClassLookup {
    /**
     * Each of these ten fields caches the Class loaded for one key of classFor. A null value means
     * that key has not been loaded yet, either because it was never asked for or because its load
     * threw.
     */
    static Class specialFeatureClass;
    static Class featureClass;
    static Class episodeClass;
    static Class extendedPlaylistClass;
    static Class limitedPlaylistClass;
    static Class playlistClass;
    static Class topMenuPlaylistClass;
    static Class virtualPlaylistClass;
    static Class audioStreamClass;
    static Class subtitleStreamClass;

    /**
     * Matching ignores case, so "Playlist" resolves like "playlist". A null name throws
     * NullPointerException from toLowerCase. Only the exact spellings tested below match. Any
     * other name returns null.
     */
    public static Class classFor(String className) {
        // Only a matching branch assigns this, so a name matching none of the keys returns null.
        Class result = null;
        // Each branch lowercases the input again and compares it with a lowercase literal. For
        // example, "Special_Feature" becomes "special_feature" and takes this first branch.
        if (className.toLowerCase().equals("special_feature")) {
            // The first request for a key loads and stores its class. Every later request takes
            // the else path and returns the stored Class without calling Class.forName again.
            if (specialFeatureClass == null) {
                try {
                    // Class.forName loads and initializes the named class through the caller's
                    // class loader. The field is assigned only when that succeeds, so a failed
                    // load leaves it null and the next call tries again.
                    specialFeatureClass = Class.forName("unnamed.SpecialFeaturePlayList");
                    result = specialFeatureClass;
                } catch (ClassNotFoundException e) {
                    // The checked ClassNotFoundException is rethrown as the unchecked
                    // NoClassDefFoundError with the same message. Callers need no try block, but a
                    // missing class surfaces as an Error, never as a null return.
                    throw new NoClassDefFoundError(e.getMessage());
                }
            } else {
                result = specialFeatureClass;
            }
        } else if (className.toLowerCase().equals("feature")) {
            if (featureClass == null) {
                try {
                    featureClass = Class.forName("unnamed.FeaturePlayList");
                    result = featureClass;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
            } else {
                result = featureClass;
            }
        } else if (className.toLowerCase().equals("episode")) {
            if (episodeClass == null) {
                try {
                    // The class names in these strings differ from the keys and are not checked at
                    // compile time, so renaming a target class means editing its string here.
                    episodeClass = Class.forName("unnamed.EpisodePlayList");
                    result = episodeClass;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
            } else {
                result = episodeClass;
            }
        } else if (className.toLowerCase().equals("extended_playlist")) {
            if (extendedPlaylistClass == null) {
                try {
                    extendedPlaylistClass = Class.forName("unnamed.ExtendedPlayList");
                    result = extendedPlaylistClass;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
            } else {
                result = extendedPlaylistClass;
            }
        } else if (className.toLowerCase().equals("limited_playlist")) {
            if (limitedPlaylistClass == null) {
                try {
                    limitedPlaylistClass = Class.forName("unnamed.LimitedPlayList");
                    result = limitedPlaylistClass;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
            } else {
                result = limitedPlaylistClass;
            }
        } else if (className.toLowerCase().equals("playlist")) {
            // The keys are distinct and equals needs a full match, so "playlist" can be tested
            // after the longer "*_playlist" keys without shadowing them.
            if (playlistClass == null) {
                try {
                    playlistClass = Class.forName("unnamed.PlayList");
                    result = playlistClass;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
            } else {
                result = playlistClass;
            }
        } else if (className.toLowerCase().equals("topmenu_playlist")) {
            if (topMenuPlaylistClass == null) {
                try {
                    topMenuPlaylistClass = Class.forName("unnamed.TopMenuPlayList");
                    result = topMenuPlaylistClass;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
            } else {
                result = topMenuPlaylistClass;
            }
        } else if (className.toLowerCase().equals("virtual_playlist")) {
            if (virtualPlaylistClass == null) {
                try {
                    virtualPlaylistClass = Class.forName("unnamed.VirtualPlayList");
                    result = virtualPlaylistClass;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
            } else {
                result = virtualPlaylistClass;
            }
        } else if (className.toLowerCase().equals("audio_stream")) {
            if (audioStreamClass == null) {
                try {
                    // The last two keys map to stream classes rather than playlist classes.
                    audioStreamClass = Class.forName("unnamed.AudioStream");
                    result = audioStreamClass;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
            } else {
                result = audioStreamClass;
            }
        } else if (className.toLowerCase().equals("subtitle_stream")) {
            if (subtitleStreamClass == null) {
                try {
                    subtitleStreamClass = Class.forName("unnamed.SubtitleStream");
                    result = subtitleStreamClass;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
            } else {
                result = subtitleStreamClass;
            }
        }

        // Null here means the lowercased name matched none of the ten keys.
        return result;
    }
}
