/*
 * Applies the style picked from a dialog list to the text activity's textView: index 1 is bold, 2
 * is italic, 3 is bold italic, and any other index is normal. Each branch stores the index in
 * textStyle, which matches Typeface's NORMAL, BOLD, ITALIC and BOLD_ITALIC values, then reapplies
 * the current typeface with that style and redraws. onTextStyleChanged runs once after whichever
 * branch ran.
 */
package com.jalsavo.photo.editor.hairstyle;

import android.content.DialogInterface;
import android.graphics.Typeface;

class TypefaceChangeListener implements DialogInterface.OnClickListener {
    final manTextActivity activity;

    TypefaceChangeListener(manTextActivity manTextActivity) {
        activity = manTextActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 3) {
            activity.textStyle = 3;
            activity.textView.setTypeface(activity.textView.getTypeface(), Typeface.BOLD_ITALIC);
            activity.textView.invalidate();
        } else if (which == 2) {
            activity.textStyle = 2;
            activity.textView.setTypeface(activity.textView.getTypeface(), Typeface.ITALIC);
            activity.textView.invalidate();
        } else if (which == 1) {
            activity.textStyle = 1;
            activity.textView.setTypeface(activity.textView.getTypeface(), Typeface.BOLD);
            activity.textView.invalidate();
        } else {

            activity.textStyle = 0;
            activity.textView.setTypeface(activity.textView.getTypeface(), Typeface.NORMAL);
            activity.textView.invalidate();
        }
        activity.onTextStyleChanged();

    }
}
