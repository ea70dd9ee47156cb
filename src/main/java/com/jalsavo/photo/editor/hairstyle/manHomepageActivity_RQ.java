package com.jalsavo.photo.editor.hairstyle;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.jalsavo.photo.editor.hairstyle.library.manAppUtils_RQ;
import com.jalsavo.photo.editor.hairstyle.library.manRequestPermissionsActivity_RQ;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Home screen that takes a photo from the camera (request 100) or the gallery (request 1). It may
 * show an interstitial first, then opens the crop screen with a file path.
 */
public class manHomepageActivity_RQ extends Activity {

  UnifiedNativeAd nativeAd;
    RelativeLayout cameraBtn, galleryBtn;
    String picturePath;
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd hh:mm:ss", Locale.getDefault());

    /**
     * method to show crop activity
     */
    final void openCropScreen() {
        // For camera photos, picturePath is the file that createImageFile made for the camera to
        // write into.
        Intent i = new Intent(getApplicationContext(), man_first_CropFragment_RQ.class);
        i.putExtra("picture", picturePath);
        startActivity(i);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        // Any result other than RESULT_OK, including a cancel, only shows the no-image toast.
        if (resultCode == Activity.RESULT_OK) {
            // The camera result needs no intent data, because the photo is already at picturePath.
            if (requestCode == 100) {
                if (manAppUtils_RQ.shouldShowPickAd(this)) {
                    // The dialog cannot be dismissed by the user, so the screen stays blocked
                    // while the ad is handled.
                    final ProgressDialog progressDialog = new ProgressDialog(this);
                    progressDialog.setMessage(getResources().getString(R.string.ad_showing));
                    progressDialog.setCancelable(false);
                    progressDialog.setCanceledOnTouchOutside(false);
                    progressDialog.show();


                    final InterstitialAd mInterstitialAd = new InterstitialAd(this);
                    // A sessionFlagA of 0 selects the test ad unit, and any other value selects the live
                    // one.
                    if (manAppUtils_RQ.sessionFlagA == 0) {
                        mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_test));
                    } else {
                        mInterstitialAd.setAdUnitId(getResources().getString(R.string.APP_IN));
                    }
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                    mInterstitialAd.setAdListener(new HomeAdCloseListener(this, progressDialog, mInterstitialAd));

                } else
                    openCropScreen();
            } else // code to check the image being pulled from the gallery
            {
                if (manAppUtils_RQ.shouldShowPickAd(this)) {
                    final ProgressDialog progressDialog = new ProgressDialog(this);
                    progressDialog.setMessage(getResources().getString(R.string.ad_showing));
                    progressDialog.setCancelable(false);
                    progressDialog.setCanceledOnTouchOutside(false);
                    progressDialog.show();


                    final InterstitialAd mInterstitialAd = new InterstitialAd(this);
                    if (manAppUtils_RQ.sessionFlagA == 0) {
                        mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_test));
                    } else {
                        mInterstitialAd.setAdUnitId(getResources().getString(R.string.APP_IN));
                    }
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                    mInterstitialAd.setAdListener(new HomeAdIntentListener(this, progressDialog, mInterstitialAd, imageReturnedIntent));


                } else
                    handlePickedImage(imageReturnedIntent);
            }
        } else {
            // if no image selected or operation cancelled
            Toast.makeText(this, getString(R.string.no_image), Toast.LENGTH_LONG).show();

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The camera's file outlives a recreation while the camera app is in front.
        if (savedInstanceState != null) {
            picturePath = savedInstanceState.getString("picturePath");
        }

        float density = getResources().getDisplayMetrics().density;

        // Screens with density up to 2.0 go fullscreen without a title. Denser screens on API 21+
        // keep the status bar and paint it black. requestWindowFeature has to run before
        // setContentView.
        if (density <= 2.0) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else if (Build.VERSION.SDK_INT >= 21) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(this.getResources().getColor(R.color.black));
        }

        setContentView(R.layout.man_homepage);

        // On API 23+, a redirect to the permission screen stops onCreate before any button gets a
        // listener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (manRequestPermissionsActivity_RQ.redirectIfNoPermission(this)) {
                return;
            }
        }

        cameraBtn = (RelativeLayout) findViewById(R.id.cameraBtn);
        galleryBtn = (RelativeLayout) findViewById(R.id.galleryBtn);


        cameraBtn.setOnClickListener(view -> openCamera());
        // opening gallery when gallery button is pressed
        galleryBtn.setOnClickListener(view -> {
            startActivityForResult(new Intent(Intent.ACTION_PICK,
                    android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
        });

        // Only the last path element is created. The result of mkdir is not checked.
        String dataFolderPath = String.valueOf(Environment.getExternalStorageDirectory());

        File dir1 = new File(dataFolderPath + "/Man HairStyle Photo Editor/");
        boolean isDirectoryCreated1 = dir1.exists();
        if (!isDirectoryCreated1) {
            isDirectoryCreated1 = dir1.isDirectory();
            if (!isDirectoryCreated1) {
                dir1.mkdir();
            }
        }

        TextView privacy = (TextView) findViewById(R.id.privacyBtn);
        // OR-ing the flag keeps the existing paint flags.
        privacy.setPaintFlags(privacy.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // on click of text view it will open url
        privacy.setOnClickListener(view -> {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse("https://policy.example/p/privacy-policy-your-privacy-is.html"));
            startActivity(i);
        });


        RelativeLayout savedBtn = (RelativeLayout) findViewById(R.id.savedBtn);
        savedBtn.setOnClickListener(view -> {
            startActivity(new Intent(manHomepageActivity_RQ.this, manSavedActivity.class));
        });

        // The native ad loads only when sessionFlagB is exactly 1.
        if (manAppUtils_RQ.sessionFlagB == 1) {
            loadNativeAd();
        }


    }

    // Method to Open camera
    private void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (intent.resolveActivity(getPackageManager()) != null) {
            dispatchCameraIntent();
        } else {
            Toast.makeText(manHomepageActivity_RQ.this, "Unable to open camera", Toast.LENGTH_SHORT).show();
        }
    }

    // Method to open camera
    private void dispatchCameraIntent() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (intent.resolveActivity(getPackageManager()) != null) {
            // Create the File where image will be saved
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (Exception ex) {
                // Error occurred while creating the File
                Toast.makeText(this, "Error occurred while creating the File", Toast.LENGTH_LONG).show();

            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                Uri photoURI = null;

                // This authority must match the FileProvider the app declares, and the file must
                // lie under one of its configured paths.
                photoURI = FileProvider.getUriForFile(this, "com.jalsavo.photo.editor.hairstyle.provider", photoFile);


                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);

                Log.e("hello", "image setUpIntent " + photoURI);
                // On API 21 and below, the EXTRA_OUTPUT extra does not carry a grant. The ClipData
                // plus the write flag lets the camera app write to the URI.
                if (Build.VERSION.SDK_INT <= 21) {
                    intent.setClipData(ClipData.newRawUri("", photoURI));
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                }
                startActivityForResult(intent, 100);
                Log.e("hello", "image setUpIntent ");
            } else {
                Toast.makeText(this, "Error occurred while creating the File", Toast.LENGTH_LONG).show();
            }
        }

    }

    @Override
    protected void onDestroy() {
        // destroy() is called on the held ad before the activity is torn down.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("picturePath", picturePath);
    }

    /**
     * sessionFlagA picks the test or live unit. A loaded ad goes into the fl_adplaceholder card, and
     * failures go to AdFailedCardListener.
     */
    private void loadNativeAd() {
        AdLoader.Builder builder;
        if (manAppUtils_RQ.sessionFlagA == 0) {
            builder = new AdLoader.Builder(this, getResources().getString(R.string.APpNativeTest));
        } else {
            builder = new AdLoader.Builder(this, getResources().getString(R.string.APpNative));
        }

        CardView frameLayout = findViewById(R.id.fl_adplaceholder);


        builder.forUnifiedNativeAd(new HomeNativeAdLoadedListener(this, frameLayout));

        VideoOptions videoOptions = new VideoOptions.Builder()
                .build();

        com.google.android.gms.ads.formats.NativeAdOptions adOptions = new com.google.android.gms.ads.formats.NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();
        builder.withNativeAdOptions(adOptions);

        AdLoader adLoader = builder.withAdListener(new AdFailedCardListener(this, frameLayout)).build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * This method handles the selected image. It checks if the image is not null, then it opens a new
     * activity, passing the image path to it.
     *
     * @param intent The Intent that contains the data for the picked image. It is expected to have a
     *               data URI.
     */
    final void handlePickedImage(Intent intent) {
        // Only a file path is passed on, so the pick must resolve to a MediaStore row with a DATA
        // column. Otherwise the no-image toast shows.
        Uri selectedImage = intent.getData();
        String[] filePathColumn = {MediaStore.Images.Media.DATA};

        Cursor cursor = getContentResolver().query(selectedImage,
                filePathColumn, null, null, null);
        if (cursor != null) {
            // An empty cursor, or one without the DATA column, gives no path.
            boolean hasRow = cursor.moveToFirst();

            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            // This local picturePath shadows the field, so the field is left unchanged.
            String picturePath = hasRow && columnIndex >= 0 ? cursor.getString(columnIndex) : null;

            // The cursor is closed once the path has been copied out, before the crop screen
            // starts.
            cursor.close();
            if (picturePath != null) {
                Log.e("hello", "image Cursor " + picturePath);
                Intent i = new Intent(getApplicationContext(), man_first_CropFragment_RQ.class);
                i.putExtra("picture", picturePath);
                startActivity(i);
            } else {
                Toast.makeText(this, getString(R.string.no_image), Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(this, getString(R.string.no_image), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * method to creates an image file
     *
     * @return File object of the created image file
     * @throws IOException if an error occurs while creating the file
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        // createTempFile appends a unique number after this prefix, so two captures in the same
        // second do not collide.
        String imageFileName = "IMG_" + timeStamp + "_";
        // If getExternalFilesDir returns null, createTempFile falls back to the default temporary
        // directory.
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        // Saved in the field so openCropScreen can pass the path after the camera returns.
        picturePath = image.getAbsolutePath();
        return image;
    }

    /**
     * Populates a UnifiedNativeAdView with data from a given UnifiedNativeAd.
     *
     * @param nativeAd       The UnifiedNativeAd object that contains the ad's data.
     * @param adView The UnifiedNativeAdView where the ad's data will be displayed.
     */
    final void populateAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {

        // All asset views are registered before setNativeAd. The headline is always set, and each
        // optional asset that is null is hidden.
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }


        if (nativeAd.getIcon() == null) {
            // The icon uses GONE to free its space. The other missing assets use INVISIBLE and
            // keep the layout fixed.
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(nativeAd);
        VideoController vc = nativeAd.getVideoController();

        // Lifecycle callbacks are attached only when vc.hasVideoContent() is true.
        if (vc.hasVideoContent()) {
            vc.setVideoLifecycleCallbacks(new HomeAdStateListener(this));
        }
    }
}
