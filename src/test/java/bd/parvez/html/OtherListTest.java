/*
 * Opens OtherList with the intents that Flow gets from tutorial rows 26 and 27. It checks the row
 * count against the backing table, and what a tap copies to the clipboard and shows in a toast.
 * The blank-row case adds a symbol row whose third value is only spaces before opening the list,
 * and expects neither a clip nor a toast.
 */
package bd.parvez.html;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.ClipboardManager;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.widget.ListView;
import android.widget.TextView;

import bd.parvez.database.TutorialDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The tag and symbol lists as the tutorial list's rows 26 and 27 open them. */
@RunWith(RobolectricTestRunner.class)
public class OtherListTest {
    /**
     * The application's clipboard, which the taps being checked write to.
     */
    private final ClipboardManager clipboard = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager.class);

    private static ListView open(Intent intent) {
        return Robolectric.buildActivity(OtherList.class, intent).setup().get().findViewById(R.id.other_list);
    }

    private static SQLiteDatabase database(String table) {
        // Gets the database through the same TutorialDatabase getter the app uses, keyed by table,
        // so counts and inserts reach the data OtherList reads.
        return TutorialDatabase.getInstance(RuntimeEnvironment.getApplication(), table).getDatabase();
    }

    private static void tap(ListView listView, int position) {
        // Passes a real row built by the adapter, because the tap handling reads the text from
        // that view. Position 0 is already a data row, since the count equals the table size and
        // there is no header.
        listView.performItemClick(listView.getAdapter().getView(position, null, listView), position, position);
    }

    private String clip() {
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void tagListShowsEveryTagAndCopiesTheTappedOne() {
        ListView listView = open(Flow.tapTutorialRow(26));
        TextView title = ((android.app.Activity) listView.getContext()).findViewById(R.id.tv_other_title);

        assertEquals("TAG LIST:", title.getText().toString());
        assertEquals(DatabaseUtils.queryNumEntries(database("tags"), "tags"), listView.getCount());
        // Position 2 of the tag list holds "<a>". The toast is the copied text followed by "
        // copied".
        tap(listView, 2);
        assertEquals("<a>", clip());
        assertEquals("<a> copied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void symbolListShowsEverySymbolAndCopiesTheTappedEntity() {
        ListView listView = open(Flow.tapTutorialRow(27));

        assertEquals(DatabaseUtils.queryNumEntries(database("symbol"), "symbol"), listView.getCount());
        tap(listView, 0);
        assertEquals("&amp;", clip());
        assertEquals("&amp; copied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void blankRowCopiesNothing() {
        Intent intent = Flow.tapTutorialRow(27);
        // Inserted after the intent is built but before OtherList opens, so the new row is the
        // last one in the list. Its third value is two spaces, and whitespace-only text must lead
        // to no copy and no toast.
        database("symbol").execSQL("INSERT INTO symbol VALUES (?, ?, ?, ?)", new Object[] {"x", "&#120;", "  ", "blank"});
        ListView listView = open(intent);

        tap(listView, listView.getCount() - 1);
        assertFalse(clipboard.hasPrimaryClip());
        assertNull(ShadowToast.getLatestToast());
    }
}
