package com.jalsavo.photo.editor.hairstyle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.jalsavo.photo.editor.hairstyle.library.manRequestPermissionsActivity_RQ;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class HomepageTest extends AppTest {

    static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.INTERNET};

    /** The gallery's media provider: every picked picture is the file set here. */
    public static class Gallery extends ContentProvider {
        static String picked;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{picked});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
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
        Robolectric.setupContentProvider(Gallery.class, "media");
        Gallery.picked = file.getAbsolutePath();
        return new Intent().setData(Uri.parse("content://media/external/images/media/1"));
    }

    private manHomepageActivity_RQ homepage() {
        shadowOf(app()).grantPermissions(PERMISSIONS);
        return start(manHomepageActivity_RQ.class, null);
    }

    @Test
    public void aMissingPermissionIsAskedForUntilAllAreGranted() {
        manHomepageActivity_RQ homepage = start(manHomepageActivity_RQ.class, new Intent(app(), manHomepageActivity_RQ.class));
        Intent redirect = nextStarted();
        assertEquals(manRequestPermissionsActivity_RQ.class.getName(), redirect.getComponent().getClassName());
        assertTrue(homepage.isFinishing());

        manRequestPermissionsActivity_RQ request = start(manRequestPermissionsActivity_RQ.class, redirect);
        assertEquals(PERMISSIONS.length, shadowOf(request).getLastRequestedPermission().requestedPermissions.length);

        int[] denied = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED,
                PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED};
        shadowOf(request).getLastRequestedPermission();
        request.onRequestPermissionsResult(1, PERMISSIONS, denied);
        assertNotNull(shadowOf(request).getLastRequestedPermission());

        shadowOf(app()).grantPermissions(PERMISSIONS);
        int[] granted = {0, 0, 0, 0};
        request.onRequestPermissionsResult(1, PERMISSIONS, granted);
        assertEquals(manHomepageActivity_RQ.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(request.isFinishing());
    }

    @Test
    public void aCameraPhotoOpensTheCropScreen() {
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new android.content.pm.ActivityInfo();
        camera.activityInfo.packageName = "camera";
        camera.activityInfo.name = "Camera";
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        manHomepageActivity_RQ homepage = homepage();

        homepage.findViewById(R.id.cameraBtn).performClick();
        Intent capture = shadowOf(homepage).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.jalsavo.photo.editor.hairstyle.provider", output.getAuthority());

        shadowOf(homepage).receiveResult(capture, Activity.RESULT_OK, null);
        Intent crop = waitForStart(man_first_CropFragment_RQ.class);
        assertEquals(homepage.picturePath, crop.getStringExtra("picture"));
        assertTrue(new File(homepage.picturePath).getName().startsWith("IMG_"));
    }

    @Test
    public void aGalleryPickOpensTheCropScreenAndACancelSaysNoImage() throws Exception {
        manHomepageActivity_RQ homepage = homepage();
        homepage.findViewById(R.id.galleryBtn).performClick();
        Intent pick = shadowOf(homepage).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        File picked = picture("picked.png", 40, 30);
        shadowOf(homepage).receiveResult(pick, Activity.RESULT_OK, galleryPick(picked));
        Intent crop = waitForStart(man_first_CropFragment_RQ.class);
        assertEquals(picked.getAbsolutePath(), crop.getStringExtra("picture"));

        homepage.findViewById(R.id.galleryBtn).performClick();
        shadowOf(homepage).receiveResult(shadowOf(homepage).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals(app().getString(R.string.no_image), ShadowToast.getTextOfLatestToast());
    }
}
