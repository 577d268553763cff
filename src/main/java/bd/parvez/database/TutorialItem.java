/*
 * Read-only holder for one tutorial row (id, title, details, code and status), built by
 * TutorialDatabase.getAllTutorial and read by TutorialList.
 */
package bd.parvez.database;

public class TutorialItem {
    private int id;
    private String title;
    private String details;
    private String code;
    /**
     * Stored as text, e.g. "read" once TutorialDatabase.updateStatus has run for this id.
     */
    private String status;


    public TutorialItem(int id, String title, String details, String code, String status) {
        this.id = id;
        this.title = title;
        this.details = details;
        this.code = code;
        this.status = status;
    }

    public String getCode() {
        return code;
    }

    public String getDetails() {
        return details;
    }

    public int getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

}
