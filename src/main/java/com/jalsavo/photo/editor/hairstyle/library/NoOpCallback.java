package com.jalsavo.photo.editor.hairstyle.library;

/**
 * A non-null negative action is what makes the negative button visible.
 */
final class NoOpCallback implements ActionCallback {

    @Override
    public void onAction() {
        // This method is empty
    }
}
