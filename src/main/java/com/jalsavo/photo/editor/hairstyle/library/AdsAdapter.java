/*
 * Fills a RecyclerView list of app promotions from a JSON object whose ResultData holds parallel
 * arrays under link, appName, image, desc and appHide, one index per row. The constructor and
 * updateFromJson read the same five arrays into fields, and updateFromJson then calls
 * notifyDataSetChanged so the rows bind again. The row count comes from the link array alone, and
 * each bind reads the other arrays at the holder's adapter position. Each bound row sets its name
 * and description, hides or shows itself by its appHide value, loads its thumbnail through the
 * shared ImageLoader and opens its link when tapped.
 */
package com.jalsavo.photo.editor.hairstyle.library;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalsavo.photo.editor.hairstyle.R;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;

    /**
     * Starts as an empty array so getItemCount returns 0 when ResultData or its link array is
     * absent; the other arrays stay null until they are read.
     */
    private JSONArray links = new JSONArray();
    private JSONArray appNames;
    private JSONArray images;
    private JSONArray descriptions;
    private JSONArray hiddenFlags;
    /**
     * One listener instance is shared by every row's image load, and its record of seen URLs is
     * static.
     */
    private ImageLoadingListener imageListener = new FadeInListener();

    /**
     * A JSONException from a missing key is printed and ends the reads at that key: arrays read
     * before it keep their new values, and the ones after it stay null.
     */
    public AdsAdapter(Context context, JSONObject adsObject) {
        super();

        this.context = context;

        JSONObject resultData = null;

        // A missing ResultData key leaves resultData null, so no array field is set and the list
        // stays empty.
        try {
            resultData = adsObject.getJSONObject("ResultData");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (resultData != null) {
            try {

                if (resultData.getJSONArray("link") != null) {
                    links = resultData.getJSONArray("link");
                }

                if (resultData.getJSONArray("appName") != null) {
                    appNames = resultData.getJSONArray("appName");
                }

                if (resultData.getJSONArray("image") != null) {
                    images = resultData.getJSONArray("image");
                }

                if (resultData.getJSONArray("desc") != null) {
                    descriptions = resultData.getJSONArray("desc");
                }

                if (resultData.getJSONArray("appHide") != null) {
                    hiddenFlags = resultData.getJSONArray("appHide");
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getItemCount() {
        // Only the link array fixes the row count. With 5 links and 4 names there are 5 rows, and
        // binding row 4 throws a JSONException on appNames that is caught and printed, so that row
        // keeps whatever name text its view had.
        return links.length();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row is inflated from ads_cell without attaching it to the parent, and the holder
        // looks up its child views once.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.ads_cell, parent, false);
        return new AdViewHolder(v);
    }

    /**
     * Updates ads from a new JSON response
     */
    public void updateFromJson(JSONObject adsObject) {

        // Does the same reads as the constructor, but a missing key leaves the earlier arrays in
        // place instead of null, and notifyDataSetChanged runs only when all five keys were read
        // without an exception.
        JSONObject resultData = null;

        try {
            resultData = adsObject.getJSONObject("ResultData");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (resultData != null) {
            try {

                if (resultData.getJSONArray("link") != null) {
                    links = resultData.getJSONArray("link");
                }

                if (resultData.getJSONArray("appName") != null) {
                    appNames = resultData.getJSONArray("appName");
                }

                if (resultData.getJSONArray("image") != null) {
                    images = resultData.getJSONArray("image");
                }

                if (resultData.getJSONArray("desc") != null) {
                    descriptions = resultData.getJSONArray("desc");
                }

                if (resultData.getJSONArray("appHide") != null) {
                    hiddenFlags = resultData.getJSONArray("appHide");
                }

                notifyDataSetChanged();

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        int type = getItemViewType(position);
        AdViewHolder vh = (AdViewHolder) holder;

        try {
            // Every array read uses holder.getAdapterPosition() rather than the position argument;
            // a failed read is printed and leaves the view's previous text.
            vh.nameView.setText(appNames.get(holder.getAdapterPosition()).toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            vh.descView.setText(descriptions.get(holder.getAdapterPosition()).toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            // A row whose appHide value equals the app_ads_name string is hidden and resized to 0
            // by 0, so it takes no space in the list. Any other row is shown at full size, as a
            // recycled holder may come from a hidden row.
            if (hiddenFlags.get(holder.getAdapterPosition()).toString().equals(context.getResources().getString(R.string.app_ads_name))) {
                holder.itemView.setVisibility(View.GONE);
                holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
            } else {
                holder.itemView.setVisibility(View.VISIBLE);
                holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // The same placeholder icon shows while loading, for an empty URI and on failure; images
        // are cached in memory and on disk, and EXIF orientation is applied.
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.showImageOnLoading(R.drawable.loading_icon);
        builder.showImageForEmptyUri(R.drawable.loading_icon);
        builder.showImageOnFail(R.drawable.loading_icon);
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        builder.considerExifParams(true);
        DisplayImageOptions defaultOptions = builder.build();

        //Initialize Image Loader
        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(context);
        config.defaultDisplayImageOptions(defaultOptions);
        // Disk cache files are named by an MD5 hash of the image URI, and the disk cache is capped
        // at 100 * 1024 * 1024 = 104,857,600 bytes.
        config.diskCacheFileNameGenerator(new Md5FileNameGenerator());
        config.diskCacheSize(100 * 1024 * 1024);
        ImageLoaderConfiguration lConfig = config.build();

        // Initialize ImageLoader with configuration.
        ImageLoader.getInstance().init(lConfig);

        try {
            // The per-call options and the shared fade-in listener are passed, so the thumbnail
            // shows the loading icon until its image arrives.
            ImageLoader.getInstance().displayImage(images.get(holder.getAdapterPosition()).toString(), vh.thumbnailView, defaultOptions, imageListener);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // The position is read when the row is tapped, not when it was bound, so the link opened
        // matches the row's current index.
        vh.topLayout.setOnClickListener(v -> {
            try {
                // The link string becomes an ACTION_VIEW intent, so the system chooses the app
                // that handles its URI scheme.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(links.get(holder.getAdapterPosition()).toString())));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });

    }

    @Override
    public int getItemViewType(int position) {
        // All rows share one view type, and onCreateViewHolder always makes an AdViewHolder, so
        // the cast in onBindViewHolder holds.
        return 0;
    }

    /**
     * Fades an image in only the first time its URI finishes loading in this process, so rebinding
     * a row shows the cached image without the animation.
     */
    private static class FadeInListener extends SimpleImageLoadingListener {

        /**
         * Static, so a URI seen by one adapter also skips the fade in any other; entries are added
         * and never removed.
         */
        static final List<String> loadedUrls = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                boolean firstDisplay = !loadedUrls.contains(imageUri);
                if (firstDisplay) {
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    loadedUrls.add(imageUri);
                }
            }
        }
    }

    /**
     * Holds the views of one ads_cell row; topVIew is the area whose click opens the row's link.
     */
    public class AdViewHolder extends RecyclerView.ViewHolder {
        private TextView descView;
        private TextView nameView;
        ImageView thumbnailView;
        RelativeLayout topLayout;

        AdViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.name);
            thumbnailView = (ImageView) itemView.findViewById(R.id.thumbnail);
            descView = (TextView) itemView.findViewById(R.id.desc);
            topLayout = (RelativeLayout) itemView.findViewById(R.id.topVIew);
        }
    }
}
