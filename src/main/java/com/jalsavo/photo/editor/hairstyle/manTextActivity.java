package com.jalsavo.photo.editor.hairstyle;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import b.b.a.ColorPickerDialog;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.jalsavo.photo.editor.hairstyle.library.manAppUtils_RQ;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Text screen started by the editor with request 2. The text is typed in a dialog and shaped by
 * font, style, colour, size, opacity and shadow; done renders it to a PNG and returns its path as
 * "text_path" with RESULT_OK.
 */
public class manTextActivity extends AppCompatActivity {

    TextView textView;
    float textSize = 30;
    int textStyle = 0;
    int shadowOffset = 0;
    int shadowRadius = 0;
    /** Must stay a colour string Color.parseColor accepts. */
    String shadowColor = "#000000";
    /** Asset path of the chosen font; null keeps the default font. */
    String fontPath;
    SeekBar seekBar, textOpacitySeekBar, shadwoXYSeekBar, shadowRadiosSeekBar;
    InterstitialAd interstitialAd;
    private FrameLayout adContainer;
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        manAppUtils_RQ.setUpWindow(this, R.color.colorPrimaryDark);
        setContentView(R.layout.man_text);

        textView = (TextView) findViewById(R.id.textView);
        textView.setTextSize(textSize);

        TextSizeSeekBarListener seekBarListener = new TextSizeSeekBarListener(this);
        seekBar = (SeekBar) findViewById(R.id.seekBar);
        textOpacitySeekBar = (SeekBar) findViewById(R.id.textOpacitySeekBar);
        shadwoXYSeekBar = (SeekBar) findViewById(R.id.shadwoXYSeekBar);
        shadowRadiosSeekBar = (SeekBar) findViewById(R.id.shadowRadiosSeekBar);
        seekBar.setOnSeekBarChangeListener(seekBarListener);
        textOpacitySeekBar.setOnSeekBarChangeListener(seekBarListener);
        shadwoXYSeekBar.setOnSeekBarChangeListener(seekBarListener);
        shadowRadiosSeekBar.setOnSeekBarChangeListener(seekBarListener);

        // The fonts are the files of the assets' fonts folder; a tap sets one in the current style.
        FontStyleAdapter fontAdapter = new FontStyleAdapter(this);
        ArrayList<String> fonts = new ArrayList<>();
        try {
            for (String font : getAssets().list("fonts")) {
                fonts.add("fonts/" + font);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        fontAdapter.setItems(fonts);
        GridView fontList = (GridView) findViewById(R.id.fontList);
        fontList.setAdapter(fontAdapter);
        fontList.setOnItemClickListener((parent, view, position, id) -> {
            fontPath = fontAdapter.getItem(position);
            onTextStyleChanged();
        });

        findViewById(R.id.editTextBtn).setOnClickListener(view -> showTextDialog());
        findViewById(R.id.styleBtn).setOnClickListener(view -> new AlertDialog.Builder(this)
                .setItems(R.array.text_styles, new TypefaceChangeListener(this)).show());
        findViewById(R.id.colorBtn).setOnClickListener(view -> ColorPickerDialog.show(this,
                getString(R.string.color), textView.getCurrentTextColor(),
                new ColorChangeListener(this), new ColorSelectListener(this),
                getString(R.string.ok), (dialog, color) -> textView.setTextColor(color),
                getString(R.string.cancel), new DialogClickListener(this)));
        findViewById(R.id.doneBtn).setOnClickListener(view -> {
            // Without a shown interstitial, the result goes back at once.
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
                interstitialAd.setAdListener(new TextAdListener(this));
            } else {
                new TextAdListener(this).onAdClosed();
            }
        });

        interstitialAd = new InterstitialAd(this);
        if (manAppUtils_RQ.sessionFlagB == 1) {
            if (manAppUtils_RQ.sessionFlagA == 0) {
                interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_test));
            } else {
                interstitialAd.setAdUnitId(getResources().getString(R.string.APP_IN));
            }
            interstitialAd.loadAd(new AdRequest.Builder().build());
            adContainer = (FrameLayout) findViewById(R.id.ad_view_container);
            adContainer.post(new TextActivityRunnable(this));
        }
    }

    /** Opens the input dialog with the current text. */
    void showTextDialog() {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.man_text_dialog);
        EditText inputText = (EditText) dialog.findViewById(R.id.inputText);
        inputText.setText(textView.getText());
        dialog.findViewById(R.id.okBtn).setOnClickListener(new TextEditConfirmListener(this, inputText, dialog));
        dialog.findViewById(R.id.cancelBtn).setOnClickListener(new DialogDismissListener(this, dialog));
        dialog.show();
    }

    /** Sets the chosen font in the chosen style. */
    void onTextStyleChanged() {
        Typeface font = fontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), fontPath);
        textView.setTypeface(Typeface.create(font, textStyle));
    }

    /** Renders the text as it is shown into a PNG under the app's files and returns its path. */
    String getTextPath() {
        Bitmap bitmap = Bitmap.createBitmap(textView.getWidth(), textView.getHeight(), Bitmap.Config.ARGB_8888);
        textView.draw(new Canvas(bitmap));
        File file = new File(getFilesDir(), "text_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file.getAbsolutePath();
    }

    /** Requires adContainer, which onCreate sets only when sessionFlagB is 1. */
    final void loadAd() {
        adView = manSavedActivity.loadBanner(this, adContainer);
    }
}
