package unnamed;

/**
 * A state of the project: the composites it loads.
 */
public class ProjectState {
    public String ID;
    public Composite[] Composites;

    public ProjectState(String id, Composite[] composites) {
        ID = id;
        Composites = composites;
    }
}
