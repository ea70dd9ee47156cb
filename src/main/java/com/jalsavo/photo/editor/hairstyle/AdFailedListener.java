package com.jalsavo.photo.editor.hairstyle;

import com.google.android.gms.ads.b_2;

class AdFailedListener extends b_2 {
    final manSaveActivity_RQ activity;
    AdFailedListener(manSaveActivity_RQ manSaveActivity_rq){
        super();
        activity = manSaveActivity_rq;
    }

    /**
     * A failed load with any code leaves the screen unchanged.
     */
    @Override
    public void a(int i) {
    }
}
