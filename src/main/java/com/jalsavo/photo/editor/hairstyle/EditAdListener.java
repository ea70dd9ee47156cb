/*
 * Ad listener for CropFragment's interstitial. When the ad closes, it shuts the crop panel the
 * same way CropDoneRunnable does without an ad. It shows the editor's bottom bar, pops the
 * fragment, hides the container and trims memory on API 14 and above.
 */
package com.jalsavo.photo.editor.hairstyle;

import android.content.ComponentCallbacks2;
import android.os.Build;
import android.view.View;

import com.google.android.gms.ads.AdListener;

class EditAdListener extends AdListener {
    final CropFragment.CropDoneRunnable parent;

    EditAdListener(CropFragment.CropDoneRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onAdClosed() {
        manEditActivity_RQ.bottomLayout.setVisibility(View.VISIBLE);
        // Reaches the fragment through CropDoneRunnable's cropFragment field.
        parent.cropFragment.getFragmentManager().popBackStack();
        manEditActivity_RQ.fragmentContainer.setVisibility(View.GONE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            parent.cropFragment.getActivity().onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_COMPLETE);
        }
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
    }
}
