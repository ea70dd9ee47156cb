/*
 * Shows hairstyle sticker categories and their stickers as remote images, and hands the chosen
 * sticker back to the caller as a local file. onCreate sets up the window, the toolbar, an
 * optional adaptive banner and the shared image loader, then sends a GET for the list through a
 * Volley queue if the network is up. CategoryAdapter draws rows from categoryNames, and
 * StickerAdapter draws them from a category name and a count; both load images by URL through the
 * same ImageLoader. A sticker tap calls chooseSticker, which either returns a file already saved
 * or runs DownloadStickerTask first. Both paths finish with RESULT_OK, sticker_path and the
 * category at selectedIndex.
 */
package com.jalsavo.photo.editor.hairstyle;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.jalsavo.photo.editor.hairstyle.library.manAppUtils_RQ;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public class man_sticjerActivity_RQ extends AppCompatActivity {

    /**
     * Built in onCreate from the application context; loadStickerList adds its request here.
     */
    private RequestQueue requestQueue;
    private StringRequest stringRequest;
    RecyclerView stickerRecyclerView, categoryRecyclerView;
    List<Integer> itemPositions = new ArrayList<>();
    /**
     * Read by CategoryAdapter for titles, icons and item count, and read at selectedIndex for the
     * "selectedsticker" result extra.
     */
    List<String> categoryNames = new ArrayList<>();
    StickerAdapter stickerAdapter;
    CategoryAdapter categoryAdapter;
    MyCustomLayoutManager layoutManager;
    String[] categories;
    /**
     * Static, so it is shared by every instance; onCreate sets it from display metrics, while
     * createAdSize uses its own local density instead.
     */
    static float density;
    DisplayImageOptions imageOptions;
    /**
     * One listener instance is passed to both adapters' image loads.
     */
    private ImageLoadingListener imageListener = new StickerImageListener();
    ProgressDialog progressDialog;
    /**
     * The category row whose position equals this index gets the black title background; as an int
     * field it starts at 0.
     */
    int selectedIndex;
    /**
     * Set by chooseSticker and read by DownloadStickerTask both as the output file and for the
     * result extra, so the task uses whatever value chooseSticker set last.
     */
    String stickerPath;
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd hh:mm:ss", Locale.getDefault());
    SharedPreferences preferences;
    /**
     * Stays null unless sessionFlagB is 1; createAdSize and loadAd dereference it.
     */
    private FrameLayout adContainer;
    private AdView adView;
    RelativeLayout rootLayout;

    /**
     * Returns the ad size to be used.
     */
    private AdSize createAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = adContainer.getWidth();
        // The width is 0 before the container has been laid out, so the full screen width in
        // pixels is used instead.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        // Pixels are converted to dp; for example, 1080 px at density 3 gives an ad width of 360.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Builds a fresh AdView each call, sizes it to the container width and requests an ad; it
     * needs adContainer to be non-null.
     */
    final void loadAd(){
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(getResources().getString(R.string.AppBN));

        // Removing old children first means repeated calls leave only the newest AdView in the
        // container.
        adContainer.removeAllViews();
        adContainer.addView(adView);

        // Determine the screen width to use for the ad width.
        AdSize adSize = createAdSize();
        // Dynamically update the width of the ad size.
        adView.setAdSize(adSize);
        AdRequest adRequest;
        // A sessionFlagA of 0 adds the testAd id from resources to the request; any other value
        // sends a plain request.
        if (manAppUtils_RQ.sessionFlagA == 0) {
            AdRequest.Builder requestBuilder = new AdRequest.Builder();
            requestBuilder.addTestDevice(getResources().getString(R.string.testAd));
            adRequest = requestBuilder.build();
        } else {
            adRequest = new AdRequest.Builder().build();
        }

        adView.loadAd(adRequest);
    }
    /**
     * Closes any showing progress dialog before finishing, so the dialog window does not outlive
     * the activity.
     */
    @Override
    public void onBackPressed() {
        // The field may be null, so it is checked before isShowing.
        if(progressDialog!=null){
            if(progressDialog.isShowing()){
                progressDialog.dismiss();
            }
        }
        finish();
    }

    /**
     * Sets up the window, the toolbar, the ads and the image loader, then starts the list request
     * if online.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        float density = dm.density;
        // At density 2 or less, for example xhdpi, the title is removed and the window goes
        // fullscreen. requestWindowFeature must run before setContentView, otherwise the platform
        // throws.
        if (density <= 2) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            // Above density 2, on Lollipop or later, the status bar is tinted;
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for setStatusBarColor to take effect.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = this.getWindow();
                window.addFlags( WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS );
                window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
            }
        }
        setContentView(R.layout.man_stickers_list);

        Toolbar topToolbar = (Toolbar) findViewById(R.id.toolbar);
        topToolbar.setOverflowIcon(getResources().getDrawable(R.drawable.round_more_vert_black_36));
        setSupportActionBar(topToolbar);
        // After setSupportActionBar the support action bar is the toolbar, so these calls act on
        // it.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Select HairStyles");
        man_sticjerActivity_RQ.density = getResources().getDisplayMetrics().density;
        // Using the application context keeps the queue from holding a reference to this activity.
        requestQueue = Volley.newRequestQueue(this.getApplicationContext());
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // When sessionFlagB is not 1, adContainer stays null and no ad is set up.
        if(manAppUtils_RQ.sessionFlagB==1) {
            adContainer = findViewById(R.id.ad_view_container);
            adContainer.post(new StickerDelayedRunnable(this));
        }
        // The same loading icon stands in while loading, for an empty URI and on failure. Images
        // are cached in memory and on disk, and EXIF orientation is honoured.
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.showImageOnLoading(R.drawable.loading_icon)
                .showImageForEmptyUri(R.drawable.loading_icon)
                .showImageOnFail(R.drawable.loading_icon)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true);
        imageOptions = builder.build();

        ImageLoaderConfiguration.Builder builder1 = new ImageLoaderConfiguration.Builder(this);
        builder1.defaultDisplayImageOptions(imageOptions);
        builder1.diskCacheFileNameGenerator(new Md5FileNameGenerator());
        // 100 * 1024 * 1024 = 104,857,600 bytes of disk cache, with files named by MD5 of their
        // URI.
        int MEMORYCARD_DISC_CACHE_SIZE = 100 * 1024 * 1024;  // 100mb
        builder1.diskCacheSize(MEMORYCARD_DISC_CACHE_SIZE);
        ImageLoaderConfiguration config = builder1.build();
        // The config is set on the shared instance from getInstance(). The adapters and the
        // listener load
        // images through that same instance.
        ImageLoader.getInstance().init(config);
        // With no network, no request is sent and only the toast is shown.
        if(manAppUtils_RQ.isNetworkAvailable(this)) {
            loadStickerList(manAppUtils_RQ.appAddData);
        }else {
            Toast.makeText(this, "Try again! Make sure internet connection/wifi is active", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.man_menu_rate, menu);
        return true;
    }

    /**
     * Rate and share are consumed here; any other item, including the home arrow, finishes the
     * activity and then falls through to super.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_rate) {
            manAppUtils_RQ.openAppInMarket((Context) this);
            return true;
        }
        if (id == R.id.action_share) {
            manAppUtils_RQ.shareApp(this);
            return true;
        }
        finish();

        return super.onOptionsItemSelected(item);
    }

    /**
     * Rounds the dp value converted with the current density; for example, 8 dp at density 2.5
     * gives 20 px.
     */
    final int dpToPx(int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics()));
    }

    /**
     * Shows a "Please wait" dialog and queues a GET (Volley method 0) for the given URL. The same
     * dialog is passed to both the response and the error callbacks, and this method does not
     * dismiss it.
     */
    public void loadStickerList(String base_url) {
        final ProgressDialog pDialog;
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.show();

        stringRequest=new StringRequest(0, base_url, new StickerResponseHandler(this,pDialog), new StickerErrorListener(this,pDialog)) ;
        requestQueue.add(stringRequest);
// Add the request to the RequestQueue.
    }

    /**
     * Maps a sticker to the file getFilesDir()/app_name_saved/category_name. The adapter already
     * prefixes name with the category, so category "bob" and index 3 give the file
     * "bob_bob_3.png".
     */
    public void chooseSticker(String image, String name, String category){
        StringBuilder path = new StringBuilder();
        path.append(category);
        path.append("_");
        path.append(name);
        File file1 = getFilesDir();
        File savedPath = new File(file1.toString() + "/" + getResources().getString(R.string.app_name_saved) + "/" + path);
        // A file saved on an earlier tap is returned at once, without any network use.
        if (savedPath.exists()) {
            stickerPath = savedPath.getAbsolutePath();
            Intent returnIntent = new Intent();
            returnIntent.putExtra("sticker_path", stickerPath);
            // Requires categoryNames to hold an entry at selectedIndex, otherwise get throws.
            returnIntent.putExtra("selectedsticker", categoryNames.get(selectedIndex));
            setResult(RESULT_OK, returnIntent);
            finish();
        } else {
            String folder = getFilesDir().toString() + "/" + getResources().getString(R.string.app_name_saved) + "/";
            File filePath = new File(folder);
            StringBuilder path1 = new StringBuilder();
            // mkdir creates only this last folder; its parent, the files dir, is returned by
            // getFilesDir.
            if (!filePath.exists() && !filePath.isDirectory()) {
                // create the directory for saved stickers
                filePath.mkdir();
            }
            path1.append(folder);
            // The name is rebuilt after reset, so it matches the one checked above.
            path.setLength(0);
            path.append(category);
            path.append("_");
            path.append(name);
            // folder ends with "/", so stickerPath is the same path as savedPath above, and the
            // next tap finds the downloaded file.
            stickerPath = path1+path.toString();
            new DownloadStickerTask().execute(image);
        }


    }


    /**
     * Downloads one image URL to stickerPath off the UI thread. The string it returns, "success"
     * or anything else, selects the outcome in onPostExecute.
     */
    private class DownloadStickerTask extends AsyncTask<String, String, String> {
        private ProgressDialog loadingDialog;

        @Override
        protected String doInBackground(String... params) {
            InputStream input = null;
            OutputStream output = null;
            try {
                URL url = new URL(params[0]);
                // This connection is opened only to read the length; url.openStream below opens a
                // second connection for the body.
                URLConnection ucon = url.openConnection();
                ucon.connect();

                // total size of the file
                int lenghtOfFile = ucon.getContentLength();

                // download the file
                input = new BufferedInputStream(url.openStream(), 8192);

                // Output stream
                output = new FileOutputStream(stickerPath);

                // Copies in 1 KB chunks from an 8 KB buffered stream, writing only the count
                // actually read.
                byte data[] = new byte[1024];

                long total = 0;

                int count;
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // Gives the percentage received; for example, 5000 of 20000 bytes gives 25. A
                    // reported length of 0 makes this long division throw ArithmeticException,
                    // which becomes the failure result, and an unknown length of -1 gives negative
                    // values.
                    publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                    Log.d("Hello", "Progress: " + (int) ((total * 100) / lenghtOfFile));
                    output.write(data, 0, count);
                }


                // Flushing and closing before returning "success" means the file is complete when
                // its path is handed back.
                output.flush();
                output.close();
                input.close();
                return "success";
            } catch (Exception e) {
                // Any exception yields the failure string, which leads to the connection toast.
                // The partial file is closed and deleted, so a later tap downloads it again.
                Log.e("Error: ", e.getMessage());
                try {
                    if (output != null) {
                        output.close();
                    }
                    if (input != null) {
                        input.close();
                    }
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }
                new File(stickerPath).delete();
                return "Something went wrong";
            }
        }

        /**
         * The dialog cannot be cancelled by back or an outside touch, so no other sticker can be
         * tapped, and stickerPath cannot change, while the download runs.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loadingDialog = new ProgressDialog(man_sticjerActivity_RQ.this);
            loadingDialog.setMessage("Please wait...");
            loadingDialog.setCancelable(false);
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.show();

        }

        /**
         * Percent strings from publishProgress arrive here and are not shown.
         */
        @Override
        protected void onProgressUpdate(String... progress) {
        }

        @Override
        protected void onPostExecute(String result) {
            // The dialog is left alone once the activity is finishing, so its window is not
            // touched as it goes away.
            if (!isFinishing()) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
            // On success, the result matches the saved-file branch of chooseSticker; on any other
            // string, only a toast is shown and the activity stays open.
            if (result.equals("success")) {


                Intent returnIntent = new Intent();
                returnIntent.putExtra("sticker_path", stickerPath);
                returnIntent.putExtra("selectedsticker", categoryNames.get(selectedIndex));
                setResult(RESULT_OK, returnIntent);
                finish();

            } else {


                Toast.makeText(man_sticjerActivity_RQ.this, "There is some issue in internet connection, please try after sometime.", Toast.LENGTH_LONG).show();

            }
        }
    }

    /**
     * Items are listed in reverse. With count 10, index = count - (getAdapterPosition() + 1), so a
     * position of 0 shows
     * category_9.png and 9 shows category_0.png.
     */
    public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.StickerViewHolder> {
        /**
         * Number of stickers in the category; it is both the item count and the base of the
         * reversed index.
         */
        int count;
        String category;

        public StickerAdapter(String category, int count) {
            this.category = category;
            this.count = count;
        }

        @Override
        public StickerAdapter.StickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate((R.layout.man_stickeradapter_rq), parent, false);
            StickerAdapter.StickerViewHolder holder = new StickerViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(final StickerAdapter.StickerViewHolder holder, int position) {

            // For category "bob" with count 10, position 0 loads allData + "bob/bob_9.png".
            ImageLoader.getInstance().displayImage(manAppUtils_RQ.allData + category + "/" + category + "_" + (count - (holder.getAdapterPosition() + 1)) + ".png", holder.imageView, imageOptions, imageListener);
            // The index is recomputed from holder.getAdapterPosition() at click time, not taken from the bound
            // position.
            holder.imageView.setOnClickListener(view -> {
                // Passes the full image URL and the file name alone; for example, "bob_9.png".
                chooseSticker(manAppUtils_RQ.allData + category + "/" + category + "_" + (count - (holder.getAdapterPosition() + 1)) + ".png",
                        category + "_" + (count - (holder.getAdapterPosition() + 1)) + ".png", category);
            });
        }

        @Override
        public int getItemCount() {
            return count;
        }

        public class StickerViewHolder extends RecyclerView.ViewHolder {
            ImageView imageView;
            RelativeLayout parentLayout;

            public StickerViewHolder(View itemView) {
                super(itemView);
                imageView = (ImageView) itemView.findViewById((R.id.sticker_img));
                parentLayout = (RelativeLayout) itemView.findViewById((R.id.parentLyt));
            }
        }
    }

    /**
     * Rows are drawn from the activity's categoryNames list, which also sets getItemCount.
     */
    public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder>{
        final man_sticjerActivity_RQ activity = man_sticjerActivity_RQ.this;
        String[] names;

        public CategoryAdapter(String[] catenames){
            this.names = catenames;
        }

        @Override
        public CategoryAdapter.CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view= LayoutInflater.from(parent.getContext()).inflate((R.layout.man_stickercategory_rq),parent,false);
            CategoryAdapter.CategoryViewHolder holder;
            holder=new CategoryViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(CategoryAdapter.CategoryViewHolder holder, final int position) {
            // Padding and background are reset on every bind, because recycled holders keep the
            // state of their last row.
            holder.cardView.setContentPadding(0,0,0,0);
            holder.cardView.setBackgroundColor(getResources().getColor(R.color.white_color));
            if (position==selectedIndex) {
                holder.titleView.setBackgroundColor(ContextCompat.getColor(man_sticjerActivity_RQ.this,  R.color.black));
            } else {
                holder.titleView.setBackgroundColor(ContextCompat.getColor(man_sticjerActivity_RQ.this, R.color.bg_row_background));
            }

            String text = categoryNames.get(holder.getAdapterPosition());
            // Capitalizes only the first letter; for example, "CURLY" becomes "Curly". An empty
            // name makes substring(0, 1) throw.
            String cap = text.substring(0, 1).toUpperCase() + text.substring(1).toLowerCase();

            holder.titleView.setText(cap);
            // The icon URL is catData + name + ".png"; for example, name "bob" loads catData +
            // "bob.png".
            ImageLoader.getInstance().displayImage(manAppUtils_RQ.catData + categoryNames.get(holder.getAdapterPosition()) + ".png", holder.imageView, imageOptions,imageListener);
            // Click handling is passed to CategoryClickListener with this adapter and the holder.
            holder.categoryLayout.setOnClickListener(new CategoryClickListener(this, holder));
        }

        @Override
        public int getItemCount() {
            return categoryNames.size();
        }
        public class CategoryViewHolder extends RecyclerView.ViewHolder{
            CardView cardView;
            TextView titleView;
            RelativeLayout categoryLayout;
            ImageView imageView;
            public CategoryViewHolder(View itemView) {
                super(itemView);
                imageView=(ImageView)itemView.findViewById((R.id.categoryimg));
                cardView=(CardView)itemView.findViewById(R.id.mainLyt);
                titleView=(TextView) itemView.findViewById(R.id.cat_name);
                categoryLayout = (RelativeLayout) itemView.findViewById(R.id.category_view);
            }
        }
    }

    /**
     * The override taking a state jumps with scrollToPosition and does not animate.
     */
    public class MyCustomLayoutManager extends LinearLayoutManager {

        private Context context;

        public MyCustomLayoutManager(Context context) {
            super(context);
            this.context = context;
        }

        @Override
        public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, final int position) {

            recyclerView.scrollToPosition(position);

        }

        /**
         * Only defers to LinearLayoutManager; scrolling by position jumps without animation.
         */
        @Override
        public void scrollToPosition(int position) {

            super.scrollToPosition(position);
        }

    }

    /**
     * Fades each image URI in on its first display only.
     */
    private static class StickerImageListener extends SimpleImageLoadingListener {

        /**
         * Static, so the record is shared by every listener and activity instance for the life of
         * the process; it gains one entry for each distinct URI. The synchronized wrapper guards
         * each contains and add call on its own.
         */
        static final List<String> displayedUrls = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            // A null bitmap means nothing was loaded, so there is nothing to animate or record.
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                boolean firstDisplay  = !displayedUrls.contains(imageUri);
                if (firstDisplay ) {
                    // fade in only the first time an image is shown
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    displayedUrls.add(imageUri);
                }
            }
        }
    }


    /**
     * Spreads spacing so that grid columns get equal gaps; integer math is used throughout.
     */
    public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        public GridSpacingDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view); // item position
            int column = position % spanCount; // item column

            if (includeEdge) {
                // With spanCount 3 and spacing 12, the (left, right) offsets are (12, 4), (8, 8)
                // and (4, 12), so each inner gap is 4 + 8 = 12 and both outer edges are 12.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                // Only the first row gets top spacing, and every item gets bottom spacing.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // With spanCount 3 and spacing 12, the (left, right) offsets are (0, 8), (4, 4)
                // and (8, 0), so the inner gaps are 12 and the outer edges are 0.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                // Every row except the first gets top spacing, so spacing appears between rows
                // only.
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }

}
