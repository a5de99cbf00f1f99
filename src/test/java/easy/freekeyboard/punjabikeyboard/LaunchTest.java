/*
 * Finds the launcher activity through a MAIN/LAUNCHER intent limited to this package, builds it,
 * and then keeps starting whatever screen the current one started until a screen starts no other,
 * checking that the last one is KeypadWelcomeActivity. The visible non-empty texts of that last
 * screen are collected depth first from its decor view and printed with its class name.
 */
package easy.freekeyboard.punjabikeyboard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as the launcher does and follows it to the first screen a new user sees; the
 * README's start command runs this and prints that screen and its texts.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherIntentLeadsANewUserToTheWelcomeTutorial() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
        Activity screen = Robolectric.buildActivity(Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), launch).setup().get();
        // Peeking leaves the intent in place for startNext to take, and each screen reached
        // replaces the previous one.
        while (shadowOf(screen).peekNextStartedActivity() != null) {
            screen = TestSupport.startNext(screen);
            // Runs posted work, so a screen that starts the next one from a handler is followed
            // too.
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<String> texts = new ArrayList<>();
        collectTexts(screen.getWindow().getDecorView(), texts);
        System.out.println("Screen reached: " + screen.getClass().getSimpleName());
        System.out.println("Texts on it: " + texts);
        assertEquals("KeypadWelcomeActivity", screen.getClass().getSimpleName());
    }

    private static void collectTexts(View view, List<String> texts) {
        // An invisible or gone view is skipped together with all its children, so only what a user
        // could see is listed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out of the list.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            // Children are visited in order, so texts appear in layout order, each parent before
            // its children.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
