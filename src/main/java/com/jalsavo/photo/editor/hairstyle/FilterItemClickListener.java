/*
 * Handles a tap on the filter thumbnail at a fixed adapter position. It scrolls the filter list
 * and stores the position in manAppUtils_RQ.selectedEffect, then calls applyFilter with the
 * matching effect name. It then redraws the static mainImageView from the static sourceBitmap and
 * enables the save button. Because that image and the selection are static state, the last tap
 * decides what shows.
 */
package com.jalsavo.photo.editor.hairstyle;

import android.view.View;

import com.jalsavo.photo.editor.hairstyle.library.manAppUtils_RQ;

class FilterItemClickListener implements View.OnClickListener {
    final manMoreEditActivity_RQ.FilterAdapter adapter;
    final int position;

    FilterItemClickListener(manMoreEditActivity_RQ.FilterAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        int firstVisible,lastVisible;
        firstVisible= adapter.activity.layoutManager.findFirstVisibleItemPosition();
        lastVisible= adapter.activity.layoutManager.findLastVisibleItemPosition();

        // This block runs only when the tapped item is neither the first nor the second visible;
        // if it is also one of the last two visible, the list scrolls one past it to reveal the
        // next item.
        if(position!=firstVisible&&position!=firstVisible+1){
            if(position==lastVisible||position==lastVisible-1){
                adapter.activity.filterRecyclerView.smoothScrollToPosition(position +1);
            }
            manAppUtils_RQ.selectedEffect =position;
            adapter.activity.applyFilter(adapter.activity.effectNames[manAppUtils_RQ.selectedEffect]);
            manMoreEditActivity_RQ.mainImageView.setImageBitmap(null);


            // The image set here is replaced by the unconditional steps below, which apply the
            // filter again and set the image afresh.
            if(position !=0) {
                if (manMoreEditActivity_RQ.sourceBitmap != null) {
                    manMoreEditActivity_RQ.mainImageView.setImageBitmap(manMoreEditActivity_RQ.sourceBitmap);
                }
            }else {
                if (manMoreEditActivity_RQ.sourceBitmap != null) {
                    manMoreEditActivity_RQ.mainImageView.setImageBitmap(adapter.activity.gpuImage.getBitmapWithFilterApplied(manMoreEditActivity_RQ.sourceBitmap));
                }
            }
            adapter.notifyDataSetChanged();
        }

        // Scrolling to position - 1 brings the previous item into view; position 0 has none before
        // it.
        if (position !=0) {
            adapter.activity.filterRecyclerView.smoothScrollToPosition(position -1);
        }
        manAppUtils_RQ.selectedEffect =position;
        adapter.activity.applyFilter(adapter.activity.effectNames[manAppUtils_RQ.selectedEffect]);
        manMoreEditActivity_RQ.mainImageView.setImageBitmap(null);


        // Position 0 shows sourceBitmap unscaled here, and every other position shows it passed
        // through gpuImage.getBitmapWithFilterApplied.
        if(position != 0) {

            if (manMoreEditActivity_RQ.sourceBitmap != null) {
                manMoreEditActivity_RQ.mainImageView.setImageBitmap(adapter.activity.gpuImage.getBitmapWithFilterApplied(manMoreEditActivity_RQ.sourceBitmap));
            }
        }
            else {
                if (manMoreEditActivity_RQ.sourceBitmap != null) {
                    manMoreEditActivity_RQ.mainImageView.setImageBitmap(manMoreEditActivity_RQ.sourceBitmap);
                }
            }
        adapter.notifyDataSetChanged();
        // After any tap, save is enabled and shown at full opacity.
        adapter.activity.saveButton.setEnabled(true);
        adapter.activity.saveButton.setAlpha(1.0f);
    }

}
