/*
 * Hosts a full-screen editor where the user erases, restores, auto-removes or lasso-cuts parts of
 * an image through an EraseView, then hands the result back to the screen that opened it. onCreate
 * wires every button to onClick and the seek bars to helper listeners. After a one-second delay it
 * shows a progress dialog and runs ImportImageTask on a worker thread. Tool buttons call
 * selectTool to recolour the toolbar and swap option panels, then set a numeric drawing mode on
 * the EraseView. Saving crops and rescales the EraseView output, merges it with originalBitmap,
 * and stores it in a static field of the caller chosen by the openFrom extra.
 */
package com.PeldaTro.waterfall.photoeditor;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.PeldaTro.waterfall.photoeditor.activities.ArtActivity;
import com.PeldaTro.waterfall.photoeditor.activities.BgChangeActivity;
import com.PeldaTro.waterfall.photoeditor.activities.DripActivity;
import com.PeldaTro.waterfall.photoeditor.activities.Motion;
import com.PeldaTro.waterfall.photoeditor.activities.NeonActivity;
import com.PeldaTro.waterfall.photoeditor.activities.PhotoEditorActivity;
import com.PeldaTro.waterfall.photoeditor.activities.WingActivity;

import common.BitmapHolder;
import helpers.BaseActivity;
import helpers.BitmapUtils;
import helpers.BrushOffsetListener;
import helpers.BrushSizeListener;
import helpers.ExtractOffsetListener;
import helpers.ImportDismissListener;
import helpers.ImportImageTask;
import helpers.OffsetListener;
import helpers.ThresholdListener;
import util.DialogHelper;

/**
 * Implements View.OnClickListener itself, so the single onClick below dispatches on view id for
 * every button registered in onCreate.
 */
public class StickerEraseActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Holds the save result. save_image_btn overwrites it step by step while resizing, cropping,
     * scaling and merging, so it ends as the merged bitmap handed to the caller.
     */
    public static Bitmap stickerBitmap;
    /**
     * Index of the current background pattern, 1 to 6. onCreate resets it to 1, and each
     * background tap advances it, wrapping from 6 back to 1.
     */
    public static int back_option = 1;
    /**
     * Target size of the saved sticker. Both must be positive before saving, because a zero size
     * makes the crop width or height zero and Bitmap.createBitmap rejects that.
     */
    public static int mImageHeight;
    public static int mImageWidth;
    public static BitmapShader mBitmapShader;
    /**
     * Recycled and cleared in onDestroy. Because the field is static, this happens whenever any
     * instance of this activity is destroyed.
     */
    public static Bitmap cachedBitmap;
    public SeekBar seekBarExtractOffset;
    public SeekBar seekBarSize;
    public SeekBar seekBarThreshold;
    /**
     * Read from the openFrom intent extra. Compared ignoring case, it picks which caller receives
     * the saved bitmap.
     */
    public String openFrom;
    public TextView textViewSize;
    public TextView textViewOffset;
    public TextView textViewAutoOffset;
    public TextView textViewExtractOffset;
    public LinearLayout backButton;
    public LinearLayout saveButton;
    public RelativeLayout layoutAuto;
    public RelativeLayout layoutSeekBar;
    public RelativeLayout layoutEraser;
    public RelativeLayout inside_cut_layout;
    public RelativeLayout layoutExtract;
    public RelativeLayout mainLayout;
    public RelativeLayout outside_cut_layout;
    public RelativeLayout layoutRestore;
    public RelativeLayout layoutZoom;
    public Bitmap originalBitmap;
    public EraseView eraseView;
    /**
     * Screen height minus 120 dp. The background cover is decoded to this height.
     */
    public int canvasHeight;
    public ImageView backgroundCover;
    public ImageView imageView;
    public int mScreenWidth;
    public ImageView redoButton;
    public RelativeLayout backgroundButton;
    public ImageView undoButton;
    public LinearLayout lassoCutLayout;
    public LinearLayout eraserLayout;
    public LinearLayout autoLayout;
    public SeekBar seekBarBrushOffset;
    public SeekBar seekBarOffset;
    public boolean firstRun = true;
    public boolean im_done = false;

    @SuppressLint({"WrongConstant"})
    public final void selectTool(int i) {
        if (i == R.id.relativeLayoutEraser) {
            findViewById(i).setBackgroundColor(getResources().getColor(R.color.mcolor1));
            findViewById(R.id.relativeLayoutAuto).setBackgroundColor(getResources().getColor(R.color.mcolor));
            findViewById(R.id.relativeLayoutExtract).setBackgroundColor(getResources().getColor(R.color.mcolor));
            findViewById(R.id.relativeLayoutRestore).setBackgroundColor(getResources().getColor(R.color.mcolor));
            findViewById(R.id.relativeLayoutZoom).setBackgroundColor(getResources().getColor(R.color.mcolor));
            findViewById(R.id.relativeLayoutBackground).setBackgroundColor(getResources().getColor(R.color.mcolor));
            // Seek bar progress is the EraseView offset plus 150, so an offset of 0 shows as
            // progress 150 and an offset of -150 as progress 0.
            seekBarBrushOffset.setProgress(this.eraseView.getOffset() + 150);
            this.eraserLayout.setVisibility( View.VISIBLE);
            this.autoLayout.setVisibility(View.GONE);
            this.lassoCutLayout.setVisibility(View.GONE);
        }
        if (i == R.id.relativeLayoutAuto) {
            findViewById(i).setBackgroundColor(getResources().getColor(R.color.mcolor1));
            findViewById(R.id.relativeLayoutEraser).setBackgroundColor(getResources().getColor(R.color.mcolor));
            findViewById(R.id.relativeLayoutExtract).setBackgroundColor(getResources().getColor(R.color.mcolor));
            findViewById(R.id.relativeLayoutRestore).setBackgroundColor(getResources().getColor(R.color.mcolor));
            findViewById(R.id.relativeLayoutZoom).setBackgroundColor(getResources().getColor(R.color.mcolor));
            findViewById(R.id.relativeLayoutBackground).setBackgroundColor(getResources().getColor(R.color.mcolor));
            // The auto tool shows the same EraseView offset on its own bar inside autoLayout.
            seekBarOffset.setProgress(this.eraseView.getOffset() + 150);
            this.eraserLayout.setVisibility(View.GONE);
            this.autoLayout.setVisibility(View.VISIBLE);
            this.lassoCutLayout.setVisibility(View.GONE);
        }
        if (i == R.id.relativeLayoutExtract) {
            findViewById(i).setBackgroundColor(getResources().getColor(R.color.mcolor1));
            findViewById(R.id.relativeLayoutAuto).setBackgroundColor(getResources().getColor(R.color.mcolor));
            findViewById(R.id.relativeLayoutEraser).setBackgroundColor(getResources().getColor(R.color.mcolor));
            findViewById(R.id.relativeLayoutRestore).setBackgroundColor(getResources().getColor(R.color.mcolor));
            findViewById(R.id.relativeLayoutZoom).setBackgroundColor(getResources().getColor(R.color.mcolor));
            findViewById(R.id.relativeLayoutBackground).setBackgroundColor(getResources().getColor(R.color.mcolor));
            // The lasso panel gets its own offset bar, synced from the same EraseView offset as
            // the other two bars.
            seekBarExtractOffset.setProgress(this.eraseView.getOffset() + 150);
            this.eraserLayout.setVisibility(View.GONE);
            this.autoLayout.setVisibility(View.GONE);
            this.lassoCutLayout.setVisibility(View.VISIBLE);
        }
        // Restore shares the eraser panel and brush offset bar. Only the mode set in onClick, 4
        // instead of 1, tells the two tools apart.
        if (i == R.id.relativeLayoutRestore) {
            findViewById(i).setBackgroundColor(getResources().getColor(R.color.mcolor1));
            findViewById(R.id.relativeLayoutEraser).setBackgroundColor(getResources().getColor(R.color.mcolor));
            findViewById(R.id.relativeLayoutExtract).setBackgroundColor(getResources().getColor(R.color.mcolor));
            findViewById(R.id.relativeLayoutAuto).setBackgroundColor(getResources().getColor(R.color.mcolor));
            findViewById(R.id.relativeLayoutZoom).setBackgroundColor(getResources().getColor(R.color.mcolor));
            findViewById(R.id.relativeLayoutBackground).setBackgroundColor(getResources().getColor(R.color.mcolor));
            seekBarBrushOffset.setProgress(this.eraseView.getOffset() + 150);
            this.eraserLayout.setVisibility( View.VISIBLE);
            this.autoLayout.setVisibility(View.GONE);
            this.lassoCutLayout.setVisibility(View.GONE);
        }
        // Zoom hides all three option panels and syncs no seek bar.
        if (i == R.id.relativeLayoutZoom) {
            findViewById(i).setBackgroundColor(getResources().getColor(R.color.mcolor1));
            findViewById(R.id.relativeLayoutEraser).setBackgroundColor(getResources().getColor(R.color.mcolor));
            findViewById(R.id.relativeLayoutExtract).setBackgroundColor(getResources().getColor(R.color.mcolor));
            findViewById(R.id.relativeLayoutRestore).setBackgroundColor(getResources().getColor(R.color.mcolor));
            findViewById(R.id.relativeLayoutAuto).setBackgroundColor(getResources().getColor(R.color.mcolor));
            findViewById(R.id.relativeLayoutBackground).setBackgroundColor(getResources().getColor(R.color.mcolor));
            this.eraserLayout.setVisibility(View.GONE);
            this.autoLayout.setVisibility(View.GONE);
            this.lassoCutLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        if (eraseView != null || view.getId() == R.id.btn_back) {
            switch (view.getId()) {
                case R.id.btn_back:
                    onBackPressed();
                    return;
                case R.id.imageViewRedo:
                    // Shows a non-cancelable spinner and posts eraseView.redo() to the UI thread,
                    // since it changes a view. The worker thread then waits 500 ms before
                    // dismissing, so the spinner stays up about half a second even when redo is
                    // instant.
                    final ProgressDialog redoDialog = ProgressDialog.show(this, "", getString(R.string.redoing) + "...", true);
                    redoDialog.setCancelable(false);
                    new Thread(new Runnable() {
                        @Override
                        public final void run() {
                            try {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public final void run() {
                                        eraseView.redo();
                                    }
                                });
                                Thread.sleep(500);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            redoDialog.dismiss();
                        }
                    }).start();
                    return;
                case R.id.imageViewUndo:
                    // Same pattern as redo: a spinner, undo posted to the UI thread, a 500 ms
                    // pause on the worker thread, then dismiss.
                    final ProgressDialog undoDialog = ProgressDialog.show(this, "", getString(R.string.undoing) + "...", true);
                    undoDialog.setCancelable(false);
                    new Thread(new Runnable() {
                        @Override
                        public final void run() {
                            try {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public final void run() {
                                        eraseView.undo();
                                    }
                                });
                                Thread.sleep(500);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            undoDialog.dismiss();
                        }
                    }).start();
                    return;
                case R.id.inside_cut_lay:
                    // The inside button passes true to applyLassoCut and the outside button passes
                    // false. Either choice then clears any animation on both buttons.
                    eraseView.applyLassoCut(true);
                    inside_cut_layout.clearAnimation();
                    outside_cut_layout.clearAnimation();
                    return;
                case R.id.outside_cut_lay:
                    eraseView.applyLassoCut(false);
                    inside_cut_layout.clearAnimation();
                    outside_cut_layout.clearAnimation();
                    return;
                case R.id.relativeLayoutAuto:
                    // Each drawing tool follows the same order. It highlights through selectTool,
                    // re-enables drawing, and removes the zoom touch listener from mainLayout. It
                    // then sets the mode and calls invalidate so EraseView redraws. Auto uses mode
                    // 2.
                    selectTool(R.id.relativeLayoutAuto);
                    eraseView.setDrawingEnabled(true);
                    mainLayout.setOnTouchListener(null);
                    eraseView.setMODE(2);
                    eraseView.invalidate();
                    return;
                case R.id.relativeLayoutBackground:
                    // selectTool does not handle the background button, so the button highlights
                    // itself and resets the other five entries here. The open option panel and the
                    // drawing mode stay as they were.
                    findViewById(R.id.relativeLayoutBackground).setBackgroundColor(getResources().getColor(R.color.mcolor1));
                    findViewById(R.id.relativeLayoutAuto).setBackgroundColor(getResources().getColor(R.color.mcolor));
                    findViewById(R.id.relativeLayoutEraser).setBackgroundColor(getResources().getColor(R.color.mcolor));
                    findViewById(R.id.relativeLayoutExtract).setBackgroundColor(getResources().getColor(R.color.mcolor));
                    findViewById(R.id.relativeLayoutRestore).setBackgroundColor(getResources().getColor(R.color.mcolor));
                    findViewById(R.id.relativeLayoutZoom).setBackgroundColor(getResources().getColor(R.color.mcolor));
                    // Cycle through the background patterns
                    if (back_option == 1) {
                        // onCreate shows tbg2 while back_option is 1, so the first tap loads tbg1.
                        // The order then runs tbg2, tbg3, tbg4, tbg5 and tbg, and the seventh tap
                        // is back to tbg1.
                        back_option = 2;
                        // The old image is cleared before a new bitmap, decoded to mScreenWidth by
                        // canvasHeight, replaces it. cacheBackground is then given the same
                        // drawable id.
                        backgroundCover.setImageBitmap(null);
                        backgroundCover.setImageBitmap(BitmapUtils.decodeResized(this, R.drawable.tbg1, this.mScreenWidth, canvasHeight));
                        BitmapUtils.cacheBackground(this, R.drawable.tbg1);
                    } else if (back_option == 2) {
                        back_option = 3;
                        backgroundCover.setImageBitmap(null);
                        backgroundCover.setImageBitmap(BitmapUtils.decodeResized(this, R.drawable.tbg2, this.mScreenWidth, canvasHeight));
                        BitmapUtils.cacheBackground(this, R.drawable.tbg2);
                    } else if (back_option == 3) {
                        back_option = 4;
                        backgroundCover.setImageBitmap(null);
                        backgroundCover.setImageBitmap(BitmapUtils.decodeResized(this, R.drawable.tbg3, this.mScreenWidth, canvasHeight));
                        BitmapUtils.cacheBackground(this, R.drawable.tbg3);
                    } else if (back_option == 4) {
                        back_option = 5;
                        backgroundCover.setImageBitmap(null);
                        backgroundCover.setImageBitmap(BitmapUtils.decodeResized(this, R.drawable.tbg4, this.mScreenWidth, canvasHeight));
                        BitmapUtils.cacheBackground(this, R.drawable.tbg4);
                    } else if (back_option == 5) {
                        back_option = 6;
                        backgroundCover.setImageBitmap(null);
                        backgroundCover.setImageBitmap(BitmapUtils.decodeResized(this, R.drawable.tbg5, this.mScreenWidth, canvasHeight));
                        BitmapUtils.cacheBackground(this, R.drawable.tbg5);
                    } else if (back_option == 6) {
                        back_option = 1;
                        backgroundCover.setImageBitmap(null);
                        backgroundCover.setImageBitmap(BitmapUtils.decodeResized(this, R.drawable.tbg, this.mScreenWidth, canvasHeight));
                        BitmapUtils.cacheBackground(this, R.drawable.tbg);
                    }
                    return;
                case R.id.relativeLayoutEraser:
                    // Eraser uses mode 1.
                    selectTool(R.id.relativeLayoutEraser);
                    eraseView.setDrawingEnabled(true);
                    mainLayout.setOnTouchListener(null);
                    eraseView.setMODE(1);
                    eraseView.invalidate();
                    return;
                case R.id.relativeLayoutExtract:
                    // Extract uses mode 3 and shows the lasso panel.
                    selectTool(R.id.relativeLayoutExtract);
                    eraseView.setDrawingEnabled(true);
                    mainLayout.setOnTouchListener(null);
                    eraseView.setMODE(3);
                    eraseView.invalidate();
                    return;
                case R.id.relativeLayoutRestore:
                    // Restore uses mode 4.
                    selectTool(R.id.relativeLayoutRestore);
                    eraseView.setDrawingEnabled(true);
                    mainLayout.setOnTouchListener(null);
                    eraseView.setMODE(4);
                    eraseView.invalidate();
                    return;
                case R.id.relativeLayoutZoom:
                    // Zoom reverses the drawing-tool order. Drawing is turned off first, and
                    // mainLayout takes touches through a new ZoomTouchListener. Only then is mode
                    // 0 set.
                    eraseView.setDrawingEnabled(false);
                    mainLayout.setOnTouchListener(new ZoomTouchListener());
                    selectTool(R.id.relativeLayoutZoom);
                    eraseView.setMODE(0);
                    eraseView.invalidate();
                    return;
                case R.id.save_image_btn:
                    // If getFinalBitmap returns null, the screen closes without setting a result
                    // or touching any caller field.
                    stickerBitmap = eraseView.getFinalBitmap();
                    if (stickerBitmap == null) {
                        finish();
                        return;
                    }
                    try {
                        // Example: if dpToPx gives 84 px and the image is 500 by 400, the bitmap
                        // is resized to 668 by 568. It is then cropped from (84, 84) to 500 by 400
                        // and scaled to 500 by 400.
                        int offset = BitmapUtils.dpToPx(this, 42.0f);
                        // Crop away the padding around the erased bitmap, then scale back to the image size
                        stickerBitmap = BitmapUtils.resizeBitmap(stickerBitmap, mImageWidth + offset + offset, mImageHeight + offset + offset);
                        // The crop size is the resized size minus both borders, so it equals
                        // mImageWidth by mImageHeight when resizeBitmap returns exactly the
                        // requested size. The following createScaledBitmap forces that size either
                        // way.
                        stickerBitmap = Bitmap.createBitmap(stickerBitmap, offset, offset, stickerBitmap.getWidth() - (offset + offset), stickerBitmap.getHeight() - (offset + offset));
                        stickerBitmap = Bitmap.createScaledBitmap(stickerBitmap, mImageWidth, mImageHeight, true);
                        // Every caller path below receives the merged bitmap, not the cropped one.
                        stickerBitmap = BitmapUtils.mergeWithOriginal(originalBitmap, stickerBitmap);
                        // A null openFrom, or a value that matches no branch below, returns
                        // without calling setResult or finish, so the editor stays open.
                        if (openFrom != null) {
                            if (openFrom.equalsIgnoreCase("openFromNeon")) {
                                // The five non-editor callers get the result through their own
                                // static erasedBitmap field. They then share the setResult and
                                // finish calls after the chain.
                                NeonActivity.erasedBitmap = stickerBitmap;
                            } else if (openFrom.equalsIgnoreCase("openFromDrip")) {
                                DripActivity.erasedBitmap = stickerBitmap;
                            } else if (openFrom.equalsIgnoreCase("openFromWing")) {
                                WingActivity.erasedBitmap = stickerBitmap;
                            } else if (openFrom.equalsIgnoreCase("openFromBG")) {
                                BgChangeActivity.erasedBitmap = stickerBitmap;
                            } else if (openFrom.equalsIgnoreCase("openFromMotion")) {
                                Motion.erasedBitmap = stickerBitmap;
                            } else if (openFrom.equalsIgnoreCase("openFromART")) {
                                ArtActivity.erasedBitmap = stickerBitmap;
                            } else if (openFrom.equalsIgnoreCase("openFromEdit")) {
                                if (stickerBitmap != null) {
                                    BitmapHolder.editedBitmap = stickerBitmap;
                                }
                                // The edit path stores the bitmap in BitmapHolder and sends it
                                // back with a data intent. It returns early, so it never reaches
                                // the shared setResult below.
                                Intent intent = new Intent(this, PhotoEditorActivity.class);
                                intent.putExtra("MESSAGE", "done");
                                // The edit path returns through an intent carrying
                                // MESSAGE=done, while the other paths set a bare result at the
                                // bottom.
                                setResult(RESULT_OK, intent);
                                finish();
                                return;
                            } else {
                                return;
                            }
                            // Reached only by the five static-field branches. RESULT_OK goes back
                            // with no data intent.
                            setResult(RESULT_OK);
                            finish();
                            return;
                        }
                        return;
                    } catch (OutOfMemoryError error) {
                        error.printStackTrace();
                        Toast.makeText(StickerEraseActivity.this, "Not enough memory to save the image", Toast.LENGTH_SHORT).show();
                        return;
                    }
                default:
                    return;
            }
        } else {
            // Shown for any non-back tap while eraseView is still null.
            Toast.makeText(StickerEraseActivity.this, getResources().getString(R.string.import_img_warning), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    @SuppressLint({"WrongConstant"})
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_eraser);
        // Stays null when the launching intent carries no openFrom extra.
        openFrom = getIntent().getStringExtra("openFrom");
        AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_slide_up);
        AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_slide_down);
        AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_scale_anim);
        this.layoutSeekBar = findViewById(R.id.relativeLayoutSeekBar);
        layoutAuto = findViewById(R.id.relativeLayoutAuto);
        layoutEraser = findViewById(R.id.relativeLayoutEraser);
        layoutRestore = findViewById(R.id.relativeLayoutRestore);
        layoutExtract = findViewById(R.id.relativeLayoutExtract);
        layoutZoom = findViewById(R.id.relativeLayoutZoom);
        mainLayout = findViewById(R.id.main_rel);
        autoLayout = findViewById(R.id.linearLayoutAuto);
        eraserLayout = findViewById(R.id.linearLayoutEraser);
        lassoCutLayout = findViewById(R.id.lay_lasso_cut);
        inside_cut_layout = findViewById(R.id.inside_cut_lay);
        outside_cut_layout = findViewById(R.id.outside_cut_lay);
        undoButton = findViewById(R.id.imageViewUndo);
        redoButton = findViewById(R.id.imageViewRedo);
        backButton = findViewById(R.id.btn_back);
        saveButton = findViewById(R.id.save_image_btn);
        backgroundButton = findViewById(R.id.relativeLayoutBackground);
        backgroundCover = findViewById(R.id.imageViewBackgroundCover);
        textViewSize = findViewById(R.id.textViewBrushSize);
        textViewOffset = findViewById(R.id.textViewBrushOffset);
        textViewAutoOffset = findViewById(R.id.textViewOffset);
        textViewExtractOffset = findViewById(R.id.textViewExtractOffset);
        backButton.setOnClickListener(this);
        undoButton.setOnClickListener(this);
        redoButton.setOnClickListener(this);
        // Undo and redo start disabled even though their click listener is attached.
        undoButton.setEnabled(false);
        redoButton.setEnabled(false);
        saveButton.setOnClickListener(this);
        backgroundButton.setOnClickListener(this);
        layoutEraser.setOnClickListener(this);
        layoutAuto.setOnClickListener(this);
        layoutExtract.setOnClickListener(this);
        layoutZoom.setOnClickListener(this);
        layoutRestore.setOnClickListener(this);
        inside_cut_layout.setOnClickListener(this);
        outside_cut_layout.setOnClickListener(this);
        seekBarBrushOffset = findViewById(R.id.seekBarBrushOffset);
        seekBarOffset = findViewById(R.id.seekBarOffset);
        seekBarExtractOffset = findViewById(R.id.seekBarExtractOffset);
        // Each seek bar gets its own listener object, built with this activity instance.
        seekBarBrushOffset.setOnSeekBarChangeListener(new BrushOffsetListener(this));
        seekBarOffset.setOnSeekBarChangeListener(new OffsetListener(this));
        seekBarExtractOffset.setOnSeekBarChangeListener(new ExtractOffsetListener(this));

        // Brush size
        this.seekBarSize = findViewById(R.id.seekBarSize);
        this.seekBarSize.setOnSeekBarChangeListener(new BrushSizeListener(this));

        // Threshold
        this.seekBarThreshold = findViewById(R.id.seekBarThreshold);
        this.seekBarThreshold.setOnSeekBarChangeListener(new ThresholdListener(this));

        firstRun = false;
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenHeight = dm.heightPixels;
        this.mScreenWidth = dm.widthPixels;
        // Example: a 2000 px tall screen at 3x density gives 2000 - 360 = 1640 px.
        canvasHeight = screenHeight - BitmapUtils.dpToPx(this, 120.0f);
        // Resets the static cycle for each new instance, so the first background tap always loads
        // tbg1.
        back_option = 1;
        // postDelayed runs this runnable on the UI thread after 1000 ms, so it can set the cover
        // image and show the dialog directly.
        mainLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (firstRun) {
                    backgroundCover.setImageBitmap(BitmapUtils.decodeResized(StickerEraseActivity.this, R.drawable.tbg2, mScreenWidth, canvasHeight));
                    BitmapUtils.cacheBackground(StickerEraseActivity.this, R.drawable.tbg2);
                } else {
                    backgroundCover.setImageBitmap(BitmapUtils.decodeResized(StickerEraseActivity.this, R.drawable.tbg2, mScreenWidth, canvasHeight));
                    BitmapUtils.cacheBackground(StickerEraseActivity.this, R.drawable.tbg2);
                }

                im_done = false;
                // A non-cancelable dialog covers the import. ImportImageTask receives that dialog
                // and runs on a new worker thread. ImportDismissListener is then set on the same
                // dialog.
                final ProgressDialog importDialog = ProgressDialog.show(StickerEraseActivity.this, "", getResources().getString(R.string.importing_image), true);
                importDialog.setCancelable(false);
                new Thread(new ImportImageTask(StickerEraseActivity.this, importDialog)).start();
                importDialog.setOnDismissListener(new ImportDismissListener(StickerEraseActivity.this));
            }
        }, 1000);
    }

    @Override
    public final void onBackPressed() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.exit1);
        // DialogHelper sets the centred message and a transparent background, then returns the
        // view with id button, which serves as the confirm button.
        TextView button = (TextView) DialogHelper.setBackgroundAndFind(Color.TRANSPARENT,
                DialogHelper.setMessageAndGetWindow((TextView) dialog.findViewById(R.id.textView), "Do you want to exit this page?", Gravity.CENTER,
                dialog), dialog, R.id.button);
        TextView cancelButton = dialog.findViewById(R.id.button1);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Only the dialog is dismissed before finishing, so no result is set on this path.
                StickerEraseActivity.this.finish();
            }
        });
        // The second button in the exit layout is handed to CancelDialogListener with this dialog.
        cancelButton.setOnClickListener(new CancelDialogListener(dialog));
        dialog.show();
    }

    @Override
    public final void onDestroy() {
        if (cachedBitmap != null) {
            // recycle releases the pixel memory. Nulling the field makes the check above skip it
            // next time, so the bitmap is never recycled twice.
            cachedBitmap.recycle();
            cachedBitmap = null;
        }

        try {
            // The dialog is dismissed only while the activity is not finishing. A null eraseView
            // throws here and is caught by the NullPointerException branch, so destruction still
            // reaches super.onDestroy.
            if (!isFinishing() && eraseView.loadingDialog != null && eraseView.loadingDialog.isShowing()) {
                eraseView.loadingDialog.dismiss();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
        }

        super.onDestroy();
    }
}
