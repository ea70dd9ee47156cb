/*
 * Runs the photo editing screen. It decodes the picture named in the launching intent, sizes
 * canvasLayout to fit the display, and stacks sticker and text views over the image inside
 * canvasLayout. Toolbar taps go through onClick, which opens the gallery picker, the filter strip,
 * a crop fragment or the sticker picker, or saves the picture. Results from the pickers come back
 * through onActivityResult. Stickers from face categories are placed on faces held in the shared
 * manAppUtils_RQ.detectorCache, and when no detection is cached they go to FaceDetectionTask
 * first. Filters run through one GPUImage instance on originalBitmap, and the chosen effect and
 * color are kept as list positions in manAppUtils_RQ fields.
 */
package com.jalsavo.photo.editor.hairstyle;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.Preference;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.vision.face.Face;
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

public class manEditActivity_RQ extends AppCompatActivity implements View.OnClickListener {

    /**
     * These are static so that the static fitImageToScreen and setCanvasSize can reach them. Each
     * holds the value set by the most recent onCreate or onActivityResult, and keeps it after this
     * activity finishes until something assigns it again.
     */
    public static ImageView mainImageView;
    public static StickerView activeSticker;
    public static OverlayView currentOverlay;
    /**
     * This is the unfiltered source picture. Each effect tap renders it through the current filter
     * and never renders the shown result, so filters do not stack. addStickersToFaces also copies
     * it to get the bitmap size that face coordinates are measured in.
     */
    public static Bitmap originalBitmap;
    public static RelativeLayout canvasLayout,bottomLayout,fragmentContainer;
    /**
     * This is the display density from onCreate. fitImageToScreen uses it to turn its 120 dp and
     * 20 dp margins into pixels.
     */
    static float density;
    /**
     * fitImageToScreen stores the bitmap height in imageWidth and the bitmap width in imageHeight.
     * zoomPercent is the scale in whole percent, and scaledWidth and scaledHeight are the
     * resulting canvas size in pixels.
     */
    static int imageWidth, imageHeight, zoomPercent, scaledWidth, scaledHeight;
    RecyclerView filterRecycler;
    RecyclerView colorRecycler;
    EffectAdapter filterAdapter;
    ColorAdapter colorAdapter;
    MyCustomLayoutManager filterLayoutManager;
    MyCustomLayoutManager categoryLayoutManager;
    MyCustomLayoutManager colorLayoutManager;
    /**
     * addSticker sets this field. The flip and delete lambdas read it at click time, so they act
     * on whatever sticker it holds when the button is pressed.
     */
    StickerView lastSticker;
    LinearLayout opacityLayout,colorLayout;
    RelativeLayout pickerButton,stickerButton,cropButton,filterButton,saveButton,rootLayout;
    Animation scaleDownAnim;
    GPUImage gpuImageFilterHelper;
    RelativeLayout bottomTopLayout;
    Bitmap defaultBitmap;
    Preference prefs;
    Bundle extras;
    String picturePath;
    /**
     * The order here is the order of the filter strip, and the tapped position is stored in
     * selectedEffect. Each name needs a drawable with the same lowercase name and a branch in
     * applyFilter. The label drops "temp" and is capitalised, so gammatemp shows as Gamma.
     */
    public String[] effectNames = {"originaltemp", "gammatemp", "blurtemp", "graytemp",
            "exposuretemp", "huetemp", "vignettetemp", "sepiatemp", "monotemp",
            "sharpentemp", "embosstemp", "lookuptemp", "hazetemp",
            "sketchtemp", "inverttemp", "jazz", "starry", "youth", "tint",
            "fresh", "rosee", "sakura", "famous", "sweet", "secret",
            "rainbow", "warm", "neon", "film", "fancy"};
    RelativeLayout stickerLayout, stickerOperationLayout;
    ImageView flipHorizontalButton, flipVerticalButton, opacityButton,
            addButton, deleteButton;
    RecyclerView categoryRecycler, stickerRecycler;
    /**
     * These are file names listed from the symbol and stickerCategory asset folders in onCreate.
     * Both stay null if the listing throws.
     */
    String[] symbolNames;
    String[] stickerCategories;
    /**
     * addSticker hands out this id and then increments it, so each sticker added in this activity
     * gets a new id counting up from 1000.
     */
    int nextViewId = 1000;
    float maxScale = 2.0f;
    TextView textView;
    int selectedIndex = 0;
    /**
     * Selection is by position, compared with selectedColor, so a repeated entry is still its own
     * cell. For example, #A56B46 sits at both 6 and 17. Every entry must parse with
     * Color.parseColor.
     */
    public String[] colorHexes = {"#090806", "#FF8000", "#F0E68C", "#00EEEE",
            "#FF83FA", "#B89778", "#A56B46", "#B55239", "#8D4A43", "#91553D",
            "#533D32", "#3B3024", "#554838", "#4E433F", "#504444", "#6A4E42",
            "#E6CEA8", "#A56B46", "#B55239", "#FFAEB9", "#EEE9E9", "#EEE0E5",
            "#FF4040", "#A7856A", "#D02090", "#8E8E38", "#71635A", "#D8BFD8",
            "#71C671", "#977961", "#7D9EC0", "#977961", "#0F2175", "#004FEE",
            "#29DAFB", "#4A2761", "#9E26A2", "#D656DE", "#DEC0F6", "#0C644C",
            "#CBAE39", "#F36F2F", "#AB82FF", "#FFB90F", "#FFF5E1", "#4876FF",
            "#FFA07A", "#BCD2EE", "#7171C6", "#C1FFC1", "#B7A69E", "#BCEE68",
            "#404040", "#CB3B5E", "#F23634", "#BC3E8F", "#F0845E", "#F7C5E2",
            "#642345"};
    /**
     * One interstitial is shared by the save path and the three show methods. Each of them calls
     * setAdListener, and whichever listener was set last handles the ad's events.
     */
    InterstitialAd interstitialAd;
    AdView adView;
    private FrameLayout adContainer; // The layout that holds the banner ad

    /**
     * Reads Resources.getSystem() instead of a Context, which lets this method and
     * fitImageToScreen stay static.
     */
    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /**
     * Uses integer math. For example, 1600 at 50 percent gives 800. Because the two image fields
     * hold swapped bitmap sides, scaledHeight ends up following the bitmap height and scaledWidth
     * the bitmap width.
     */
    public static void updateScaledSize() {
        scaledHeight = (imageWidth * zoomPercent) / 100;
        scaledWidth = (imageHeight * zoomPercent) / 100;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        float screenDensity = metrics.density;
        // On screens of density 2 or less, the window goes full screen with no title. Denser
        // screens keep the status bar and, on API 21 and up, tint it with colorPrimaryDark.
        // requestWindowFeature must run before setContentView, so this block comes first.
        if (screenDensity <= 2) {

            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
            }
        }

        setContentView(R.layout.man_edit_rq);

        density = this.getResources().getDisplayMetrics().density;
        interstitialAd = new InterstitialAd(this);
        // Ads are set up only when sessionFlagB is 1, and a sessionFlagA of 0 selects the test
        // unit id. onResume does not check sessionFlagB, so it can still create and load an
        // interstitial.
        if (manAppUtils_RQ.sessionFlagB == 1) {
            if (manAppUtils_RQ.sessionFlagA == 0) {

                interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_test));
            } else {
                interstitialAd.setAdUnitId(getResources().getString(R.string.APP_IN));
            }
            AdRequest adrequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adrequest);
            adContainer = (FrameLayout) findViewById(R.id.ad_view_container);
            // post defers EditDelayedRunnable until after the container is attached, instead of
            // running it inside onCreate. getAdSize falls back to the display width when the
            // container has not been measured.
            adContainer.post(new EditDelayedRunnable(this));
        }


        extras = getIntent().getExtras();
        scaleDownAnim = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.scal_down_rq);
        // Without extras, originalBitmap keeps whatever the static field already held. The
        // setImageBitmap and fitImageToScreen calls below need it to be non-null.
        if (extras != null) {
            picturePath = extras.getString("picture");
            BitmapScaler bitmapScaler = BitmapScaler.getInstance(getApplicationContext());

            originalBitmap = bitmapScaler.decodeRotatedBitmap(picturePath);


        }
        canvasLayout = (RelativeLayout) findViewById(R.id.backgroundlayout2);

        rootLayout = (RelativeLayout) findViewById(R.id.activity_main_RQ);

        bottomLayout = (RelativeLayout) findViewById(R.id.bottomlayout_RQ);

        mainImageView = (ImageView) findViewById(R.id.mainimgeviw);
        mainImageView.setImageBitmap(originalBitmap);

        // Must follow the canvasLayout and originalBitmap assignments above, because this static
        // method reads both and then sets canvasLayout's size from them.
        fitImageToScreen();

        stickerLayout = (RelativeLayout) findViewById(R.id.stickerlayout_RQ);
        filterLayoutManager = new MyCustomLayoutManager(
                getApplicationContext());
        categoryLayoutManager = new MyCustomLayoutManager(
                getApplicationContext());
        colorLayoutManager = new MyCustomLayoutManager(
                getApplicationContext());
        stickerRecycler = (RecyclerView) findViewById(R.id.stickerrecycleview_RQ);
        stickerRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        stickerOperationLayout = (RelativeLayout) findViewById(R.id.stickerOperationLayout_RQ);
        opacityLayout = (LinearLayout) findViewById(R.id.opacity_seekbar_layout);
        colorLayout = (LinearLayout) findViewById(R.id.colorLayout_RQ);
        flipHorizontalButton = (ImageView) findViewById(R.id.flipHorizontal);
        flipVerticalButton = (ImageView) findViewById(R.id.flipVertical);
        opacityButton = (ImageView) findViewById(R.id.stickOpacity);
        addButton = (ImageView) findViewById(R.id.stickAdd);
        deleteButton = (ImageView) findViewById(R.id.stickDelete);
        // The opacity panel starts empty and hidden. hideOperationLayouts, onBackPressed and
        // TouchListener only animate it when it is VISIBLE.
        opacityLayout.removeAllViews();
        opacityLayout.setVisibility(View.INVISIBLE);
        saveButton = (RelativeLayout) findViewById(R.id.rel_save_RQ);
        saveButton.setOnClickListener(this);
        pickerButton = (RelativeLayout) findViewById(R.id.rel_btn_img_picker_RQ);

        stickerButton = (RelativeLayout) findViewById(R.id.rel_btn_sticker_RQ);
        pickerButton.setOnClickListener(this);

        stickerButton.setOnClickListener(this);
        bottomTopLayout = (RelativeLayout) findViewById(R.id.bottomtoplayout_RQ);
        filterButton = (RelativeLayout) findViewById(R.id.rel_btn_filter);
        filterButton.setOnClickListener(this);
        filterRecycler = (RecyclerView) findViewById(R.id.filter_recycleview);
        filterRecycler.setLayoutManager(filterLayoutManager);
        categoryRecycler = (RecyclerView) findViewById(R.id.stickercategoryrecycleview_RQ);
        categoryRecycler.setLayoutManager(categoryLayoutManager);
        colorRecycler = (RecyclerView) findViewById(R.id.color_recycleview);
        colorRecycler.setLayoutManager(colorLayoutManager);
        cropButton = (RelativeLayout) findViewById(R.id.rel_crop_RQ);
        cropButton.setOnClickListener(this);
        fragmentContainer = (RelativeLayout) findViewById(R.id.fragmentcontainer);
        // One GPUImage helper is created here and reused. applyFilter and applyResourceEffect only
        // install a filter on it, and the effect click renders with it.
        gpuImageFilterHelper = new GPUImage(
                getApplicationContext());
        // setImageBitmap just above wraps originalBitmap in a BitmapDrawable, so this cast holds
        // and the bitmap is the same object as originalBitmap at this point.
        defaultBitmap = ((BitmapDrawable) mainImageView.getDrawable())
                .getBitmap();
        textView = (TextView) findViewById(R.id.textview);
        // Touches that reach the root layout itself run TouchListener, which closes every open
        // panel and deactivates stickers.
        rootLayout.setOnTouchListener(new TouchListener());
        // An IOException here is only printed, and both arrays stay null.
        try {
            symbolNames = this.getAssets().list("symbol");
            stickerCategories = this.getAssets().list("stickerCategory");
        } catch (IOException e) {
            e.printStackTrace();
        }
        prefs = new Preference(this);
        RelativeLayout text_btn = (RelativeLayout) findViewById(R.id.rel_btn_text);

        text_btn.setOnClickListener(new OpenTextClickListener(this));
        // Drops face detection from an earlier picture. With the cache null, the next sticker from
        // the picker goes through FaceDetectionTask and is not placed on stale faces.
        manAppUtils_RQ.detectorCache = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("Hello", "Rsume");
        // When isLoaded() is false, a new instance replaces the old one with the same unit choice
        // as
        // onCreate. Unlike onCreate, this does not check sessionFlagB.
        if (!interstitialAd.isLoaded()) {

            interstitialAd = new InterstitialAd(this);
            if (manAppUtils_RQ.sessionFlagA == 0) {
                interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_test));
            } else {
                interstitialAd.setAdUnitId(getResources().getString(R.string.APP_IN));
            }
            AdRequest adrequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adrequest);
        }
    }

    /**
     * Deactivates stickers, then closes each panel that is visible, so several panels can close in
     * one call. When the opacity panel is open, the operation bar is hidden at once without
     * animation, so the later check on it is skipped. bottomTopLayout ends GONE, while the other
     * panels end INVISIBLE.
     */
    public void hideOperationLayouts() {
        deactivateStickers();

        if (opacityLayout.getVisibility() == View.VISIBLE) {
            stickerOperationLayout.setVisibility(View.INVISIBLE);
            opacityLayout.startAnimation(AnimationUtils.loadAnimation(
                    getApplicationContext(), R.anim.scal_down_rq));
            opacityLayout.setVisibility(View.INVISIBLE);
        }
        if (colorLayout.getVisibility() == View.VISIBLE) {
            colorLayout.setVisibility(View.INVISIBLE);
            colorLayout.startAnimation(AnimationUtils.loadAnimation(
                    getApplicationContext(), R.anim.scal_down_rq));

        }
        if (stickerOperationLayout.getVisibility() == View.VISIBLE) {
            stickerOperationLayout.startAnimation(AnimationUtils.loadAnimation(
                    getApplicationContext(), R.anim.scal_down_rq));
            stickerOperationLayout.setVisibility(View.INVISIBLE);
        }
        if (bottomTopLayout.getVisibility() == View.VISIBLE) {
            bottomTopLayout.startAnimation(AnimationUtils.loadAnimation(
                    getApplicationContext(), R.anim.scal_down_rq));
            bottomTopLayout.setVisibility(View.GONE);
        }


    }

    /**
     * Hides the sticker grid, the fragment container and the filter strip. The GONE then VISIBLE
     * pair on bottomLayout leaves it VISIBLE.
     */
    public void hideBottomLayouts() {
        stickerLayout.setVisibility(View.GONE);
        fragmentContainer.setVisibility(View.GONE);
        bottomTopLayout.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Removes one StickerView per pass and then rescans from index 0, because removing a child
     * shifts the indexes of the ones after it. A pass that reaches the end without a match sets
     * end, so with three stickers the loop makes four scans. Children that are not StickerView
     * instances stay.
     */
    public void removeAllStickers() {
        for (int end = 0; end == 0; ) {
            int numViews = canvasLayout.getChildCount();
            int i;
            for (i = 0; i < numViews; i++) {
                View v = canvasLayout.getChildAt(i);
                if (v instanceof StickerView) {
                    canvasLayout.removeView(v);
                    break;
                }
            }
            if (i == numViews) {
                end = 1;
            }
        }
    }

    /**
     * currentOverlay only holds the overlay most recently added by addOverlayView, so earlier
     * overlays are not dismissed here.
     */
    public void dismissTextEditor() {
        if (currentOverlay != null) {

            currentOverlay.dismiss();
        }
    }

    /**
     * Writes the bitmap as a PNG into a folder named after the app under external storage and
     * returns the file. It returns null when the write fails, so callers must check for null.
     */
    private File saveBitmapToFile(Bitmap bitmap) {
        File finalFile;

        File storagePath = new File(Environment.getExternalStorageDirectory()
                + "/" + getResources().getString(R.string.app_name));
        if (!storagePath.exists()) {
            storagePath.mkdirs();
        }
        // The number comes from a random int and can be negative, giving a name such as
        // Img-42.png. An existing file with the same name is deleted before writing.
        long tsLong = new Random().nextInt();

        String filename = "Img" + tsLong + ".png";

        finalFile = new File(storagePath, filename);
        if (finalFile.exists())
            finalFile.delete();
        // On a write failure the partial file is deleted and null is returned.
        try (FileOutputStream out = new FileOutputStream(finalFile)) {
            // compress reports failure by returning false instead of throwing, so false is turned
            // into an IOException and goes through the same delete-and-return-null path.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                throw new IOException("not written");
            }
            out.flush();

        } catch (IOException e) {
            e.printStackTrace();
            finalFile.delete();
            return null;
        }
        return finalFile;
    }

    /**
     * Builds a new adaptive banner and puts it in adContainer. Clearing the container first leaves
     * one banner after repeated calls. A sessionFlagA of 0 adds the test device id to the request.
     */
    final void loadBannerAd() {

        adView = new AdView(this);
        adView.setAdUnitId(getResources().getString(R.string.AppBN));
        adContainer.removeAllViews();
        adContainer.addView(adView);

        AdSize adSize = getAdSize();

        adView.setAdSize(adSize);

        AdRequest adRequest;
        if (manAppUtils_RQ.sessionFlagA == 0) {
            AdRequest.Builder builder = new AdRequest.Builder();
            builder.addTestDevice(getResources().getString(R.string.testAd));
            adRequest = builder.build();
        } else {
            adRequest = new AdRequest.Builder().build();
        }
        adView.loadAd(adRequest);

    }

    /**
     * The adaptive banner size is asked for in dp. The width in pixels is divided by the density,
     * so a 1080 pixel container at density 3 gives 360.
     */
    private AdSize getAdSize() {

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // getWidth is 0 before the container has been laid out, and the check below then uses the
        // full display width instead.
        float adWidthPixels = adContainer.getWidth();


        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Every addSticker calls this, so the panels are reset and the listeners are set again each
     * time. The flip and delete lambdas read lastSticker only when clicked.
     */
    final void initClickListeners() {

        hideBottomLayouts();
        flipHorizontalButton.setOnClickListener(view -> lastSticker.flipHorizontal());
        flipVerticalButton.setOnClickListener(view -> lastSticker.flipVertical());
        opacityButton.setOnClickListener(new OpacityPanelClickListener(this));
        // A new ColorAdapter is built on each tap so every swatch rebinds against the current
        // selectedColor. The opacity panel is emptied, and the color panel is raised and shown
        // with the grow animation.
        addButton.setOnClickListener(view -> {
            colorAdapter = new ColorAdapter();
            colorRecycler.setAdapter(colorAdapter);
            opacityLayout.removeAllViews();
            opacityLayout.invalidate();
            colorLayout.bringToFront();
            colorLayout.setVisibility(View.VISIBLE);
            colorLayout.startAnimation(AnimationUtils.loadAnimation(
                    getApplicationContext(), R.anim.scal_up_rq));
            colorLayout.invalidate();

        });
        deleteButton.setOnClickListener(view -> {
            stickerOperationLayout.setVisibility(View.INVISIBLE);
            lastSticker.delete();
        });

    }


    /**
     * Picks zoomPercent so the picture fits the screen height less 120 dp and the screen width
     * less 20 dp. It first fits by height, refits by width if the scaled width is too wide, and
     * then sizes canvasLayout. At density 2 on a 1080 by 1920 screen, the limits are 1680 by 1040.
     * A 1500 by 3000 bitmap gets 56 percent, which is 840 by 1680.
     */
    public static void fitImageToScreen() {
        imageHeight = originalBitmap.getWidth();
        imageWidth = originalBitmap.getHeight();

        int screenHeightLimit = (int) (getScreenHeight() - (120 * density));
        int screenWidthLimit = (int) (getScreenWidth() - (20 * density));
        zoomPercent = (screenHeightLimit * 100) / imageWidth;
        updateScaledSize();
        if (scaledHeight > screenHeightLimit) {
            zoomPercent = (screenHeightLimit * 100) / imageWidth;
            updateScaledSize();
        } else if (scaledWidth > screenWidthLimit) {
            // For example, a 4000 by 3000 bitmap first gets 56 percent, which makes it 2240 wide,
            // over 1040. It is refit here to 104000 / 4000 = 26 percent, which is 1040 by 780.
            zoomPercent = (screenWidthLimit * 100) / imageHeight;
            updateScaledSize();
        }
        setCanvasSize(scaledHeight, scaledWidth);
        // Face positions found on an earlier picture or size no longer match the canvas. Clearing
        // the cache makes the next sticker run detection again.
        if (manAppUtils_RQ.detectorCache != null) {
            manAppUtils_RQ.detectorCache.clear();
            manAppUtils_RQ.detectorCache = null;
        }

    }


    /**
     * Calls deactivate on each StickerView child of canvasLayout. Children of other types are left
     * alone.
     */
    public void deactivateStickers() {
        for (int i = 0; i < canvasLayout.getChildCount(); i++) {
            if (canvasLayout.getChildAt(i) instanceof StickerView) {
                StickerView thisSticker = (StickerView) canvasLayout
                        .getChildAt(i);
                thisSticker.deactivate();
            }
        }
    }






    /**
     * Asks before leaving the editor. Confirming clears the cached detection, because it lives in
     * a static field that outlives this activity, and then finishes. Cancel only closes the
     * dialog.
     */
    public void showDiscardDialog() {
        AlertDialog.Builder dialog_save = new AlertDialog.Builder(this);
        dialog_save.setMessage(getString(R.string.discard_msg));
        dialog_save.setPositiveButton(R.string.discard_btn, (dialog1, i) -> {
            if (manAppUtils_RQ.detectorCache != null) {
                manAppUtils_RQ.detectorCache.clear();
                manAppUtils_RQ.detectorCache = null;
            }
            finish();
        });
        dialog_save.setNegativeButton(R.string.cancel, (dialog1, i) -> dialog1.dismiss());
        AlertDialog alertView_save = dialog_save.create();
        alertView_save.show();
    }








    /**
     * Each of these three methods is gated by its own manAppUtils check. Each attaches its
     * listener even when show() was not called.
     */
    public void showInterstitialAd() {
        if (manAppUtils_RQ.shouldShowColorAd(this)) {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
            interstitialAd.setAdListener(new EditAdReloadListener(this));
        }
    }

    public void showAdIfReady() {
        if (manAppUtils_RQ.shouldShowEffectAd(this)) {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
            interstitialAd.setAdListener(new EditAdLoadListener(this));
        }
    }

    public void showBottomAd() {
        if (manAppUtils_RQ.shouldShowStickerAd(this)) {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
            interstitialAd.setAdListener(new EditAdRetryListener(this));
        }
    }

    /**
     * Handles three kinds of return: request 1 is the gallery pick, any other result that carries
     * a text_path extra is a rendered text image, and request 3 is the sticker picker. The text
     * check runs before the request code check, so a result with text_path is always treated as
     * text.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String filePath;
        String uri;
        if (requestCode == 1 && resultCode == RESULT_OK && null != data) {
            Uri selectedImage = data.getData();
            // loadFittedBitmap takes a file path, so the path is read from the DATA column of the
            // picked content URI.
            String[] filePathColumn = {MediaStore.Images.Media.DATA};

            Cursor cursor = getContentResolver().query(selectedImage,
                    filePathColumn, null, null, null);

            // An empty cursor, or one without the DATA column, gives no path, and the picture
            // stays.
            boolean hasRow = cursor != null && cursor.moveToFirst();

            int columnIndex = hasRow ? cursor.getColumnIndex(filePathColumn[0]) : -1;
            filePath = columnIndex >= 0 ? cursor.getString(columnIndex) : null;
            if (cursor != null) {
                cursor.close();
            }
            if (filePath == null) {
                Toast.makeText(this, getString(R.string.no_image), Toast.LENGTH_LONG).show();
                return;
            }
            BitmapScaler bitmapScaler = BitmapScaler.getInstance(getApplicationContext());
            // The new picture replaces the static originalBitmap. Stickers already on the canvas
            // stay in place unless the dialog below is confirmed.
            originalBitmap = bitmapScaler.loadFittedBitmap(filePath);

            mainImageView.setImageBitmap(originalBitmap);
            fitImageToScreen();
            if (manAppUtils_RQ.detectorCache != null) {
                manAppUtils_RQ.detectorCache.clear();
                manAppUtils_RQ.detectorCache = null;
            }

            // Confirming calls removeAllStickers, which clears only StickerView children. The
            // other button just closes the dialog.
            AlertDialog.Builder dialog_save = new AlertDialog.Builder(this);
            dialog_save.setMessage(getString(R.string.discard_h));
            dialog_save.setPositiveButton(R.string.discard_btn, (dialog1, i) -> removeAllStickers());
            dialog_save.setNegativeButton(R.string.No_Thanks, (dialog12, i) -> dialog12.dismiss());
            AlertDialog alertView_save = dialog_save.create();
            alertView_save.show();

        } else {
            if (data != null && data.getExtras() != null && data.getExtras().containsKey("text_path")) {
                uri = data.getStringExtra("text_path");
                if (uri != null && uri.length() != 0) {
                    try {
                        // decodeFile returns null for a file it cannot read, and then nothing is
                        // added. Any exception is ignored in the same way.
                        Bitmap bitmap = BitmapFactory.decodeFile(uri);
                        if (bitmap != null) {
                            addOverlayView(bitmap);
                        }
                    } catch (Exception e) {
                    }
                }
                return;
            }

            // The sticker path and its category both come from the picker's extras. An empty or
            // missing path adds nothing.
            if (requestCode == 3 && data != null) {
                uri = data.getStringExtra("sticker_path");
                String selectedSticker = data.getStringExtra("selectedsticker");
                if (uri != null && uri.length() != 0) {
                    try {
                        Bitmap bitmap = BitmapFactory.decodeFile(uri);
                        if (bitmap != null) {
                            // Save is enabled only once a sticker bitmap has decoded.
                            saveButton.setEnabled(true);
                            saveButton.setAlpha(1.0f);
                            Log.e("Hello1", " manAppUtils_RQ sticker befgore null " + manAppUtils_RQ.detectorCache);
                            // With no cached detection, FaceDetectionTask runs detection first.
                            // With a cache, addStickersDirectly puts one sticker on each cached
                            // face, or adds one unplaced sticker when the cache is empty.
                            if (manAppUtils_RQ.detectorCache == null) {
                                addStickerAsync(bitmap, selectedSticker);
                            } else {
                                Log.e("Hello", " manAppUtils_RQ.facesArray null ");
                                addStickersDirectly(bitmap, selectedSticker);
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    /**
     * Closes one layer per press: the opacity panel, then the operation bar, then the filter
     * strip, then the sticker grid or fragment. When none of these is open, it asks whether to
     * discard. The color panel is checked on its own before the chain, so one press can close it
     * together with the next layer.
     */
    @Override
    public void onBackPressed() {
        Log.e("Hello", "back" + String.valueOf(symbolNames.length));

        if (colorLayout.getVisibility() == View.VISIBLE) {
            colorLayout.setVisibility(View.INVISIBLE);
            colorLayout.startAnimation(AnimationUtils.loadAnimation(
                    getApplicationContext(), R.anim.scal_down_rq));
            deactivateStickers();
        }
        if (opacityLayout.getVisibility() == View.VISIBLE) {
            opacityLayout.startAnimation(AnimationUtils.loadAnimation(
                    getApplicationContext(), R.anim.scal_down_rq));
            opacityLayout.setVisibility(View.INVISIBLE);
            stickerOperationLayout.setVisibility(View.INVISIBLE);
            deactivateStickers();
        } else if (stickerOperationLayout.getVisibility() == View.VISIBLE) {
            stickerOperationLayout.startAnimation(AnimationUtils.loadAnimation(
                    getApplicationContext(), R.anim.scal_down_rq));
            stickerOperationLayout.setVisibility(View.INVISIBLE);
            deactivateStickers();
        } else if (bottomTopLayout.getVisibility() == View.VISIBLE) {
            bottomTopLayout.startAnimation(AnimationUtils.loadAnimation(
                    getApplicationContext(), R.anim.scal_down_rq));
            bottomTopLayout.setVisibility(View.GONE);
        } else if (stickerLayout.getVisibility() == View.VISIBLE || fragmentContainer.getVisibility() == View.VISIBLE) {

            stickerLayout.setVisibility(View.GONE);
            fragmentContainer.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.VISIBLE);
            stickerOperationLayout.setVisibility(View.INVISIBLE);
        } else {
            showDiscardDialog();
            return;
        }

        Log.e("Hello", "back" + String.valueOf(symbolNames.length));
    }


    @Override
    @SuppressLint("ResourceType")
    public void onClick(View v) {
        switch (v.getId()) {
            // The gallery opens only while the fragment container is GONE. An INVISIBLE filter
            // strip, which TouchListener leaves behind, is turned into GONE.
            case R.id.rel_btn_img_picker_RQ:
                hideOperationLayouts();
                if (bottomTopLayout.getVisibility() == View.INVISIBLE) {
                    bottomTopLayout.setVisibility(View.GONE);
                }
                if (fragmentContainer.getVisibility() == View.GONE) {

                    // Use an intent to launch the gallery app with an image picker
                    startActivityForResult(
                            new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);

                }
                break;
            // While a fragment is shown, this button does nothing. Otherwise the strip is shown
            // with a new EffectAdapter, and it jumps so that the item just before the selected
            // effect comes into view. MyCustomLayoutManager makes that jump instant.
            case R.id.rel_btn_filter:
                if (fragmentContainer.getVisibility() != View.GONE) {
                    break;
                }

                bottomTopLayout.setVisibility(View.VISIBLE);
                bottomTopLayout.startAnimation(AnimationUtils.loadAnimation(
                        getApplicationContext(), R.anim.scal_up_rq));
                filterAdapter = new EffectAdapter();
                filterRecycler.setAdapter(filterAdapter);
                filterRecycler.smoothScrollToPosition(manAppUtils_RQ.selectedEffect
                        - 1);
                break;

            case R.id.rel_crop_RQ:
                if (bottomTopLayout.getVisibility() == View.INVISIBLE) {
                    bottomTopLayout.setVisibility(View.GONE);
                }
                // With the container VISIBLE, the picker, filter and save cases do nothing until
                // something sets it back to GONE, as onBackPressed and hideBottomLayouts do. An
                // INVISIBLE bottomLayout is turned into GONE.
                fragmentContainer.setVisibility(View.VISIBLE);
                if (bottomLayout.getVisibility() == View.INVISIBLE) {
                    bottomLayout.setVisibility(View.GONE);
                }

                CropFragment frag;
                frag = new CropFragment();

                FragmentTransaction transaction = getSupportFragmentManager()
                        .beginTransaction();
                transaction.replace(R.id.fragmentcontainer,
                        frag);
                transaction.commit();
                Log.e("Hello", "crop " + String.valueOf(symbolNames.length));

                break;
            // The open text editor is dismissed first. The sticker picker result comes back as
            // request 3.
            case R.id.rel_btn_sticker_RQ:
                dismissTextEditor();

                startActivityForResult(new Intent(manEditActivity_RQ.this, man_sticjerActivity_RQ.class), 3);
                break;
            // If the filter strip is open, the first press only closes it. Otherwise, with no
            // fragment shown, canvasLayout is flattened through its drawing cache, so the saved
            // PNG holds the picture with its stickers and overlays as drawn.
            case R.id.rel_save_RQ:

                if (bottomTopLayout.getVisibility() == View.VISIBLE) {
                    bottomTopLayout.startAnimation(AnimationUtils.loadAnimation(
                            getApplicationContext(), R.anim.scal_down_rq));
                    bottomTopLayout.setVisibility(View.GONE);
                } else {

                    if (fragmentContainer.getVisibility() == View.GONE) {

                        // The panels, sticker activation and text editor are cleared before
                        // capture, so the drawing cache shows the stickers in their inactive
                        // state.
                        stickerOperationLayout.setVisibility(View.INVISIBLE);
                        opacityLayout.setVisibility(View.INVISIBLE);
                        deactivateStickers();
                        dismissTextEditor();
                        canvasLayout.invalidate();
                        canvasLayout.setDrawingCacheEnabled(true);
                        canvasLayout.buildDrawingCache();

                        // A null return means the write failed. The user sees save_failed, and no
                        // scan, ad or save screen follows.
                        File finalFile = saveBitmapToFile(canvasLayout
                                .getDrawingCache());
                        if (finalFile == null) {
                            Toast.makeText(getApplicationContext(), R.string.save_failed, Toast.LENGTH_SHORT).show();
                            break;
                        }

                        // Registers the new file with the media store. On API 19 and up, a scan
                        // broadcast for the file follows. Older versions get a media-mounted
                        // broadcast for the whole external storage root.
                        MediaScannerConnection.scanFile(this,
                                new String[]{
                                        String.valueOf(finalFile.getAbsolutePath())},
                                new String[]{"image/png"}, null);

                        String root;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            Intent mediaScanIntent = new Intent(
                                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            mediaScanIntent.setData(Uri.fromFile(finalFile));
                            this.sendBroadcast(mediaScanIntent);
                        } else {
                            root = "file://" + Environment.getExternalStorageDirectory();
                            this.sendBroadcast(new Intent(
                                    Intent.ACTION_MEDIA_MOUNTED, Uri
                                    .parse(root)));
                        }
                        // When isLoaded() is true, the save screen isn't opened here. The listener
                        // set
                        // below is handed finalFile.
                        if (interstitialAd.isLoaded()) {
                            interstitialAd.show();
                        } else {
                            Toast.makeText(getApplicationContext(),
                                    getResources().getString(R.string.save_msg), Toast.LENGTH_SHORT).show();
                            Intent save_intent = new Intent(manEditActivity_RQ.this, manSaveActivity_RQ.class);
                            save_intent.putExtra("path", finalFile.getAbsolutePath());
                            startActivity(save_intent);
                        }
                        // Set on both paths. The listener gets finalFile so it can open the save
                        // screen after the ad.
                        interstitialAd.setAdListener(new SaveAdListener(this, finalFile));

                        this.overridePendingTransition(android.R.anim.fade_in,
                                android.R.anim.fade_out);

                    }

                }
                break;
        }
    }

    /**
     * Makes a color swatch from the hair_temp drawable, decoding it again on each call, which
     * means on each bind. LightingColorFilter multiplies each channel by the color's channel over
     * 255 and adds 1 to blue. For #FF8000, red is kept, green drops to about half, and blue
     * becomes 0 plus 1.
     */
    public void applyHairColor(ImageView imageView, int color) {
        Bitmap overlayBitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.hair_temp);
        Bitmap mutableBitmap = overlayBitmap
                .copy(overlayBitmap.getConfig(), true);
        Paint paint = new Paint();
        paint.setColorFilter(new LightingColorFilter(color, 1));
        Canvas canvas = new Canvas(mutableBitmap);
        // The copy is mutable, so the Canvas can draw on it. The tinted copy is what the swatch
        // shows.
        canvas.drawBitmap(mutableBitmap, 0, 0, paint);
        imageView.setImageBitmap(mutableBitmap);

    }

    /**
     * Adds a text overlay to canvasLayout and makes it the one dismissTextEditor acts on.
     * bringToFront raises canvasLayout among its own siblings, not the overlay inside it.
     */
    public void addOverlayView(Bitmap bitmap) {
        OverlayView overlayView = new OverlayView(getApplicationContext(),
                bitmap);
        canvasLayout.addView(overlayView);
        canvasLayout.bringToFront();
        currentOverlay = overlayView;

    }

    /**
     * Installs a lookup filter on the shared helper without rendering anything. The effect click
     * renders originalBitmap through it afterwards.
     */
    public void applyResourceEffect(int effectID) {
        GPUImageTwoInputFilter fx = new GPUImageLookupFilter();
        fx.setBitmap(BitmapFactory.decodeResource(getResources(),
                effectID));
        fx.setBitmap(originalBitmap);
        gpuImageFilterHelper.setFilter(fx);

    }

    /**
     * Maps an effect name to a filter and installs it on gpuImageFilterHelper without rendering.
     * Names with no branch, originaltemp among them, leave the helper's previous filter in place.
     * Comparison is case sensitive.
     */
    public void applyFilter(String effect) {
        if (effect.equals("gammatemp")) {
            GPUImageGammaFilter fx = new GPUImageGammaFilter();
            fx.setGamma(2.0f);
            gpuImageFilterHelper.setFilter(fx);
        } else if (effect.equals("blurtemp")) {
            GPUImageGaussianBlurFilter fx = new GPUImageGaussianBlurFilter();

            gpuImageFilterHelper.setFilter(fx);
        } else if (effect.equals("graytemp")) {
            GPUImageGrayscaleFilter fx = new GPUImageGrayscaleFilter();

            gpuImageFilterHelper.setFilter(fx);
        } else if (effect.equals("exposuretemp")) {
            GPUImageExposureFilter fx = new GPUImageExposureFilter();
            fx.setExposure(0.5f);
            gpuImageFilterHelper.setFilter(fx);
        } else if (effect.equals("huetemp")) {
            GPUImageHueFilter fx = new GPUImageHueFilter();
            fx.setHue(20.0f);
            gpuImageFilterHelper.setFilter(fx);
        } else if (effect.equals("vignettetemp")) {
            GPUImageVignetteFilter fx = new GPUImageVignetteFilter();
            fx.setVignetteCenter(new PointF(0.5f, 0.5f));
            fx.setVignetteColor(new float[]{0.0f, 0.0f, 0.0f});
            fx.setVignetteStart(0.3f);
            fx.setVignetteEnd(0.75f);
            gpuImageFilterHelper.setFilter(fx);
        } else if (effect.equals("sepiatemp")) {
            GPUImageSepiaToneFilter fx = new GPUImageSepiaToneFilter();

            gpuImageFilterHelper.setFilter(fx);
        } else if (effect.equals("Red")) {
            GPUImageRGBFilter fx = new GPUImageRGBFilter();
            fx.setRed(0.5f);
            gpuImageFilterHelper.setFilter(fx);
        } else if (effect.equals("Green")) {
            GPUImageRGBFilter fx = new GPUImageRGBFilter();
            fx.setGreen(0.1f);
            gpuImageFilterHelper.setFilter(fx);
        } else if (effect.equals("bluetemp")) {
            GPUImageRGBFilter fx = new GPUImageRGBFilter();
            fx.setBlue(0.5f);
            gpuImageFilterHelper.setFilter(fx);
        } else if (effect.equals("monotemp")) {
            GPUImageMonochromeFilter fx = new GPUImageMonochromeFilter();
            fx.setIntensity(1.0f);
            gpuImageFilterHelper.setFilter(fx);
        } else if (effect.equals("sharpentemp")) {
            GPUImageSharpenFilter fx = new GPUImageSharpenFilter();
            fx.setSharpness(2.0f);
            gpuImageFilterHelper.setFilter(fx);
        } else if (effect.equals("embosstemp")) {
            GPUImageEmbossFilter fx = new GPUImageEmbossFilter();

            gpuImageFilterHelper.setFilter(fx);
        } else if (effect.equals("lookuptemp")) {
            GPUImageTwoInputFilter fx = new GPUImageLookupFilter();
            fx.setBitmap(BitmapFactory.decodeResource(getResources(),
                    R.drawable.effect_0));
            fx.setBitmap(originalBitmap);
            gpuImageFilterHelper.setFilter(fx);
        } else if (effect.equals("hazetemp")) {
            GPUImageHazeFilter fx = new GPUImageHazeFilter();

            gpuImageFilterHelper.setFilter(fx);
        } else if (effect.equals("sketchtemp")) {
            GPUImageSketchFilter fx = new GPUImageSketchFilter();

            gpuImageFilterHelper.setFilter(fx);
        } else if (effect.equals("inverttemp")) {
            GPUImageColorInvertFilter fx = new GPUImageColorInvertFilter();

            gpuImageFilterHelper.setFilter(fx);
        } else if (effect.equals("jazz")) {
            applyResourceEffect(R.drawable.effect_1);
        } else if (effect.equals("starry")) {
            applyResourceEffect(R.drawable.effect_2);
        } else if (effect.equals("youth")) {
            applyResourceEffect(R.drawable.effect_3);
        } else if (effect.equals("tint")) {
            applyResourceEffect(R.drawable.effect_4);
        } else if (effect.equals("fresh")) {
            applyResourceEffect(R.drawable.effect_5);
        } else if (effect.equals("rosee")) {
            applyResourceEffect(R.drawable.effect_6);
        } else if (effect.equals("sakura")) {
            applyResourceEffect(R.drawable.effect_7);
        } else if (effect.equals("famous")) {
            applyResourceEffect(R.drawable.effect_8);
        } else if (effect.equals("sweet")) {
            applyResourceEffect(R.drawable.effect_9);
        } else if (effect.equals("secret")) {
            applyResourceEffect(R.drawable.effect_10);
        } else if (effect.equals("rainbow")) {
            applyResourceEffect(R.drawable.effect_11);
        } else if (effect.equals("warm")) {
            applyResourceEffect(R.drawable.effect_12);
        } else if (effect.equals("neon")) {
            applyResourceEffect(R.drawable.effect_13);
        } else if (effect.equals("film")) {
            applyResourceEffect(R.drawable.effect_14);
        } else if (effect.equals("fancy")) {
            applyResourceEffect(R.drawable.effect_15);
        }
    }

    void setActiveSticker(StickerView sticker) {
        activeSticker = sticker;
    }

    /**
     * Adds a StickerView to canvasLayout, gives it the next id, and makes it both activeSticker
     * and lastSticker. It then swaps the sticker grid for the operation bar, rebinds the panel
     * buttons and dismisses the text editor. showBottomAd runs on every call, so placing stickers
     * on three faces calls it three times.
     */
    public StickerView addSticker(Bitmap stickerImage) {
        StickerView sticker = new StickerView(getApplicationContext(),
                stickerImage);
        canvasLayout.addView(sticker);
        canvasLayout.bringToFront();
        // The id is set after addView, and it counts up from nextViewId.
        sticker.setId(nextViewId++);
        setActiveSticker(sticker);

        canvasLayout.invalidate();
        canvasLayout.requestLayout();
        canvasLayout.postInvalidate();
        lastSticker = sticker;
        stickerLayout.setVisibility(View.INVISIBLE);

        bottomLayout.setVisibility(View.VISIBLE);
        stickerOperationLayout.bringToFront();
        stickerOperationLayout.setVisibility(View.VISIBLE);
        stickerOperationLayout.startAnimation(AnimationUtils
                .loadAnimation(getApplicationContext(), R.anim.scal_up_rq));

        initClickListeners();

        dismissTextEditor();
        sticker.setOnClickListener(new ToolClickListener(this, sticker));

        sticker.setOperationListener(new StickerOperationListener());
        showBottomAd();
        return sticker;
    }

    /**
     * With one or more cached faces, one positioned sticker is added per face. An empty cache adds
     * one sticker with no face placement.
     */
    private void addStickersDirectly(Bitmap resource, String category) {
        if (manAppUtils_RQ.detectorCache != null
                && manAppUtils_RQ.detectorCache.size() > 0) {
            addStickersToFaces(resource, category);
        } else {
            Log.e("Hello", " addStickersDirectly not null ");
            addSticker(resource);
        }

    }

    /**
     * The mutable copy serves only as a Canvas whose width and height give the bitmap size in
     * pixels. setStickerPosition uses these to scale face coordinates to canvasLayout pixels and
     * draws nothing on it.
     */
    public void addStickersToFaces(Bitmap resource, String category) {

        Bitmap.Config bitmapConfig = originalBitmap.getConfig();
        // set default bitmap config if none
        if (bitmapConfig == null) {
            bitmapConfig = Bitmap.Config.ARGB_8888;
        }

        // resource bitmaps are imutable,
        // so we need to convert it to mutable one

        Bitmap mutableBitmap = originalBitmap.copy(bitmapConfig, true);
        Canvas canvas = new Canvas(mutableBitmap);

        // Each cached face gets its own call, so each one adds a new sticker.
        for (int i = 0; i < manAppUtils_RQ.detectorCache.size(); ++i) {
            Face face = manAppUtils_RQ.detectorCache
                    .valueAt(i);
            setStickerPosition(face, resource, canvas, category);
        }

    }

    /**
     * Fresh RelativeLayout params carry no rules or margins, so any placement rules set for
     * canvasLayout in XML are dropped here.
     */
    public static void setCanvasSize(int height, int width) {
        canvasLayout.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
    }

    /**
     * Adds one sticker for one face. It sizes the sticker from the face width while keeping the
     * sticker's aspect ratio, and scales size and position from bitmap pixels to canvasLayout
     * pixels before setBounds. Categories outside the hair list and the three cases below keep the
     * sticker at its default bounds.
     */
    private void setStickerPosition(Face face, Bitmap sticker, Canvas canvas,
                                    String category) {
        // Deactivates the earlier stickers first, so only the sticker added next is active.
        deactivateStickers();
        StickerView newSticker = addSticker(sticker);
        // Half the face box width and half its height, in bitmap pixels. The offsets are the box's
        // top-left corner.
        float insideEyeDistace = face.getWidth() / 2;
        float eyeToNoseDistance = face.getHeight() / 2;
        float offsetX = face.getPosition().x;
        float offsetY = face.getPosition().y;
        Log.e("Hello", "setStickerPositionRQ " + category);
        // Hair categories get width getWidth() and keep the sticker's aspect ratio, so a 400x300
        // sticker with getWidth() of 200 becomes 200x150. Positions are scaled from bitmap to
        // canvasLayout pixels: offsetY 500 on a 2000-tall bitmap in an 1800-tall layout gives 450.
        if (category.equals("color") || category.equals("pompador") || category.equals("long") || category.equals("short") || category.equals("side") || category.equals("spike") || category.equals("bald") || category.equals("hats")) {
            Log.e("Hello", "setStickerPositionRQ " + category + " Hair");
            newSticker.layoutParams.width = (int) (face.getWidth());
            newSticker.layoutParams.height = (int) (((face.getWidth() * sticker
                    .getHeight()) / sticker.getWidth()));
            newSticker.imageView.setLayoutParams(newSticker.layoutParams);
            int stickerHeight = (canvasLayout.getHeight() * newSticker.layoutParams.height / canvas
                    .getHeight());
            int stickerWidth = (canvasLayout.getWidth() * newSticker.layoutParams.width / canvas
                    .getWidth());
            // Hair sits a sixth of the face height above the top edge of the face box and is
            // aligned with its left edge. For example, a box 240 tall at y 200 gives a top of 160
            // in bitmap pixels.
            int moveY = (int) (((offsetY - (eyeToNoseDistance / 3)) * canvasLayout
                    .getHeight()) / canvas.getHeight());
            int moveX = (int) ((offsetX * canvasLayout.getWidth()) / canvas
                    .getWidth());
            newSticker.setImage(sticker);
            // Arguments are passed as top, left, height and width, in that order, all in
            // canvasLayout pixels.
            newSticker.setBounds(moveY, moveX, stickerHeight, stickerWidth);
        } else {
            int stickerHeight;
            int stickerWidth;
            int moveY;
            int moveX;

            switch (category) {
                case "beard":

                    // The beard is two thirds of getWidth() wide and placed below offsetY by 9/8 of
                    // eyeToNoseDistance.
                    newSticker.layoutParams.width = (int) ((2 * face.getWidth()) / 3);
                    newSticker.layoutParams.height = (int) (((2 * (face
                            .getWidth() / 3) * sticker.getHeight())) / sticker
                            .getWidth());
                    newSticker.imageView
                            .setLayoutParams(newSticker.layoutParams);

                    stickerHeight = (canvasLayout.getHeight() * newSticker.layoutParams.height / canvas
                            .getHeight());
                    stickerWidth = (canvasLayout.getWidth() * newSticker.layoutParams.width / canvas
                            .getWidth());
                    moveY = (int) (((offsetY + (eyeToNoseDistance * 9 / 8)) * canvasLayout
                            .getHeight()) / canvas.getHeight());
                    // The beard is shifted right by a sixth of the face width, which centres a
                    // two-thirds-wide sticker on the box.
                    moveX = (int) (((offsetX + (insideEyeDistace / 3)) * canvasLayout
                            .getWidth()) / canvas.getWidth());
                    newSticker.setImage(sticker);
                    newSticker
                            .setBounds(moveY, moveX, stickerHeight, stickerWidth);
                    break;
                // A third of the face wide, shifted right by a third of the width, and placed 5/4
                // of eyeToNoseDistance below the top. A face 300 wide and 240 tall at (100, 200)
                // gives a width of 100, a left of 200 and a top of 350 in bitmap pixels.
                case "mustache":

                    newSticker.layoutParams.width = (int) (face.getWidth()) / 3;
                    newSticker.layoutParams.height = (int) (((face.getWidth() / 3) * sticker
                            .getHeight())) / sticker.getWidth();
                    newSticker.imageView
                            .setLayoutParams(newSticker.layoutParams);
                    stickerHeight = (canvasLayout.getHeight() * newSticker.layoutParams.height / canvas
                            .getHeight());
                    stickerWidth = (canvasLayout.getWidth() * newSticker.layoutParams.width / canvas
                            .getWidth());
                    moveY = (int) (((offsetY + (eyeToNoseDistance * 5 / 4)) * canvasLayout
                            .getHeight()) / canvas.getHeight());
                    moveX = (int) (((offsetX + (insideEyeDistace / 1.5f)) * canvasLayout
                            .getWidth()) / canvas.getWidth());
                    newSticker.setImage(sticker);
                    newSticker
                            .setBounds(moveY, moveX, stickerHeight, stickerWidth);
                    break;
                // Two thirds of the face wide, shifted right by a sixth of the width, with its top
                // a quarter of the face height below the box top.
                case "googles":

                    newSticker.layoutParams.width = (int) (2 * face.getWidth() / 3);
                    newSticker.layoutParams.height = (int) ((2 * face.getWidth() / 3) * sticker
                            .getHeight()) / sticker.getWidth();
                    newSticker.imageView
                            .setLayoutParams(newSticker.layoutParams);
                    stickerHeight = (int) ((canvasLayout.getHeight() * newSticker.layoutParams.height) / canvas
                            .getHeight());
                    stickerWidth = (canvasLayout.getWidth() * newSticker.layoutParams.width / canvas
                            .getWidth());
                    moveY = (int) ((canvasLayout.getHeight() * (offsetY + (eyeToNoseDistance / 2))) / canvas
                            .getHeight());
                    moveX = (int) ((canvasLayout.getWidth() * (offsetX + (insideEyeDistace / 3))) / canvas
                            .getWidth());
                    newSticker.setImage(sticker);
                    newSticker
                            .setBounds(moveY, moveX, stickerHeight, stickerWidth);
                    break;
            }
        }
    }


    /**
     * Used only when no detection is cached. The sticker bitmap and its category both go to
     * FaceDetectionTask.
     */
    @SuppressLint("StaticFieldLeak")
    private void addStickerAsync(Bitmap selectedSticker, String category) {
        new FaceDetectionTask(this, selectedSticker, category).execute();
    }


    /**
     * When a sticker calls hideLayouts, the opacity panel and the operation bar are hidden without
     * animation.
     */
    class StickerOperationListener implements StickerView.OperationListener {

        @Override
        public void hideLayouts() {
            opacityLayout.setVisibility(View.INVISIBLE);
            stickerOperationLayout.setVisibility(View.INVISIBLE);

        }
    }

    /**
     * Linear layout manager that jumps to the requested position with no animation.
     */
    public class MyCustomLayoutManager extends LinearLayoutManager {

        private Context context;

        public MyCustomLayoutManager(Context context) {
            super(context);
            this.context = context;
        }

        /**
         * filterRecycler, categoryRecycler and colorRecycler use this manager, so
         * smoothScrollToPosition on any of them jumps at once.
         */
        @Override
        public void smoothScrollToPosition(RecyclerView recyclerView,
                      RecyclerView.State state, int position) {
            recyclerView.scrollToPosition(position);


        }

        @Override
        public void scrollToPosition(int position) {
            super.scrollToPosition(position);

        }
    }

    /**
     * Deactivates stickers, dismisses the text editor and closes every visible panel. Unlike
     * hideOperationLayouts, it leaves the filter strip INVISIBLE, not GONE, and the picker and
     * crop cases in onClick turn that state into GONE.
     */
    class TouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            deactivateStickers();
            dismissTextEditor();
            if (opacityLayout.getVisibility() == View.VISIBLE) {
                stickerOperationLayout.setVisibility(View.INVISIBLE);
                opacityLayout.startAnimation(AnimationUtils.loadAnimation(
                        getApplicationContext(), R.anim.scal_down_rq));
                opacityLayout.setVisibility(View.INVISIBLE);
            }
            if (colorLayout.getVisibility() == View.VISIBLE) {
                colorLayout.setVisibility(View.INVISIBLE);
                colorLayout.startAnimation(AnimationUtils.loadAnimation(
                        getApplicationContext(), R.anim.scal_down_rq));

            }
            if (stickerOperationLayout.getVisibility() == View.VISIBLE) {
                stickerOperationLayout.startAnimation(AnimationUtils
                        .loadAnimation(getApplicationContext(),
                                R.anim.scal_down_rq));
                stickerOperationLayout.setVisibility(View.INVISIBLE);

            }
            if (bottomTopLayout.getVisibility() == View.VISIBLE) {
                bottomTopLayout.startAnimation(AnimationUtils.loadAnimation(
                        getApplicationContext(), R.anim.scal_down_rq));
                bottomTopLayout.setVisibility(View.INVISIBLE);

            }
            // Returning false leaves the touch unconsumed by this listener.
            return false;
        }
    }

    /**
     * One swatch per colorHexes entry. Each swatch is a tinted copy of hair_temp, and its tap goes
     * to ItemSelectClickListener with the adapter, position and holder.
     */
    public class ColorAdapter extends
            RecyclerView.Adapter<ColorAdapter.ColorViewHolder> {
        final manEditActivity_RQ activity = manEditActivity_RQ.this;
        int cellSpacing = 0;

        public ColorAdapter() {
            final float density = getResources().getDisplayMetrics().density;
            cellSpacing = (int) (3 * density);
        }

        @Override
        public void onBindViewHolder(ColorViewHolder holder,
                                         final int position) {
            // The cell whose position equals selectedColor is drawn with a black card.
            if (position == manAppUtils_RQ.selectedColor) {
                holder.colorCard.setCardBackgroundColor(ContextCompat.getColor(manEditActivity_RQ.this,
                        R.color.black));
            } else {
                holder.colorCard.setCardBackgroundColor(ContextCompat.getColor(manEditActivity_RQ.this,
                        R.color.bg_row_background));
            }
            // parseColor throws IllegalArgumentException for an entry it cannot read, so every
            // colorHexes entry must be a valid color string.
            applyHairColor(holder.colorImage, Color.parseColor(colorHexes[position]));
            holder.colorCard.setContentPadding(0, 0, 0, 0);
            holder.colorImage.setOnClickListener(new ItemSelectClickListener(this, position, holder));
        }

        @Override
        public ColorViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

            View itemView = LayoutInflater
                    .from(viewGroup.getContext())
                    .inflate(
                            R.layout.man_recycle_color_img_rq,
                            viewGroup, false);

            return new ColorViewHolder(itemView);
        }

        @Override
        public int getItemCount() {

            return colorHexes.length;

        }

        class ColorViewHolder extends RecyclerView.ViewHolder {

            ImageView colorImage;
            CardView colorCard;
            TextView colorLabel;

            ColorViewHolder(View v) {
                super(v);
                colorImage = (ImageView) v.findViewById(R.id.recycleImage);
                colorCard = (CardView) v.findViewById(R.id.color_rel);
                colorLabel = (TextView) v.findViewById(R.id.txt_effect);
            }
        }

    }

    /**
     * One cell per effectNames entry. Each cell has a thumbnail looked up by drawable name, a
     * label built from the name, and a black card on the selected position.
     */
    public class EffectAdapter extends
            RecyclerView.Adapter<EffectAdapter.EffectViewHolder> {
        int cellSpacing = 0;

        public EffectAdapter() {
            final float density = getResources().getDisplayMetrics().density;
            cellSpacing = (int) (3 * density);
        }

        @Override
        public void onBindViewHolder(EffectViewHolder holder,
                                         final int position) {
            holder.effectCard.setContentPadding(0, 0, 0, 0);
            // The cell whose position equals selectedEffect is drawn with a black card.
            if (position == manAppUtils_RQ.selectedEffect) {
                holder.effectCard.setCardBackgroundColor(ContextCompat.getColor(manEditActivity_RQ.this,
                        R.color.black));
            } else {
                holder.effectCard.setCardBackgroundColor(ContextCompat.getColor(manEditActivity_RQ.this,
                        R.color.bg_row_background));
            }
            // getIdentifier returns 0 when no drawable has that name, so each effect name needs a
            // matching drawable.
            holder.effectImage.setImageResource(getResources().getIdentifier(
                    "drawable/" + effectNames[position].toLowerCase(), null,
                    getPackageName()));

            // Every name must keep at least one character after temp is removed, because
            // substring(0, 1) needs one.
            final String label = effectNames[position].replace("temp", "");
            final String finalString = label.substring(0, 1).toUpperCase()
                    + label.substring(1).toLowerCase();
            holder.effectLabel.setText(finalString);
            // A tap may first show an interstitial through showAdIfReady. The code below then
            // saves the position in selectedEffect, installs its filter and sets the image.
            // Position 0 shows originalBitmap unfiltered, and any other position shows
            // originalBitmap rendered through the filter.
            holder.effectImage.setOnClickListener(view -> {
                showAdIfReady();
                int firstpos = filterLayoutManager.findFirstVisibleItemPosition();
                int lastpos = filterLayoutManager.findLastVisibleItemPosition();
                // Items away from the start are filtered once here, then again below
                if (position != firstpos && position != firstpos + 1) {
                    // If the tapped cell is one of the last two visible, the strip jumps one past
                    // it to bring the next cell into view.
                    if (position == lastpos || position == lastpos - 1) {
                        filterRecycler.smoothScrollToPosition(position + 1);
                    }
                    manAppUtils_RQ.selectedEffect = position;
                    applyFilter(effectNames[position]);
                    mainImageView.setImageBitmap(null);
                    if (position != 0) {
                        if (originalBitmap != null) {
                            mainImageView.setImageBitmap(originalBitmap);
                        }
                    } else if (originalBitmap != null) {
                        mainImageView.setImageBitmap(gpuImageFilterHelper
                                .getBitmapWithFilterApplied(originalBitmap));
                    }
                    notifyDataSetChanged();
                }
                // Jumping to the cell before the tapped one keeps its left neighbour in view.
                // Position 0 has no neighbour, so the strip does not move.
                if (position != 0) {
                    filterRecycler.smoothScrollToPosition(position - 1);
                }
                manAppUtils_RQ.selectedEffect = position;
                applyFilter(effectNames[position]);
                mainImageView.setImageBitmap(null);
                if (position == 0) {

                    if (originalBitmap != null) {

                        mainImageView.setImageBitmap(originalBitmap);
                    }
                } else {
                    if (originalBitmap != null) {

                        mainImageView.setImageBitmap(gpuImageFilterHelper
                                .getBitmapWithFilterApplied(originalBitmap));
                    }
                }
                // Rebinds every cell so the black card moves to the new selectedEffect.
                notifyDataSetChanged();
            });
        }

        @Override
        public EffectViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

            View itemView = LayoutInflater
                    .from(viewGroup.getContext())
                    .inflate(R.layout.man_recycle_effect_img_rq,
                            viewGroup, false);

            return new EffectViewHolder(itemView);
        }

        @Override
        public int getItemCount() {

            return effectNames.length;

        }

        class EffectViewHolder extends RecyclerView.ViewHolder {

            ImageView effectImage;
            TextView effectLabel;
            CardView effectCard;

            EffectViewHolder(View v) {
                super(v);
                effectImage = (ImageView) v.findViewById(R.id.recycleImage);
                effectLabel = (TextView) v.findViewById(R.id.txt_effect);
                effectCard = (CardView) v.findViewById(R.id.filter_rel);
            }
        }

    }


}
