/*
 * Sends progress from several seek bars to the text activity and picks the effect by the bar's
 * view id: opacity, shadow offset, shadow radius or text size. The shadow bars store their value
 * on the activity and reapply the whole shadow layer from shadowRadius, shadowOffset and
 * shadowColor, so each bar keeps the other's last value.
 */
package com.jalsavo.photo.editor.hairstyle;

import android.graphics.Color;
import android.widget.SeekBar;

class TextSizeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final manTextActivity activity;

    TextSizeSeekBarListener(manTextActivity manTextActivity) {
        activity = manTextActivity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
        switch (seekBar.getId()) {

            case R.id.textOpacitySeekBar:
                try {

                    // Progress is divided by 100; for example, 50 gives alpha 0.5.
                    activity.textView.setAlpha(progress / 100f);
                } catch (Exception e) {
                }
                break;
            case R.id.shadwoXYSeekBar:
                // Integer division comes before the shift, so progress 100 gives 20 - 10 = 10 and
                // progress 0 gives -10; the same offset is used for x and y.
                activity.shadowOffset = (progress / 5) - 10;
                activity.textView.setShadowLayer(activity.shadowRadius, activity.shadowOffset, activity.shadowOffset, Color.parseColor(activity.shadowColor));
                activity.textView.invalidate();
                break;
            case R.id.shadowRadiosSeekBar:
                // Integer division drops the remainder; for example, progress 37 gives radius 7.
                activity.shadowRadius = progress / 5;
                activity.textView.setShadowLayer(activity.shadowRadius, activity.shadowOffset, activity.shadowOffset, Color.parseColor(activity.shadowColor));
                activity.textView.invalidate();
                break;
            case R.id.seekBar:
                activity.textSize = progress;


                // The one-argument setTextSize reads the value in scaled pixels, so progress is
                // used directly as the sp size.
                activity.textView.setTextSize(activity.textSize);
                break;
            default:
                break;
        }

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        return;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        return;
    }
}
