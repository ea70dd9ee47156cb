/*
 * Click handler for a sticker on the edit canvas. It calls deactivateStickers, brings up the
 * operation toolbar, and hides the opacity and colour panels. It then makes the tapped sticker
 * lastSticker, the target that the opacity and colour handlers edit, and re-runs
 * initClickListeners.
 */
package com.jalsavo.photo.editor.hairstyle;

import android.view.View;
import android.view.animation.AnimationUtils;

class ToolClickListener implements View.OnClickListener {
    final manEditActivity_RQ activity;
    final StickerView option;

    ToolClickListener(manEditActivity_RQ activity, StickerView option) {
        this.activity = activity;
        this.option = option;
    }

    @Override
    public void onClick(View view) {
        activity.deactivateStickers();
        activity.stickerOperationLayout.bringToFront();
        // Animates only when the toolbar was hidden, so taps while it is open do not replay the
        // scale-up.
        if (activity.stickerOperationLayout.getVisibility() == View.INVISIBLE) {
            activity.stickerOperationLayout.setVisibility(View.VISIBLE);
            activity.stickerOperationLayout.startAnimation(AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.scal_up_rq));
        }
        activity.opacityLayout.removeAllViews();
        activity.opacityLayout.setVisibility(View.INVISIBLE);
        activity.colorLayout.setVisibility(View.INVISIBLE);
        activity.lastSticker = option;
        activity.initClickListeners();

    }
}
