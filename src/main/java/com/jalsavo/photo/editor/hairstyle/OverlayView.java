package com.jalsavo.photo.editor.hairstyle;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * A picture placed on the edit canvas, such as a rendered text. It shows an editing frame while
 * it is being edited; a drag moves it, a tap is its click, and dismiss() ends the editing.
 */
public class OverlayView extends FrameLayout {

    ImageView imageView;
    private float lastX, lastY;
    private boolean dragged;

    public OverlayView(Context context, Bitmap bitmap) {
        super(context);
        imageView = new ImageView(context);
        imageView.setImageBitmap(bitmap);
        addView(imageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setBackgroundResource(R.drawable.edit_frame);
    }

    /** Ends the editing: the frame is hidden until the next touch. */
    public void dismiss() {
        setBackground(null);
    }

    /** Called after a drag has moved the view. */
    void onMoved() {
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getRawX();
                lastY = event.getRawY();
                dragged = false;
                setBackgroundResource(R.drawable.edit_frame);
                return true;
            case MotionEvent.ACTION_MOVE:
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getLayoutParams();
                params.leftMargin += (int) (event.getRawX() - lastX);
                params.topMargin += (int) (event.getRawY() - lastY);
                lastX = event.getRawX();
                lastY = event.getRawY();
                dragged = true;
                setLayoutParams(params);
                onMoved();
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragged) {
                    performClick();
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
