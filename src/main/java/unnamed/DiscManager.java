/*
 * Singleton whose constructor reads disc.properties once, fills StreamLookup's static tables
 * (audio and subtitle infos, profiles, profile groups) and builds the Disc from keys pl0, pl1 and
 * so on. Profile entries are stored before any playlist is loaded, so loadPlayList can find its
 * profile through StreamLookup.getPLStreamProfile. LoadSettings and SaveNormalSettings move each
 * profile's audio, subtitle and subtitles-on values to and from the storage returned by
 * Settings.forProfile.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Properties;

/**
 * Loads the disc description (/disc.properties) on first use: studio, theme, stream infos, stream
 * profiles and their groups, and the playlists of the active disc. Keeps each profile's settings
 * in persistent storage.
 */
public class DiscManager {
    private static final String AUDIO = "audio";
    private static final String SUBTITLE = "subtitle";
    private static final String SUBTITLES_ON = "subtitlesOn";

    /**
     * Made by the first getInstance call, which therefore does all the parsing.
     */
    private static DiscManager instance;

    /**
     * StreamEventHandler skips its added-value check for studio 4.
     */
    public int Studio;

    private int theme;
    private Disc disc;

    public static DiscManager getInstance() {
        if (instance == null) {
            instance = new DiscManager();
        }
        return instance;
    }

    /**
     * Keys "audio.ID", "subtitle.ID" and "profile.ID" make the stream infos and profiles, "pl0",
     * "pl1"... the playlists; disc.properties describes the values.
     */
    private DiscManager() {
        Properties p = ResourceLoader.loadProperties("disc.properties");
        // parseInt throws NumberFormatException when studio or theme is missing or not a number,
        // and construction fails.
        Studio = Integer.parseInt(p.getProperty("studio"));
        theme = Integer.parseInt(p.getProperty("theme"));

        for (Enumeration e = p.propertyNames(); e.hasMoreElements();) {
            String key = (String)e.nextElement();
            // The id is whatever follows the first dot, so "audio.a1" gives "a1". A key with no
            // dot yields the whole key but matches none of the prefixes below.
            String id = key.substring(key.indexOf('.') + 1);
            String[] v = p.getProperty(key).split(",");
            if (key.startsWith("audio.")) {
                StreamLookup.audioInfos.put(id, new AudioStreamInfo(id, v));
            } else if (key.startsWith("subtitle.")) {
                StreamLookup.subtitleInfos.put(id, new SubtitleStreamInfo(id, v));
            } else if (key.startsWith("profile.")) {
                // Preset keys are looked up by the profile's id. An absent preset is passed as
                // null.
                StreamLookup.profiles.put(id, new StreamProfile(id, v, p.getProperty("presetAudio." + id), p.getProperty("presetSubs." + id)));
            }
        }

        // ";" separates groups and "," separates members, so "a,b;c" makes two groups, [a,b] and
        // [c].
        String[] groups = p.getProperty("groups").split(";");
        StreamLookup.StreamProfileGroups = new StreamProfileGroup[groups.length];
        for (int i = 0; i < groups.length; i++) {
            StreamLookup.StreamProfileGroups[i] = new StreamProfileGroup(groups[i].split(","));
        }

        ArrayList playLists = new ArrayList();
        // The loop stops at the first missing index: with pl0, pl1 and pl3 only two playlists
        // load.
        for (int i = 0; p.getProperty("pl" + i) != null; i++) {
            playLists.add(loadPlayList(p, "pl" + i));
        }
        disc = new Disc((PlayList[])playLists.toArray(new PlayList[playLists.size()]), p.getProperty("feature"));
    }

    private static PlayList loadPlayList(Properties p, String key) {
        // v[0] is the playlist id, v[1] names the class ClassLookup resolves, and v[2] is the
        // stream profile id.
        String[] v = p.getProperty(key).split(",");
        PlayList pl = (PlayList)create(v[1]);
        pl.ID = v[0];
        pl.PlStreamProfile_ID = v[2];
        pl.mStreamProfile = StreamLookup.getPLStreamProfile(v[2]);

        String[] entries = p.getProperty(key + ".chapters").split(";");
        pl.chapters = new ChapterInfo[entries.length];
        for (int i = 0; i < entries.length; i++) {
            v = entries[i].split(",");
            // Chapter entries are "start,end,name" in seconds, scaled to nanoseconds.
            // "0,300,Intro" at index 0 gives start 0, end 300000000000, number 1 and mark 0.
            pl.chapters[i] = new ChapterInfo(Long.parseLong(v[0]) * 1000000000L, pl.ID, i + 1, i);
            pl.chapters[i].setEnd(Long.parseLong(v[1]) * 1000000000L);
            pl.chapters[i].setName(v[2]);
        }

        ArrayList audio = new ArrayList();
        ArrayList subtitles = new ArrayList();
        // Stream entries are "kind,infoId,number". Any created object that is not an AudioStream
        // goes to subtitles and must be a SubtitleStream, or toArray below throws
        // ArrayStoreException.
        entries = p.getProperty(key + ".streams").split(";");
        for (int i = 0; i < entries.length; i++) {
            v = entries[i].split(",");
            StreamEntry stream = (StreamEntry)create(v[0]);
            stream.StreamInfo_ID = v[1];
            stream.StreamNumber = Integer.parseInt(v[2]);
            (stream instanceof AudioStream ? audio : subtitles).add(stream);
        }
        pl.audioStreams = (AudioStream[])audio.toArray(new AudioStream[audio.size()]);
        pl.subtitleStreams = (SubtitleStream[])subtitles.toArray(new SubtitleStream[subtitles.size()]);
        return pl;
    }

    private static Object create(String kind) {
        try {
            // Needs an accessible no-argument constructor. Any failure becomes a RuntimeException
            // that carries only the original's text.
            return ClassLookup.classFor(kind).newInstance();
        } catch (Exception e) {
            throw new RuntimeException(e.toString());
        }
    }

    public Disc getActiveDisc() { return disc; }

    public int getCurrentTheme() { return theme; }

    /**
     * Each profile takes the settings SaveNormalSettings stored for it; a profile never stored
     * keeps its own.
     */
    public void LoadSettings() {
        for (Iterator i = StreamLookup.profiles.values().iterator(); i.hasNext();) {
            StreamProfile profile = (StreamProfile)i.next();
            Settings settings = Settings.forProfile(profile.ID);
            // A stored audio value marks a profile as saved. The subtitle value is then copied
            // even if null, and a missing flag reads as false.
            if (settings.getValue(AUDIO) != null) {
                profile.setAudioStreamSetting(settings.getValue(AUDIO));
                profile.setSubtitleStreamSetting(settings.getValue(SUBTITLE));
                profile.setSubtitleFlagSetting("true".equals(settings.getValue(SUBTITLES_ON)));
            }
        }
    }

    public void SaveNormalSettings() {
        for (Iterator i = StreamLookup.profiles.values().iterator(); i.hasNext();) {
            StreamProfile profile = (StreamProfile)i.next();
            Settings settings = Settings.forProfile(profile.ID);
            settings.setValue(AUDIO, profile.getAudioStreamSetting());
            settings.setValue(SUBTITLE, profile.getSubtitleStreamSetting());
            // String.valueOf yields "true" or "false", which LoadSettings compares with "true".
            settings.setValue(SUBTITLES_ON, String.valueOf(profile.getSubtitleFlagSetting()));
        }
    }
}
