/*
 * The constructor follows the real path. It opens Editor on tutorial row 2, appends to its code,
 * clicks run, and starts WebViewer with the intent Editor started, so every test sees the edited
 * code. The tests check the loaded data, toggling desktop mode through the toggle button and
 * WebSettings, and the title shown after onPageFinished. They also check the WebViewClient's error
 * toast and link handling, and how back moves through page history before closing.
 */
package bd.parvez.html;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** WebViewer as the Editor's run button opens it, with the editor's current text. */
@RunWith(RobolectricTestRunner.class)
public class WebViewerTest {
    /**
     * Desktop mode must set exactly this user agent, and mobile mode must use any other.
     */
    private static final String DESKTOP_UA = "Mozilla/5.0 (X11; U; Linux i686; en-US; rv:1.9.0.4) Gecko/20100101 Firefox/4.0";
    private final WebViewer viewer;
    private final String code;
    private final WebView webView;
    private final ShadowWebView shadowWebView;

    /**
     * JUnit creates a new instance for each test, so every test gets its own Editor and WebViewer.
     */
    public WebViewerTest() {
        Editor editor = Robolectric.buildActivity(Editor.class, Flow.tapTutorialRow(2)).setup().get();
        EditText codeView = editor.findViewById(R.id.cet_editor);
        codeView.append("<p>edited</p>");
        code = codeView.getText().toString();
        editor.findViewById(R.id.run).performClick();
        Intent intent = shadowOf(editor).getNextStartedActivity();
        viewer = Robolectric.buildActivity(WebViewer.class, intent).setup().get();
        webView = viewer.findViewById(R.id.webView);
        shadowWebView = shadowOf(webView);
    }

    @Test
    public void runsTheEditedCodeInMobileModeAndTogglesDesktopMode() {
        WebSettings settings = webView.getSettings();
        // getLastLoadData records loadData calls, so the code is loaded as data and not fetched
        // from a URL.
        assertEquals(code, shadowWebView.getLastLoadData().data);
        assertFalse(settings.getUseWideViewPort());
        assertNotEquals(DESKTOP_UA, settings.getUserAgentString());

        viewer.findViewById(R.id.toggleButton).performClick();
        assertTrue(settings.getUseWideViewPort());
        assertTrue(settings.getLoadWithOverviewMode());
        assertEquals(DESKTOP_UA, settings.getUserAgentString());

        // Toggling again restores the mobile settings, and the edited code is still the last data
        // loaded.
        viewer.findViewById(R.id.toggleButton).performClick();
        assertFalse(settings.getUseWideViewPort());
        assertFalse(settings.getLoadWithOverviewMode());
        assertNotEquals(DESKTOP_UA, settings.getUserAgentString());
        assertEquals(code, shadowWebView.getLastLoadData().data);
    }

    /** Robolectric's WebView gives its last history entry as the page title. */
    @Test
    public void showsThePageTitleAndBlankForAnUntitledPage() {
        TextView title = viewer.findViewById(R.id.tv_webviewer_title);
        WebViewClient client = shadowWebView.getWebViewClient();

        shadowWebView.pushEntryToHistory("My First Page");
        client.onPageFinished(webView, null);
        assertEquals("My First Page", title.getText().toString());

        // A title that is the page's own data URL counts as untitled and shows as blank.
        shadowWebView.pushEntryToHistory("data:text/html; charset=utf-8,<p>untitled</p>");
        client.onPageFinished(webView, null);
        assertEquals("", title.getText().toString());
    }

    @Test
    public void errorsAndLinksAreHandledAfterEveryLoad() {
        // The client is read only after a toggle, so error and link handling must still be in
        // place after that change.
        viewer.findViewById(R.id.toggleButton).performClick();
        WebViewClient client = shadowWebView.getWebViewClient();

        client.onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_NAME_NOT_RESOLVED", "https://example.com/");
        // The toast is "Error" joined to the description with no space between them.
        assertEquals("Errornet::ERR_NAME_NOT_RESOLVED", ShadowToast.getTextOfLatestToast());

        // Returning true claims the link, and the link is then loaded in the same WebView.
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://example.com/next.html"));
        assertEquals("https://example.com/next.html", shadowWebView.getLastLoadedUrl());
    }

    @Test
    public void backGoesThroughPageHistoryBeforeClosing() {
        shadowWebView.setCanGoBack(true);
        viewer.onBackPressed();
        // With history, back steps the page back once and keeps the activity open.
        assertEquals(1, shadowWebView.getGoBackInvocations());
        assertFalse(viewer.isFinishing());

        shadowWebView.setCanGoBack(false);
        viewer.onBackPressed();
        assertTrue(viewer.isFinishing());
    }
}
