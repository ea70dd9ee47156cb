/*
 * Click handler for one colour swatch in the edit screen: it requests an interstitial, records the
 * swatch as the selected colour, recolours lastSticker from colorHexes, and re-activates that
 * sticker. It then redraws the swatch list so the highlight follows.
 */
package com.jalsavo.photo.editor.hairstyle;

import android.view.View;

import com.jalsavo.photo.editor.hairstyle.library.manAppUtils_RQ;

class ItemSelectClickListener implements View.OnClickListener {
    final manEditActivity_RQ.ColorAdapter adapter;
    final int position;
    final manEditActivity_RQ.ColorAdapter.ColorViewHolder holder;

    ItemSelectClickListener(manEditActivity_RQ.ColorAdapter adapter, int position, manEditActivity_RQ.ColorAdapter.ColorViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        adapter.activity.showInterstitialAd();
        // selectedColor takes the position captured at bind time, while the colour index comes from
        // holder.getAdapterPosition().
        manAppUtils_RQ.selectedColor = position;
        adapter.activity.lastSticker.setColor(adapter.activity.colorHexes[holder.getAdapterPosition()]);
        adapter.activity.setActiveSticker(adapter.activity.lastSticker);
        // Redraws all swatches so the one matching selectedColor can show as chosen.
        adapter.activity.colorAdapter.notifyDataSetChanged();
    }
}
