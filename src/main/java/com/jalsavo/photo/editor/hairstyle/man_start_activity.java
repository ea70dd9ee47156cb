/*
 * Home screen that lists entries built by AdsAdapter from JSON cached under "AdJsonApp" in the
 * default SharedPreferences, and refetches that JSON through Volley when the stored
 * "nextCallDateAd" time has passed or no time is stored. fetchAdConfig queues a GET to
 * manAppUtils_RQ.statusData; AdConfigResponseListener and AdConfigErrorListener receive the result
 * with this activity. When manAppUtils_RQ.sessionFlagB is 1, loadNativeAd requests a native ad
 * through NativeAdLoadedListener and BannerHideListener, and populateNativeAd binds an ad's fields
 * into a UnifiedNativeAdView. Buttons open the notification screen, manHomepageActivity_RQ, the
 * privacy page, the store page and app sharing, and the back key is intercepted to show the
 * exit-rate dialog.
 */
package com.jalsavo.photo.editor.hairstyle;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.firebase.iid.FirebaseInstanceId;
import com.jalsavo.photo.editor.hairstyle.library.AdsAdapter;
import com.jalsavo.photo.editor.hairstyle.library.manAppUtils_RQ;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class man_start_activity extends AppCompatActivity {
    RelativeLayout rateLayout;
    RelativeLayout shareLayout;
    CardView adCardView;
    private RecyclerView recyclerView;
    AdsAdapter templateAdapter;
    ScrollView scrollView;
    private RequestQueue requestQueue;
    private StringRequest adConfigRequest;
    /**
     * Parses the stored nextCallDateAd value using the device's default locale.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd hh:mm:ss", Locale.getDefault());
    Context context;
    SharedPreferences prefs;
    /**
     * Destroyed in onDestroy when non-null; no method in this class assigns it.
     */
    UnifiedNativeAd nativeAd;

    /**
     * A sessionFlagA of 0 picks the APpNativeTest unit and any other value picks APpNative. The
     * loaded ad goes to NativeAdLoadedListener and load events go to BannerHideListener, both
     * built with this activity; video options are left at their defaults.
     */
    private void loadNativeAd() {
        AdLoader.Builder builder = null;
        if (manAppUtils_RQ.sessionFlagA == 0) {
            builder = new AdLoader.Builder(this,
                    getResources().getString(R.string.APpNativeTest));
        } else {
            builder = new AdLoader.Builder(this,
                    getResources().getString(R.string.APpNative));
        }
        builder.forUnifiedNativeAd(new NativeAdLoadedListener(this));
        VideoOptions videoOptions = new VideoOptions.Builder()
                .build();
        NativeAdOptions.Builder adOptions = new NativeAdOptions.Builder(
        );
        adOptions.setVideoOptions(videoOptions);
        NativeAdOptions options = adOptions.build();
        builder.withNativeAdOptions(options);
        BannerHideListener adListener = new BannerHideListener(this);
        builder.withAdListener(adListener);
        AdLoader adLoader = builder.build();
        AdRequest adRequest = new AdRequest.Builder().build();
        adLoader.loadAd(adRequest);
    }

    @Override
    public void onBackPressed() {
        System.out.print("Hello");
        // Prints to standard output, then runs the default back handling, which finishes this
        // activity.
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same window setup as the crop screen: full screen up to density 2.0, black status bar
        // above it on API 21 or later.
        float screenDensity = getResources().getDisplayMetrics().density;
        if (screenDensity <= 2.0) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.black));
        }
        setContentView(R.layout.man_start_activity);
        // Kept so the anonymous click listeners and the adapter can reach this activity.
        context = this;
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // The Volley queue is tied to the application context and serves every fetchAdConfig call
        // from this screen.
        requestQueue = Volley.newRequestQueue(getApplicationContext());
        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // The instance-id result is handled by FirebaseTokenListener, which is given this
        // activity.
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new FirebaseTokenListener(this));

        final RelativeLayout backTimeline = (RelativeLayout) findViewById(R.id.notificatioBtnView);
        final ImageView backIc = (ImageView) findViewById(R.id.notificatioBtn);
        backTimeline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, manNotification_activity.class);
                context.startActivity(intent);
            }
        });

        // onCreate already runs on the UI thread, so runOnUiThread runs this body at once; it
        // schedules a single shake animation on the notification icon 3000 ms later.
        man_start_activity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final Handler handler1 = new Handler();
                handler1.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        final Animation animShake = AnimationUtils.loadAnimation(context, R.anim.shake);
                        backIc.startAnimation(animShake);
                    }
                }, 3000);
            }
        });

        try {
            // With nothing cached the default "{}" gives an empty object. A malformed cached
            // string throws JSONException, and the list is then left with no adapter and no layout
            // manager.
            JSONObject adConfig = new JSONObject(prefs.getString("AdJsonApp", "{}"));
            templateAdapter = new AdsAdapter(context, adConfig);
            GridLayoutManager manager = new GridLayoutManager(context, 1);
            recyclerView.setLayoutManager(manager);
            recyclerView.addItemDecoration(new GridSpacingDecoration(3, manAppUtils_RQ.dpToPx(0), true));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(templateAdapter);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Refetches only when the current time is strictly after the stored next-call time. An
        // equal or later stored time skips the fetch, and so does a value that fails to parse;
        // with no stored value the fetch always runs.
        if (prefs.getString("nextCallDateAd", null) != null) {
            String dateString = prefs.getString("nextCallDateAd", null);
            try {
                Date currentTime = new Date();
                Date nextCallDate = dateFormat.parse(dateString);
                int sizeOfNexCall = currentTime.compareTo(nextCallDate);
                if (sizeOfNexCall > 0) {
                    fetchAdConfig(manAppUtils_RQ.statusData);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            fetchAdConfig(manAppUtils_RQ.statusData);
        }

        RelativeLayout cameraButton = (RelativeLayout) findViewById(R.id.homeCameraButton);
        cameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, manHomepageActivity_RQ.class);
                context.startActivity(intent);
            }
        });
        adCardView = (CardView) findViewById(R.id.fl_adplaceholder);
        // adCardView is looked up either way, but the native ad is requested only when
        // sessionFlagB is 1.
        if (manAppUtils_RQ.sessionFlagB == 1) {
            loadNativeAd();
        }

        scrollView = (ScrollView) findViewById(R.id.scrollView);
        // Starts the page at the top.
        scrollView.smoothScrollTo(0, 0);

        TextView privacyBtn = (TextView) findViewById(R.id.privacyBtn);
        // ORing in UNDERLINE_TEXT_FLAG adds the underline and keeps the paint flags already set.
        privacyBtn.setPaintFlags(privacyBtn.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // Opens the privacy page with ACTION_VIEW, so whichever app handles web links shows it.
        privacyBtn.setOnClickListener(view -> {
            String url = "https://photo-apps.example/p/privacy-policy-your-privacy-is.html";
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            startActivity(i);
        });

        rateLayout = (RelativeLayout) findViewById(R.id.btnRate_app);
        rateLayout.setOnClickListener(view -> {
            manAppUtils_RQ.openAppInMarket((Context) this);
        });

        shareLayout = (RelativeLayout) findViewById(R.id.btnShare);
        shareLayout.setOnClickListener(view -> {
            manAppUtils_RQ.shareApp(man_start_activity.this);
        });
    }

    @Override
    protected void onDestroy() {
        // Releases the held native ad before the default teardown.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back only shows the dialog, which decides whether to leave.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Log.d(man_start_activity.class.getName(), "back button pressed");
            manAppUtils_RQ.showExitRateDialog(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Method 0 is Volley's GET. The request is queued and runs asynchronously; by default Volley
     * delivers the response or error to the two listeners on the main thread.
     */
    public void fetchAdConfig(String url) {
        adConfigRequest = new StringRequest(
                0,
                url,
                new AdConfigResponseListener(this),
                new AdConfigErrorListener(this));
        requestQueue.add(adConfigRequest);
    }

    /**
     * Registers each asset view by id, then fills it or hides it. A missing body, call to action,
     * star rating or advertiser becomes INVISIBLE and keeps its space, while a missing icon
     * becomes GONE and frees it. setNativeAd is called only after every asset view is registered.
     */
    void populateNativeAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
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
        // Video lifecycle callbacks go to StartAdListener only when the ad carries video.
        if (vc.hasVideoContent()) {
            vc.setVideoLifecycleCallbacks(new StartAdListener(this));
        }
    }

    /**
     * Splits a fixed spacing among the columns of a grid so that every gap, and the outer edges
     * when includeEdge is set, comes out equal. Example with spanCount 3, spacing 30 and edges:
     * columns get left/right of 30/10, 20/20 and 10/30, so each inner gap is 10 + 20 = 30. Without
     * edges they get 0/20, 10/10 and 20/0, giving inner gaps of 30 and no outer margin.
     */
    public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        public GridSpacingDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            int column = position % spanCount;

            if (includeEdge) {
                outRect.left = spacing - column * spacing / spanCount;
                outRect.right = (column + 1) * spacing / spanCount;

                // With edges only the first row gets top spacing, and every row gets bottom
                // spacing, so rows are spaced by one full spacing.
                if (position < spanCount) {
                    outRect.top = spacing;
                }
                outRect.bottom = spacing;
            } else {
                outRect.left = column * spacing / spanCount;
                outRect.right = spacing - (column + 1) * spacing / spanCount;
                // Without edges every row except the first gets top spacing, which places the gap
                // only between rows.
                if (position >= spanCount) {
                    outRect.top = spacing;
                }
            }
        }
    }
}
