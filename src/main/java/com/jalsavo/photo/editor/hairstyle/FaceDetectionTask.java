/*
 * Runs face detection off the main thread for the edit screen and then places stickers.
 * onPreExecute builds the detector and frame and shows a modal progress dialog, and doInBackground
 * runs detect on them. onPostExecute closes the dialog, stores the faces in
 * manAppUtils_RQ.detectorCache, and chooses face-based or plain sticker placement.
 */
package com.jalsavo.photo.editor.hairstyle;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;
import android.util.SparseArray;

import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.face.Face;
import com.google.android.gms.vision.face.FaceDetector;
import com.jalsavo.photo.editor.hairstyle.library.manAppUtils_RQ;

class FaceDetectionTask extends AsyncTask<Void, Void, SparseArray<Face>> {
    final manEditActivity_RQ activity;
    final Bitmap bitmap;
    final String path;
    ProgressDialog dialog;
    FaceDetector detector;
    Frame frame;

    FaceDetectionTask(manEditActivity_RQ activity, Bitmap bitmap, String path) {
        this.activity = activity;
        this.bitmap = bitmap;
        this.path = path;
    }

    @Override
    public SparseArray<Face> doInBackground(Void... voids) {
        // detector and frame are created in onPreExecute, which always runs before this
        // method.
        return detector.detect(frame);
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        FaceDetector.Builder builder = new FaceDetector.Builder(activity.getApplicationContext());
        // Tracking is off because a single still image is analysed, not a stream of frames.
        builder.setTrackingEnabled(false);
        detector = builder.build();
        Frame.Builder frameBuilder = new Frame.Builder();
        // The frame uses the static originalBitmap, not the bitmap field; the field is only passed
        // on to the sticker methods.
        frameBuilder.setBitmap(manEditActivity_RQ.originalBitmap);
        frame = frameBuilder.build();
        dialog = new ProgressDialog(activity);
        dialog.setMessage(activity.getResources().getString(R.string.detection));
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public void onPostExecute(SparseArray<Face> faces) {
        super.onPostExecute(faces);
        if (dialog.isShowing()) {
            dialog.dismiss();
        }

        activity.deactivateStickers();
        if (faces != null && faces.size() > 0) {
            // A copy is cached, so later changes to faces do not reach the cache; the null below
            // marks that no faces were found.
            manAppUtils_RQ.detectorCache = faces.clone();
            activity.addStickersToFaces(bitmap, path);
        } else {
            manAppUtils_RQ.detectorCache = null;
            Log.e("Hello", " sparseArray null ");
            activity.addSticker(bitmap);
        }
    }
}
