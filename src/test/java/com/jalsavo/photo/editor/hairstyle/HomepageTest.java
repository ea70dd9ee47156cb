/*
 * Checks the home screen's three ways in: the permission gate, a camera photo and a gallery pick,
 * the last two both opening the crop screen with the picture's path. Gallery is a content provider
 * registered under the "media" authority. Its query returns a cursor with the single DATA column,
 * holding one row with the static picked path, or no rows when picked is null. galleryPick
 * registers it and returns a content address for the app to resolve. answer delivers a permission
 * result to the newest request, as the system would.
 */
package com.jalsavo.photo.editor.hairstyle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.jalsavo.photo.editor.hairstyle.library.manRequestPermissionsActivity_RQ;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class HomepageTest extends AppTest {

    /**
     * The order matters, because the results arrays given to answer are matched to these names by
     * index.
     */
    static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.INTERNET};

    /** The gallery's media provider: every picked picture is the file set here, or none. */
    public static class Gallery extends ContentProvider {
        /**
         * The field is static, so a test can change what the registered provider returns, or clear
         * it to null to get an empty pick.
         */
        static String picked;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            // With picked null, the cursor has no rows, whatever address is queried.
            if (picked != null) {
                cursor.addRow(new Object[]{picked});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes are ignored: the provider only serves queries.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** A gallery pick of the given file, as the host hands it back. */
    static Intent galleryPick(File file) {
        // Registered under "media" to match the authority of the content address returned below.
        Robolectric.setupContentProvider(Gallery.class, "media");
        Gallery.picked = file.getAbsolutePath();
        // The id in the address does not matter, because query returns the same row for any
        // address.
        return new Intent().setData(Uri.parse("content://media/external/images/media/1"));
    }

    private manHomepageActivity_RQ homepage() {
        // All four permissions are granted first, so the home screen opens normally.
        shadowOf(app()).grantPermissions(PERMISSIONS);
        return start(manHomepageActivity_RQ.class, null);
    }

    /** The system's answer to the screen's newest request for the permissions. */
    private static void answer(Activity request, int... results) {
        // The permission request runs as an activity started for a result, so its answer is
        // delivered against that intent.
        Intent asked = shadowOf(request).getNextStartedActivityForResult().intent;
        // The names and results arrays are read in parallel, entry i of results answering
        // PERMISSIONS[i].
        shadowOf(request).receiveResult(asked, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, PERMISSIONS)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
    }

    @Test
    public void aMissingPermissionIsAskedForUntilAllAreGranted() {
        // No permissions are granted here, so the home screen sends the user to the request screen
        // and finishes.
        manHomepageActivity_RQ homepage = start(manHomepageActivity_RQ.class, new Intent(app(), manHomepageActivity_RQ.class));
        Intent redirect = nextStarted();
        assertEquals(manRequestPermissionsActivity_RQ.class.getName(), redirect.getComponent().getClassName());
        assertTrue(homepage.isFinishing());

        manRequestPermissionsActivity_RQ request = start(manRequestPermissionsActivity_RQ.class, redirect);
        // A single request asks for all four permissions at once.
        assertEquals(PERMISSIONS.length, shadowOf(request).getLastRequestedPermission().requestedPermissions.length);

        // Only the second permission, read storage, is denied.
        int[] denied = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED,
                PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED};
        // Denied once, the system would still ask: the screen asks again.
        shadowOf(app().getPackageManager()).setShouldShowRequestPermissionRationale(PERMISSIONS[1], true);
        answer(request, denied);
        // After a denial that may still be asked, the request screen stays open.
        assertFalse(request.isFinishing());

        shadowOf(app()).grantPermissions(PERMISSIONS);
        // Each 0 is PERMISSION_GRANTED, so this answer grants all four permissions.
        answer(request, 0, 0, 0, 0);
        assertEquals(manHomepageActivity_RQ.class.getName(), nextStarted().getComponent().getClassName());
        // Once all are granted, the request screen reopens the home screen and finishes.
        assertTrue(request.isFinishing());

        // Denied for good, the system asks no more: the screen closes and asks nothing.
        shadowOf(app().getPackageManager()).setShouldShowRequestPermissionRationale(PERMISSIONS[1], false);
        manRequestPermissionsActivity_RQ again = start(manRequestPermissionsActivity_RQ.class, redirect);
        Object asked = shadowOf(again).getLastRequestedPermission();
        answer(again, denied);
        // The same request object means no new request was made after the final denial.
        assertSame(asked, shadowOf(again).getLastRequestedPermission());
        assertTrue(again.isFinishing());
    }

    @Test
    public void aCameraPhotoOpensTheCropScreen() {
        // Installs a handler for ACTION_IMAGE_CAPTURE, so the camera intent resolves.
        installHandler(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), "camera");
        shadowOf(app()).grantPermissions(PERMISSIONS);
        ActivityController<manHomepageActivity_RQ> controller = Robolectric.buildActivity(manHomepageActivity_RQ.class).setup();
        manHomepageActivity_RQ homepage = controller.get();

        homepage.findViewById(R.id.cameraBtn).performClick();
        Intent capture = shadowOf(homepage).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera writes to a content address under the app's own file provider authority.
        assertEquals("com.jalsavo.photo.editor.hairstyle.provider", output.getAuthority());

        // The system recreates the screen while the camera is in front.
        manHomepageActivity_RQ recreated = controller.recreate().get();
        // The result reaches the recreated instance with request code 100 and no data, so the
        // photo path has to come from state kept across recreation.
        recreated.onActivityResult(100, Activity.RESULT_OK, null);
        Intent crop = waitForStart(man_first_CropFragment_RQ.class);
        assertEquals(homepage.picturePath, crop.getStringExtra("picture"));
        // Camera files are named with an "IMG_" prefix.
        assertTrue(new File(homepage.picturePath).getName().startsWith("IMG_"));
    }

    @Test
    public void aGalleryPickOpensTheCropScreenAndACancelOrAnEmptyPickSaysNoImage() throws Exception {
        manHomepageActivity_RQ homepage = homepage();
        homepage.findViewById(R.id.galleryBtn).performClick();
        Intent pick = shadowOf(homepage).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        File picked = picture("picked.png", 40, 30);
        shadowOf(homepage).receiveResult(pick, Activity.RESULT_OK, galleryPick(picked));
        Intent crop = waitForStart(man_first_CropFragment_RQ.class);
        // The crop screen receives the path from the provider's DATA column, not the content
        // address.
        assertEquals(picked.getAbsolutePath(), crop.getStringExtra("picture"));

        homepage.findViewById(R.id.galleryBtn).performClick();
        // A cancelled pick shows the no_image toast.
        shadowOf(homepage).receiveResult(shadowOf(homepage).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals(app().getString(R.string.no_image), ShadowToast.getTextOfLatestToast());

        // Clearing the toasts means the next assertion can only pass on a new toast.
        ShadowToast.reset();
        homepage.findViewById(R.id.galleryBtn).performClick();
        // The picked picture has no row in the gallery.
        Gallery.picked = null;
        shadowOf(homepage).receiveResult(shadowOf(homepage).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        assertEquals(app().getString(R.string.no_image), ShadowToast.getTextOfLatestToast());
    }
}
