/*
 * Displays an HTML string, passed in the launching intent's "data" extra, inside a WebView, with a
 * toggle button that switches between mobile and desktop rendering. onCreate sets up the view's
 * settings, a progress reporter and a client that fills the title label, toasts load errors and
 * keeps link navigation inside the view; it then loads the page in mobile mode. Each toggle change
 * reloads the same string with that mode's viewport, overview and user-agent settings. Back steps
 * through the WebView's history before it closes the activity.
 */
package bd.parvez.html;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

public class WebViewer extends Activity {
	private String data;
	private WebView webView;
	private WebSettings webSettings;
	private ToggleButton tb;
	private static String UA = "Mozilla/5.0 (X11; U; Linux i686; en-US; rv:1.9.0.4) Gecko/20100101 Firefox/4.0";
	private final Activity activity = this;
	private TextView tvTitle;

	/**
	 * Sets the icon to the mobile image, so the button shows the mode a further tap returns to.
	 */
	private void desktopMode(String data) {
		
		tb.setBackgroundResource(R.mipmap.ic_mobile);
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webView.getSettings().setUserAgentString(UA);
		loadWeb(data);
	}

	/**
	 * The string is rendered as HTML markup, not fetched as a URL, so each mode switch redraws the
	 * same content.
	 */
	private void loadWeb(String data) {
		webView.loadData(data, "text/html; charset=utf-8", "UTF-8");
	}

	private void mobileMode(String data) {
		tb.setBackgroundResource(R.mipmap.ic_desktop);
		webSettings.setUseWideViewPort(false);
		webSettings.setLoadWithOverviewMode(false);
		// A null user agent makes the WebView fall back to its default agent, undoing the one set
		// in desktop mode.
		webView.getSettings().setUserAgentString(null);
		loadWeb(data);

	}

	/**
	 * A page loaded from a string may report raw markup or a data URL as its title; these and an
	 * empty title count as untitled, and a null title also returns true, through the exception
	 * isEmpty throws.
	 */
	private boolean hasNoTitle(WebView view) {
		try {
			String title = view.getTitle();
			if (title.isEmpty() || title.startsWith("<")|| title.startsWith("data:text/html")) {
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			Log.i("appdev", " catch true");
			return true;
		}
	}

	@Override
	public void onBackPressed() {
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			// Only reached with no history left, so the activity closes and plays the slide-out
			// animation.
			super.onBackPressed();
			finish();
			overridePendingTransition(R.anim.slide_out_from, R.anim.slide_out_to);
		}
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// Window features must be requested before setContentView, or the framework throws.
		getWindow().requestFeature(Window.FEATURE_PROGRESS);

		setContentView(R.layout.activity_web_viewer);
		data = getIntent().getStringExtra("data");

		getWindow().setFeatureInt(Window.FEATURE_PROGRESS,
				Window.PROGRESS_VISIBILITY_ON);

		tvTitle = findViewById(R.id.tv_webviewer_title);
		webView = findViewById(R.id.webView);
		tb = findViewById(R.id.toggleButton);

		// Enable JavaScript
		webView.getSettings().setJavaScriptEnabled(true);

		this.webSettings = webView.getSettings();
		
		webView.setFitsSystemWindows(true);
		webSettings.setPluginState(WebSettings.PluginState.ON);
		webSettings.setAllowContentAccess(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setDisplayZoomControls(true);
		webSettings.setSupportMultipleWindows(true);

		// Show page load progress in the title bar
		webView.setWebChromeClient(new WebChromeClient() {
			public void onProgressChanged(WebView view, int progress) {
				// WebChromeClient reports 0 to 100 while setProgress expects 0 to 10000, so 50
				// percent becomes 5000.
				activity.setProgress(progress * 100);
			}
		});

		// The one client: title, error toast and link handling for every load.
		webView.setWebViewClient(new WebViewClient() {
			public void onPageFinished(WebView view, String url) {
				
				if (hasNoTitle(view)) {
					tvTitle.setText("");
				} else {

					tvTitle.setText(view.getTitle());
				}

			}

			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				Toast.makeText(activity, "Error" + description,
						Toast.LENGTH_SHORT).show();
			}

			// Loading the URL here and returning true keeps followed links inside this WebView.
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});

		 if (webView.canGoForward()) {
		 webView.goForward();
		 }

		tb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {

				if (isChecked) {
					desktopMode(data);
				} else {
					mobileMode(data);

				}

			}
		});

		// The first load uses mobile mode, matching the toggle's unchecked state.
		this.mobileMode(data);

	}

	@Override
	protected void onPause() {
		webView.clearCache(true);
		webView.clearFormData();
		super.onPause();

	}

	

}
