package com.jalsavo.photo.editor.hairstyle;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;
import android.util.SparseArray;

import com.google.android.gms.vision.a.b_2;
import com.google.android.gms.vision.a.c_2;
import com.jalsavo.photo.editor.hairstyle.library.manAppUtils_RQ;

/**
 * Runs face detection off the UI thread. With faces it adds stickers per face; otherwise it adds a
 * single sticker.
 */
class FaceDetectionTask extends AsyncTask<Void, Void, SparseArray<b_2>> {
    final manEditActivity_RQ activity;
    final Bitmap bitmap;
    final String path;
    ProgressDialog dialog;
    c_2 detector;
    com.google.android.gms.vision.b_2 detectorOptions;

    FaceDetectionTask(manEditActivity_RQ activity, Bitmap bitmap, String path) {
        this.activity = activity;
        this.bitmap = bitmap;
        this.path = path;
    }

    @Override
    public SparseArray<b_2> doInBackground(Void... voids) {
        // detector and detectorOptions are created in onPreExecute, which always runs before this
        // method.
        return detector.a(detectorOptions);
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        c_2.a_2 builder = new c_2.a_2(activity.getApplicationContext());
        builder.a(false);
        detector = builder.a();
        com.google.android.gms.vision.b_2.a_2 detectorOptionsBuilder = new com.google.android.gms.vision.b_2.a_2();
        detectorOptionsBuilder.a(manEditActivity_RQ.originalBitmap);
        detectorOptions = detectorOptionsBuilder.a();
        dialog = new ProgressDialog(activity);
        dialog.setMessage(activity.getResources().getString(R.string.detection));
        // The dialog can't be cancelled, so the user waits until onPostExecute dismisses it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public void onPostExecute(SparseArray<b_2> faces) {
        super.onPostExecute(faces);
        if (dialog.isShowing()) {
            dialog.dismiss();
        }

        activity.deactivateStickers();
        if (faces != null && faces.size() > 0) {
            // This empty array is replaced at once by the clone on the next line.
            manAppUtils_RQ.detectorCache = new SparseArray<>();
            // A clone, so the cache does not share the result object returned by detection.
            manAppUtils_RQ.detectorCache = faces.clone();
            activity.addStickersToFaces(bitmap, path);
        } else {
            // Clearing the cache on no faces keeps results from an earlier image from being used.
            manAppUtils_RQ.detectorCache = null;
            Log.e("Hello", " sparseArray null ");
            activity.addSticker(bitmap);
        }
    }
}
