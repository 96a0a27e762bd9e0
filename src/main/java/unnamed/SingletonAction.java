/*
 * Provides one shared, lazily created ActionHandler whose playlist start and end callbacks do
 * nothing.
 */
package unnamed;

public class SingletonAction extends ActionHandler{

    static SingletonAction instance;

    /**
     * The first call creates the instance and later calls return that same object.
     */
    public static ActionHandler getInstance(){

        if (instance == null){
            instance = new SingletonAction();
        }
        return instance;
    }

    protected SingletonAction(){
    }

    protected void onPlayListStart(PlayList pl)
    {
    }

    protected void onPlayListEnd(PlayList pl)
    {
    }
}
