/*
 * Shows a custom two-button dialog from the man_rate_dialog layout, set up through a fluent
 * Builder. The setters only store values; build() creates the Dialog, applies texts, colours and
 * click handlers, shows it at once and returns a RatingDialog that copies the builder's fields.
 * Each button runs its callback, if set, and then dismisses the dialog. The returned object keeps
 * no reference to the Dialog, so a caller cannot dismiss or change it through that object.
 */
package com.jalsavo.photo.editor.hairstyle.library;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.jalsavo.photo.editor.hairstyle.R;

public class RatingDialog {

    private Activity activity;
    private String title;
    private String message;
    private ActionCallback negativeAction;
    private ActionCallback positiveAction;
    private String positiveColor;
    private String negativeColor;
    private String positiveText;
    private String negativeText;
    private boolean cancelable;
    /**
     * Copied from the builder, which has no setter for it, so it stays 0 unless code in this
     * package assigns Builder.styleFlag directly.
     */
    int styleFlag;

    /**
     * Private, so a RatingDialog is only made by Builder.build, after the dialog is already on
     * screen.
     */
    private RatingDialog(Builder builder) {

        this.title = builder.title;
        this.message = builder.message;
        this.activity = builder.activity;
        this.positiveAction = builder.positiveAction;
        this.negativeAction = builder.negativeAction;
        this.positiveColor = builder.positiveColor;
        this.negativeColor = builder.negativeColor;
        this.positiveText = builder.positiveText;
        this.negativeText = builder.negativeText;
        this.styleFlag = builder.styleFlag;
        this.cancelable = builder.cancelable;
    }

    /**
     * Used to create custom alert dialog easily.
     */
    public static class Builder {
        private Activity activity;
        private String title;
        private String message;
        private ActionCallback negativeAction;
        private ActionCallback positiveAction;
        private String positiveColor;
        private String negativeColor;
        private String positiveText;
        private String negativeText;
        private boolean cancelable;
        int styleFlag;


        /**
         * The activity becomes the Dialog's context when build() runs.
         */
        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setNegativeColor(String negativeColor) {
            this.negativeColor = negativeColor;
            return this;
        }

        public Builder setNegativeText(String negativeText) {
            this.negativeText = negativeText;
            return this;
        }

        public Builder setPositiveColor(String positiveColor) {
            this.positiveColor = positiveColor;
            return this;
        }

        public Builder setPositiveText(String positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setNegativeAction(ActionCallback callback) {
            this.negativeAction = callback;
            return this;
        }

        public Builder setPositiveAction(ActionCallback callback) {
            this.positiveAction = callback;
            return this;
        }

        public Builder setCancelable(boolean state) {
            this.cancelable = state;
            return this;
        }

        /**
         * Each call creates and shows a new Dialog, so calling build twice on one builder shows
         * two dialogs.
         */
        public RatingDialog build() {

            Dialog ratingDialog = new Dialog(this.activity);
            //need to call this for hiding the default title
            ratingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // A transparent window background lets the layout's own background show without the
            // default dialog window frame.
            ratingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // With cancelable false, back presses and outside touches do not close it, so only a
            // button click can dismiss it.
            ratingDialog.setCancelable(this.cancelable);
            ratingDialog.setContentView(R.layout.man_rate_dialog);

            TextView ratingTitle = (TextView) ratingDialog.findViewById(R.id.title);
            TextView ratingMsg = (TextView) ratingDialog.findViewById(R.id.message);
            Button negativeBtn = (Button) ratingDialog.findViewById(R.id.negativeBtn);
            Button positiveBtn = (Button) ratingDialog.findViewById(R.id.positiveBtn);

            //Setting Texts
            ratingTitle.setText(this.title);
            ratingMsg.setText(this.message);

            // A null text leaves the label the layout gives the button.
            if (this.positiveText != null) {
                positiveBtn.setText(positiveText);
            }
            if (this.negativeText != null) {
                negativeBtn.setText(negativeText);
            }
            if (this.positiveColor != null) {
                // The cast needs each button's background to be a GradientDrawable; the colour
                // string goes through Color.parseColor, which accepts forms such as #FF4081 or
                // #FFA9A7A8 and throws IllegalArgumentException for anything it cannot parse.
                GradientDrawable curveRect = (GradientDrawable) positiveBtn.getBackground();
                curveRect.setColor(Color.parseColor(positiveColor));
            }
            if (this.negativeColor != null) {
                GradientDrawable curveRect = (GradientDrawable) negativeBtn.getBackground();
                curveRect.setColor(Color.parseColor(negativeColor));
            }

            // With no positive action the button still dismisses, so the positive button can
            // always close the dialog.
            if (this.positiveAction != null) {
                positiveBtn.setOnClickListener(view -> {
                    positiveAction.onAction();
                    ratingDialog.dismiss();
                });
            } else {
                positiveBtn.setOnClickListener(view -> ratingDialog.dismiss());
            }

            // The negative button is made visible only when an action is set; with none, its
            // visibility and click handling stay as the layout defines them.
            if (this.negativeAction != null) {
                negativeBtn.setVisibility(View.VISIBLE);
                negativeBtn.setOnClickListener(view -> {
                    negativeAction.onAction();
                    ratingDialog.dismiss();
                });
            }

            // The dialog is shown here, so callers only configure the builder and call build().
            ratingDialog.show();

            return new RatingDialog(this);

        }
    }
}
