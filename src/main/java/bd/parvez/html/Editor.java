/*
 * Shows one tutorial and lets the user edit and run its example. onCreate reads title, details and
 * code from the launching Intent, and setText fills the views, hiding or disabling parts whose
 * text is missing. The run button passes the current editor text to WebViewer under the "data"
 * extra. The color button or the menu key opens a picker that inserts a hex color at the cursor.
 */
package bd.parvez.html;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import bd.parvez.colorpicker.ColorPickerDialog;

public class Editor extends Activity implements View.OnClickListener {
    private CustomEditText editor;
    private TextView tvTitle, tvDetails, tvExample;
    private String title, details, code;
    private ImageButton run, color;
    private Intent intent;
    private ScrollView scrollView;
    private RelativeLayout rl;
    private ColorPickerDialog colorPickerDialog;


    /**
     * Starts from white. The chosen color becomes "#rrggbb" from its red, green and blue parts
     * only, e.g. 255, 128, 0 gives "#ff8000". It is then upper-cased and inserted at the selection
     * start without replacing any selected text.
     */
    private void colorPicker() {
        colorPickerDialog = new ColorPickerDialog(this, Color.WHITE, new ColorPickerDialog.OnColorSelectedListener() {
            @Override
            public void onColorSelected(int color) {
                String hexColor = String.format("#%02x%02x%02x", Color.red(color), Color.green(color), Color.blue(color));
                String text = editor.getText().toString();
                int index = editor.getSelectionStart();

                String startMessage = text.substring(0, index);
                String endMessage = text.substring(index, text.length());

                editor.setText(startMessage + hexColor.toUpperCase() + endMessage);
                // The inserted string is always 7 characters, "#" plus six hex digits, so index +
                // 7 puts the cursor right after it.
                editor.setSelection(index + 7);
            }
        });
        colorPickerDialog.show();
    }

    /**
     * Text that is empty or a single space counts as missing. Missing details are hidden. Missing
     * code hides the editor and the example label and disables the run and color buttons, dimmed
     * to half alpha.
     */
    private void setText() {
        tvTitle.setText(title + ":");
        if (!details.isEmpty() && !details.equalsIgnoreCase(" ")) {
            if (details != null)
                tvDetails.setText(details);
        } else {
            tvDetails.setVisibility(View.GONE);
        }

        if (!code.isEmpty() && !code.equalsIgnoreCase(" ")) {
            if (code != null) {
                run.setEnabled(true);
                run.setAlpha(1f);
                color.setEnabled(true);
                color.setAlpha(1f);
                editor.setText(code);
            }
        } else {
            editor.setVisibility(View.GONE);
            run.setEnabled(false);
            run.setAlpha(0.5f);

            color.setEnabled(false);
            color.setAlpha(0.5f);
            tvExample.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_out_from, R.anim.slide_out_to);
    }

    @Override
    public void onClick(View v) {
        if (v == color) {
            colorPicker();
        } else if (v == run) {

            String code = editor.getText().toString();
            Intent intent = new Intent(this, WebViewer.class);
            intent.putExtra("data", code);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_from, R.anim.slide_to);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor);
        editor = findViewById(R.id.cet_editor);
        tvTitle = findViewById(R.id.tv_editor_title);
        tvExample = findViewById(R.id.tv_editor_example);
        tvDetails = findViewById(R.id.tv_editor_details);
        run = findViewById(R.id.run);
        rl = findViewById(R.id.relTool);
        color = findViewById(R.id.pick_color);
        scrollView = findViewById(R.id.scrollView);

        intent = getIntent();

        title = intent.getStringExtra("title");
        details = intent.getStringExtra("details");
        code = intent.getStringExtra("code");
        setText();

        color.setOnClickListener(this);
        run.setOnClickListener(this);

        // Starts the screen at the top once the content is set.
        scrollView.smoothScrollTo(0, 0);

    }

    /**
     * The menu key is a second route to the color picker; other keys keep their default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_MENU:
                colorPicker();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
