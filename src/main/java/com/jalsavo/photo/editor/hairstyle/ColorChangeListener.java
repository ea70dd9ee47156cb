/*
 * Holds the text activity and implements method a of the imported f with a body that ignores
 * newColor.
 */
package com.jalsavo.photo.editor.hairstyle;

import b.b.a.f;

class ColorChangeListener implements f {
    final manTextActivity activity;

    ColorChangeListener(manTextActivity manTextActivity) {
        activity = manTextActivity;
    }

    @Override

    public void a(int newColor) {

    }
}
