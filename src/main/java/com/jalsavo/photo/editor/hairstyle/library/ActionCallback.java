package com.jalsavo.photo.editor.hairstyle.library;

/**
 * Has a single method, so lambdas can implement it. RatingDialog calls it before dismissing
 * itself.
 */
public interface ActionCallback {

    /**
     * A method to be called when the corresponding button
     * is clicked.
     */
    void onAction();
}
