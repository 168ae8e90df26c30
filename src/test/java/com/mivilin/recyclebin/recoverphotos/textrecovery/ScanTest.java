/*
 * Drives the main screen under Robolectric over folders built in the emulated external storage,
 * checking how a scan turns photos or media into folder tiles, how a tile opens into a paged file
 * list, and how back presses and rewarded-ad callbacks move between screens. Each test builds
 * files with make and opens the activity, then taps through click. It waits in waitForTheScan
 * until the folder drawer shows, and reads the grid's adapter through tiles and names. The
 * timestamps given to make fix the newest-first order the assertions expect. The helpers are
 * static so SystemAndAdsTest can reuse click.
 */
package com.mivilin.recyclebin.recoverphotos.textrecovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ads.control.applovin.AppLovin;
import com.ads.control.applovin.AppLovinCallback;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.mivilin.recyclebin.recoverphotos.textrecovery.activitys.ImageDetailActivity;
import com.mivilin.recyclebin.recoverphotos.textrecovery.activitys.ThankYouActivity;
import com.mivilin.recyclebin.recoverphotos.textrecovery.models.GroupImageModel;
import com.mivilin.recyclebin.recoverphotos.textrecovery.models.ImageRecoveryModel;
import com.mivilin.recyclebin.recoverphotos.textrecovery.ultils.AdsUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

/** Scanning storage for photos or media, browsing what it found, leaving. */
@RunWith(RobolectricTestRunner.class)
public class ScanTest {
    /**
     * The emulated external storage root; every folder the tests make sits directly under it, so
     * each one is a top-level entry for the scan.
     */
    private File root;

    /**
     * Runs before each test so App.start has run and the storage root is known before any activity
     * opens.
     */
    @Before
    public void setUp() {
        App.start();
        root = Environment.getExternalStorageDirectory();
    }

    /** Makes a file, or a folder when the name has no dot, last changed at the given second. */
    static File make(File dir, String name, long second) throws IOException {
        File file = new File(dir, name);
        // Parent folders must exist first, or createNewFile throws an IOException.
        dir.mkdirs();
        // An empty file is always tried first; mkdirs runs only when createNewFile reports false,
        // as it does for a path that already exists.
        if (!file.createNewFile()) {
            file.mkdirs();
        }
        // Seconds become milliseconds, so make(dir, "a.jpg", 300) stamps 300_000 ms; every
        // newest-first order asserted below follows these stamps.
        file.setLastModified(second * 1000);
        return file;
    }

    static void click(MainActivity main, int id) {
        main.findViewById(id).performClick();
        // App.idle(0) follows every tap so the assertions after a click see the screen the click
        // leads to.
        App.idle(0);
    }

    /** Taps the scan button and waits, a second a top-level entry, for the scan to end. */
    static void scan(MainActivity main) throws InterruptedException {
        click(main, R.id.tvScanner);
        // The label turns to SCANNING... at once, before any result, which tells a started scan
        // apart from the offline pop-up, where it stays SCAN NOW.
        assertEquals("SCANNING...", App.text(main, R.id.tvScanner));
        waitForTheScan(main);
    }

    /** Waits, a second a top-level entry, until a started scan shows its folders. */
    static void waitForTheScan(MainActivity main) throws InterruptedException {
        // Polls at most 400 times, 50 ms apart, 20 s in all, until the drawer layout is visible; a
        // scan over a few top-level entries ends well inside that.
        for (int i = 0; i < 400 && main.findViewById(R.id.drawer_layout).getVisibility() != View.VISIBLE; i++) {
            // Real time passes between polls, then App.idle(0) lets the screen catch up before the
            // next visibility check.
            Thread.sleep(50);
            App.idle(0);
        }
        // If the 20 s run out with the scan still going, this check fails rather than the loop
        // hanging.
        assertEquals(View.GONE, main.findViewById(R.id.rltScanRequest).getVisibility());
    }

    /**
     * Lists the folder grid's adapter items in order; it asserts the grid is visible, so calling
     * it while the scan panel or the file list shows fails.
     */
    static List<GroupImageModel> tiles(MainActivity main) {
        GridView grid = main.findViewById(R.id.grvGroupImageRecovery);
        assertEquals(View.VISIBLE, grid.getVisibility());
        List<GroupImageModel> tiles = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            tiles.add((GroupImageModel) grid.getAdapter().getItem(i));
        }
        return tiles;
    }

    /**
     * Bare file names in the order the tile holds them, which for scanned tiles is newest first.
     */
    static List<String> names(GroupImageModel tile) {
        List<String> names = new ArrayList<>();
        for (ImageRecoveryModel file : tile.getArrImages()) {
            names.add(new File(file.getFullPath()).getName());
        }
        return names;
    }

    /**
     * Camera holds three photos stamped 300, 200 and 100 s, plus a newer notes.txt at 400 s that
     * must not appear. The .hidden folder has a .nomedia marker, yet its x.jpg still forms a tile.
     * Music has only an mp3, so it gets no tile. The newest file, loose.jpg, sits at the root
     * itself and joins no tile.
     */
    @Test
    public void scanForPhotosShowsEachFolderWithPhotosNewestFirst() throws Exception {
        File camera = new File(root, "Camera");
        make(camera, "a.jpg", 300);
        make(camera, "b.png", 200);
        make(camera, "c.jpeg", 100);
        make(camera, "notes.txt", 400);
        File hidden = new File(root, ".hidden");
        make(hidden, ".nomedia", 10);
        make(hidden, "x.jpg", 20);
        File music = new File(root, "Music");
        make(music, "song.mp3", 10);
        make(root, "loose.jpg", 5000);

        MainActivity main = App.open(MainActivity.class);
        scan(main);

        // One tile per folder, in the order the root lists them; each folder's files newest first.
        List<GroupImageModel> tiles = tiles(main);
        assertEquals(2, tiles.size());
        // The root's listing order is not fixed, so the Camera tile is found by its three files
        // and the .hidden tile is the other one.
        int cameraAt = names(tiles.get(0)).size() == 3 ? 0 : 1;
        assertEquals(List.of("a.jpg", "b.png", "c.jpeg"), names(tiles.get(cameraAt)));
        assertEquals(List.of("x.jpg"), names(tiles.get(1 - cameraAt)));
        GridView grid = main.findViewById(R.id.grvGroupImageRecovery);
        View tile = grid.getAdapter().getView(cameraAt, null, grid);
        // A tile's view shows its file count as text, here "3 pictures" for Camera.
        assertEquals("3 pictures", ((TextView) tile.findViewById(R.id.tvNumberImages)).getText().toString());
        // The private progress field of viewShader, read by reflection, must be above zero once a
        // scan has found files.
        assertTrue((int) ReflectionHelpers.getField(main.findViewById(R.id.viewShader), "progress") > 0);
        // tvNumberFiles ends the scan showing a path under the scanned root.
        assertTrue(App.text(main, R.id.tvNumberFiles).startsWith(root.getPath()));
    }

    /**
     * With no active network, a scan tap only shows the pop-up. Each round taps scan again, so the
     * pop-up must reopen after either the turn-on-internet button or the cancel icon closed it.
     */
    @Test
    public void offlineTheScanButtonOnlyShowsTheNoInternetPopUp() {
        MainActivity main = App.open(MainActivity.class);
        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        for (int button : new int[]{R.id.btn_turn_on_internet, R.id.iv_cancel}) {
            click(main, R.id.tvScanner);
            Dialog popUp = ShadowDialog.getLatestDialog();
            assertTrue(popUp.isShowing());
            assertEquals("SCAN NOW", App.text(main, R.id.tvScanner));
            popUp.findViewById(button).performClick();
            assertFalse(popUp.isShowing());
        }
    }

    /**
     * In video mode, Music's six media files, stamped 900 down to 400 s, land in one tile together
     * with trailer.mkv at 200 s from the hidden subfolder .trailers, newest first. So subfolders
     * are searched, audio and video both count, and the upper-case film.MOV is taken. Camera's
     * photos do not appear.
     */
    @Test
    public void videoModeCollectsMediaAndTheScanEntriesReturnToPhotos() throws Exception {
        File music = new File(root, "Music");
        make(music, "song.mp3", 900);
        make(music, "clip.mp4", 800);
        make(music, "film.MOV", 700);
        make(music, "voice.wav", 600);
        make(music, "movie.mkv", 500);
        make(music, "film.avi", 400);
        make(new File(music, ".trailers"), "trailer.mkv", 200);
        // Set after make, because creating trailer.mkv changes the folder's time; 150_000 ms is
        // 150 s, older than every file here.
        new File(music, ".trailers").setLastModified(150_000);
        File camera = new File(root, "Camera");
        make(camera, "a.jpg", 100);
        make(camera, "b.JPG", 90);
        make(camera, "c.gif", 80);

        MainActivity main = App.open(MainActivity.class);
        click(main, R.id.btnScanVideo);
        // Choosing video mode brings the scan request panel back before the scan.
        assertEquals(View.VISIBLE, main.findViewById(R.id.rltScanRequest).getVisibility());
        scan(main);
        List<GroupImageModel> tiles = tiles(main);
        assertEquals(1, tiles.size());
        assertEquals(List.of("song.mp3", "clip.mp4", "film.MOV", "voice.wav", "movie.mkv", "film.avi", "trailer.mkv"),
                names(tiles.get(0)));
        GridView grid = main.findViewById(R.id.grvGroupImageRecovery);
        View tile = grid.getAdapter().getView(0, null, grid);
        // The media tile still gets a preview drawable.
        assertNotNull(((ImageView) tile.findViewById(R.id.imgDemo)).getDrawable());

        // Each round enters video mode again, then taps the entry, and must land on the scan
        // request panel showing SCAN NOW. The scan that follows is a photo scan that finds only
        // a.jpg: b.JPG and c.gif are left out, while film.MOV counted in video mode.
        for (int entry : new int[]{R.id.lnlScanNow, R.id.btnDeepScan}) {
            click(main, R.id.btnScanVideo);
            click(main, entry);
            assertEquals(View.VISIBLE, main.findViewById(R.id.rltScanRequest).getVisibility());
            assertEquals(View.GONE, main.findViewById(R.id.drawer_layout).getVisibility());
            assertEquals("SCAN NOW", App.text(main, R.id.tvScanner));
            scan(main);
            tiles = tiles(main);
            assertEquals(1, tiles.size());
            assertEquals(List.of("a.jpg"), names(tiles.get(0)));
        }
    }

    /** The ad network's part: a rewarded ad is ready. */
    @Implements(className = "com.applovin.mediation.ads.MaxFullscreenAd", isInAndroidSdk = false)
    public static class ReadyAd {
        /**
         * Answers true for every rewarded ad, whatever was or wasn't loaded.
         */
        @Implementation
        public boolean isReady() {
            return true;
        }
    }

    /** The user's part: the rewarded ad is watched to its end, then closed. */
    @Implements(value = AppLovin.class, isInAndroidSdk = false)
    public static class WatchedToTheEnd {
        /**
         * Fires the three callbacks at once, on the calling thread, in the order a full viewing
         * produces: impression, then reward with a null reward item, then close.
         */
        @Implementation
        public void showRewardAd(Activity activity, MaxRewardedAd ad, AppLovinCallback callback) {
            callback.onAdImpression();
            callback.onUserRewarded(null);
            callback.onAdClosed();
        }
    }

    /**
     * The Config adds both shadows and instruments the two ad packages so Robolectric can swap in
     * their methods.
     */
    @Test
    @Config(shadows = {ReadyAd.class, WatchedToTheEnd.class},
            instrumentedPackages = {"com.applovin.mediation.ads", "com.ads.control.applovin"})
    public void aRewardedAdWatchedToTheEndStartsOneScan() throws Exception {
        make(new File(root, "Camera"), "a.jpg", 100);
        MainActivity main = App.open(MainActivity.class);
        // Straight to the ad, then after the user allows it in the dialog.
        for (boolean straight : new boolean[]{true, false}) {
            // enable_rw_when_scan picks the route: true shows the ad on the scan tap, false first
            // shows the dialog whose allow button leads to it.
            AdsUtils.enable_rw_when_scan = straight;
            // Each round assigns a rewarded ad, which ReadyAd then reports as ready.
            AdsUtils.maxReward = AppLovin.getInstance().getRewardAd(main, "rewarded");
            // lnlScanNow returns to the scan request panel, which matters in the second round,
            // when the drawer from the first scan is showing.
            click(main, R.id.lnlScanNow);
            click(main, R.id.tvScanner);
            if (!straight) {
                ShadowDialog.getLatestDialog().findViewById(R.id.allow).performClick();
            }
            waitForTheScan(main);
            // A second scan would end a second after the first.
            Thread.sleep(1500);
            App.idle(0);
            List<GroupImageModel> tiles = tiles(main);
            // One Camera tile means one scan ran per round, even though three callbacks fired.
            assertEquals(1, tiles.size());
            assertEquals(List.of("a.jpg"), names(tiles.get(0)));
        }
    }

    /**
     * A folder of 60 photos yields its own tile plus four sampled tiles of 10, 5, 8 and 3 files. A
     * folder of 120 yields its own tile plus eight samples of 20, 10, 16, 5, 10, 3, 6 and 11
     * files. That makes fourteen tiles in all.
     */
    @Test
    public void largeFoldersAddTheirSampledTiles() throws Exception {
        File sixty = new File(root, "Sixty");
        for (int i = 0; i < 60; i++) {
            // Stamps of 1000 - i seconds make p0 the newest, so position i of a newest-first list
            // holds p{i}.
            make(sixty, "p" + i + ".jpg", 1000 - i);
        }
        File hundredTwenty = new File(root, "HundredTwenty");
        for (int i = 0; i < 120; i++) {
            make(hundredTwenty, "p" + i + ".jpg", 1000 - i);
        }

        MainActivity main = App.open(MainActivity.class);
        scan(main);
        List<GroupImageModel> tiles = tiles(main);
        int[] sizes = new int[tiles.size()];
        for (int i = 0; i < sizes.length; i++) {
            sizes[i] = tiles.get(i).getArrImages().size();
        }
        // Each folder's tile comes with its samples, whichever folder the root lists first.
        int sixtyAt = sizes[0] == 60 ? 0 : 9;
        int hundredTwentyAt = 9 - sixtyAt;
        assertEquals(List.of(60, 10, 5, 8, 3), boxed(sizes).subList(sixtyAt, sixtyAt + 5));
        assertEquals(List.of(120, 20, 10, 16, 5, 10, 3, 6, 11), boxed(sizes).subList(hundredTwentyAt, hundredTwentyAt + 9));
        // Each sample starts part-way into its folder and takes the same files, not copies.
        assertEquals("p30.jpg", names(tiles.get(sixtyAt + 1)).get(0));
        assertEquals("p57.jpg", names(tiles.get(sixtyAt + 1)).get(9));
        // Position 45 of the Sixty tile and the first file of its 3-file sample are one object,
        // not an equal copy.
        assertSame(tiles.get(sixtyAt).getArrImages().get(45), tiles.get(sixtyAt + 4).getArrImages().get(0));
        // The last, 11-file sample of HundredTwenty starts at p48.
        assertEquals("p48.jpg", names(tiles.get(hundredTwentyAt + 8)).get(0));
    }

    /**
     * Boxes the sizes so subList and List.equals can compare a run of them.
     */
    private static List<Integer> boxed(int[] values) {
        List<Integer> list = new ArrayList<>();
        for (int value : values) {
            list.add(value);
        }
        return list;
    }

    /**
     * Tapping Camera's tile hides the folder grid and lists its twenty files nine at a time: load
     * more takes the count to 18, then 20. Every file then opens ImageDetailActivity with that
     * file as imageRecover. Back presses walk from files to folders to the scan panel, then out to
     * ThankYouActivity.
     */
    @Test
    public void browseAFolderNineAtATimeOpenEachFileThenBackToTheThankYouScreen() throws Exception {
        File camera = new File(root, "Camera");
        for (int i = 0; i < 20; i++) {
            make(camera, "p" + i + ".jpg", 1000 - i);
        }
        MainActivity main = App.open(MainActivity.class);
        scan(main);
        GridView folders = main.findViewById(R.id.grvGroupImageRecovery);
        folders.performItemClick(null, 0, 0);
        App.idle(0);
        assertEquals(View.GONE, folders.getVisibility());
        assertEquals("Images", App.text(main, R.id.tvNameApp));
        GridViewWithHeaderAndFooter files = main.findViewById(R.id.grvImageRecovery);
        assertEquals(9, MainActivity.imageRecoveryAdapter.getCount());
        // The third tap, with all twenty already shown, must leave the count at 20.
        for (int shown : new int[]{18, 20, 20}) {
            // The button is the grid's footer, which shows below its last row.
            files.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            files.layout(0, 0, 1080, 20000);
            files.findViewById(R.id.btnLoadMore).performClick();
            App.idle(0);
            assertEquals(shown, MainActivity.imageRecoveryAdapter.getCount());
        }
        for (int i = 0; i < 20; i++) {
            // The listener is called straight with position i, which holds p{i} in newest-first
            // order.
            files.getOnItemClickListener().onItemClick(files, null, i, i);
            assertEquals(ImageDetailActivity.class.getName(), App.nextStarted().getComponent().getClassName());
            assertEquals("p" + i + ".jpg", new File(ImageDetailActivity.imageRecover.getFullPath()).getName());
        }

        // The drawer icon goes from the file list back to the folder grid and its Folder title.
        click(main, R.id.imgDrawer);
        assertEquals(View.VISIBLE, folders.getVisibility());
        assertEquals("Folder", App.text(main, R.id.tvNameApp));
        folders.performItemClick(null, 0, 0);
        // From the file list, back returns to the folders and hides rltImageRecovery.
        main.onBackPressed();
        assertEquals(View.VISIBLE, folders.getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.rltImageRecovery).getVisibility());
        assertEquals("Folder", App.text(main, R.id.tvNameApp));
        // From the folders, back returns to the scan request panel, ready with SCAN NOW.
        main.onBackPressed();
        assertEquals(View.VISIBLE, main.findViewById(R.id.rltScanRequest).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.drawer_layout).getVisibility());
        assertEquals("SCAN NOW", App.text(main, R.id.tvScanner));
        // Drops an intent started earlier, so the check below reads the one the last back press
        // starts.
        App.nextStarted();
        // On the scan request panel, back finishes the activity and starts ThankYouActivity.
        main.onBackPressed();
        assertTrue(main.isFinishing());
        assertEquals(ThankYouActivity.class.getName(), App.nextStarted().getComponent().getClassName());
    }

    /**
     * ThankYouActivity is still open at 3.5 s, has finished by 4.5 s, and starts no other screen
     * as it closes.
     */
    @Test
    public void theThankYouScreenClosesItselfAfterItsAdStep() {
        ThankYouActivity thanks = App.open(ThankYouActivity.class);
        App.idle(3500);
        assertFalse(thanks.isFinishing());
        App.idle(1000);
        assertTrue(thanks.isFinishing());
        assertNull(App.nextStarted());
    }
}
