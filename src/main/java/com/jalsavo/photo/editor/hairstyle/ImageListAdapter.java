/*
 * RecyclerView adapter that shows image files from a list of paths, decoding each file into its
 * cell when the cell is bound. Tapping a cell opens manSaveActivity_RQ with that path. When
 * shouldShowSavedAd says so, an interstitial comes first and ImageAdCloseListener completes the
 * navigation. Every item uses one view type, with ImageViewHolder as its holder.
 */
package com.jalsavo.photo.editor.hairstyle;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.jalsavo.photo.editor.hairstyle.library.manAppUtils_RQ;

import java.util.ArrayList;

public class ImageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * File paths, one per cell; the list object is the caller's own, stored by reference.
     */
    ArrayList<String> paths;
    final Activity activity;

    public ImageListAdapter(Activity activity, ArrayList<String> paths) {
        this.activity = activity;
        this.paths = paths;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View viewItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.man_card_cell, parent, false);
        return new ImageViewHolder(viewItem);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        getItemViewType(position);
        ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
        // BitmapFactory.decodeFile returns null for an unreadable path, which leaves the cell
        // without an image.
        Bitmap myBitmap = BitmapFactory.decodeFile(paths.get(position));
        imageViewHolder.image.setImageBitmap(myBitmap);

        imageViewHolder.image.setOnClickListener(v -> {

            // Decided on each tap. The ad path shows a non-cancellable dialog until the ad loads
            // or fails.
            if (manAppUtils_RQ.shouldShowSavedAd(activity)) {
                ProgressDialog dialog = new ProgressDialog(activity);
                dialog.setMessage(activity.getResources().getString(R.string.ad_showing));
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();

                InterstitialAd interstitialAd = new InterstitialAd(activity);
                // A sessionFlagA of 0 selects the interstitial_test unit; any other value selects
                // APP_IN.
                if (manAppUtils_RQ.sessionFlagA == 0) {
                    interstitialAd.setAdUnitId(activity.getResources().getString(R.string.interstitial_test));
                } else {
                    interstitialAd.setAdUnitId(activity.getResources().getString(R.string.APP_IN));
                }

                interstitialAd.loadAd(new AdRequest.Builder().build());

                // The listener receives the tapped position and the dialog, so it can dismiss the
                // dialog and open that item's path later.
                interstitialAd.setAdListener(new ImageAdCloseListener(ImageListAdapter.this, dialog, interstitialAd, position));
            } else {
                // Without an ad, the save screen opens at once with the path under the path extra.
                Intent intent = new Intent(activity, manSaveActivity_RQ.class);
                intent.putExtra("path", paths.get(position));
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Always 0, so every cell uses the same holder type and the cast in onBindViewHolder
        // holds.
        return 0;
    }

    @Override
    public int getItemCount() {
        // Read straight from paths, so changes to that list reach the view only after a notify
        // call.
        return paths.size();
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView image;

        ImageViewHolder(View itemView) {
            super(itemView);

            // Expects man_card_cell to contain an ImageView with the id logo.
            image = (ImageView) itemView.findViewById(R.id.logo);

        }
    }
}
