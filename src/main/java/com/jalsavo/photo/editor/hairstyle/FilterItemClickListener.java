package com.jalsavo.photo.editor.hairstyle;

import android.view.View;

import com.jalsavo.photo.editor.hairstyle.library.manAppUtils_RQ;

/**
 * Click handler bound to one adapter position. It applies that position's effect, refreshes the
 * main image, and enables saving.
 */
class FilterItemClickListener implements View.OnClickListener {
    final com.jalsavo.photo.editor.hairstyle.FilterAdapter adapter;
    final int position;

    FilterItemClickListener(com.jalsavo.photo.editor.hairstyle.FilterAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        int firstVisible,lastVisible;
        firstVisible= adapter.activity.layoutManager.G();
        lastVisible= adapter.activity.layoutManager.H();

        if(position!=firstVisible&&position!=firstVisible+1){
            // Near the end of the visible range, scrolls one past the item so the next one comes
            // into view.
            if(position==lastVisible||position==lastVisible-1){
                adapter.activity.filterRecyclerView.smoothScrollToPosition(position +1);
            }
            manAppUtils_RQ.selectedFilterPosition =position;
            // effectNames needs an entry for every adapter position.
            adapter.activity.applyFilter(adapter.activity.effectNames[manAppUtils_RQ.selectedFilterPosition]);
            // The image stays empty when sourceBitmap is null.
            manMoreEditActivity_RQ.mainImageView.setImageBitmap(null);


            if(position !=0) {
                if (manMoreEditActivity_RQ.sourceBitmap != null) {
                    manMoreEditActivity_RQ.mainImageView.setImageBitmap(manMoreEditActivity_RQ.sourceBitmap);
                }
            }else {
                if (manMoreEditActivity_RQ.sourceBitmap != null) {
                    manMoreEditActivity_RQ.mainImageView.setImageBitmap(adapter.activity.gpuImage.scaleBitmap(manMoreEditActivity_RQ.sourceBitmap));
                }
            }
            adapter.d();
        }

        if (position !=0) {
            // Scrolls to the item before the tapped one. Position 0 has nothing before it.
            adapter.activity.filterRecyclerView.smoothScrollToPosition(position -1);
        }
        manAppUtils_RQ.selectedFilterPosition =position;
        adapter.activity.applyFilter(adapter.activity.effectNames[manAppUtils_RQ.selectedFilterPosition]);
        manMoreEditActivity_RQ.mainImageView.setImageBitmap(null);


        // Position 0 shows sourceBitmap unscaled here, and every other position shows it passed
        // through gpuImage.scaleBitmap.
        if(position != 0) {

            if (manMoreEditActivity_RQ.sourceBitmap != null) {
                manMoreEditActivity_RQ.mainImageView.setImageBitmap(adapter.activity.gpuImage.scaleBitmap(manMoreEditActivity_RQ.sourceBitmap));
            }
        }
            else {
                if (manMoreEditActivity_RQ.sourceBitmap != null) {
                    manMoreEditActivity_RQ.mainImageView.setImageBitmap(manMoreEditActivity_RQ.sourceBitmap);
                }
            }
        adapter.d();
        // Choosing any filter makes the save button usable and fully opaque.
        adapter.activity.saveButton.setEnabled(true);
        adapter.activity.saveButton.setAlpha(1.0f);
    }

}
