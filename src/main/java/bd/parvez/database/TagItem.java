/*
 * A plain value holder with only getters. CustomListTags reads both fields to fill a row, and the
 * strings are returned as stored.
 */
package bd.parvez.database;

/**
 * Holds one row of the tags table: the tag and its description, fixed at construction.
 */
public class TagItem {
    private String tag;
    private String description;

    public TagItem(String tag, String description) {
        this.tag = tag;
        this.description = description;
    }

    public String getDescription() {
        return this.description;
    }

    public String getTag() {
        return this.tag;
    }
}
