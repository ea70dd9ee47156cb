package com.jalsavo.photo.editor.hairstyle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * A hairstyle, beard, moustache or goggles sticker on the edit canvas. It can be placed and sized
 * in canvas pixels, flipped, faded, recoloured and deleted; its selection frame shows while it is
 * active.
 */
public class StickerView extends OverlayView {

    LayoutParams layoutParams;
    private Bitmap bitmap;
    private OperationListener operationListener;

    public StickerView(Context context, Bitmap bitmap) {
        super(context, bitmap);
        this.bitmap = bitmap;
        layoutParams = (LayoutParams) imageView.getLayoutParams();
    }

    public void setImage(Bitmap bitmap) {
        this.bitmap = bitmap;
        imageView.setImageBitmap(bitmap);
    }

    /** Places the sticker with its top left corner at (left, top) and sizes it, in canvas pixels. */
    public void setBounds(int top, int left, int height, int width) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.leftMargin = left;
        params.topMargin = top;
        setLayoutParams(params);
        layoutParams.width = width;
        layoutParams.height = height;
        imageView.setLayoutParams(layoutParams);
    }

    public void flipHorizontal() {
        imageView.setScaleX(-imageView.getScaleX());
    }

    public void flipVertical() {
        imageView.setScaleY(-imageView.getScaleY());
    }

    public float getOpacity() {
        return imageView.getAlpha();
    }

    public void setOpacity(float opacity) {
        imageView.setAlpha(opacity);
    }

    /** Recolours the sticker as manEditActivity_RQ.applyHairColor recolours the palette. */
    public void setColor(String color) {
        Bitmap coloured = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new LightingColorFilter(Color.parseColor(color), 1));
        new Canvas(coloured).drawBitmap(bitmap, 0, 0, paint);
        imageView.setImageBitmap(coloured);
    }

    public void delete() {
        ((ViewGroup) getParent()).removeView(this);
        if (operationListener != null) {
            operationListener.hideLayouts();
        }
    }

    /** Hides the selection frame. */
    public void deactivate() {
        dismiss();
    }

    @Override
    void onMoved() {
        if (operationListener != null) {
            operationListener.hideLayouts();
        }
    }

    public void setOperationListener(OperationListener listener) {
        operationListener = listener;
    }

    public interface OperationListener {
        void hideLayouts();
    }
}
