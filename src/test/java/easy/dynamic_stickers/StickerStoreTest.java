/*
 * Serves a temporary folder of sample sticker and gif packs through a local StoreServer, points
 * AppCache at it, and then drives STICKERActivity after opening it from different screens. Each
 * test waits for the catalogue with listed, taps a grid cell by calling the click listener
 * directly, and reads the shown names with titles. After a download it checks the unpacked files,
 * the downloaded picture and the names recorded in preferences. AppCache and KeyboardState are
 * static, so setUp resets them before each test and tearDown stops the server.
 */
package easy.dynamic_stickers;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import easy.freekeyboard.punjabikeyboard.*;
import easy.store.StoreServer;

import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.*;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class StickerStoreTest {
    /**
     * A fresh temporary folder for each test, deleted by JUnit afterwards.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    File store;
    StoreServer server;
    Application app = RuntimeEnvironment.getApplication();
    /**
     * The same preferences file the app uses, so the test can read what downloads record.
     */
    SharedPreferences prefs = app.getSharedPreferences(AppCache.PREFS_NAME, 0);

    @Before
    public void setUp() throws Exception {
        store = tmp.newFolder();
        // Each pack gets a .zip and a .png copied from the stub samples, so the sticker type has
        // two packs and the gif type has one.
        for (String f : new String[]{"sticker/Smiles", "sticker/Hearts", "gif/Dance"}) {
            for (String ext : new String[]{".zip", ".png"}) {
                File to = new File(store, f + ext);
                to.getParentFile().mkdirs();
                Files.copy(new File("stubs/store/sample", f + ext).toPath(), to.toPath());
            }
        }
        server = StoreServer.start(store, 0);
        // The store screens fetch the catalogue and files from this server's base URL.
        AppCache.storeUrl = server.baseUrl();
        // Both fields get "sticker", so a store opened straight from its class shows sticker
        // packs.
        AppCache.storeType = AppCache.downloadType = "sticker";
        KeyboardState.currentPage = 0;
        // Rebuilds the storage paths and settings in AppCache, which an earlier test may have
        // changed.
        AppCache.setupStorage(app, Environment.getExternalStorageState(), prefs);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void stickerStoreFromMainScreenDownloadsTappedPack() throws Exception {
        KeyMainActivity main = Robolectric.buildActivity(KeyMainActivity.class).setup().get();
        // Calls the main screen's sticker button handler with no view, as a click would.
        main.STICKER_(null);
        STICKERActivity a = listed((STICKERActivity) TestSupport.startNext(main));
        // The token must exist before the download and stay the same after it.
        String token = prefs.getString("tokenid", "");
        assertFalse(token.isEmpty());
        downloadFirst(a, "Sticker Store", AppCache.stickerDir, AppCache.stickerImageDir, "stknm", "sticker", "Hearts", "Smiles");
        assertEquals(token, prefs.getString("tokenid", ""));
    }

    @Test
    public void gifStoreFromDrawerDownloadsTappedPack() throws Exception {
        KeypadMainActivity home = Robolectric.buildActivity(KeypadMainActivity.class).setup().get();
        home.onNavigationItemSelected(2);
        STICKERActivity a = listed((STICKERActivity) TestSupport.startNext(home));
        downloadFirst(a, "Gif Store", AppCache.gifDir, AppCache.gifImageDir, "gifnm", "gif", "Dance");
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void storeGridHasRoomForACellWithItsPictureForEachPack() throws Exception {
        STICKERActivity a = listed(Robolectric.buildActivity(STICKERActivity.class).setup().get());
        // The placeholder colour is given in the comment; waiting until both pictures differ from
        // it means both have loaded.
        int placeholder = 0xffbdbdbd; // load_icon
        TestSupport.idleUntil(() -> a.gridView.getChildCount() == 2 && pictureColor(a, 0) != placeholder && pictureColor(a, 1) != placeholder);
        // The pictures fade in.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0xffff0000, pictureColor(a, 0));
        assertEquals(0xffffd700, pictureColor(a, 1));
    }

    /** The middle pixel of the picture drawn in the cell. */
    private static int pictureColor(STICKERActivity a, int cell) {
        ImageView picture = a.gridView.getChildAt(cell).findViewById(R.id.grid_item1);
        Bitmap drawn = Bitmap.createBitmap(picture.getWidth(), picture.getHeight(), Bitmap.Config.ARGB_8888);
        picture.draw(new Canvas(drawn));
        return drawn.getPixel(drawn.getWidth() / 2, drawn.getHeight() / 2);
    }

    @Test
    public void storeOpensFromTheKeyboardWhenNoScreenHasRun() throws Exception {
        // A process started for the keyboard alone: the system creates the application, the splash never runs.
        AppCache.stickerDir = AppCache.gifDir = AppCache.stickerImageDir = AppCache.gifImageDir = null;
        app.onCreate();
        // Sends key -100 to a freshly created keyboard service, which starts the home screen built
        // on the next line.
        Robolectric.buildService(KeypadSoftKeyboard.class).create().get().onKey(-100, null);
        KeypadMainActivity home = Robolectric.buildActivity(KeypadMainActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // Drawer item 1 opens the sticker store, and item 2 opens the gif store at 331.
        home.onNavigationItemSelected(1);
        assertEquals(Arrays.asList("Hearts", "Smiles"), titles(listed((STICKERActivity) TestSupport.startNext(home))));
    }

    /** Taps the first pack and checks what a download leaves behind, then reopens the store. */
    private void downloadFirst(STICKERActivity a, String title, String dir, String imageDir, String key,
                               String type, String... packs) throws Exception {
        String name = packs[0];
        List<String> rest = Arrays.asList(packs).subList(1, packs.length);
        assertEquals(title, a.titleText.getText().toString());
        assertEquals(Arrays.asList(packs), titles(a));
        tap(a, 0);
        TestSupport.idleUntil(() -> "Download Completed".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(new File(imageDir, name + ".png").isFile());
        // The pack was unpacked into its own folder, which shows through its second picture, and
        // the archive was deleted afterwards.
        assertTrue(new File(dir, name + "/2.png").isFile());
        assertFalse(new File(dir, name + ".zip").exists());
        assertEquals(rest, titles(a));
        assertEquals("[\"" + name + "\"]", prefs.getString(key, ""));
        assertEquals(Collections.singleton(name), prefs.getStringSet(type + "_downloads", null));

        // Setting up storage again and reopening the store must keep the pack out of the list and
        // must not add its name twice.
        AppCache.setupStorage(app, Environment.getExternalStorageState(), prefs);
        assertEquals(rest, titles(listed(Robolectric.buildActivity(STICKERActivity.class).setup().get())));
        assertEquals("[\"" + name + "\"]", prefs.getString(key, ""));
    }

    @Test
    public void failedDownloadKeepsPackAndRecordsNothing() throws Exception {
        STICKERActivity a = listed(Robolectric.buildActivity(STICKERActivity.class).setup().get());
        new File(store, "sticker/Hearts.png").delete();
        tap(a, 0);
        TestSupport.idleUntil(() -> !a.progressDialog.isShowing());
        // An archive cut short does not unpack.
        File smiles = new File(store, "sticker/Smiles.zip");
        byte[] whole = Files.readAllBytes(smiles.toPath());
        // Keeps only the first half of the archive's bytes.
        Files.write(smiles.toPath(), Arrays.copyOf(whole, whole.length / 2));
        tap(a, 1);
        TestSupport.idleUntil(() -> !a.progressDialog.isShowing());
        server.stop();
        tap(a, 1);
        TestSupport.idleUntil(() -> !a.progressDialog.isShowing());
        // After all three failures both packs are still listed, the name list is still an empty
        // JSON array, no downloads set exists, and no toast was shown.
        assertEquals(Arrays.asList("Hearts", "Smiles"), titles(a));
        assertEquals("[]", prefs.getString("stknm", ""));
        assertFalse(prefs.contains("sticker_downloads"));
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void downloadWithNoNameListStillClosesItsDialog() throws Exception {
        // With the name list removed, a download must still end with its progress dialog closed.
        prefs.edit().remove("stknm").commit();
        STICKERActivity a = listed(Robolectric.buildActivity(STICKERActivity.class).setup().get());
        tap(a, 0);
        TestSupport.idleUntil(() -> !a.progressDialog.isShowing());
    }

    @Test
    public void unzipWritesNothingOutsideTheStoreFolder() throws Exception {
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(store, "sticker/Evil.zip")))) {
            // Two entries climb out of the folder with "..", one directly and one through the pack
            // folder. Only "Evil/in.txt" stays inside it.
            for (String entry : new String[]{"Evil/", "../out.txt", "Evil/../../out2.txt", "Evil/in.txt"}) {
                zip.putNextEntry(new ZipEntry(entry));
                // A directory entry gets no bytes, and each file entry gets one byte.
                zip.write(entry.endsWith("/") ? new byte[0] : "x".getBytes());
            }
        }
        // Reuses a real picture so the pack's image download succeeds.
        Files.copy(new File(store, "sticker/Hearts.png").toPath(), new File(store, "sticker/Evil.png").toPath());
        STICKERActivity a = listed(Robolectric.buildActivity(STICKERActivity.class).setup().get());
        tap(a, 0);
        TestSupport.idleUntil(() -> "Download Completed".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(new File(AppCache.stickerDir, "Evil/in.txt").isFile());
        assertFalse(new File(AppCache.stickerDir).getParentFile().toPath().resolve("out.txt").toFile().exists());
        assertFalse(new File(AppCache.stickerDir).getParentFile().toPath().resolve("out2.txt").toFile().exists());
    }

    @Test
    public void catalogueSkipsPacksAlreadyInTheFolder() throws Exception {
        // A folder named "Hearts" matches a pack, so that pack is left out. A plain file named
        // "Smile" matches no pack, so "Smiles" is still listed.
        new File(AppCache.stickerDir, "Hearts").mkdirs();
        new File(AppCache.stickerDir, "Smile").createNewFile();
        STICKERActivity a = listed(Robolectric.buildActivity(STICKERActivity.class).setup().get());
        assertEquals(Collections.singletonList("Smiles"), titles(a));
        // A catalogue that lands after the store type changed adds nothing.
        AppCache.storeType = "gif";
        a.parseStickers("{\"Sticker\":[{\"Name\":\"New\",\"thumb\":\"New.zip\",\"url\":\"New.png\"}]}");
        assertEquals(Collections.singletonList("Smiles"), titles(a));
    }

    @Test
    public void offlineStoreAsksForInternet() throws Exception {
        STICKERActivity online = listed(Robolectric.buildActivity(STICKERActivity.class).setup().get());
        // Removing every network and the active one makes the device offline after the catalogue
        // has already loaded.
        ShadowConnectivityManager cm = shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE));
        cm.clearAllNetworks();
        cm.setActiveNetworkInfo(null);
        // Tapping a pack while offline only shows a toast and downloads no picture.
        tap(online, 0);
        assertEquals("No Internet Connection Found", ShadowToast.getTextOfLatestToast());
        assertFalse(new File(AppCache.stickerImageDir, "Hearts.png").exists());

        // Opening either store while offline shows the connect message and an empty grid.
        KeyMainActivity main = Robolectric.buildActivity(KeyMainActivity.class).setup().get();
        main.GIF_(null);
        assertOffline((STICKERActivity) TestSupport.startNext(main), "Gif Store");
        KeypadMainActivity home = Robolectric.buildActivity(KeypadMainActivity.class).setup().get();
        home.onNavigationItemSelected(1);
        assertOffline((STICKERActivity) TestSupport.startNext(home), "Sticker Store");
    }

    private void assertOffline(STICKERActivity a, String title) {
        assertEquals(title, a.titleText.getText().toString());
        assertEquals("Please Connect to Internet", a.messageText.getText().toString());
        assertTrue(a.messageText.isShown());
        assertEquals(0, a.gridView.getCount());
    }

    /**
     * The message hides once the catalogue has arrived. The same activity is returned so calls can
     * be chained.
     */
    private static STICKERActivity listed(STICKERActivity a) throws Exception {
        TestSupport.idleUntil(() -> !a.messageText.isShown());
        return a;
    }

    private static void tap(STICKERActivity a, int position) {
        // Calls the grid's click listener directly with no view and with the position as the id.
        a.gridView.getOnItemClickListener().onItemClick(a.gridView, null, position, position);
    }

    /**
     * Builds each row fresh from the adapter, with no view to reuse, and reads its name. The
     * result comes from the adapter's data, not from rows on screen.
     */
    private static List<String> titles(STICKERActivity a) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < a.adapter.getCount(); i++) {
            titles.add(((TextView) a.adapter.getView(i, null, a.gridView).findViewById(R.id.txttext)).getText().toString());
        }
        return titles;
    }
}
