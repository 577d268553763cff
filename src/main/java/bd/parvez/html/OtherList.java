/*
 * Lists either HTML tags or symbols from the bundled database and copies a tapped entry to the
 * clipboard. The "position" extra picks the mode: 25 shows rows through CustomListTags, and any
 * other value shows them through CustomListSymbols, reading the table named by the "table_name"
 * extra. onCreate opens the database, and onStart reloads the rows and the adapter on each start.
 */
package bd.parvez.html;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import bd.parvez.database.SymbolItem;
import bd.parvez.database.TagItem;
import bd.parvez.database.TutorialDatabase;

import java.util.ArrayList;

public class OtherList extends Activity implements AdapterView.OnItemClickListener {
    private ListView listView;
    private ArrayList<SymbolItem> allSymbol;
    private ArrayList<TagItem> allTags;
    private CustomListSymbols customListSymbols;
    private CustomListTags customListTags;
    private TutorialDatabase tutorialDatabase;
    private TextView tvTitle;
    private String tableName;
    private String title;
    /**
     * Compared with the values TutorialList sends: 25 for the tag list, 26 for the symbol list.
     */
    private int position;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_out_from, R.anim.slide_out_to);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_list);

        listView = findViewById(R.id.other_list);
        tvTitle = findViewById(R.id.tv_other_title);
        Intent intent = getIntent();
        position = intent.getIntExtra("position", 0);
        tableName = intent.getStringExtra("table_name");
        title = intent.getStringExtra("title");

        tutorialDatabase = TutorialDatabase.getInstance(getApplicationContext(), tableName);

        tvTitle.setText(title);
    }


    /**
     * The copied text comes from the tapped row's view, not the data list: the tag field in tag
     * mode, the entity field otherwise. It is trimmed, and blank text copies nothing and shows no
     * toast.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        TextView tv;
        if (position == 25) {
            tv = view.findViewById(R.id.tv_other_tag);
        } else {
            tv = view.findViewById(R.id.tv_symbol_entity);
        }
        String text = tv.getText().toString();
        text = text.trim();
        if (text != null && !text.isEmpty() && text.length() != 0) {
            // Before API 11 only the older text ClipboardManager exists; later versions store a
            // plain-text ClipData labelled "copied".
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText(text);
            } else {
                android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                android.content.ClipData clip = android.content.ClipData.newPlainText("copied", text);
                clipboard.setPrimaryClip(clip);
            }
            Toast.makeText(getApplicationContext(), text + " copied", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Rebuilt on each start, so returning to the screen reads the table again.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (position == 25) {
            allTags = tutorialDatabase.getAllTags();
            customListTags = new CustomListTags(getApplicationContext(), allTags);
            listView.setAdapter(customListTags);
        } else {
            allSymbol = tutorialDatabase.getAllSymbols();
            customListSymbols = new CustomListSymbols(getApplicationContext(), allSymbol);
            listView.setAdapter(customListSymbols);
        }
        listView.setOnItemClickListener(this);

    }
}
