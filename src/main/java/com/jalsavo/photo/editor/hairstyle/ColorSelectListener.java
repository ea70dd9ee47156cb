/*
 * Holds the text activity and implements method a of the imported g with a body that ignores
 * newColor.
 */
package com.jalsavo.photo.editor.hairstyle;

import b.b.a.g;

class ColorSelectListener implements g {
    final manTextActivity activity;

    ColorSelectListener(manTextActivity manTextActivity) {
        activity = manTextActivity;
    }

    @Override
    public void a(int newColor) {

    }
}
