/*
 * Handles the confirm click of a text-entry dialog. It copies the EditText contents into the
 * activity's textView, then dismisses the dialog. Each step has its own catch, so a failure while
 * setting the text still lets the dialog close, and a null dialog is skipped.
 */
package com.jalsavo.photo.editor.hairstyle;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

class TextEditConfirmListener implements View.OnClickListener {
    final manTextActivity activity;
    final EditText inputText;
    final Dialog confirmDialog;

    TextEditConfirmListener(manTextActivity manTextActivity, EditText editText, Dialog dialog) {
        activity = manTextActivity;
        inputText = editText;
        confirmDialog = dialog;
    }

    @Override
    public void onClick(View view) {
        try {
            activity.textView.setText(inputText.getText().toString());
        } catch (Exception e) {

        }
        try {
            if (confirmDialog != null) {
                confirmDialog.dismiss();
            }
        } catch (Exception e) {

        }

    }
}
