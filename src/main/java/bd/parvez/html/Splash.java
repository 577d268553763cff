/*
 * Shows the splash layout for 2000 ms, then opens TutorialList and finishes, so Back does not
 * return to the splash.
 */
package bd.parvez.html;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

public class Splash extends Activity {
    private Handler splashHandler;
    private Runnable splashRunnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        splashHandler = new Handler();
        splashRunnable = new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(Splash.this, TutorialList.class);
                startActivity(intent);
                finish();
            }
        };
        // The no-argument Handler uses the looper of the thread running onCreate, so the runnable
        // runs on the UI thread after the delay.
        splashHandler.postDelayed(splashRunnable, 2000);
    }

    @Override
    protected void onDestroy() {
        // Back before the 2000 ms leaves the app: the list no longer opens.
        splashHandler.removeCallbacks(splashRunnable);
        super.onDestroy();
    }
}
