/*
 * Runs the update screen. onCreate queues one Volley request for manAppUtils_RQ.updateData, whose
 * reply or error goes to UpdateResponseListener or UpdateErrorListener, and, when sessionFlagB is
 * 1, loads a native ad into the fl_adplaceholder card. isVersionAtLeast compares two dotted
 * version strings. loadNativeAd and bindAdAssets are static so that manSaveActivity_RQ can reuse
 * them. The ad kept in nativeAd is destroyed in onDestroy.
 */
package com.jalsavo.photo.editor.hairstyle;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.jalsavo.photo.editor.hairstyle.library.manAppUtils_RQ;

/**
 * Update screen opened from the start screen's bell. It fetches the published version from
 * manAppUtils_RQ.updateData and tells whether this version is up to date; the button opens the
 * store page.
 */
public class manNotification_activity extends AppCompatActivity {

    TextView updateAppText;
    TextView updateDescText;
    Button homeCameraButton;
    /**
     * Set by NotificationNativeAdLoadedListener, which destroys the ad it replaces; it stays null
     * until an ad loads.
     */
    UnifiedNativeAd nativeAd;
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        manAppUtils_RQ.setUpWindow(this, R.color.black);
        setContentView(R.layout.man_notification);

        updateAppText = (TextView) findViewById(R.id.updateAppText);
        updateDescText = (TextView) findViewById(R.id.updateDescText);
        homeCameraButton = (Button) findViewById(R.id.homeCameraButton);
        homeCameraButton.setOnClickListener(view -> manAppUtils_RQ.openAppInMarket(this));

        requestQueue = Volley.newRequestQueue(getApplicationContext());
        // Method 0 is Volley's GET. Both listeners get this activity, so the reply and the error
        // are handled outside this class.
        requestQueue.add(new StringRequest(0, manAppUtils_RQ.updateData,
                new UpdateResponseListener(this), new UpdateErrorListener(this)));

        // When sessionFlagB is not 1, no ad is requested and the card keeps its layout contents.
        if (manAppUtils_RQ.sessionFlagB == 1) {
            CardView cardView = findViewById(R.id.fl_adplaceholder);
            loadNativeAd(this, new NotificationNativeAdLoadedListener(this, cardView), new NativeAdFailedListener(this, cardView));
        }
    }

    @Override
    protected void onDestroy() {
        // Null here when no ad loaded or ads were off, so the check avoids a NullPointerException.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }

    /**
     * Compares dotted versions number by number, a missing number counting as 0: "1.4" is at
     * least "1.4.0" and "1.3.9", and below "1.10".
     */
    boolean isVersionAtLeast(String local, String published) {
        // The dot is escaped because split takes a regex and a bare dot would match every
        // character. A part that is not a plain integer, including an empty one, makes
        // Integer.parseInt throw NumberFormatException.
        String[] localParts = local.trim().split("\\.");
        String[] publishedParts = published.trim().split("\\.");
        // The loop runs to the longer array, so "1.4" against "1.3.9" checks three places. It
        // stops at the first difference: 4 against 3 gives true, and "1.4" against "1.10" stops at
        // 4 against 10 and gives false.
        for (int i = 0; i < Math.max(localParts.length, publishedParts.length); i++) {
            int localNumber = i < localParts.length ? Integer.parseInt(localParts[i]) : 0;
            int publishedNumber = i < publishedParts.length ? Integer.parseInt(publishedParts[i]) : 0;
            if (localNumber != publishedNumber) {
                return localNumber > publishedNumber;
            }
        }
        // Every place matched, as in "1.4" against "1.4.0", so equal versions count as at least.
        return true;
    }

    /**
     * Loads a native ad for the screen: a sessionFlagA of 0 picks the test unit. The loaded ad goes
     * to loaded, a failure to failed.
     */
    static void loadNativeAd(Activity activity, UnifiedNativeAd.OnUnifiedNativeAdLoadedListener loaded, AdListener failed) {
        AdLoader.Builder builder;
        // A sessionFlagA of 0 uses the APpNativeTest string as the ad unit; any other value uses
        // APpNative.
        if (manAppUtils_RQ.sessionFlagA == 0) {
            builder = new AdLoader.Builder(activity, activity.getResources().getString(R.string.APpNativeTest));
        } else {
            builder = new AdLoader.Builder(activity, activity.getResources().getString(R.string.APpNative));
        }
        builder.forUnifiedNativeAd(loaded);
        builder.withNativeAdOptions(new NativeAdOptions.Builder()
                .setVideoOptions(new VideoOptions.Builder().build()).build());
        // The failed listener receives the loader's ad events, including the failure callback.
        AdLoader adLoader = builder.withAdListener(failed).build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    final void populateAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        VideoController vc = bindAdAssets(nativeAd, adView);
        // The callback is attached only when the ad carries video.
        if (vc.hasVideoContent()) {
            vc.setVideoLifecycleCallbacks(new NotificationAdCallback(this));
        }
    }

    /**
     * Registers the asset views, fills them from the ad (the missing ones hidden as on the
     * homepage), hands the ad to its view and returns the ad's video controller.
     */
    static VideoController bindAdAssets(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        // The asset views are registered on adView first, because setNativeAd at the end hands the
        // ad over to the views already registered.
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        // A missing body, call to action, rating or advertiser is made INVISIBLE and keeps its
        // space. A missing icon is made GONE and frees its space.
        adView.getBodyView().setVisibility(nativeAd.getBody() == null ? View.INVISIBLE : View.VISIBLE);
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        adView.getCallToActionView().setVisibility(nativeAd.getCallToAction() == null ? View.INVISIBLE : View.VISIBLE);
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        adView.getAdvertiserView().setVisibility(nativeAd.getAdvertiser() == null ? View.INVISIBLE : View.VISIBLE);
        ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());

        // This comes after every asset is filled, so the ad is bound to a complete view.
        adView.setNativeAd(nativeAd);
        return nativeAd.getVideoController();
    }
}
