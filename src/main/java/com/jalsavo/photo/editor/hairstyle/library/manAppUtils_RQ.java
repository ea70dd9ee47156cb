/*
 * Gathers static helpers shared across the app: counters in the sessionData SharedPreferences that
 * decide when an ad or rating prompt should appear, rating dialogs built with RatingDialog, window
 * setup and unit conversion, file extension handling, store links and sharing. Each counter has
 * its own key, persists across launches and is written with apply(). Public static fields hold
 * app-wide state, such as the output extension chosen by setExtension, the chosen effect and
 * colour, and a face cache. Five strings are Base64-decoded from native methods when the class is
 * first initialized.
 */
package com.jalsavo.photo.editor.hairstyle.library;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.util.Base64;
import android.util.SparseArray;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.gms.vision.face.Face;
import com.jalsavo.photo.editor.hairstyle.R;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class manAppUtils_RQ {

    public static int requestCode = 121;

    /** Strip positions of the chosen filter effect and hair colour. */
    public static int selectedEffect;
    public static int selectedColor;

    /**
     * Face results keyed by int, kept here so other screens can reuse them; null until some code
     * assigns it.
     */
    public static SparseArray<Face> detectorCache;

    /**
     * Defaults to .jpg; setExtension replaces it with the source file's .png extension or with
     * .jpg.
     */
    public static String extension = ".jpg";

    static {
        // Static blocks and initializers run in source order, so the keys library is loaded before
        // the decodes below call statusdata() and the other native methods.
        System.loadLibrary("keys");
    }

    /**
     * Each native string is decoded with flags 0 (Base64.DEFAULT) and turned into a String with
     * the platform charset; an exception here fails class initialization, and later uses of the
     * class then fail too.
     */
    public static String statusData = new String(Base64.decode(statusdata(), 0));
    public static String updateData = new String(Base64.decode(updatedata(), 0));
    public static String appAddData = new String(Base64.decode(appAddata(), 0));
    public static String catData = new String(Base64.decode(catdata(), 0));
    public static String allData = new String(Base64.decode(alldata(), 0));

    public static int sessionFlagA = 1;
    public static int sessionFlagB = 1;

    public static native String statusdata();

    public static native String updatedata();

    public static native String appAddata();

    public static native String catdata();

    public static native String alldata();


    /*
     * shouldShow___()- tells if an ad will be shown
     * */

    public static Boolean shouldShowRatioAd(Context context) {

        // Offline, this returns false without touching the counter. Online, the count starts at 1
        // and rises by one per call; once it exceeds 3 the call returns true and resets it to 0.
        // From a fresh install the calls see 1, 2 and 3 and return false, the fourth sees 4 and
        // returns true, and from then on every fifth online call returns true.
        if (isNetworkAvailable(context)) {

            SharedPreferences prefs = context.getSharedPreferences("sessionData", Context.MODE_PRIVATE);
            int adCount = prefs.getInt("ratioAdCount", 1); //1 is the default value

            if (adCount > 3) {

                //Reset Value
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt("ratioAdCount", 0);
                editor.apply();

                return true;

            } else {

                //Increment
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt("ratioAdCount", adCount + 1);
                editor.apply();

                return false;
            }
        }

        return false;
    }


    public static Boolean shouldShowColorAd(Context context) {

        // Same scheme with a default of 0, so the calls see 0 to 3 and return false, the fifth
        // online call returns true, and every fifth after that does too.
        if (isNetworkAvailable(context)) {

            SharedPreferences prefs = context.getSharedPreferences("sessionData", Context.MODE_PRIVATE);
            int adCount = prefs.getInt("adShowColorApp", 0); //0 is the default value

            if (adCount > 3) {

                //Reset Value
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt("adShowColorApp", 0);
                editor.apply();

                return true;

            } else {

                //Increment
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt("adShowColorApp", adCount + 1);
                editor.apply();

                return false;
            }
        }

        return false;
    }


    public static Boolean shouldShowCropAd(Context context) {

        // Uses its own key with the same numbers as shouldShowColorAd: true on the fifth online
        // call and every fifth after.
        if (isNetworkAvailable(context)) {

            SharedPreferences prefs = context.getSharedPreferences("sessionData", Context.MODE_PRIVATE);
            int adCount = prefs.getInt("adShowCropApp", 0); //0 is the default value

            if (adCount > 3) {

                //Reset Value
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt("adShowCropApp", 0);
                editor.apply();

                return true;

            } else {

                //Increment
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt("adShowCropApp", adCount + 1);
                editor.apply();

                return false;
            }
        }

        return false;
    }


    public static Boolean shouldShowStickerAd(Context context) {

        if (isNetworkAvailable(context)) {

            SharedPreferences prefs = context.getSharedPreferences("sessionData", Context.MODE_PRIVATE);
            int adCount = prefs.getInt("adShowStickerApp", 0); //0 is the default value

            // The threshold is 2 with a default of 0, so calls see 0, 1 and 2 and return false,
            // and every fourth online call returns true.
            if (adCount > 2) {

                //Reset Value
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt("adShowStickerApp", 0);
                editor.apply();

                return true;

            } else {

                //Increment
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt("adShowStickerApp", adCount + 1);
                editor.apply();

                return false;
            }
        }

        return false;
    }


    public static Boolean shouldShowEffectAd(Context context) {

        if (isNetworkAvailable(context)) {
            SharedPreferences prefs = context.getSharedPreferences("sessionData", Context.MODE_PRIVATE);
            int adCount = prefs.getInt("adShowEffectApp", 0); //0 is the default value

            // The threshold is 9 with a default of 0, so ten calls return false and the eleventh
            // online call returns true, then every eleventh.
            if (adCount > 9) {

                //Reset Value
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt("adShowEffectApp", 0);
                editor.apply();

                return true;

            } else {

                //Increment
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt("adShowEffectApp", adCount + 1);
                editor.apply();

                return false;
            }
        }

        return false;
    }


    public static Boolean shouldShowSavedAd(Activity activity) {

        if (isNetworkAvailable(activity)) {

            SharedPreferences prefs = activity.getSharedPreferences("sessionData", Context.MODE_PRIVATE);
            int adCount = prefs.getInt("savedAdCount", 1); //1 is the default value

            // Starting at 1 with threshold 2, the third online call returns true; after the reset
            // to 0 every fourth call does.
            if (adCount > 2) {

                //Reset Value
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt("savedAdCount", 0);
                editor.apply();

                return true;

            } else {

                //Increment
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt("savedAdCount", adCount + 1);
                editor.apply();

                return false;
            }
        }

        return false;
    }


    public static Boolean shouldShowSaveRatingDialog(Context context) {

        // No network check here, so the count advances offline too. The default 7 already exceeds
        // 3, so the first call ever returns true and resets to 0, and every fifth call after that
        // returns true.
        SharedPreferences prefs = context.getSharedPreferences("sessionData", Context.MODE_PRIVATE);
        int adCount = prefs.getInt("ratingDialogSaveApp", 7); //7 is the default value

        if (adCount > 3) {

            //Reset Value
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("ratingDialogSaveApp", 0);
            editor.apply();

            return true;

        } else {

            //Increment
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("ratingDialogSaveApp", adCount + 1);
            editor.apply();

            return false;

        }
    }

    public static Boolean shouldShowPickAd(Activity activity) {

        if (isNetworkAvailable(activity)) {

            SharedPreferences prefs = activity.getSharedPreferences("sessionData", Context.MODE_PRIVATE);
            // The default 5 exceeds 3, so the first online call returns true; after the reset
            // every fifth online call does.
            int adCount = prefs.getInt("pickAdCount", 5); //5 is the default value

            if (adCount > 3) {

                //Reset Value
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt("pickAdCount", 0);
                editor.apply();

                return true;

            } else {

                //Increment
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt("pickAdCount", adCount + 1);
                editor.apply();

                return false;

            }
        }

        return false;
    }


    /*
     * showRateDialog()- This Starts the Custom Rating Dialog
     * */

    public static void showRateDialog(Activity activity) {

        // The positive button opens this app's store page through OpenMarketCallback; the
        // NoOpCallback does nothing, but setting any negative action is what makes the negative
        // button visible, and RatingDialog still dismisses on its click.
        RatingDialog.Builder builder = new RatingDialog.Builder(activity);
        builder.setTitle(activity.getResources().getString(R.string.rate));
        builder.setMessage(activity.getResources().getString(R.string.rate_msg));
        builder.setNegativeText(activity.getResources().getString(R.string.No_Thanks));
        builder.setPositiveColor("#FF4081");
        builder.setPositiveText(activity.getResources().getString(R.string.now));
        builder.setNegativeColor("#FFA9A7A8");
        builder.setCancelable(true);
        builder.setPositiveAction(new OpenMarketCallback(activity));
        builder.setNegativeAction(new NoOpCallback());
        builder.build();

    }


    public static void showExitRateDialog(Activity activity) {

        // Same dialog with a different positive label; declining finishes the activity and then
        // calls System.exit(0), which ends the whole process rather than only this screen.
        RatingDialog.Builder builder = new RatingDialog.Builder(activity);
        builder.setTitle(activity.getResources().getString(R.string.rate));
        builder.setMessage(activity.getResources().getString(R.string.rate_msg));
        builder.setNegativeText(activity.getResources().getString(R.string.No_Thanks));
        builder.setPositiveColor("#FF4081");
        builder.setPositiveText(activity.getResources().getString(R.string.Great_App));
        builder.setNegativeColor("#FFA9A7A8");
        builder.setCancelable(true);
        builder.setPositiveAction(() -> openAppInMarket(activity));
        builder.setNegativeAction(() -> {

            activity.finish();
            System.exit(0);

        });
        builder.build();
    }


    /*
     * setExtension()- Set File Extension
     * */
    public static void setExtension(String originalFilePath) {

        //Get file extension
        extension = getFileExtension(originalFilePath);

        // Any other extension, in any letter case and including none, becomes .jpg. A .png match
        // is kept as written, so photo.PNG keeps .PNG while photo.jpeg becomes .jpg.
        if (!extension.equalsIgnoreCase(".png")) {
            extension = ".jpg";
        }

    }

    /*
     * isNetworkAvailable()- Tell if internet is connected or not
     * */
    public static boolean isNetworkAvailable(Context context) {
        // Returns true only when an active network exists and reports itself connected.
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /*
     * dpToPx()- dp to Pixel Conversion
     * */
    public static int dpToPx(int dp) {
        // Uses the system's display density, not an activity's, and truncates: 25 dp at density
        // 2.625 is 65.625, returned as 65.
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * density);
    }

    /*
     * pxToDp()- Pixel to dp Conversion
     * */
    public static int pxToDp(int px) {
        // The factor is a float, so 420 dpi gives 2.625 and 300 px returns 114. The result is
        // truncated.
        return (int) (px / (Resources.getSystem().getDisplayMetrics().densityDpi / 160f));
    }

    /*
     * setFullscreen()- Turn on Full Screen Mode
     * */
    public static void setFullscreen(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /*
     * setUpWindow()- Before setContentView: screens of density 2 or less go full screen without a
     * title, denser ones keep the status bar in the given colour
     * */
    public static void setUpWindow(Activity activity, int statusBarColor) {
        // requestWindowFeature only takes effect before the content view is set. On a screen
        // denser than 2.0 running below API 21, neither branch runs and the window is left
        // unchanged. statusBarColor is a colour resource id resolved through getColor.
        if (activity.getResources().getDisplayMetrics().density <= 2.0) {
            activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
            setFullscreen(activity);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(activity.getResources().getColor(statusBarColor));
        }
    }

    /*
     * getStatusBarHeight()- Get Status Bar Height
     * */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // Looks up the platform's status_bar_height dimension by name; getIdentifier returns 0
        // when no such resource exists, and the method then returns 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /*
     * getFileExtension()- Extension of a file name, including the dot
     * */
    public static String getFileExtension(String filename) {
        // Takes the last dot anywhere in the string, so a dot in a folder name counts: /a.b/file
        // gives .b/file, and a.tar.gz gives .gz.
        int dot = filename.lastIndexOf(".");
        if (dot == -1) {
            return ""; // No extension.
        }

        return filename.substring(dot);
    }

    /*
     * addDays()- Add Days to a Date
     * */
    public static Date addDays(Date date, int days) {
        // Calendar.add carries over month and year boundaries, and a negative count moves back:
        // the 30th of a 31-day month plus 3 days lands on the 2nd of the next month. The calendar
        // uses the default time zone and locale.
        GregorianCalendar cal = new GregorianCalendar();
        cal.setTime(date);
        cal.add(Calendar.DATE, days);
        return cal.getTime();
    }

    /*
     * openAppInMarket()- Open App in Market Codes
     * */
    public static void openAppInMarket(Context context) {
        // The package name of the running app is used, so the store page opened is this app's own.
        final String appPackageName = context.getPackageName();
        // Without an app that handles market: URIs, the store's web page opens instead.
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    /*
     * shareApp()- Share App Codes
     * */
    public static void shareApp(Context context) {
        // The shared text is the emoji string, a blank line, the shareApp string and then this
        // app's store URL; the user picks the target from a chooser titled Share App.
        Intent airshareIntent = new Intent(Intent.ACTION_SEND);
        airshareIntent.setType("text/plain");
        final String appPackageName = context.getPackageName();
        airshareIntent.putExtra(Intent.EXTRA_TEXT, context.getResources().getString(R.string.emoji) + "\n\n" + context.getResources().getString(R.string.shareApp) +
                "\nhttps://play.google.com/store/apps/details?id=" + appPackageName);
        airshareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(airshareIntent, "Share App"));
    }
}
