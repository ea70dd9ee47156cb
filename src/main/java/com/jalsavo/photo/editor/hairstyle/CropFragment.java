/*
 * Crop panel inside the editor. It loads the bitmap shown in manEditActivity_RQ.mainImageView into
 * a CropImageView and lets the user pick a crop mode. On apply it writes the cropped bitmap back
 * into the editor's static image fields. Each button tap sets a mode in onClick, after which
 * highlightCropButton tints the chosen button in the accent colour and the rest in the primary
 * colour. After apply, a CropDoneRunnable delayed by 200 ms either shows the interstitial
 * preloaded in onCreateView or closes the panel directly; after an ad, EditAdListener closes it
 * instead.
 */
package com.jalsavo.photo.editor.hairstyle;

import android.content.ComponentCallbacks2;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.isseiaoki.simplecropview.CropImageView;
import com.jalsavo.photo.editor.hairstyle.library.manAppUtils_RQ;

public class CropFragment extends Fragment implements View.OnClickListener {
    ImageView fitImageButton;
    ImageView freeButton;
    ImageView ratio1x1Button;
    ImageView ratio3x4Button;
    ImageView ratio4x3Button;
    ImageView ratio9x16Button;
    ImageView ratio16x9Button;
    ImageView applyButton;
    RelativeLayout cropRel;
    ProgressBar progressBar;
    RelativeLayout progressLayout;
    /**
     * Bitmap read from the editor's main image view when the view is created. It is the input
     * shown for cropping, not the result.
     */
    Bitmap originalBitmap;
    private CropImageView cropView;
    /**
     * Created and loaded once per onCreateView, so it can finish loading while the user crops.
     */
    InterstitialAd interstitialAd;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.man_crop_fragment_rq, container, false);
        // The ad is built before the views are bound. A sessionFlagA of 0 picks the
        // interstitial_test unit, any other value APP_IN.
        interstitialAd = new InterstitialAd(requireContext());
        if(manAppUtils_RQ.sessionFlagA == 0){
            interstitialAd.setAdUnitId(getActivity().getResources().getString(R.string.interstitial_test));
        } else {
            interstitialAd.setAdUnitId(getActivity().getResources().getString(R.string.APP_IN));
        }

        interstitialAd.loadAd(new AdRequest.Builder().build());
        progressBar = (ProgressBar) rootView.findViewById(R.id.progresbar);
        progressLayout = (RelativeLayout) rootView.findViewById(R.id.progressrel);
        fitImageButton = (ImageView) rootView.findViewById(R.id.btn_fit_img);
        freeButton = (ImageView) rootView.findViewById(R.id.btn_free);
        ratio1x1Button = (ImageView) rootView.findViewById(R.id.btn_1_1);
        ratio3x4Button = (ImageView) rootView.findViewById(R.id.btn_3_4);
        ratio4x3Button = (ImageView) rootView.findViewById(R.id.btn_4_3);
        ratio9x16Button = (ImageView) rootView.findViewById(R.id.btn_9_16);
        ratio16x9Button = (ImageView) rootView.findViewById(R.id.btn_16_9);
        applyButton = (ImageView) rootView.findViewById(R.id.crop_apply);
        fitImageButton.setOnClickListener(this);
        freeButton.setOnClickListener(this);
        ratio1x1Button.setOnClickListener(this);
        ratio3x4Button.setOnClickListener(this);
        ratio4x3Button.setOnClickListener(this);
        ratio9x16Button.setOnClickListener(this);
        ratio16x9Button.setOnClickListener(this);
        applyButton.setOnClickListener(this);
        cropRel = (RelativeLayout) rootView.findViewById(R.id.crop_rel);

        cropView = (CropImageView) rootView.findViewById(R.id.cropImageView);
        // FIT_IMAGE is the starting mode, matching the fit button highlighted below.
        cropView.setCropMode(CropImageView.CropMode.FIT_IMAGE);
        // The cast requires the editor's main image view to hold a BitmapDrawable; any other
        // drawable type throws ClassCastException here.
        originalBitmap = ((BitmapDrawable) manEditActivity_RQ.mainImageView.getDrawable()).getBitmap();
        // A null bitmap is skipped, leaving the crop view without an image.
        if (originalBitmap != null) {
            cropView.setImageBitmap(originalBitmap);
        }
        // Starts with every button in the primary colour and the fit button in accent, matching
        // FIT_IMAGE.
        highlightCropButton(R.id.btn_fit_img);
        fitImageButton.setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorAccent), PorterDuff.Mode.SRC_IN);
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Asks the host activity to trim memory at the most aggressive level on each pause. The
        // version check guards onTrimMemory, which exists from API 14.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            getActivity().onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_COMPLETE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The same trim request is repeated each time the fragment resumes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            getActivity().onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_COMPLETE);
        }
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Every id other than crop_apply only changes the crop mode; ids not listed leave the mode
        // as it was.
        if (id != R.id.crop_apply) {
            switch (id) {
                case R.id.btn_1_1:
                    cropView.setCropMode(CropImageView.CropMode.SQUARE);
                    break;
                case R.id.btn_3_4:
                    cropView.setCropMode(CropImageView.CropMode.RATIO_3_4);
                    break;
                case R.id.btn_4_3:
                    cropView.setCropMode(CropImageView.CropMode.RATIO_4_3);
                    break;
                case R.id.btn_9_16:
                    cropView.setCropMode(CropImageView.CropMode.RATIO_9_16);
                    break;
                case R.id.btn_16_9:
                    cropView.setCropMode(CropImageView.CropMode.RATIO_16_9);
                    break;
                default:
                    // The fit and free buttons are matched with if-tests inside the default branch
                    // but set their modes just as the switch cases do.
                    if (id == R.id.btn_fit_img) {
                        cropView.setCropMode(CropImageView.CropMode.FIT_IMAGE);
                    } else if (id == R.id.btn_free) {
                        cropView.setCropMode(CropImageView.CropMode.FREE);
                    }
                    break;
            }
        } else {
            // Apply path: the progress layout is shown first. The cropped bitmap then replaces
            // both the editor's static originalBitmap and the displayed image.
            progressLayout.setVisibility(View.VISIBLE);
            manEditActivity_RQ.originalBitmap = cropView.getCroppedBitmap();
            manEditActivity_RQ.mainImageView.setImageBitmap(cropView.getCroppedBitmap());

            // Called only after the displayed image has been replaced, so it sees the cropped
            // bitmap.
            manEditActivity_RQ.fitImageToScreen();

            // Handler() binds to the main looper here. The 200 ms delay gives the progress layout
            // a chance to appear before the panel closes or an ad opens.
            new Handler().postDelayed(new CropDoneRunnable(), 200);
        }
        // Also runs for apply. crop_apply matches no button, so all seven buttons end up in the
        // primary colour.
        highlightCropButton(id);

    }

    /**
     * Resets all seven crop-mode buttons to the primary tint, then tints at most one of them in
     * accent.
     */
    public void highlightCropButton(int id) {
        fitImageButton.setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        freeButton.setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        ratio1x1Button.setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        ratio3x4Button.setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        ratio4x3Button.setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        ratio9x16Button.setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        ratio16x9Button.setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorPrimary), PorterDuff.Mode.SRC_IN);

        // An id of 0 only logs and leaves every button in the primary colour.
        if (id != 0) {
            Log.e("Hello1", "id not Null " + id);
            if (id != R.id.btn_fit_img) {
                if (id != R.id.btn_free) {
                    // Each matching case tints one ratio button and returns. Any other id, such as
                    // crop_apply, falls to default and highlights nothing.
                    switch (id) {
                        case R.id.btn_1_1:
                            ratio1x1Button.setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorAccent), PorterDuff.Mode.SRC_IN);
                            return;
                        case R.id.btn_3_4:
                            ratio3x4Button.setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorAccent), PorterDuff.Mode.SRC_IN);
                            return;
                        case R.id.btn_4_3:
                            ratio4x3Button.setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorAccent), PorterDuff.Mode.SRC_IN);
                            return;
                        case R.id.btn_9_16:
                            ratio9x16Button.setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorAccent), PorterDuff.Mode.SRC_IN);
                            return;
                        case R.id.btn_16_9:
                            ratio16x9Button.setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorAccent), PorterDuff.Mode.SRC_IN);
                            return;
                        default:
                            return;
                    }
                }
                // Reached only for btn_free.
                freeButton.setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorAccent), PorterDuff.Mode.SRC_IN);
                return;
            }
            // Reached only for btn_fit_img.
            fitImageButton.setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorAccent), PorterDuff.Mode.SRC_IN);
            return;
        }
        Log.e("Hello1", "id is Null");
    }

    /**
     * Runs on the main thread after the apply delay and decides whether the panel closes now or
     * after an interstitial.
     */
    class CropDoneRunnable implements Runnable {
        // Lets the ad listener reach the fragment that started the crop.
        final CropFragment cropFragment = CropFragment.this;

        @Override
        public void run() {
            // The progress layout is hidden before either branch runs.
            progressLayout.setVisibility(View.INVISIBLE);
            if (manAppUtils_RQ.shouldShowCropAd(getActivity())) {
                // The ad is shown only if the preloaded ad is ready. When that ad is closed,
                // EditAdListener closes the panel.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }

                // Set the ad listener
                interstitialAd.setAdListener(new EditAdListener(this));
            } else {
                // Without an ad, the panel closes here: the editor's bottom bar comes back, this
                // fragment is popped and the container is hidden. EditAdListener repeats these
                // steps after an ad.
                manEditActivity_RQ.bottomLayout.setVisibility(View.VISIBLE);
                getFragmentManager().popBackStack();
                manEditActivity_RQ.fragmentContainer.setVisibility(View.GONE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    getActivity().onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_COMPLETE);
                }
            }
        }
    }
}
