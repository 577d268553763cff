/*
 * Checks Splash's delayed start on Robolectric's main looper, where posted work runs only when
 * idleFor advances the clock. At 1900 ms nothing has started and Splash is not finishing. A
 * further 100 ms reaches the 2000 ms mark, when the TutorialList intent appears and Splash is
 * finishing.
 */
package bd.parvez.html;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The start: the launcher activity opens the tutorial list 2000 ms later and goes away. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void opensTheTutorialListAfterTwoSeconds() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();

        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());

        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(TutorialList.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
