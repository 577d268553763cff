/*
 * Builds and sets up a TutorialList, clicks the given position of its ListView without a row view,
 * and returns the intent Robolectric recorded as started. Position 0 is the list header, so
 * tutorial rows start at 1.
 */
package bd.parvez.html;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import org.robolectric.Robolectric;

/** Taps a row of the tutorial list and hands back the intent that the tap started. */
class Flow {
    static Intent tapTutorialRow(int position) {
        TutorialList list = Robolectric.buildActivity(TutorialList.class).setup().get();
        ListView listView = list.findViewById(R.id.listView);
        listView.performItemClick(null, position, position);
        return shadowOf(list).getNextStartedActivity();
    }
}
