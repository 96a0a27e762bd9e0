package unnamed;

import java.util.HashMap;

/**
 * The disc's stream infos, stream profiles and profile groups, by ID. DiscManager fills them when
 * it loads the disc description.
 */
public class StreamLookup {
    static HashMap audioInfos = new HashMap();
    static HashMap subtitleInfos = new HashMap();
    static HashMap profiles = new HashMap();
    public static StreamProfileGroup[] StreamProfileGroups;

    public static AudioStreamInfo GetAudioStreamInfo(String id) { return (AudioStreamInfo)audioInfos.get(id); }
    public static SubtitleStreamInfo GetSubStreamInfo(String id) { return (SubtitleStreamInfo)subtitleInfos.get(id); }
    public static StreamProfile getPLStreamProfile(String id) { return (StreamProfile)profiles.get(id); }
}
