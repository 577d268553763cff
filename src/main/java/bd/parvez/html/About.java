/*
 * On create, inflates activity_about and sets tv_about_version to "Version " followed by the
 * build's version name from BuildConfig.
 */
package bd.parvez.html;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Shows the app's name and version.
 */
public class About extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        TextView version = findViewById(R.id.tv_about_version);
        version.setText("Version " + BuildConfig.VERSION_NAME);
    }
}
