/*
 * Each test gets a freshly set-up TutorialList from the field initialisers, because JUnit creates
 * a new instance for every test. The tests check the database rows between one header and one
 * footer, and opening a lesson in Editor with its extras. They check that the lesson is marked
 * read and the saved position restored after a restart, and that the About button works. They also
 * check the ad view's visibility as network state changes, and that a failed first copy of the
 * bundled database leaves no file behind.
 */
package bd.parvez.html;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.sqlite.SQLiteException;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import bd.parvez.database.TutorialDatabase;
import bd.parvez.database.TutorialItem;
import bd.parvez.myservices.MyServices;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class TutorialListTest {
    /**
     * setup runs create, start and resume. The controller is kept so tests can drive later
     * lifecycle steps.
     */
    private final ActivityController<TutorialList> controller = Robolectric.buildActivity(TutorialList.class).setup();
    private final TutorialList activity = controller.get();
    private final ListView listView = activity.findViewById(R.id.listView);

    /**
     * Positions count the header, so position 0 is the header and position 1 is the first database
     * row, whose id is 1.
     */
    private TutorialItem row(int position) {
        return (TutorialItem) listView.getItemAtPosition(position);
    }

    private int readMark(int position) {
        // The ListView's adapter is a wrapper that puts the header at 0 and shifts data rows by
        // one. Each call builds a fresh row view, never a recycled one.
        return listView.getAdapter().getView(position, null, listView).findViewById(R.id.tv_list_read).getVisibility();
    }

    @Test
    public void listsTheDatabaseRowsBetweenHeaderAndFooter() {
        // 29 is 1 header, plus the 27 tutorials the last test reads from the database, plus 1
        // footer.
        assertEquals(29, listView.getCount());
        assertEquals(1, listView.getHeaderViewsCount());
        assertEquals(1, listView.getFooterViewsCount());
        assertEquals(1, row(1).getId());
        assertEquals("HTML Tag List", row(26).getTitle());
        assertEquals("HTML Symbol List", row(27).getTitle());
        TextView title = listView.getAdapter().getView(2, null, listView).findViewById(R.id.tv_list_title);
        assertEquals(row(2).getTitle(), title.getText().toString());
        assertEquals(View.GONE, readMark(2));
    }

    @Test
    public void tappingALessonOpensItMarksItReadAndSavesThePosition() {
        TutorialItem lesson = row(3);
        listView.performItemClick(null, 3, 3);

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Editor.class.getName(), intent.getComponent().getClassName());
        assertEquals(lesson.getTitle(), intent.getStringExtra("title"));
        assertEquals(lesson.getDetails(), intent.getStringExtra("details"));
        assertEquals(lesson.getCode(), intent.getStringExtra("code"));
        // Tapping position 3 stores 2, one less than the tapped position.
        assertEquals(2, MyServices.getPosition(activity));

        // A full stop and restart, so the assertions below see the list as it is after the user
        // returns from Editor.
        controller.pause().stop().restart().start().resume();
        assertEquals("read", row(3).getStatus());
        assertEquals(View.VISIBLE, readMark(3));
        // Only the tapped row gains the mark.
        assertEquals(View.GONE, readMark(2));
        // The stored position becomes the list's selection after the restart.
        assertEquals(2, listView.getSelectedItemPosition());
    }

    @Test
    public void aboutButtonOpensAbout() {
        // Position 0 of the wrapping adapter is the header view, which holds the About button.
        View header = listView.getAdapter().getView(0, null, listView);
        header.findViewById(R.id.aboutButton).performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(About.class.getName(), intent.getComponent().getClassName());
        About about = Robolectric.buildActivity(About.class, intent).setup().get();
        TextView version = about.findViewById(R.id.tv_about_version);
        assertTrue(version.getText().toString().contains(BuildConfig.VERSION_NAME));
    }

    @Test
    public void adViewShowsOnlyWhileANetworkIsConnected() {
        View adView = activity.findViewById(R.id.adView);
        ConnectivityManager manager = activity.getSystemService(ConnectivityManager.class);
        // At first only mobile counts as connected. Disconnecting it hides the ad, and connecting
        // Wi-Fi shows it again.
        assertEquals(View.VISIBLE, adView.getVisibility());

        shadowOf(manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        // Each network change is followed by a pause and resume, where the activity re-checks
        // connectivity.
        controller.pause().resume();
        assertEquals(View.GONE, adView.getVisibility());

        shadowOf(manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)).setConnectionStatus(NetworkInfo.State.CONNECTED);
        controller.pause().resume();
        assertEquals(View.VISIBLE, adView.getVisibility());

        // A Wi-Fi-only device has no mobile network info at all.
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        controller.pause().resume();
        // A null mobile entry must not break the check, and Wi-Fi alone keeps the ad visible.
        assertEquals(View.VISIBLE, adView.getVisibility());
    }

    @Test
    public void aFailedFirstCopyIsNotKeptAsTheDatabase() {
        Context app = activity.getApplicationContext();
        File file = app.getDatabasePath(TutorialDatabase.DB_NAME);
        // Deleting the file forces the next getInstance to copy the database again.
        app.deleteDatabase(TutorialDatabase.DB_NAME);
        Context noAssets = new ContextWrapper(app) {
            @Override
            public AssetManager getAssets() {
                // The system's assets lack the app's bundled database, so the copy fails.
                return Resources.getSystem().getAssets();
            }
        };

        // The failed copy surfaces as SQLiteException, and the partly written file must then be
        // gone.
        assertThrows(SQLiteException.class, () -> TutorialDatabase.getInstance(noAssets, "html"));
        assertFalse(file.exists());
        // With the real context the copy succeeds and gives 27 tutorials, so the failed attempt
        // left nothing that blocks a retry.
        assertEquals(27, TutorialDatabase.getInstance(app, "html").getAllTutorial().size());
    }
}
