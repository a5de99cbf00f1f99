/*
 * Runs under Robolectric and drives each shared piece on its own, hosted in one throwaway Activity
 * built per test. Views are laid out on demand with populateItems, and time moves forward only
 * when a test advances the main looper, so animation steps and delayed work can be sampled at
 * exact points. Some tests also rewrite shared static state, such as the emoticon list and the
 * activity stack, and then read it back.
 */
package easy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import easy.base.ActivityStack;
import easy.base.NetworkUtils;
import easy.dynamic_stickers.PageAdapter;
import easy.dynamic_stickers.StickerPage;
import easy.emoji.EmojiTable;
import easy.emoticon.EmoticonAdapter;
import easy.emoticon.EmoticonStore;
import easy.freekeyboard.punjabikeyboard.AppCache;
import easy.freekeyboard.punjabikeyboard.ConnectivityChecker;
import easy.freekeyboard.punjabikeyboard.KeypadMainActivity;
import easy.freekeyboard.punjabikeyboard.LoadingDialog;
import easy.freekeyboard.punjabikeyboard.R;
import easy.gc.materialdesign.views.ToggleBackgroundLayout;

/** The reusable pieces as a caller uses them. */
@RunWith(RobolectricTestRunner.class)
public class PiecesTest {

    /**
     * Application context, used for resources and system services. The activity below only hosts
     * views.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * setup() runs the activity through create, start and resume, so views placed in it can be
     * attached and drawn.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void emojiTableHoldsEmojiTextWithSurrogatePairsAboveTheBasicPlane() {
        assertEquals("\u2764", EmojiTable.EMOJIS[0].toString());
        assertEquals("\uD83D\uDC9B", EmojiTable.EMOJIS[1].toString()); // U+1F49B
    }

    @Test
    public void emoticonRowsCutLongLabelsAndDeleteFromTheSharedListInEditMode() {
        // The list is cleared and refilled in place rather than replaced, so the adapter and the
        // store share one list, and the delete at 136 shows up in items.
        ArrayList<String> items = EmoticonStore.getItems(app);
        items.clear();
        items.addAll(Arrays.asList(":-)", "abcdefghijklmnopqrstuvwxy", "<3"));
        EmoticonAdapter adapter = new EmoticonAdapter(app, items);
        ListView list = new ListView(activity);
        activity.setContentView(list);
        list.setAdapter(adapter);
        // Rows exist only after the ListView lays them out, so this is repeated after every change
        // before getChildAt is read.
        shadowOf(list).populateItems();
        // The 25-letter label keeps its first 20 letters, "a" through "t", and gets ".." added,
        // while the shorter labels show in full.
        assertEquals("abcdefghijklmnopqrst..", ((TextView) list.getChildAt(1).findViewById(R.id.tv)).getText().toString());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.ivdeltxt).getVisibility());

        adapter.showDeleteButtons();
        shadowOf(list).populateItems();
        View delete = list.getChildAt(1).findViewById(R.id.ivdeltxt);
        assertEquals(View.VISIBLE, delete.getVisibility());
        // Deleting row 1 removes "abcdefghijklmnopqrstuvwxy" from the shared list, so the old row
        // 2, "<3", moves up to row 1.
        delete.performClick();
        shadowOf(list).populateItems();
        assertEquals(Arrays.asList(":-)", "<3"), items);
        assertEquals("<3", ((TextView) list.getChildAt(1).findViewById(R.id.tv)).getText().toString());

        // addItem appends to the end, so with two items left the new one lands at row 2.
        adapter.addItem(";-)");
        shadowOf(list).populateItems();
        assertEquals(";-)", ((TextView) list.getChildAt(2).findViewById(R.id.tv)).getText().toString());
    }

    @Test
    public void pageAdapterShowsItsPagesInAViewPager() {
        List<StickerPage> pages = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            StickerPage page = new StickerPage();
            page.view = new TextView(activity);
            pages.add(page);
        }
        ViewPager pager = new ViewPager(activity);
        activity.setContentView(pager);
        pager.setAdapter(new PageAdapter(pages));
        // Lets the pending layout run, so the ViewPager adds its pages. With the default limit of
        // one page on each side, pages 0 and 1 are attached.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(pager, pages.get(0).view.getParent());
        assertSame(pager, pages.get(1).view.getParent());

        // Jumping to page 2 keeps pages 1 and 2 and removes page 0, which is now two pages away.
        pager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(pager, pages.get(2).view.getParent());
        assertNull(pages.get(0).view.getParent());
    }

    @Test
    public void loadingDialogShowsItsMessageWithADotBouncingBetweenTheEnds() {
        LoadingDialog dialog = new LoadingDialog(activity).setMessage("Loading ad");
        dialog.show();
        TextView message = dialog.findViewById(R.id.txtMessage);
        assertEquals("Loading ad", message.getText().toString());
        // The dot view is the next child after the message in the same parent.
        View dots = ((ViewGroup) message.getParent()).getChildAt(1);
        List<Integer> highlighted = new ArrayList<>();
        // The first idle starts the animation. After that, each 300 ms of looper time moves the
        // highlight by one dot.
        shadowOf(Looper.getMainLooper()).idle();
        for (int step = 0; step < 12; step++) {
            highlighted.add(highlighted(dots));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        }
        // Six dots: the highlight runs 0 to 5, comes back down to 0, and then turns again.
        assertEquals(Arrays.asList(0, 1, 2, 3, 4, 5, 4, 3, 2, 1, 0, 1), highlighted);

        // Dismissing with back stops the animation, so advancing the looper leaves the highlight
        // where it was.
        dialog.onBackPressed();
        assertFalse(dialog.isShowing());
        // Off screen the dot stands still, and it moves again when the dialog is shown again.
        int before = highlighted(dots);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(before, highlighted(dots));
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        int restarted = highlighted(dots);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // Showing the dialog again restarts the highlight at dot 0, and it moves to 1 after one
        // step.
        assertEquals(Arrays.asList(0, 1), Arrays.asList(restarted, highlighted(dots)));
    }

    /** The index of the dot drawn in the active colour. */
    private int highlighted(View dots) {
        List<Integer> colors = new ArrayList<>();
        dots.draw(new Canvas() {
            @Override
            public void drawCircle(float x, float y, float radius, Paint paint) {
                colors.add(paint.getColor());
            }
        });
        return colors.indexOf(app.getResources().getColor(R.color.dotactive));
    }

    @Test
    public void toggleBackgroundIsGreyOnlyWhileDisabled() {
        ToggleBackgroundLayout layout = new ToggleBackgroundLayout(activity, null);
        layout.setEnabled(false);
        // Disabled gives exactly this solid colour, and enabling it again must give any other
        // colour.
        assertEquals(0xFFE2E2E2, ((ColorDrawable) layout.getBackground()).getColor());
        layout.setEnabled(true);
        assertNotEquals(0xFFE2E2E2, ((ColorDrawable) layout.getBackground()).getColor());
    }

    @Test
    public void networkChecksFollowTheConnection() {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi network, with mobile data removed and Wi-Fi made the active network.
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        shadowOf(manager).setActiveNetworkInfo(wifi);
        assertTrue(NetworkUtils.isNetworkAvailable(app));
        assertTrue(ConnectivityChecker.getInstance(app).isNetworkConnected(app));

        // The active network is still present but now disconnected, and both helpers report false.
        // So they check its connection state, not only whether it exists.
        shadowOf(wifi).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        assertFalse(NetworkUtils.isNetworkAvailable(app));
        assertFalse(ConnectivityChecker.getInstance(app).isNetworkConnected(app));
    }

    @Test
    public void baseActivityIsOnTheStackFromCreateUntilFinishOrDestroy() {
        // AppCache storage is set up from the external storage state and the app's preferences
        // before the home screen is built.
        AppCache.setupStorage(app, Environment.getExternalStorageState(), app.getSharedPreferences(AppCache.PREFS_NAME, 0));
        KeypadMainActivity main = Robolectric.buildActivity(KeypadMainActivity.class).setup().get();
        assertTrue(ActivityStack.getInstance().activities.contains(main));
        main.finish();
        assertFalse(ActivityStack.getInstance().activities.contains(main));

        // A rotation destroys the screen without finish() and creates a new one.
        ActivityController<KeypadMainActivity> rotated = Robolectric.buildActivity(KeypadMainActivity.class).setup();
        KeypadMainActivity old = rotated.get();
        // recreate() destroys the old instance without calling finish(). The old one must leave
        // the stack and the new one must join it.
        rotated.recreate();
        assertFalse(ActivityStack.getInstance().activities.contains(old));
        assertTrue(ActivityStack.getInstance().activities.contains(rotated.get()));
    }
}
