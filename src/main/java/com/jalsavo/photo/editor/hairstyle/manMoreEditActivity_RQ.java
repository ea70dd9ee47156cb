/*
 * Shows one photo and lets the user apply color effects to it and save the framed result as a PNG.
 * onCreate decodes the image from the intent's "path" extra into the static sourceBitmap and shows
 * it in mainImageView. fitImageToScreen then sizes backgroundLayout from density and the screen
 * size, so density and sourceBitmap must be set before it runs. The filter button opens a bottom
 * panel that lists effectNames through FilterAdapter, and applyFilter maps those names onto
 * GPUImage filters installed on gpuImage. Saving snapshots backgroundLayout, writes it through
 * saveBitmap, asks the media scanner to index the file, then shows an interstitial or a toast.
 */
package com.jalsavo.photo.editor.hairstyle;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.Preference;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.jalsavo.photo.editor.hairstyle.library.manAppUtils_RQ;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorInvertFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageEmbossFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGammaFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGaussianBlurFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHazeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMonochromeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSketchFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;

/**
 * Registered as its own click listener for the save and filter buttons; onClick tells them apart
 * by view id.
 */
public class manMoreEditActivity_RQ extends AppCompatActivity implements View.OnClickListener
{
    TextView textView;



    /**
     * Static, like the other layout fields, so the static sizing helpers can reach the views; each
     * onCreate overwrites them with the newest instance's views.
     */
    public static ImageView mainImageView;

    /**
     * Result of computeScaledSize in pixels; these become the size of backgroundLayout.
     */
    static int scaledHeight;
    static int scaledWidth;
    /**
     * Display density captured in onCreate; fitImageToScreen turns its dp margins into pixels with
     * it, so it must be assigned before that call.
     */
    static float density;
    public static RelativeLayout backgroundLayout;
    /**
     * Decoded photo shared as static state; read by fitImageToScreen for its size and handed to
     * the lookup filters in applyFilter and applyFilterResource.
     */
    public static Bitmap sourceBitmap;

    public static RelativeLayout bottomLayout;


    public static RelativeLayout fragmentContainer;


    int maxSize = 1000;

    /**
     * Pixel size of sourceBitmap, copied at the start of each fitImageToScreen call.
     */
    static int imageHeight;
    static int imageWidth;
    /**
     * Whole-number percent applied to both image sides; integer division drops the fraction, so
     * 52.7 percent becomes 52.
     */
    static int scalePercent;

    Bundle extras;


    String imagePath;


    Preference preference;


    //for recycle view
    RecyclerView filterRecyclerView;
    FilterAdapter filterAdapter;

    MyCustomLayoutManager layoutManager;


    private FrameLayout adContainer;

    InterstitialAd interstitialAd;
    AdView adView;
    Animation scaleDownAnimation;



    RelativeLayout filterButton,saveButton,rootLayout;

    RelativeLayout bottomTopLayout;
    float scaleFactor=2.0f;

    GPUImage gpuImage;
    Bitmap previewBitmap;


    /**
     * Array order sets adapter order: row i shows effectNames[i], its thumbnail is looked up by
     * that name in lowercase, and applyFilter compares against these same strings.
     */
    public String[] effectNames = {

            "originaltemp", "gammatemp", "blurtemp", "graytemp", "exposuretemp",
            "huetemp", "vignettetemp", "sepiatemp", "monotemp", "sharpentemp",
            "embosstemp", "lookuptemp", "hazetemp", "sketchtemp", "inverttemp", "jazz",
            "starry", "youth", "tint", "fresh", "rosee", "sakura", "famous", "sweet",
            "secret", "rainbow", "warm", "neon", "film", "fancy"
    };


    /**
     * Builds a fresh adaptive banner and starts loading it; needs adContainer assigned, which
     * onCreate does only in its sessionFlagB branch.
     */
    final void loadBannerAds() {

        adView = new AdView(this);
        adView.setAdUnitId(getResources().getString(R.string.AppBN));

        // Clearing the container first keeps repeated calls from stacking several banners inside
        // it.
        adContainer.removeAllViews();
        adContainer.addView(adView);

        // The size depends on adContainer's current width, so the result differs before and after
        // the container is laid out.
        AdSize adSize = buildAdSize();

        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);

        AdRequest adRequest;

        // When sessionFlagA is 0 the request registers the testAd string as a test device;
        // otherwise a plain request is sent.
        if (manAppUtils_RQ.sessionFlagA == 0){
            AdRequest.Builder builder = new AdRequest.Builder();
            builder.addTestDevice(this.getResources().getString(R.string.testAd));
            adRequest = builder.build();
        }else{
            adRequest =  new AdRequest.Builder().build();
        }


        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }


    /**
     * Scales the photo to fit a box of the screen minus 20 dp across and 120 dp down, keeping its
     * aspect ratio. It first fits the height, then, if the width overflows, fits the width
     * instead. Needs a non-null sourceBitmap and density already set.
     */
    public static void fitImageToScreen() {

        imageWidth  = sourceBitmap.getWidth();
        imageHeight = sourceBitmap.getHeight();


        // Both margins go through density, so at density 3 they cost 60 px across and 360 px down.
        int bgimagewidth        = (int)(getScreenWidth() - (density*20));
        int bgimageheight       = (int)(getScreenHeight() - (density*120));
        int screenfillcount     = 100;

        // First pass: percent that makes the image height equal the box height, for example 100 ×
        // 1560 / 3000 = 52 for a 3000 px tall image.
        int percent     = screenfillcount*bgimageheight;
        scalePercent    = percent/imageHeight;


        computeScaledSize();

        // Trace on a 1080×1920 screen at density 3 with a 2000×3000 image: the box is 1020×1560,
        // the first pass gives 52 percent and 1040×1560, the height fits but 1040 > 1020, so the
        // width branch gives 102000 / 2000 = 51 percent and 1020×1530.
        if (scaledHeight>bgimageheight)
        {
            percent         = screenfillcount*bgimageheight;
            scalePercent    = percent/imageHeight;
            computeScaledSize();
        }else if (scaledWidth>bgimagewidth) {
            percent         = screenfillcount*bgimagewidth;
            scalePercent    = percent/imageWidth;
            computeScaledSize();
        }

        // Arguments go height then width; setBackgroundSize swaps them into the width, height
        // order of LayoutParams.
        setBackgroundSize(scaledHeight, scaledWidth);

    }

    /**
     * Read from Resources.getSystem(), so no activity context is needed and the method can stay
     * static.
     */
    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /**
     * Multiplies before dividing to keep precision: 51 × 3000 / 100 gives 1530, while dividing
     * first would lose the fraction of each step.
     */
    public static void computeScaledSize() {
        scaledHeight    = (scalePercent * imageHeight) / 100;
        scaledWidth     = (scalePercent * imageWidth) / 100;
    }

    /**
     * Converts the available width from pixels to dp, because the adaptive banner size is
     * requested in dp.
     */
    private AdSize buildAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        // Despite its name, widthPixels holds the density divisor, not a width.
        float widthPixels = outMetrics.density;
        float adWidthPixels = adContainer.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Example: 1080 px at density 3.0 gives a 360 dp wide banner.
        int adWidth = (int) (adWidthPixels / widthPixels);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Installs one GPUImage filter on gpuImage for the given effect name. Matching is exact and
     * case-sensitive; a name with no branch, "originaltemp" among them, leaves gpuImage's current
     * filter unchanged.
     */
    public void applyFilter(String filtername) {

        String effectName = filtername;

        if (effectName.equals("gammatemp")) {

            // Gamma 2 darkens midtones, since each channel value between 0 and 1 is raised to the
            // power 2.
            GPUImageGammaFilter gpuImageGammaFilter = new GPUImageGammaFilter();
            gpuImageGammaFilter.setGamma(2f);
            gpuImage.setFilter(gpuImageGammaFilter);

        } else if (effectName.equals("blurtemp")) {

            GPUImageGaussianBlurFilter blurFilter = new GPUImageGaussianBlurFilter();
            gpuImage.setFilter(blurFilter);

        } else if (effectName.equals("graytemp")) {

            GPUImageGrayscaleFilter grayScaleFilter = new GPUImageGrayscaleFilter();
            gpuImage.setFilter(grayScaleFilter);

        } else if (effectName.equals("exposuretemp")) {

            GPUImageExposureFilter exposureFilter = new GPUImageExposureFilter();
            // Exposure is an offset in stops; 0.5 brightens by half a stop.
            exposureFilter.setExposure(0.5f);

            gpuImage.setFilter(exposureFilter);

        } else if (effectName.equals("huetemp")) {

            GPUImageHueFilter hueFilter = new GPUImageHueFilter();

            hueFilter.setHue(20.0f);
            gpuImage.setFilter(hueFilter);

        } else if (effectName.equals("vignettetemp")) {

            GPUImageVignetteFilter vignetteFilter = new GPUImageVignetteFilter();
            // Center and start and end distances are normalized image coordinates: darkening
            // begins 0.3 from the center and is fully black by 0.75.
            vignetteFilter.setVignetteCenter(new PointF(0.5f, 0.5f));
            vignetteFilter.setVignetteColor(new float[]{0.0f, 0.0f, 0.0f});
            vignetteFilter.setVignetteStart(0.3f);
            vignetteFilter.setVignetteEnd(0.75f);

            gpuImage.setFilter(vignetteFilter);

        } else if (effectName.equals("sepiatemp")) {

            GPUImageSepiaToneFilter sepiaFilter = new GPUImageSepiaToneFilter();

            gpuImage.setFilter(sepiaFilter);

        } else if (effectName.equals("Red")) {

            // Each RGB branch changes one channel multiplier and leaves the other two at the
            // filter's defaults.
            GPUImageRGBFilter rgbFilter = new GPUImageRGBFilter();
            rgbFilter.setRed(0.5f);
            gpuImage.setFilter(rgbFilter);

        } else if (effectName.equals("Green")) {

            GPUImageRGBFilter rgbFilter = new GPUImageRGBFilter();
            rgbFilter.setGreen(0.1f);
            gpuImage.setFilter(rgbFilter);

        } else if (effectName.equals("bluetemp")) {

            GPUImageRGBFilter rgbFilter = new GPUImageRGBFilter();
            rgbFilter.setBlue(0.5f);
            gpuImage.setFilter(rgbFilter);

        } else if (effectName.equals("monotemp")) {

            // Intensity 1.0 applies the monochrome tint at full strength, with no blend toward the
            // original colors.
            GPUImageMonochromeFilter monoFilter = new GPUImageMonochromeFilter();
            monoFilter.setIntensity(1.0f);
            gpuImage.setFilter(monoFilter);

        } else if (effectName.equals("sharpentemp")) {

            GPUImageSharpenFilter sharpnessFilter = new GPUImageSharpenFilter();
            sharpnessFilter.setSharpness(2.0f);
            gpuImage.setFilter(sharpnessFilter);

        } else if (effectName.equals("embosstemp")) {

            GPUImageEmbossFilter embossFilter = new GPUImageEmbossFilter();
            gpuImage.setFilter(embossFilter);

        } else if (effectName.equals("lookuptemp")) {

            // Uses effect_0 as its lookup image; it follows the same sequence of calls as
            // applyFilterResource.
            GPUImageTwoInputFilter lookupFilter = new GPUImageLookupFilter();

            lookupFilter.setBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.effect_0));
            lookupFilter.setBitmap(sourceBitmap);

            gpuImage.setFilter(lookupFilter);

        } else if (effectName.equals("hazetemp")) {

            GPUImageHazeFilter hazeFilter = new GPUImageHazeFilter();

            gpuImage.setFilter(hazeFilter);

        } else if (effectName.equals("sketchtemp")) {

            GPUImageSketchFilter sketchFilter = new GPUImageSketchFilter();

            gpuImage.setFilter(sketchFilter);

        } else if (effectName.equals("inverttemp")) {

            GPUImageColorInvertFilter invertFilter = new GPUImageColorInvertFilter();

            gpuImage.setFilter(invertFilter);

        } else if (effectName.equals("jazz")) {

            // The named presets from jazz to fancy each map to one drawable, effect_1 through
            // effect_15, in effectNames order.
            applyFilterResource(R.drawable.effect_1);


        } else if (effectName.equals("starry")) {

            applyFilterResource(R.drawable.effect_2);

        } else if (effectName.equals("youth")) {

            applyFilterResource(R.drawable.effect_3);

        } else if (effectName.equals("tint")) {

            applyFilterResource(R.drawable.effect_4);


        } else if (effectName.equals("fresh")) {

            applyFilterResource(R.drawable.effect_5);

        } else if (effectName.equals("rosee")) {

            applyFilterResource(R.drawable.effect_6);

        } else if (effectName.equals("sakura")) {

            applyFilterResource(R.drawable.effect_7);


        } else if (effectName.equals("famous")) {

            applyFilterResource(R.drawable.effect_8);

        } else if (effectName.equals("sweet")) {

            applyFilterResource(R.drawable.effect_9);

        } else if (effectName.equals("secret")) {

            applyFilterResource(R.drawable.effect_10);


        } else if (effectName.equals("rainbow")) {

            applyFilterResource(R.drawable.effect_11);

        } else if (effectName.equals("warm")) {

            applyFilterResource(R.drawable.effect_12);

        } else if (effectName.equals("neon")) {

            applyFilterResource(R.drawable.effect_13);


        } else if (effectName.equals("film")) {

            applyFilterResource(R.drawable.effect_14);

        } else if (effectName.equals("fancy")) {

            applyFilterResource(R.drawable.effect_15);

        }
    }

    /**
     * Shared path for the named lookup presets: builds a new lookup filter on each call, gives it
     * bitmaps through setBitmap in this order, and installs it on gpuImage.
     */
    public void applyFilterResource(int resourceID) {

        GPUImageTwoInputFilter filterNew = new GPUImageLookupFilter();

        // The drawable is decoded again at full size on every call; nothing is cached between
        // taps.
        filterNew.setBitmap(BitmapFactory.decodeResource(getResources(), resourceID));
        filterNew.setBitmap(sourceBitmap);
        gpuImage.setFilter(filterNew);
    }

    /**
     * With the effect panel open, the first back press only hides it; the next one finishes the
     * activity.
     */
    @Override
    public void onBackPressed() {
        if(bottomTopLayout.getVisibility() ==View.VISIBLE){
            bottomTopLayout.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scal_down_rq));
            bottomTopLayout.setVisibility(View.GONE);
        }else{
            finish();
        }
    }

    /**
     * Handles the save and filter buttons. A save tap while the effect panel is open only closes
     * the panel. Saving and opening the panel both require fragmentContainer to be GONE.
     */
    @SuppressLint("ResourceType")
    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.rel_save_RQ: {
                if(bottomTopLayout.getVisibility() ==View.VISIBLE){
                    bottomTopLayout.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scal_down_rq));
                    bottomTopLayout.setVisibility(View.GONE);
                }else {
                    if (fragmentContainer.getVisibility() == View.GONE) {
                        // Invalidating before building the cache makes the snapshot reflect the
                        // latest drawn state of the layout and its children, including
                        // mainImageView.
                        backgroundLayout.invalidate();

                        backgroundLayout.setDrawingCacheEnabled(true);
                        backgroundLayout.buildDrawingCache();


                        File file = saveBitmap(backgroundLayout.getDrawingCache());
                        // On a failed write the break leaves the switch, skipping the scan, the
                        // button disabling and the ad.
                        if (file == null) {
                            Toast.makeText(getApplicationContext(), R.string.save_failed, Toast.LENGTH_SHORT).show();
                            break;
                        }
                        // Requests indexing as image/png through MediaScannerConnection and,
                        // below, through a broadcast as well.
                        MediaScannerConnection.scanFile(manMoreEditActivity_RQ.this, new String[]{String.valueOf(file.getAbsolutePath())}, new String[]{"image/png"}, null);

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            Intent mediaScanIntent = new Intent(
                                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            Uri contentUri = Uri.fromFile(file);
                            mediaScanIntent.setData(contentUri);
                            sendBroadcast(mediaScanIntent);
                        } else {
                            // Before KitKat the whole external storage root is announced as
                            // remounted, instead of the single file.
                            sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
                        }



                        // Disabled and dimmed after a successful save so the same screen cannot
                        // save again.
                        saveButton.setEnabled(false);
                        saveButton.setAlpha(0.5f);

                        if (interstitialAd.isLoaded()) {
                            interstitialAd.show();
                        } else {

                            // The toast appears only when interstitialAd.isLoaded() returns false.
                            Toast.makeText(getApplicationContext(),getResources().getString(R.string.save_msg), Toast.LENGTH_SHORT).show();
                        }

                        interstitialAd.setAdListener(new SaveMessageAdListener(this));

                        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    }
                }
            }
            break;
            case R.id.rel_btn_filter: {
                // Shows the panel with its scale-up animation and binds a new adapter each time
                // the panel opens.
                if (fragmentContainer.getVisibility() == View.GONE) {

                    bottomTopLayout.setVisibility(View.VISIBLE);

                    bottomTopLayout.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scal_up_rq));

                    // A new adapter is created each time the panel opens, so every row is bound
                    // again, including the selectedEffect highlight.
                    filterAdapter = new FilterAdapter();
                    filterRecyclerView.setAdapter(filterAdapter);
                }
                break;
            }
        }
    }

    /**
     * Sets up the window style, toolbar, ads, photo and views. The bitmap must be decoded and
     * density read before fitImageToScreen, and mainImageView must hold the bitmap before
     * previewBitmap is read from it.
     */
    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature must run before setContentView, which is why the window style is
        // chosen first. Screens of density 2 or less go fullscreen; denser ones keep the status
        // bar, painted black from Lollipop on.
        if(this.getResources().getDisplayMetrics().density <= 2){
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }else{

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(getResources().getColor(R.color.black));
            }
        }

            setContentView(R.layout.man_more_edit_rq);

        // Assigned before fitImageToScreen, which converts its dp margins with it.
        density = this.getResources().getDisplayMetrics().density;

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setOverflowIcon(getResources().getDrawable(R.drawable.round_more_vert_black_36));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Edit More");

        // Always constructed, even when no ad unit is set, so the isLoaded check in onClick has an
        // object to call; without a load it reports false and the toast path runs.
        interstitialAd = new InterstitialAd(this);
        if (manAppUtils_RQ.sessionFlagB == 1) {
            if (manAppUtils_RQ.sessionFlagA == 0){
                interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_test));
            }else{

                interstitialAd.setAdUnitId(getResources().getString(R.string.APP_IN));
            }
            interstitialAd.loadAd(new AdRequest.Builder().build());

            // adContainer is assigned only in this branch, so the banner code depends on
            // sessionFlagB being 1.
            adContainer = findViewById(R.id.ad_view_container);
            adContainer.post(new ActivityRefreshRunnable(this));

        }

        extras = getIntent().getExtras();

        scaleDownAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scal_down_rq);

        // Without extras, sourceBitmap keeps whatever static value it held before;
        // fitImageToScreen below needs it to be non-null.
        if (extras != null) {
            imagePath = extras.getString("path");

            sourceBitmap = BitmapScaler.getInstance(getApplicationContext()).decodeRotatedBitmap(imagePath);

        }

        backgroundLayout = (RelativeLayout) findViewById(R.id.backgroundlayout2);
        rootLayout = findViewById(R.id.activity_main_RQ);
        bottomLayout = (RelativeLayout) findViewById(R.id.bottomlayout_RQ);

        mainImageView = (ImageView) findViewById(R.id.mainimgeviw);

        mainImageView.setImageBitmap(sourceBitmap);

        fitImageToScreen();

        saveButton = (RelativeLayout) findViewById(R.id.rel_save_RQ);
        saveButton.setOnClickListener(this);

        bottomTopLayout = (RelativeLayout) findViewById(R.id.bottomtoplayout_RQ);

        filterButton = (RelativeLayout) findViewById(R.id.rel_btn_filter);
        filterButton.setOnClickListener(this);

        filterRecyclerView = (RecyclerView) findViewById(R.id.filter_recycleview);

        layoutManager = new MyCustomLayoutManager(getApplicationContext());
        filterRecyclerView.setLayoutManager(layoutManager);

        layoutManager = new MyCustomLayoutManager(getApplicationContext());

        fragmentContainer = (RelativeLayout) findViewById(R.id.fragmentcontainer);
        gpuImage = new GPUImage(getApplicationContext());
        // The cast holds because setImageBitmap installs a BitmapDrawable, so this returns the
        // bitmap just shown.
        previewBitmap = ((BitmapDrawable) mainImageView.getDrawable()).getBitmap();

        textView = (TextView)findViewById(R.id.textview);
        
            preference = new Preference(this);


        // Any touch on the root view that reaches this listener hides the effect panel.
        rootLayout.setOnTouchListener(new HideBottomTouchListener());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.man_menu_save, menu);
        return true;
    }


    /**
     * Rate, share and home are handled and return true; any other item, including the up arrow
     * enabled in onCreate, finishes the activity.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();


        if(id==R.id.action_rate){
            manAppUtils_RQ.openAppInMarket((Context) this);
            return true;
        }

        if(id==R.id.action_share){
            manAppUtils_RQ.shareApp(this);
            return true;
        }

        if(id ==R.id.action_home){
            Intent ins = new Intent(getApplicationContext(),manHomepageActivity_RQ.class);
            startActivity(ins);
            return true;
        }

        finish();

        return super.onOptionsItemSelected(item);
    }


    /**
     * Writes into a folder named after the app at the external storage root and returns the File.
     * On an I/O failure the partial file is deleted and null is returned.
     */
    private File saveBitmap(Bitmap bitmap) {

        // Writes to a folder named after app_name at the external storage root, creating it when
        // missing. If it cannot be created, opening the stream throws and the catch returns null.
        String extr = String.valueOf(Environment.getExternalStorageDirectory());
        String appName = getResources().getString(R.string.app_name);
        File mFolder = new File(extr + "/" + appName);
        if (!mFolder.exists()) {
            mFolder.mkdirs();
        }

        Random generator = new Random();
        // nextInt can be negative, so names like Img-42.png are possible.
        int n = generator.nextInt();
        String fileName = "Img" + n + ".png";
        File f = new File(mFolder, fileName);
        // An existing file with the same random name is deleted and replaced.
        if (f.exists()) {
            f.delete();
        }

        try (FileOutputStream out = new FileOutputStream(f)) {
            // compress returning false is turned into an IOException so both kinds of failure
            // share one cleanup path that deletes the partial file.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                throw new IOException("not written");
            }
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
            f.delete();
            return null;
        }

        return f;
    }
    /**
     * Replaces the layout params with new RelativeLayout params of exactly W by H, which drops any
     * rules or margins set on backgroundLayout before.
     */
    public static void setBackgroundSize(int H, int W) {
        backgroundLayout.setLayoutParams(new RelativeLayout.LayoutParams(W, H));
    }

    // recyleLayoutManager Custom for focus position

    public class MyCustomLayoutManager extends LinearLayoutManager {

        private Context context;

        public MyCustomLayoutManager(Context context) {
            super(context);

            this.context = context;
        }

        /**
         * Jumps straight to the position instead of animating, so programmatic smooth scrolls land
         * at once.
         */
        @Override
        public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {

            recyclerView.scrollToPosition(position);


        }

        @Override
        public void scrollToPosition(int position) {
            super.scrollToPosition(position);
        }
    }

    // ADAPTER CLASS DEFINE
    public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterViewHolder>  {
        final manMoreEditActivity_RQ activity = manMoreEditActivity_RQ.this;

        int padding = 0;

        public FilterAdapter() {
            // 3 dp converted to pixels, for example 9 px at density 3.
            padding = (int) (3 * getResources().getDisplayMetrics().density);
        }

        /**
         * Binds row i from effectNames[i]: highlight, thumbnail, label and click handler.
         */
        @Override
        public void onBindViewHolder(FilterViewHolder holder, int i) {

            holder.cardView.setContentPadding(0, 0, 0, 0);
            // Only the item at selectedEffect gets the black highlight. All others get the row
            // background.
            if (i == manAppUtils_RQ.selectedEffect) {
                holder.cardView.setCardBackgroundColor(ContextCompat.getColor(manMoreEditActivity_RQ.this, R.color.black));
            } else {
                holder.cardView.setCardBackgroundColor(ContextCompat.getColor(manMoreEditActivity_RQ.this, R.color.bg_row_background));
            }


            // getIdentifier returns 0 when no drawable has that name; this still needs each effect
            // name to have a matching drawable to show a thumbnail.
            holder.imageView.setImageResource(getResources().getIdentifier("drawable/" + effectNames[i].toLowerCase(), null, getPackageName()));

            // Every "temp" in the name is removed and the rest is title-cased: "gammatemp" becomes
            // "gamma" and then "Gamma", and "rosee" becomes "Rosee". A name that is exactly "temp"
            // would leave an empty string and substring would throw.
            String str = effectNames[i].replace("temp", "");

            String strItem = str.substring(0, 1).toUpperCase() + str.substring(1).toLowerCase();


            holder.textView.setText(strItem);


            // A new listener is made on each bind and carries the row position i, so positions
            // must stay in step with effectNames.
            holder.imageView.setOnClickListener(new FilterItemClickListener(this, i));
        }

        @Override
        public FilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new FilterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.man_recycle_effect_img_rq, parent, false));
        }

        @Override
        public int getItemCount() {
            return effectNames.length;
        }


        /**
         * Looks up the row's image, label and card once, so binding does not search the view tree
         * again.
         */
        class FilterViewHolder extends RecyclerView.ViewHolder {

            ImageView imageView;
            TextView textView;
            CardView cardView;

            FilterViewHolder(View view) {


                super(view);

                imageView = (ImageView) view.findViewById(R.id.recycleImage);
                textView = (TextView) view.findViewById(R.id.txt_effect);
                cardView = (CardView) view.findViewById(R.id.filter_rel);

            }


        }

    }

    /**
     * Hides the effect panel with the scale-down animation when the root view is touched.
     */
    class HideBottomTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if(bottomTopLayout.getVisibility()==View.VISIBLE){
            bottomTopLayout.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scal_down_rq));
            // Sets INVISIBLE rather than GONE; the other checks only test for VISIBLE, so both
            // states count as hidden.
            bottomTopLayout.setVisibility(View.INVISIBLE);

            }
            // Returning false leaves the touch unconsumed, so the event is still handled as usual
            // after the panel hides.
            return false;
        }

    }



}
