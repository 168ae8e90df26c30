/*
 * Each test writes files under the external storage root, scans from MainActivity and opens a
 * folder and then a file in ImageDetailActivity, and then checks the files on disk, the notice
 * views and the static adapters. MainActivity.imageRecoveryAdapter and
 * ImageDetailActivity.imageRecover are static, so the detail screen and the preview dialog change
 * the same list that the folder screen shows.
 */
package com.mivilin.recyclebin.recoverphotos.textrecovery;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.os.Environment;
import android.view.View;

import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import com.mivilin.recyclebin.recoverphotos.textrecovery.activitys.HistoryActivity;
import com.mivilin.recyclebin.recoverphotos.textrecovery.activitys.ImageDetailActivity;
import com.mivilin.recyclebin.recoverphotos.textrecovery.dialogs.DetailImageRecovery;
import com.mivilin.recyclebin.recoverphotos.textrecovery.models.GroupImageModel;
import com.mivilin.recyclebin.recoverphotos.textrecovery.models.ImageRecoveryModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

/** A file's detail, recovering and deleting it, and the history of recovered files. */
@RunWith(RobolectricTestRunner.class)
public class DetailTest {
    /**
     * This is the first root that a scan walks, as getFiles lists it, so files made here are
     * found.
     */
    private File root;
    /**
     * The folder that Recover copies into and that the history screen lists.
     */
    private File recovered;

    @Before
    public void setUp() {
        App.start();
        root = Environment.getExternalStorageDirectory();
        // The path is only computed here. Opening the history creates the folder, as the last test
        // checks.
        recovered = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Photo Recovery");
    }

    private static File file(File dir, String name, String content) throws Exception {
        // mkdirs does nothing when the folder already exists.
        dir.mkdirs();
        File file = new File(dir, name);
        Files.write(file.toPath(), content.getBytes());
        return file;
    }

    /** A second of silence, as a WAV file that the player can read whatever its name. */
    private static File wav(File dir, String name) throws Exception {
        dir.mkdirs();
        // A 44-byte header plus 8000 data bytes. At 8000 samples per second, one channel and 8
        // bits a sample, 8000 bytes last one second.
        java.nio.ByteBuffer wav = java.nio.ByteBuffer.allocate(44 + 8000).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        // The fields in order: RIFF size 36 + 8000, which is the file length 8044 minus 8; fmt
        // size 16; format 1, which is PCM; 1 channel; 8000 samples per second; byte rate 8000 =
        // 8000 × 1 × 1; block align 1; 8 bits; data size 8000.
        wav.put("RIFF".getBytes()).putInt(36 + 8000).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1)
                .putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8)
                .put("data".getBytes()).putInt(8000);
        File file = new File(dir, name);
        Files.write(file.toPath(), wav.array());
        return file;
    }

    /** Scans, opens the only folder, and taps its file at the position. */
    private static ImageDetailActivity openFile(MainActivity main, int position) {
        GridViewWithHeaderAndFooter files = main.findViewById(R.id.grvImageRecovery);
        // The grid's listener is called directly with a null view, and the position is also passed
        // as the id.
        files.getOnItemClickListener().onItemClick(files, null, position, position);
        // This fails unless the tap started ImageDetailActivity.
        return App.follow(ImageDetailActivity.class);
    }

    private static MainActivity scanAndOpenTheFolder(boolean media) throws Exception {
        MainActivity main = App.open(MainActivity.class);
        // The scan-video button is tapped before scanning, so the scan then lists the audio and
        // video files that the media test plays.
        if (media) {
            ScanTest.click(main, R.id.btnScanVideo);
        }
        ScanTest.scan(main);
        // Position 0 is the first folder tile. Tapping it fills grvImageRecovery with that
        // folder's files.
        main.<android.widget.GridView>findViewById(R.id.grvGroupImageRecovery).performItemClick(null, 0, 0);
        App.idle(0);
        return main;
    }

    private static void click(ImageDetailActivity detail, int id) {
        // onClick is called directly with the view, so the screen's own handler runs without going
        // through performClick.
        detail.onClick(detail.findViewById(id));
        App.idle(0);
    }

    private static List<ImageRecoveryModel> history(HistoryActivity history) throws Exception {
        GridViewWithHeaderAndFooter grid = history.findViewById(R.id.gridView);
        // The grid's adapter is set some time after the screen opens. The loop waits up to 100
        // rounds of 20 ms, about two seconds, running posted tasks each round. If the adapter is
        // still missing after that, getCount below throws.
        for (int i = 0; i < 100 && grid.getAdapter() == null; i++) {
            Thread.sleep(20);
            App.idle(0);
        }
        List<ImageRecoveryModel> files = new java.util.ArrayList<>();
        // Every item must be an ImageRecoveryModel, or the cast throws.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            files.add((ImageRecoveryModel) grid.getAdapter().getItem(i));
        }
        return files;
    }

    @Test
    public void recoverCopiesTheFileIntoPhotoRecoveryAndTheHistoryListsIt() throws Exception {
        File photo = file(new File(root, "Camera"), "photo.jpg", "the photo's bytes");
        ImageDetailActivity detail = openFile(scanAndOpenTheFolder(false), 0);
        // For an image, the player view stays hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.video_view).getVisibility());

        click(detail, R.id.tvRecovery);
        // listFiles returns null if the folder was not created, and then this line throws.
        File[] copies = recovered.listFiles();
        assertEquals(1, copies.length);
        // The copy is named with thirteen digits followed by the source's extension, so its name
        // does not come from the source's name.
        assertTrue(copies[0].getName(), copies[0].getName().matches("\\d{13}\\.jpg"));
        // The copy must match the source byte for byte.
        assertArrayEquals(Files.readAllBytes(photo.toPath()), Files.readAllBytes(copies[0].toPath()));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.noticeGroup).getVisibility());
        assertEquals("PHOTO RESTORED TO ALBUM PHOTO RECOVER ON YOUR PHOTO APP",
                App.text(detail, R.id.textNotice));

        // OK closes the detail and starts the history screen.
        click(detail, R.id.okBtn);
        assertTrue(detail.isFinishing());
        HistoryActivity history = App.follow(HistoryActivity.class);
        List<ImageRecoveryModel> files = history(history);
        assertEquals(1, files.size());
        assertEquals(copies[0].getPath(), files.get(0).getFullPath());

        GridViewWithHeaderAndFooter grid = history.findViewById(R.id.gridView);
        grid.performItemClick(null, 0, 0);
        ImageDetailActivity again = App.follow(ImageDetailActivity.class);
        // The file that the detail screen shows is held in the static imageRecover.
        assertEquals(copies[0].getPath(), ImageDetailActivity.imageRecover.getFullPath());
        // A file opened from the history does not show the second group of buttons.
        assertEquals(View.GONE, again.findViewById(R.id.group_btn2).getVisibility());

        history.findViewById(R.id.imgBack).performClick();
        assertTrue(history.isFinishing());
    }

    @Test
    public void deleteRemovesTheFileFromStorageAndFromItsFolder() throws Exception {
        File camera = new File(root, "Camera");
        File first = file(camera, "first.jpg", "1");
        File second = file(camera, "second.jpg", "2");
        // setLastModified takes milliseconds, so the first file is at 2000 s and the second at
        // 1000 s. The folder lists newest first, which puts the second file at position 1.
        first.setLastModified(2000_000);
        second.setLastModified(1000_000);
        MainActivity main = scanAndOpenTheFolder(false);
        ImageDetailActivity detail = openFile(main, 1);

        click(detail, R.id.tvDelete);
        assertFalse(second.exists());
        assertEquals("Image Deleted", App.text(detail, R.id.textNotice));
        // The static folder adapter loses the deleted file while the folder screen stays open.
        assertEquals(1, MainActivity.imageRecoveryAdapter.getCount());
        assertEquals(first.getPath(), ((ImageRecoveryModel) MainActivity.imageRecoveryAdapter.getItem(0)).getFullPath());
        click(detail, R.id.okBtn);
        assertTrue(detail.isFinishing());
        // OK after a delete starts no other screen.
        assertEquals(null, App.nextStarted());

        // A file that is already gone changes nothing.
        ImageDetailActivity gone = openFile(main, 0);
        // The file is deleted after its screen opens and before Delete is tapped.
        first.delete();
        click(gone, R.id.tvDelete);
        assertEquals(1, MainActivity.imageRecoveryAdapter.getCount());
        // When the file is already gone, no notice is shown and the list keeps its count.
        assertEquals(View.GONE, gone.findViewById(R.id.noticeGroup).getVisibility());
    }

    @Test
    public void audioAndVideoPlayInThePlayerAndBackReleasesIt() throws Exception {
        File music = new File(root, "Music");
        // Both files hold WAV data. One is named .mp3 and one .MP4 in upper case, so the scan must
        // accept extensions in any case and the player must go by the content.
        File song = wav(music, "song.mp3");
        File clip = wav(music, "Clip.MP4");
        // The song is newer, so it sits at position 0 and the clip at position 1.
        song.setLastModified(2000_000);
        clip.setLastModified(1000_000);
        MainActivity main = scanAndOpenTheFolder(true);

        for (File media : new File[]{song, clip}) {
            ImageDetailActivity detail = openFile(main, media == song ? 0 : 1);
            PlayerView view = detail.findViewById(R.id.video_view);
            assertEquals(View.VISIBLE, view.getVisibility());
            ExoPlayer player = (ExoPlayer) view.getPlayer();
            // The player is given the file path itself as its URI.
            assertEquals(Uri.parse(media.getPath()), player.getCurrentMediaItem().localConfiguration.uri);
            assertTrue(player.getPlayWhenReady());
            // The host plays the second of sound as fast as it can, to its end.
            for (int i = 0; i < 250 && player.getPlaybackState() != Player.STATE_ENDED; i++) {
                Thread.sleep(20);
                App.idle(20);
            }
            assertEquals(null, player.getPlayerError());
            assertEquals(Player.STATE_ENDED, player.getPlaybackState());

            // Back must release the player, leaving it IDLE, and finish the screen.
            detail.onBackPressed();
            assertTrue(player.isReleased());
            assertEquals(Player.STATE_IDLE, player.getPlaybackState());
            assertTrue(detail.isFinishing());
        }

        // A screen that the system ends, with no Back, releases its player as well.
        GridViewWithHeaderAndFooter files = main.findViewById(R.id.grvImageRecovery);
        // This opens position 0, the song, again, so a player exists.
        files.getOnItemClickListener().onItemClick(files, null, 0, 0);
        ActivityController<ImageDetailActivity> ended = App.followController(ImageDetailActivity.class);
        ExoPlayer player = (ExoPlayer) ended.get().<PlayerView>findViewById(R.id.video_view).getPlayer();
        // The screen goes through pause, stop and destroy without Back, as when the system ends
        // it.
        ended.pause().stop().destroy();
        assertTrue(player.isReleased());
    }

    @Test
    public void recoveredNameKeepsTheWholeExtension() throws Exception {
        file(new File(root, "Camera"), "photo.jpeg", "x");
        click(openFile(scanAndOpenTheFolder(false), 0), R.id.tvRecovery);
        // For a four-letter extension like .jpeg, all four letters are kept in the copy's name.
        assertTrue(recovered.listFiles()[0].getName().matches("\\d{13}\\.jpeg"));
    }

    @Test
    public void aRecoveryWhoseFolderCannotBeMadeSaysErrorNotRestored() throws Exception {
        file(new File(root, "Camera"), "photo.jpg", "x");
        ImageDetailActivity detail = openFile(scanAndOpenTheFolder(false), 0);
        // The folder's name is taken by a link to nothing, so no folder can be made there.
        recovered.getParentFile().mkdirs();
        // The link's target does not exist, so exists() follows the link and reports false, while
        // the name is still taken and mkdirs fails.
        Files.createSymbolicLink(recovered.toPath(), new File(root, "gone").toPath());

        click(detail, R.id.tvRecovery);
        // The path still does not resolve, because the link's target was never made.
        assertFalse(recovered.exists());
        assertEquals(View.GONE, detail.findViewById(R.id.noticeGroup).getVisibility());
        // The only sign of failure is the "Error" toast; no notice is shown.
        assertEquals("Error", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void thePreviewDialogsDeleteUpdatesTheOpenFolder() throws Exception {
        // Two folders with two files each, so the deletion can be checked against the folder that
        // is not open.
        file(new File(root, "Camera"), "c1.jpg", "1");
        file(new File(root, "Camera"), "c2.jpg", "2");
        file(new File(root, "Pictures"), "p1.jpg", "3");
        file(new File(root, "Pictures"), "p2.jpg", "4");
        MainActivity main = App.open(MainActivity.class);
        ScanTest.scan(main);
        List<GroupImageModel> tiles = ScanTest.tiles(main);
        // Position 1 opens the second tile.
        main.<android.widget.GridView>findViewById(R.id.grvGroupImageRecovery).performItemClick(null, 1, 1);
        App.idle(0);
        // This is the tile's own list, not a copy, so a change made by the dialog shows up here.
        List<ImageRecoveryModel> open = tiles.get(1).getArrImages();
        ImageRecoveryModel kept = open.get(0);
        File removed = new File(open.get(1).getFullPath());

        // The dialog is built on MainActivity, so its delete can reach that screen's folder
        // adapter.
        DetailImageRecovery dialog = new DetailImageRecovery(main);
        dialog.show();
        // SetData is called after show().
        dialog.SetData(removed.getPath());
        dialog.findViewById(R.id.lnlDeleteImageRecovery).performClick();
        assertFalse(removed.exists());
        assertFalse(dialog.isShowing());
        // The comparison uses ImageRecoveryModel's identity equality: only the very object that
        // was kept may remain.
        assertEquals(List.of(kept), tiles.get(1).getArrImages());
        // The tile that is not open keeps both of its files.
        assertEquals(2, tiles.get(0).getArrImages().size());
        assertEquals(1, MainActivity.imageRecoveryAdapter.getCount());
        assertEquals(kept, MainActivity.imageRecoveryAdapter.getItem(0));
    }

    @Test
    public void theDrawerAndTheScanScreenOpenTheHistoryAndItMakesItsFolder() throws Exception {
        MainActivity main = App.open(MainActivity.class);
        // One entry is in the drawer and the other is on the scan screen, and both must open the
        // history.
        for (int entry : new int[]{R.id.btnRecovered, R.id.tvScanner2}) {
            ScanTest.click(main, entry);
            HistoryActivity history = App.follow(HistoryActivity.class);
            assertTrue(history(history).isEmpty());
            // The history creates the recovery folder even when it has nothing to list.
            assertTrue(recovered.isDirectory());
            history.onBackPressed();
            assertTrue(history.isFinishing());
        }
    }
}
