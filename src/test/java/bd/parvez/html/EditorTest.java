/*
 * Drives Editor under Robolectric, starting it with the intent that Flow gets by tapping a row of
 * the tutorial list, so the extras come from the real database rows. The tests check the code view
 * and buttons for a lesson with code and one without. They also check that a colour chosen in
 * ColorPickerDialog is inserted at the cursor, and that the menu key opens that dialog. The picker
 * builds its bars in code without ids, so the tests find them by walking the dialog's view tree.
 */
package bd.parvez.html;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import bd.parvez.colorpicker.ColorPickerDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Editor as the tutorial list opens it: row 1 is a lesson without code, row 2 one with code. */
@RunWith(RobolectricTestRunner.class)
public class EditorTest {

    /**
     * setup takes the activity through create, start, postCreate, resume and visible, so its views
     * are attached and usable.
     */
    private static Editor open(int row) {
        return Robolectric.buildActivity(Editor.class, Flow.tapTutorialRow(row)).setup().get();
    }

    /**
     * Depth-first walk that adds bars in view order, which is the order the dialog adds them: red,
     * green, blue.
     */
    private static void collectSeekBars(View view, List<SeekBar> bars) {
        if (view instanceof SeekBar) {
            bars.add((SeekBar) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectSeekBars(((ViewGroup) view).getChildAt(i), bars);
            }
        }
    }

    @Test
    public void lessonWithCodeShowsItAndEnablesRunAndColour() {
        Editor editor = open(2);
        String code = editor.getIntent().getStringExtra("code");
        TextView codeView = editor.findViewById(R.id.cet_editor);

        assertEquals(code, codeView.getText().toString());
        assertEquals(View.VISIBLE, codeView.getVisibility());
        // The title view shows the intent's title with a colon added.
        assertEquals(editor.getIntent().getStringExtra("title") + ":", ((TextView) editor.findViewById(R.id.tv_editor_title)).getText().toString());
        assertTrue(editor.findViewById(R.id.run).isEnabled());
        assertTrue(editor.findViewById(R.id.pick_color).isEnabled());
    }

    @Test
    public void lessonWithoutCodeHidesTheEditorAndDisablesTheButtons() {
        Editor editor = open(1);

        // Row 1's code extra is a single space, and the assertions below expect that to count as
        // no code.
        assertEquals(" ", editor.getIntent().getStringExtra("code"));
        assertEquals(View.GONE, editor.findViewById(R.id.cet_editor).getVisibility());
        assertEquals(View.GONE, editor.findViewById(R.id.tv_editor_example).getVisibility());
        assertFalse(editor.findViewById(R.id.run).isEnabled());
        assertFalse(editor.findViewById(R.id.pick_color).isEnabled());
    }

    @Test
    public void chosenColourGoesInAtTheCursor() {
        Editor editor = open(2);
        CustomEditText codeView = editor.findViewById(R.id.cet_editor);
        String code = codeView.getText().toString();
        // Puts the cursor after the sixth character. The code must have at least six characters,
        // or setSelection throws.
        codeView.setSelection(6);

        editor.findViewById(R.id.pick_color).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        List<SeekBar> bars = new ArrayList<>();
        collectSeekBars(dialog.getWindow().getDecorView(), bars);
        assertEquals(3, bars.size());
        // Progress values of 255, 128 and 0 become FF, 80 and 00, which is the "#FF8000" expected
        // below.
        bars.get(0).setProgress(255);
        bars.get(1).setProgress(128);
        bars.get(2).setProgress(0);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs any work the OK click posted to the main looper before the text is read.
        shadowOf(getMainLooper()).idle();

        // Seven characters go in at index 6, so the cursor ends at 6 + 7 = 13.
        assertEquals(code.substring(0, 6) + "#FF8000" + code.substring(6), codeView.getText().toString());
        assertEquals(13, codeView.getSelectionStart());
    }

    @Test
    public void menuKeyOpensTheColourPicker() {
        Editor editor = open(2);

        // onKeyDown must return true, which claims the menu key.
        assertTrue(editor.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));
        assertTrue(ShadowDialog.getLatestDialog() instanceof ColorPickerDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
