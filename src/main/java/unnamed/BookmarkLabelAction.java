/*
 * Shows a bookmark label while the source button belongs to the persistable group and hides it
 * otherwise. Code 1010 instead re-fetches the label as child "BOOKMARK_LABEL" of the source menu
 * group and hides it. Other events pause playback, set the visibility, resume, and refresh the UI.
 */
package unnamed;

public class BookmarkLabelAction extends BaseAction{

    private Control bookmarkLabel;

    public BookmarkLabelAction(Context context, Control bookmarkLabel){
        this.bookmarkLabel = bookmarkLabel;
    }

    public boolean execute(ActionEvent event){
        if (event.getCode() == 1010){
            bookmarkLabel = ((MenuGroup)event.getSource()).findChild("BOOKMARK_LABEL");
            bookmarkLabel.setVisible(false);
            return defaultResult;
        }
        ActionButton buttonGroup = event.getSource();

        // The source matches when its identification equals one whose type is PERSISTABLE_GROUP;
        // what else equals compares is up to Identification.
        Identification persistableIdentification = new Identification();
        persistableIdentification.setType("PERSISTABLE_GROUP");

         Playback.getInstance().pause();
        if (buttonGroup.getIdentification().equals(persistableIdentification)){
            bookmarkLabel.setVisible(true);
        }else{
            bookmarkLabel.setVisible(false);
        }
        Playback.getInstance().Resume();
        UiManager.getInstance().refresh();
        return defaultResult;
    }
}
