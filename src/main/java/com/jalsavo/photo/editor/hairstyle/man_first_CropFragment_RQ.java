/*
 * Crop screen that decodes the image whose path arrives in the "picture" extra, shows it in a
 * CropImageView and lets the user pick a crop mode or apply the crop. Every ratio button and the
 * apply button share onClick, which sets the CropImageView mode, calls applyCrop for the apply
 * button, and then recolors the buttons through highlightRatioButton. applyCrop hands the work to
 * CropAndSaveTask; saveBitmapToUri is a static helper that writes a bitmap as PNG into the
 * app-private "Images" directory. When manAppUtils_RQ.sessionFlagB is 1, onCreate assigns
 * adContainer and posts DelayedCropRunnable to it; getAdSize and loadBannerAd both read
 * adContainer, so they depend on that assignment. Creating the screen also empties the man_images
 * directory.
 */
package com.jalsavo.photo.editor.hairstyle;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.isseiaoki.simplecropview.CropImageView;
import com.jalsavo.photo.editor.hairstyle.library.manAppUtils_RQ;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class man_first_CropFragment_RQ extends AppCompatActivity implements View.OnClickListener {
    RelativeLayout cropRelativeLayout;
    ImageView btn1x1, btn3x4, btn4x3, btn9x16, btn16x9;
    ImageView btnFree, btnFitImage;
    ImageView cropApplyButton;
    RelativeLayout progressLayout;
    ProgressBar progressBar;
    String picturePath;
    /**
     * Assigned only in onCreate when sessionFlagB is 1; null otherwise.
     */
    private FrameLayout adContainer;
    private AdView adView;
    CropImageView cropImageView;

    /**
     * Builds a CropAndSaveTask with this activity and calls execute() on it; what happens to the
     * cropped image is decided in that task.
     */
    @SuppressLint("StaticFieldLeak")
    private void applyCrop() {
        new CropAndSaveTask(man_first_CropFragment_RQ.this).execute();
    }

    /**
     * Deletes each entry directly inside the man_images directory under the parent of the app's
     * files directory (the app data directory). The man_images directory itself is kept, nothing
     * deeper is walked, and a non-empty subdirectory stays because File.delete fails on it.
     */
    private void clearCachedImages() {
        File fileDir = getApplicationContext().getFilesDir().getParentFile();
        File directory;
        if (fileDir.isDirectory()) {
            String[] children = fileDir.list();
            for (String childrenDirectories : children) {
                if (childrenDirectories.equals("man_images")) {
                    String cache = fileDir.getAbsolutePath();
                    directory = new File(cache + "/" + "man_images");
                    if (directory.isDirectory()) {
                        String[] children1 = directory.list();
                        for (String s : children1) {
                            new File(directory, s).delete();
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns an anchored adaptive banner size whose width in dp is the container width in pixels
     * divided by density. Example: a 1080 px container at density 2.75 gives (int)(1080 / 2.75) =
     * 392 dp. A container not yet laid out reports width 0, so the full screen width is used.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = adContainer.getWidth();
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    final void loadBannerAd() {
        adView = new AdView(this);
        String ad = getResources().getString(R.string.AppBN);
        adView.setAdUnitId(ad);
        // Clearing the container first means repeated calls leave only the newest AdView in it.
        adContainer.removeAllViews();
        adContainer.addView(adView);
        // The size is computed from adContainer's width, so the container must already be
        // assigned.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest = null;
        // A sessionFlagA of 0 passes the testAd string to addTestDevice. Any other value builds a
        // plain request.
        if (manAppUtils_RQ.sessionFlagA == 0) {
            AdRequest.Builder builder = new AdRequest.Builder();
            String testId = getResources().getString(R.string.testAd);
            builder.addTestDevice(testId);
            adRequest = builder.build();
        } else {
            AdRequest.Builder builder = new AdRequest.Builder();
            adRequest = builder.build();
        }
        adView.loadAd(adRequest);
    }

    /**
     * Resets all seven ratio buttons to colorPrimary, then tints the one whose view id matches
     * with colorAccent. An id of 0, or an id that matches none of them, leaves all seven in
     * colorPrimary.
     */
    public void highlightRatioButton(int id) {
        btnFitImage.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        btnFree.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        btn1x1.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        btn3x4.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        btn4x3.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        btn9x16.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        btn16x9.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);

        if (id != 0) {
            Log.e("Hello1", "id not Null " + id);
            switch (id) {
                case R.id.btn_fit_img:
                    btnFitImage.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
                    break;
                case R.id.btn_free:
                    btnFree.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
                    break;
                case R.id.btn_1_1:
                    btn1x1.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
                    break;
                case R.id.btn_3_4:
                    btn3x4.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
                    break;
                case R.id.btn_4_3:
                    btn4x3.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
                    break;
                case R.id.btn_9_16:
                    btn9x16.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
                    break;
                case R.id.btn_16_9:
                    btn16x9.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
                    break;
            }
        } else {
            Log.e("Hello1", "id is Null");
        }
    }

    @Override
    public void onClick(View v) {
        // Each ratio button maps to one CropImageView.CropMode; crop_apply starts the crop and
        // does not change the mode.
        int id = v.getId();
        switch (id) {
            case R.id.btn_fit_img:
                cropImageView.setCropMode(CropImageView.CropMode.FIT_IMAGE);
                break;
            case R.id.btn_free:
                cropImageView.setCropMode(CropImageView.CropMode.FREE);
                break;
            case R.id.btn_1_1:
                cropImageView.setCropMode(CropImageView.CropMode.SQUARE);
                break;
            case R.id.btn_3_4:
                cropImageView.setCropMode(CropImageView.CropMode.RATIO_3_4);
                break;
            case R.id.btn_4_3:
                cropImageView.setCropMode(CropImageView.CropMode.RATIO_4_3);
                break;
            case R.id.btn_9_16:
                cropImageView.setCropMode(CropImageView.CropMode.RATIO_9_16);
                break;
            case R.id.btn_16_9:
                cropImageView.setCropMode(CropImageView.CropMode.RATIO_16_9);
                break;
            case R.id.crop_apply:
                applyCrop();
                break;
        }
        // Runs for every click, including crop_apply, which matches no ratio button and so leaves
        // none highlighted.
        highlightRatioButton(id);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same window setup as the splash screen, but the status bar on denser screens is black.
        float screenDensity = getResources().getDisplayMetrics().density;
        if (screenDensity <= 2.0) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.black));
        }
        setContentView(R.layout.man_first_crop_fragment_rq);
        progressBar = findViewById(R.id.progresbar);
        progressLayout = findViewById(R.id.progressrel);
        btnFitImage = (ImageView) findViewById(R.id.btn_fit_img);
        btnFree = (ImageView) findViewById(R.id.btn_free);
        btn1x1 = (ImageView) findViewById(R.id.btn_1_1);
        btn3x4 = (ImageView) findViewById(R.id.btn_3_4);
        btn4x3 = (ImageView) findViewById(R.id.btn_4_3);
        btn9x16 = (ImageView) findViewById(R.id.btn_9_16);
        btn16x9 = (ImageView) findViewById(R.id.btn_16_9);
        cropApplyButton = (ImageView) findViewById(R.id.crop_apply);
        btnFitImage.setOnClickListener(this);
        btnFree.setOnClickListener(this);
        btn1x1.setOnClickListener(this);
        btn3x4.setOnClickListener(this);
        btn4x3.setOnClickListener(this);
        btn9x16.setOnClickListener(this);
        btn16x9.setOnClickListener(this);
        cropApplyButton.setOnClickListener(this);

        cropRelativeLayout = (RelativeLayout) findViewById(R.id.crop_rel);
        cropImageView = (CropImageView) findViewById(R.id.cropImageView);
        // FIT_IMAGE is the mode in force until a ratio button is tapped.
        cropImageView.setCropMode(CropImageView.CropMode.FIT_IMAGE);

        // The "picture" extra is a file path; it is decoded through loadBitmap and also handed to
        // manAppUtils_RQ.setExtension. With no extras neither call happens and the view stays
        // empty.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String picture = extras.getString("picture");
            cropImageView.setImageBitmap(loadBitmap(picture));
            manAppUtils_RQ.setExtension(picture);
        }

        // Runs on every creation of this activity, so earlier files in man_images are removed each
        // time.
        clearCachedImages();

        // Posting to the container runs DelayedCropRunnable later on the UI thread, after onCreate
        // has returned.
        if (manAppUtils_RQ.sessionFlagB == 1) {
            adContainer = (FrameLayout) findViewById(R.id.ad_view_container);
            adContainer.post(new DelayedCropRunnable(this));
        }
        // Starts with the fit-image button highlighted, matching the FIT_IMAGE mode set above.
        highlightRatioButton(R.id.btn_fit_img);
        btnFitImage.setColorFilter(ContextCompat.getColor(man_first_CropFragment_RQ.this, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
    }

    @Override
    public void onPause() {
        super.onPause();
        // These are direct calls to this activity's own onTrimMemory with the highest trim level,
        // on both pause and resume; they are not signals from the system.
        onTrimMemory(TRIM_MEMORY_COMPLETE);
    }

    @Override
    public void onResume() {
        super.onResume();
        onTrimMemory(TRIM_MEMORY_COMPLETE);
    }

    /**
     * Writes the bitmap into the app-private "Images" directory. On a write failure the partial
     * file is deleted and null is returned.
     */
    public static Uri saveBitmapToUri(Context context, Bitmap b) {
        // The file name is "snap_" + "crop" + the current time in milliseconds +
        // manAppUtils_RQ.extension. The bytes are PNG whatever extension the name gets, and since
        // PNG is lossless the quality of 100 has no effect.
        String timeStamp = "crop" + System.currentTimeMillis();
        ContextWrapper cw = new ContextWrapper(context);
        // getDir creates the directory if it is missing; Android prefixes the name with "app_"
        // inside the app data directory.
        File directory = cw.getDir("Images", Context.MODE_PRIVATE);
        String extension = manAppUtils_RQ.extension;
        File myPath = new File(directory, "snap_" + timeStamp + extension);

        // try-with-resources closes the stream on both paths, and the close happens before the
        // delete in the catch block runs.
        try (FileOutputStream fos = new FileOutputStream(myPath)) {
            // A false result from compress is turned into an IOException so it takes the same
            // delete-and-return-null path as a write error.
            if (!b.compress(Bitmap.CompressFormat.PNG, 100, fos)) {
                throw new IOException("not written");
            }
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
            myPath.delete();
            return null;
        }
        return Uri.parse(myPath.getAbsolutePath());
    }

    /**
     * Decodes through BitmapScaler's shared instance using decodeRotatedBitmap on the absolute
     * form of the path.
     */
    private Bitmap loadBitmap(String picturePath) {
        return BitmapScaler.getInstance(getApplicationContext()).decodeRotatedBitmap(new File(picturePath).getAbsolutePath());
    }
}
