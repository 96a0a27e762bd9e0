/*
 * Turns a Properties set into Composite and ProjectState objects. Load reads the file that
 * ProjectSettings names in ResourceSettingsFileName. LoadFromProjectSettings reuses the properties
 * ProjectSettings already holds, so ProjectSettings.Load has to run before either one. Both go
 * through read, which replaces all four public fields on each call.
 */
package unnamed;

import java.util.Properties;

/**
 * The composites, loader composite, audio clips and project states, read from the file the project
 * settings name or from the project settings themselves. A composite is "composite.ID.images" (and
 * "composite.ID.loader=true" for a loader one), a state "state.ID.composites".
 */
public class ResourceSettings {
    private static ResourceSettings instance;

    public Composite loadercomposite;
    public Composite[] composites;
    public String[] audioclips;
    public ProjectState[] states;

    public static ResourceSettings getInstance() {
        if (instance == null) {
            instance = new ResourceSettings();
        }
        return instance;
    }

    public void Load(String projectName) {
        String file = ProjectSettings.getInstance().ResourceSettingsFileName;
        DebugLog.print("ResourceSettings : Load " + projectName + " from " + file);
        read(ResourceLoader.loadProperties(file));
    }

    public void LoadFromProjectSettings() {
        read(ProjectSettings.getInstance().properties);
    }

    private void read(Properties settings) {
        // Composites are built first because the loader composite and every state resolve their
        // names through find, which only searches this array.
        String[] ids = ResourceLoader.list(settings, "composites");
        composites = new Composite[ids.length];
        for (int i = 0; i < ids.length; i++) {
            composites[i] = new Composite(ids[i], ResourceLoader.list(settings, "composite." + ids[i] + ".images"),
                    "true".equals(settings.getProperty("composite." + ids[i] + ".loader")));
        }
        // A missing loadercomposite key or an id with no composite entry leaves loadercomposite
        // null.
        loadercomposite = find(settings.getProperty("loadercomposite"));
        audioclips = ResourceLoader.list(settings, "audioclips");
        ids = ResourceLoader.list(settings, "states");
        states = new ProjectState[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // For example, state.menu.composites=bg, buttons gives members holding the bg and
            // buttons Composite objects in that order; a name with no composite entry becomes a
            // null slot.
            String[] names = ResourceLoader.list(settings, "state." + ids[i] + ".composites");
            Composite[] members = new Composite[names.length];
            for (int j = 0; j < names.length; j++)
                members[j] = find(names[j]);
            states[i] = new ProjectState(ids[i], members);
        }
    }

    private Composite find(String id) {
        for (int i = 0; i < composites.length; i++) {
            if (composites[i].ID.equals(id))
                return composites[i];
        }
        return null;
    }

    /**
     * Null when no state has this ID; with duplicate IDs the first one in the states list wins, as
     * in find.
     */
    public ProjectState getStateByID(String id) {
        for (int i = 0; i < states.length; i++) {
            if (states[i].ID.equals(id))
                return states[i];
        }
        return null;
    }
}
