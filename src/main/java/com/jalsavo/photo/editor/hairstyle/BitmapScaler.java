/*
 * Decodes image files and scales bitmaps so they fit the device screen, through one shared
 * instance returned by getInstance. decodeRotatedBitmap first reads only the file's bounds and
 * picks a target size that keeps the aspect ratio within the full screen. It then decodes with a
 * sample size, draws the result into a bitmap of that target size, applies the EXIF rotation and
 * re-encodes once through JPEG. loadFittedBitmap and scaleBitmap then call fitToScreen, which fits
 * the bitmap to the screen minus the status bar and margins and stores the result in fields that
 * the following createScaledBitmap reads. getInstance stores its context in a static field that
 * fitToScreen needs, so it has to be called before either scaling method.
 */
package com.jalsavo.photo.editor.hairstyle;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;

import com.jalsavo.photo.editor.hairstyle.library.manAppUtils_RQ;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class BitmapScaler {

    public static BitmapScaler instance;
    /**
     * Replaced on every getInstance call, so the latest caller's context is the one fitToScreen
     * uses for the status bar height.
     */
    static Context context;
    /**
     * percent, scaledWidth and scaledHeight are written by fitToScreen through applyPercentSize
     * and read by the createScaledBitmap call right after it; as singleton fields they are shared
     * by every caller.
     */
    private int percent;
    private int scaledWidth;
    private int scaledHeight;

    public static BitmapScaler getInstance(Context c) {
        context = c;
        if (instance == null)
            instance = new BitmapScaler();
        return instance;

    }

    private static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }



    private void fitToScreen(Bitmap image) {
        int currentHeight = image.getHeight();
        int currentWidth = image.getWidth();
        // The status bar is converted to dp, 128 dp is added, and the sum is converted back to px
        // before it is subtracted from the screen height.
        int canvasHeight = getScreenHeight() - manAppUtils_RQ.dpToPx(manAppUtils_RQ.pxToDp(getStatusBarHeight(context)) + 128);
        int canvasWidth = getScreenWidth()- manAppUtils_RQ.dpToPx(20);

        // calculate maximum percent we can resize image
        int horizontal = canvasHeight * 100 / currentHeight;


        // The height is fitted first; e.g. a 1000x2000 image with canvasHeight 1500 gives
        // 1500*100/2000 = 75, so 750x1500. Percent can exceed 100, so a 500-high image gets 300
        // and is enlarged.
        percent = horizontal;

        applyPercentSize(currentWidth, currentHeight);

        if (scaledHeight > canvasHeight) {
            percent = horizontal;
            applyPercentSize(currentWidth, currentHeight);
        }else if (scaledWidth > canvasWidth) {
            horizontal = canvasWidth * 100 / currentWidth;
            percent = horizontal;
            applyPercentSize(currentWidth, currentHeight);
        }
         new StringBuilder().append(scaledWidth).append("-").append(scaledHeight);

    }

    /**
     * Returns a bitmap that fits the screen with its aspect ratio kept and its EXIF rotation
     * applied, re-encoded once as JPEG. Returns null when a target dimension comes out as 0 (or
     * the file is no image), or when memory runs out.
     */
    public Bitmap decodeRotatedBitmap(String fileName) {
        float maxHeight = getScreenHeight();
        float maxWidth = getScreenWidth();

        BitmapFactory.Options options = new BitmapFactory.Options();
        // In bounds-only mode just outWidth and outHeight are filled and decodeFile returns null;
        // a file that is no image leaves them at -1, which later fails the positive-size check.
        options.inJustDecodeBounds = true;
        Bitmap scaledBitmap = BitmapFactory.decodeFile(fileName, options);

        int actualHeight = options.outHeight;
        int actualWidth = options.outWidth;

        float imgRatio = (float) actualWidth / (float) actualHeight;
        float maxRatio = (maxWidth / maxHeight);

        // E.g. 4000x3000 on a 1080x1920 screen: imgRatio 1.33 is above 0.5625, so the scale is
        // 1080/4000 = 0.27, giving 1080x810.
        if (actualHeight > maxHeight || actualWidth > maxWidth) {
            if (imgRatio < maxRatio) {
                imgRatio = maxHeight / (float) actualHeight;
                actualWidth = (int) (imgRatio * (float) actualWidth);
                actualHeight = (int) maxHeight;
            } else if (imgRatio > maxRatio) {
                imgRatio = maxWidth / (float) actualWidth;
                actualHeight = (int) (imgRatio * (float) actualHeight);
                actualWidth = (int) maxWidth;
            } else {
                actualHeight = (int) maxHeight;
                actualWidth = (int) maxWidth;

            }
        }

        // For the example, both rounded ratios are 4, and 12,000,000 / 16 = 750,000 pixels is
        // within the cap, so the file decodes at 1000x750.
        options.inSampleSize = calculateInSampleSize(options, actualWidth, actualHeight);
        options.inJustDecodeBounds = false;
        options.inDither = false;
        options.inPurgeable = true;
        options.inInputShareable = true;
        options.inTempStorage = new byte[16 * 1024];


        try {
            // This full decode also rewrites options.outWidth and outHeight to the sampled size,
            // and ratioX and ratioY below rely on that.
            scaledBitmap = BitmapFactory.decodeFile(fileName, options);
        } catch (OutOfMemoryError exception) {
            exception.printStackTrace();
            return null;
        }
        Bitmap bmp = null;
        if (actualWidth > 0 && actualHeight > 0) {
            try {
                bmp = Bitmap.createBitmap(actualWidth, actualHeight, Bitmap.Config.ARGB_8888);
            } catch (OutOfMemoryError exception) {
                exception.printStackTrace();
                return null;
            }

            // With the example both ratios are 1.08; the bitmap is drawn centred at (40, 30), and
            // scaling about the centre stretches it to fill 1080x810 exactly.
            float ratioX = actualWidth / (float) options.outWidth;
            float ratioY = actualHeight / (float) options.outHeight;
            float middleX = actualWidth / 2.0f;
            float middleY = actualHeight / 2.0f;

            Matrix scaleMatrix = new Matrix();
            scaleMatrix.setScale(ratioX, ratioY, middleX, middleY);

            Canvas canvas = new Canvas(bmp);
            canvas.setMatrix(scaleMatrix);
            canvas.drawBitmap(scaledBitmap, middleX - scaledBitmap.getWidth() / 2, middleY - scaledBitmap.getHeight() / 2, new Paint(Paint.FILTER_BITMAP_FLAG));

            try {
                ExifInterface exif = new ExifInterface(fileName);
                // EXIF orientations 6, 3 and 8 map to rotations of 90, 180 and 270 degrees; any
                // other value keeps the identity matrix, so createBitmap returns an unrotated
                // copy.
                int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);

                Matrix matrix2 = new Matrix();
                if (orientation == 6) {
                    matrix2.postRotate(90);
                } else if (orientation == 3) {
                    matrix2.postRotate(180);
                } else if (orientation == 8) {
                    matrix2.postRotate(270);
                }
                bmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix2, true);
            } catch (IOException exception) {
                exception.printStackTrace();
            }

            // The bitmap goes through JPEG at quality 85, and what is returned is the bitmap
            // decoded back from those bytes.
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bmp.compress(Bitmap.CompressFormat.JPEG, 85, out);
            byte[] imageInByte = out.toByteArray();

            bmp = BitmapFactory.decodeByteArray(imageInByte, 0, imageInByte.length);
        }
        return bmp;

    }

    /**
     * Looks up the platform status_bar_height dimen by name and returns 0 when the resource is not
     * found.
     */
    public int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }


    /**
     * Relies on fitToScreen running just before, because createScaledBitmap reads the fields it
     * sets. Returns null where decodeRotatedBitmap does.
     */
    public Bitmap loadFittedBitmap(String fileName) {
        Bitmap mainImage = decodeRotatedBitmap(fileName);
        if (mainImage == null) {
            return null;
        }
        fitToScreen(mainImage);
        return Bitmap.createScaledBitmap(mainImage, scaledWidth, scaledHeight, true);
    }




    /**
     * Takes the smaller of the rounded width and height ratios and then raises it until the
     * decoded pixel count is at most twice the target's. It stays 1 when the image is already
     * within the target and under that cap.
     */
    private int calculateInSampleSize(BitmapFactory.Options options, int deviceWidth, int deviceHeight) {
        final int width = options.outWidth;
        final int height = options.outHeight;
        int insamplesize = 1;

        if (width > deviceWidth || height > deviceHeight) {
            insamplesize = Math.round((float) width / (float) deviceWidth);
            int widthratio = Math.round((float) height / (float) deviceHeight);
            if (insamplesize >= widthratio)
                insamplesize = widthratio;
        }
        final float totalpixels = width * height;
        final float totalReqpixelsCap = deviceWidth * deviceHeight * 2;

        while ((totalpixels / (insamplesize * insamplesize)) > totalReqpixelsCap) {
            insamplesize++;
        }

        return insamplesize;
    }

    private static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /**
     * Integer arithmetic truncates; e.g. percent 75 on 1001x2001 gives 750x1500.
     */
    private void applyPercentSize(int w, int h) {
        scaledHeight = percent * h / 100;
        scaledWidth = percent * w / 100;
    }

    /**
     * Gives the same fit as loadFittedBitmap for a bitmap already in memory, without EXIF rotation
     * or the screen-bounded decode.
     */
    public Bitmap scaleBitmap(Bitmap mainImage) {
        fitToScreen(mainImage);
        return Bitmap.createScaledBitmap(mainImage, scaledWidth,
                scaledHeight, true);
    }
}
