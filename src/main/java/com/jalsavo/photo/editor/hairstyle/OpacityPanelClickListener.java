/*
 * Opens the opacity panel for the sticker being edited. Each click rebuilds the panel as an icon
 * beside a seek bar, sets the bar from lastSticker's current opacity, and shows it with a scale-up
 * animation. Opacity is a float from 0 to 1 on the sticker and an int from 0 to 255 on the bar.
 * The nested OpacitySeekListener converts each bar change back to the float and writes it to
 * lastSticker, so lastSticker must be set before the click.
 */
package com.jalsavo.photo.editor.hairstyle;

import android.graphics.PorterDuff;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.core.content.ContextCompat;

import com.jalsavo.photo.editor.hairstyle.library.manAppUtils_RQ;

class OpacityPanelClickListener implements View.OnClickListener {
    final manEditActivity_RQ activity;

    OpacityPanelClickListener(manEditActivity_RQ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Clearing first stops repeated clicks from stacking several panels inside opacityLayout.
        activity.opacityLayout.removeAllViews();
        activity.opacityLayout.invalidate();
        activity.opacityLayout.bringToFront();

        RelativeLayout.LayoutParams _params = (RelativeLayout.LayoutParams) activity.opacityLayout.getLayoutParams();
        // Insets the panel 25 dp on the left and right, converted to pixels.
        _params.setMargins(manAppUtils_RQ.dpToPx(25), 0, manAppUtils_RQ.dpToPx(25), 0);
        activity.opacityLayout.setLayoutParams(_params);

        LinearLayout linearLayout = new LinearLayout(activity);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        linearLayout.setGravity(Gravity.CENTER);

        ImageView icon = new ImageView(activity);
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        icon.setImageResource(R.drawable.btn_opacity);
        icon.setColorFilter(ContextCompat.getColor(activity, R.color.colorPrimary), android.graphics.PorterDuff.Mode.SRC_IN);
        icon.setLayoutParams(iconParams);
        linearLayout.addView(icon);
        SeekBar seekbar = new SeekBar(activity);
        LinearLayout.LayoutParams seekBarParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        float op = activity.lastSticker.getOpacity();
        Log.d("stickerOpacity", "op: " + op);
        seekbar.setLayoutParams(seekBarParams);
        seekbar.setMax(255);
        seekbar.getProgressDrawable().setColorFilter(ContextCompat.getColor(activity, R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
        seekbar.getThumb().setColorFilter(ContextCompat.getColor(activity, R.color.colorPrimary), android.graphics.PorterDuff.Mode.SRC_IN);
        // Example: an opacity of 0.5 gives 0.5 × 255 = 127.5, which is truncated to 127.
        seekbar.setProgress((int) (op * 255));
        // The listener is attached after setProgress, so setting the start value does not write a
        // rounded opacity back to the sticker.
        seekbar.setOnSeekBarChangeListener(new OpacitySeekListener());
        linearLayout.addView(seekbar);
        activity.opacityLayout.addView(linearLayout);
        activity.opacityLayout.setVisibility(View.VISIBLE);
        activity.opacityLayout.startAnimation(AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.scal_up_rq));
        activity.opacityLayout.invalidate();

    }

    class OpacitySeekListener implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
            // Maps progress back to 0..1; for example, 127 gives about 0.498. fromUser is not
            // checked, so any progress change updates the sticker.
            activity.lastSticker.setOpacity((float) i / 255);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    }
}
