/*
 * Shows the saved picture and wires three buttons. Share sends it through a FileProvider content
 * URI, edit more hands the same path to manMoreEditActivity_RQ, and home starts
 * man_start_activity. The end of onCreate may show the rating dialog, and when sessionFlagB is 1
 * it loads a native ad through manNotification_activity.loadNativeAd. SaveNativeAdLoadedListener
 * places that ad and keeps it in nativeAd, and onDestroy destroys it.
 */
package com.jalsavo.photo.editor.hairstyle;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.jalsavo.photo.editor.hairstyle.library.manAppUtils_RQ;

import java.io.File;

/**
 * Shows a saved picture, passed as the "path" extra, with share, edit more and home. Every fifth
 * visit, the first one included, asks for a rating.
 */
public class manSaveActivity_RQ extends AppCompatActivity {

    UnifiedNativeAd nativeAd;
    String path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        manAppUtils_RQ.setUpWindow(this, R.color.black);
        setContentView(R.layout.man_save);

        path = getIntent().getStringExtra("path");
        ImageView savedImage = (ImageView) findViewById(R.id.savedImage);
        // decodeFile returns null for a file it cannot decode, which leaves the image empty.
        savedImage.setImageBitmap(BitmapFactory.decodeFile(path));

        RelativeLayout shareButton = (RelativeLayout) findViewById(R.id.shareBtn);
        shareButton.setOnClickListener(view -> {
            // The authority must match the provider declared for the app, and the file must lie in
            // one of that provider's configured paths, or getUriForFile throws
            // IllegalArgumentException.
            Uri uri = FileProvider.getUriForFile(this, "com.jalsavo.photo.editor.hairstyle.provider", new File(path));
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            // Without this grant, the receiving app could not read the content URI.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(shareIntent, getString(R.string.share)));
        });

        RelativeLayout editMoreButton = (RelativeLayout) findViewById(R.id.editMoreBtn);
        editMoreButton.setOnClickListener(view -> {
            Intent intent = new Intent(this, manMoreEditActivity_RQ.class);
            intent.putExtra("path", path);
            startActivity(intent);
        });

        RelativeLayout homeButton = (RelativeLayout) findViewById(R.id.homeBtn);
        homeButton.setOnClickListener(view -> startActivity(new Intent(this, man_start_activity.class)));

        // How often the dialog appears is decided entirely by shouldShowSaveRatingDialog.
        if (manAppUtils_RQ.shouldShowSaveRatingDialog(this)) {
            manAppUtils_RQ.showRateDialog(this);
        }

        if (manAppUtils_RQ.sessionFlagB == 1) {
            manNotification_activity.loadNativeAd(this, new SaveNativeAdLoadedListener(this), new AdFailedListener(this));
        }
    }

    @Override
    protected void onDestroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }

    final void populateAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        VideoController vc = manNotification_activity.bindAdAssets(nativeAd, adView);
        // As on the notification screen, the video callback is attached only when the ad has video
        // content.
        if (vc.hasVideoContent()) {
            vc.setVideoLifecycleCallbacks(new SaveAdCallback(this));
        }
    }
}
