/*
 * Shows a splash screen while an interstitial ad loads, then moves on either by showing that ad or
 * by opening man_start_activity. onCreate sets up the window, picks the ad unit id from
 * manAppUtils_RQ.sessionFlagA, starts the ad load and then starts SplashDelayThread. The thread
 * waits 5 seconds when a connected network is found and 1 second otherwise, then posts
 * NavigateToHomeTask to the UI thread. That task either navigates at once or shows the ad and
 * leaves navigation to AdCloseListener when the ad is closed.
 */
package com.jalsavo.photo.editor.hairstyle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.jalsavo.photo.editor.hairstyle.library.manAppUtils_RQ;

public class manSplashActivity_RQ extends Activity{

    TextView mainText;
    private InterstitialAd interstitialAd;
    AdRequest adRequest;

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Window window = getWindow();
        // Asks for a 32-bit RGBA surface once the window exists, after the default attach handling
        // has run.
        window.setFormat(PixelFormat.RGBA_8888);
    }

    @Override
    public void onBackPressed() {
        // Back finishes the activity and then ends the whole process with System.exit(0), so the
        // delay thread and its pending navigation stop with it.
        finish();
        System.exit(0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Screens with density up to 2.0 get a full-screen window with no title bar; denser
        // screens on API 21 or later keep the status bar and color it with isocolorcode.
        // requestWindowFeature has to run before setContentView below.
        float screenDensity = getResources().getDisplayMetrics().density;
        if (screenDensity <= 2.0) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.isocolorcode));
        }
        setContentView(R.layout.man_spalsh_rq);

        mainText = (TextView) findViewById(R.id.mainTxt);

        MobileAds.initialize(this, getString(R.string.app_id));

        interstitialAd = new InterstitialAd(this);
        // A sessionFlagA of 0 picks the interstitial_test unit id; any other value picks
        // SPLASH_IN.
        if(manAppUtils_RQ.sessionFlagA==0){
            interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_test));
        }else{
            interstitialAd.setAdUnitId(getResources().getString(R.string.SPLASH_IN));
        }
        adRequest = new AdRequest.Builder().build();
        // The load runs while the delay thread sleeps; whether it has finished by then decides
        // which branch NavigateToHomeTask takes.
        interstitialAd.loadAd(adRequest);
        new SplashDelayThread().start();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * True only when there is an active network that reports connected; no active network (null)
     * gives false.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetInfo != null && activeNetInfo.isConnected()) {
            return true;
        }
        return false;
    }

    /**
     * Sleeps off the UI thread so the splash screen keeps drawing; anything that touches the
     * activity is posted back through runOnUiThread.
     */
    class SplashDelayThread extends Thread {
        @Override
        public void run() {
            try {
                // 5000 ms with a connected network, 1000 ms without one.
                if (isNetworkAvailable()) {
                    sleep(5000);
                } else {
                    sleep(1000);
                }
                runOnUiThread(new NavigateToHomeTask());
            } catch (InterruptedException e) {
                e.printStackTrace();
                runOnUiThread(new NavigateToHomeTask());
            } catch (Throwable throwable) {
                // Any other error still posts the navigation before the throwable is rethrown,
                // which ends this thread.
                runOnUiThread(new NavigateToHomeTask());
                throw throwable;
            }
        }

        /**
         * Runs on the UI thread. If interstitialAd.isLoaded() is false, it leaves straight for
         * man_start_activity. Otherwise navigation waits for AdCloseListener.onAdClosed().
         */
        class NavigateToHomeTask implements Runnable {
            @Override
            public void run() {
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                } else {
                    finish();
                    startActivity(new Intent(manSplashActivity_RQ.this, man_start_activity.class));
                }
                // This is set after the branch, so it only matters on the path that called show().
                // AdCloseListener.onAdClosed() finishes this activity and opens man_start_activity.
                interstitialAd.setAdListener(new AdCloseListener());
            }

            class AdCloseListener extends AdListener {
                @Override
                public void onAdClosed() {
                    finish();
                    Intent intent = new Intent(manSplashActivity_RQ.this, man_start_activity.class);
                    startActivity(intent);
                }
            }
        }
    }
}
