/*
 * Drives the wallpaper list and the image viewer against a local server. Before each test, three
 * blank 40x60 PNGs are written into a temporary server/rrr folder. The list reads its base URL
 * from squadlist.wallpaperServer, set to the server's port, and the tests expect each image at
 * base + photos/rrr/<name>. The tests cover the list on Wi-Fi alone and offline, the viewer's
 * scale toggle and error image, sharing through the app's file provider, and saving into a folder
 * picked through the document tree picker. FolderProvider stands for the device's documents
 * provider, over a temporary folder.
 */
package com.fenlania.fenlania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.os.Process;
import android.provider.DocumentsContract;
import android.provider.DocumentsContract.Document;
import android.view.View;
import android.widget.ImageView;

import com.fenlania.fenlania.wallpaper.ShowImage;
import com.fenlania.fenlania.wallpaper.squadlist;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

import servers.WallpaperServer;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {
    /**
     * The authority FolderProvider is registered under, so tree URIs built with it resolve through
     * FolderProvider.
     */
    public static final String FOLDERS = "test.folders";

    @Rule
    public TemporaryFolder files = new TemporaryFolder();
    public Application app = RuntimeEnvironment.getApplication();
    public HttpServer server;
    public String photos;

    @Before
    public void startWallpaperServer() throws Exception {
        AppRun.resetConfig();
        // newFolder creates both levels. The server is given server/, the parent, and the tests
        // expect the files under photos/rrr/.
        File folder = files.newFolder("server", "rrr");
        for (String name : new String[]{"a.png", "b.png", "c.png"}) {
            // Each image is a blank 40x60 RGB PNG; only that it exists and has bytes matters to
            // the tests.
            ImageIO.write(new BufferedImage(40, 60, BufferedImage.TYPE_INT_RGB), "png", new File(folder, name));
        }
        server = WallpaperServer.start(folder.getParentFile().toPath());
        squadlist.wallpaperServer = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        // Base for every image URL in the tests, for example photos + "b.png".
        photos = squadlist.wallpaperServer + "photos/rrr/";
    }

    @After
    public void stopWallpaperServer() {
        server.stop(0);
    }

    public ShowImage openViewer(String image) {
        return Robolectric.buildActivity(ShowImage.class, new Intent().putExtra("image", image)).setup().get();
    }

    @Test
    public void onWifiAloneTheListShowsEachWallpaperOnceAndATapOpensIt() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With the mobile network removed and Wi-Fi connected, the list has to load with Wi-Fi as
        // its only network.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        squadlist list = Robolectric.buildActivity(squadlist.class).setup().get();
        // Loading happens off the main thread, so the test waits through AppRun.runUntil for the
        // adapter's loading flag to clear.
        AppRun.runUntil(() -> !list.adapter.loading);
        // Exactly 3, one item for each file on the server, with no duplicates.
        assertEquals(3, list.adapter.getItemCount());
        // A RecyclerView creates view holders only after it is measured and laid out; 480x800
        // gives room for position 1 to be bound.
        list.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.recyclerView.layout(0, 0, 480, 800);
        // Position 1 opens b.png, as the next assertion checks.
        list.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent viewer = shadowOf(app).getNextStartedActivity();
        assertEquals(ShowImage.class.getName(), viewer.getComponent().getClassName());
        assertEquals(photos + "b.png", viewer.getStringExtra("image"));

        // Back on the list kills the process, which ShadowProcess records for the pid.
        list.onBackPressed();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void offlineTheListSaysSo() {
        AppRun.goOffline();
        squadlist list = Robolectric.buildActivity(squadlist.class).setup().get();
        // Offline, the list toasts and swaps the recycler view for the empty-state text.
        assertEquals("No Internet Connection.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, list.nothingFoundText.getVisibility());
        assertEquals(View.GONE, list.recyclerView.getVisibility());
    }

    @Test
    public void theViewerShowsTheImageOrTheErrorTogglesCropAndFitAndExits() throws Exception {
        ShowImage viewer = openViewer(photos + "a.png");
        // The image loads off the main thread; tapping before the drawable is set would test
        // nothing.
        AppRun.runUntil(() -> viewer.imageView.getDrawable() != null);
        // Taps alternate the scale type: the first gives CENTER_INSIDE, the second gives
        // CENTER_CROP back.
        viewer.imageView.performClick();
        assertEquals(ImageView.ScaleType.CENTER_INSIDE, viewer.imageView.getScaleType());
        viewer.imageView.performClick();
        assertEquals(ImageView.ScaleType.CENTER_CROP, viewer.imageView.getScaleType());
        viewer.findViewById(R.id.exitLayout).performClick();
        assertTrue(viewer.isFinishing());

        // A name the server does not hold, so the load fails.
        ShowImage missing = openViewer(photos + "gone.png");
        AppRun.runUntil(() -> missing.imageView.getDrawable() != null);
        assertEquals("Some Error Occurred.", ShadowToast.getTextOfLatestToast());
        // On failure the viewer shows the error drawable, identified by the resource it was
        // created from.
        assertEquals(R.drawable.error, shadowOf(missing.imageView.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void shareSendsTheImageThroughTheFileProvider() throws Exception {
        ShowImage viewer = openViewer(photos + "a.png");
        viewer.findViewById(R.id.shareLayout).performClick();
        Intent chooser = AppRun.nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent under EXTRA_INTENT, and the image's content URI is
        // that intent's EXTRA_STREAM.
        Uri image = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        // The URI's authority is the app package plus ".provider".
        assertEquals("com.fenlania.fenlania.provider", image.getAuthority());
        // Opening the URI through the content resolver shows the provider serves the image's
        // bytes, and the count is non-zero.
        try (InputStream in = app.getContentResolver().openInputStream(image)) {
            assertTrue(in.readAllBytes().length > 0);
        }
    }

    @Test
    public void downloadSavesIntoTheChosenFolderAndAsksAgainWhenItIsGone() throws Exception {
        // Registers FolderProvider under FOLDERS with its root in a temporary device folder, so
        // tree URIs with that authority read and write real files there.
        Robolectric.setupContentProvider(FolderProvider.class, FOLDERS).root = files.newFolder("device");
        ShowImage viewer = openViewer(photos + "a.png");

        viewer.findViewById(R.id.downloadLayout).performClick();
        // With no folder chosen yet, download asks for one through the document tree picker.
        ShadowActivity.IntentForResult ask = shadowOf(viewer).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, ask.intent.getAction());
        // A tree URI for the external storage volume root. The viewer refuses it with a toast and
        // asks again.
        Uri volumeRoot = DocumentsContract.buildTreeDocumentUri("com.android.externalstorage.documents", "primary:");
        shadowOf(viewer).receiveResult(ask.intent, Activity.RESULT_OK, new Intent().setData(volumeRoot));
        assertEquals("Cannot use root folder! Please Select Another Folder", ShadowToast.getTextOfLatestToast());
        ask = shadowOf(viewer).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, ask.intent.getAction());

        // Pictures is created before the result arrives, so querying the chosen tree finds a
        // directory.
        File pictures = files.newFolder("device", "Pictures");
        shadowOf(viewer).receiveResult(ask.intent, Activity.RESULT_OK, new Intent().setData(DocumentsContract.buildTreeDocumentUri(FOLDERS, "Pictures")));
        viewer.findViewById(R.id.downloadLayout).performClick();
        // The save finishes off the main thread; the success toast marks the end.
        AppRun.runUntil(() -> "Image Downloaded Successfully".equals(ShadowToast.getTextOfLatestToast()));
        // The only file in the folder is the saved image, named with .jpg.
        assertTrue(pictures.listFiles()[0].getName().endsWith(".jpg"));
        assertTrue(pictures.listFiles()[0].length() > 0);

        pictures.listFiles()[0].delete();
        // Deleting the file and then the folder makes the stored folder URI point at nothing.
        pictures.delete();
        viewer.findViewById(R.id.downloadLayout).performClick();
        assertEquals("This Folder Is Deleted, please choose another!", ShadowToast.getTextOfLatestToast());
        // The next download clears folder_uri to "" and asks for a folder again.
        assertEquals("", app.getSharedPreferences("com.device.myapplication.prefs", 0).getString("folder_uri", null));
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, shadowOf(viewer).getNextStartedActivityForResult().intent.getAction());
    }

    /** The device's documents provider for the download folder: documents are the files under root, named by their paths. */
    public static class FolderProvider extends ContentProvider {
        /**
         * Set by the test right after setupContentProvider; with a null root, new File(root, id)
         * would resolve the id on its own.
         */
        public File root;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // The cursor has only the requested columns, and add ignores the rest. A missing file
            // yields an empty cursor, which is how a deleted folder reads as gone.
            MatrixCursor cursor = new MatrixCursor(projection);
            // Document ids are paths under root: "Pictures" maps to root/Pictures,
            // "Pictures/x.jpg" to the file inside it.
            File file = new File(root, DocumentsContract.getDocumentId(uri));
            if (file.exists()) {
                // Directories report that they accept new documents, and files report that they
                // are writable; each file is typed image/jpeg.
                cursor.newRow().add(Document.COLUMN_DOCUMENT_ID, DocumentsContract.getDocumentId(uri))
                        .add(Document.COLUMN_MIME_TYPE, file.isDirectory() ? Document.MIME_TYPE_DIR : "image/jpeg")
                        .add(Document.COLUMN_FLAGS, file.isDirectory() ? Document.FLAG_DIR_SUPPORTS_CREATE : Document.FLAG_SUPPORTS_WRITE);
            }
            return cursor;
        }

        /** DocumentsContract.createDocument: a new empty file in the folder. */
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Uri folder = extras.getParcelable(DocumentsContract.EXTRA_URI);
            // The new id is the parent folder's id, "/", and the display name, for example
            // "Pictures/name.jpg".
            String id = DocumentsContract.getDocumentId(folder) + "/" + extras.getString(Document.COLUMN_DISPLAY_NAME);
            try {
                new File(root, id).createNewFile();
            } catch (IOException e) {
                // call cannot throw checked exceptions, so an I/O failure is rethrown unchecked.
                throw new IllegalStateException(e);
            }
            Bundle out = new Bundle();
            // The returned document URI stays inside the same tree, and openFile resolves it back
            // to root/id.
            out.putParcelable(DocumentsContract.EXTRA_URI, DocumentsContract.buildDocumentUriUsingTree(folder, id));
            return out;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // The mode string, for example "w", is parsed into ParcelFileDescriptor flags and the
            // file under root is opened.
            return ParcelFileDescriptor.open(new File(root, DocumentsContract.getDocumentId(uri)), ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
