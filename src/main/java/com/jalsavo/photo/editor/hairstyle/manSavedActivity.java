package com.jalsavo.photo.editor.hairstyle;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.jalsavo.photo.editor.hairstyle.library.manAppUtils_RQ;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Lists the pictures the two edit screens saved under the external app_name folder, newest
 * first; a tap opens the save screen.
 */
public class manSavedActivity extends AppCompatActivity {

    private FrameLayout adContainer;
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        manAppUtils_RQ.setUpWindow(this, R.color.black);
        setContentView(R.layout.man_saved);

        // A missing folder lists nothing.
        File folder = new File(Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.app_name));
        File[] files = folder.listFiles(File::isFile);
        if (files == null) {
            files = new File[0];
        }
        Arrays.sort(files, Comparator.comparingLong(File::lastModified).reversed());
        ArrayList<String> paths = new ArrayList<>();
        for (File file : files) {
            paths.add(file.getAbsolutePath());
        }

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(new ImageListAdapter(this, paths));

        if (manAppUtils_RQ.sessionFlagB == 1) {
            adContainer = (FrameLayout) findViewById(R.id.ad_view_container);
            adContainer.post(new SavedActivityRunnable(this));
        }
    }

    /**
     * Requires adContainer, which onCreate sets only when sessionFlagB is 1.
     */
    final void loadAd() {
        adView = loadBanner(this, adContainer);
    }

    /**
     * Puts a banner as wide as the container (the screen before it is laid out) into it and loads
     * it; a sessionFlagA of 0 marks the request with the testAd string.
     */
    static AdView loadBanner(Activity activity, FrameLayout adContainer) {
        AdView adView = new AdView(activity);
        adView.setAdUnitId(activity.getResources().getString(R.string.AppBN));
        adContainer.removeAllViews();
        adContainer.addView(adView);
        float density = activity.getResources().getDisplayMetrics().density;
        float adWidthPixels = adContainer.getWidth();
        if (adWidthPixels == 0) {
            adWidthPixels = activity.getResources().getDisplayMetrics().widthPixels;
        }
        adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, (int) (adWidthPixels / density)));
        AdRequest.Builder builder = new AdRequest.Builder();
        if (manAppUtils_RQ.sessionFlagA == 0) {
            builder.addTestDevice(activity.getResources().getString(R.string.testAd));
        }
        adView.loadAd(builder.build());
        return adView;
    }
}
