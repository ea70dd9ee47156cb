package com.jalsavo.photo.editor.hairstyle;

import android.view.View;

import com.jalsavo.photo.editor.hairstyle.library.manAppUtils_RQ;

/**
 * On a colour tap, shows an interstitial, records the position and recolours lastSticker.
 */
class ItemSelectClickListener implements View.OnClickListener {
    final com.jalsavo.photo.editor.hairstyle.ColorAdapter adapter;
    final int position;
    final com.jalsavo.photo.editor.hairstyle.ColorAdapter.ViewHolder holder;

    ItemSelectClickListener(com.jalsavo.photo.editor.hairstyle.ColorAdapter adapter, int position, com.jalsavo.photo.editor.hairstyle.ColorAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        adapter.activity.showInterstitialAd();
        // reservedB takes the position captured at bind time, while the colour index comes from
        // holder.f().
        manAppUtils_RQ.reservedB = position;
        // colorHexes must have an entry for every row index, and lastSticker must be non-null.
        adapter.activity.lastSticker.setColor(adapter.activity.colorHexes[holder.f()]);
        adapter.activity.setActiveSticker(adapter.activity.lastSticker);
        adapter.activity.colorAdapter.d();
    }
}
