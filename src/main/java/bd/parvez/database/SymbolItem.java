/*
 * Read-only holder for one symbol row, with all four columns kept as strings.
 * TutorialDatabase.getAllSymbols builds each one, and CustomListSymbols shows every field.
 */
package bd.parvez.database;

public class SymbolItem {
    private String character;
    private String number;
    private String entity;
    private String description;

    public SymbolItem(String character, String number, String entity, String description) {
        this.character = character;
        this.number = number;
        this.entity = entity;
        this.description = description;
    }

    public String getCharacter() {
        return this.character;
    }

    public String getDescription() {
        return this.description;
    }

    public String getEntity() {
        return this.entity;
    }

    public String getNumber() {
        return this.number;
    }
}
