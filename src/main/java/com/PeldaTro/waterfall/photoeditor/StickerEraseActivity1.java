/*
 * Runs the sticker-erasing screen: onCreate wires the tool buttons and seek bars to this activity,
 * then after a one-second delay shows a background preview and starts a background import under a
 * non-cancelable progress dialog. Tool taps go through onClick, which switches EraseView modes and
 * calls showTool to highlight the chosen button and show its option panel. Undo and redo are
 * posted to the UI thread from short-lived worker threads. Saving reads the final bitmap from
 * canvasView, resizes and crops it to targetWidth x targetHeight, merges it with originalBitmap
 * and opens PhotoEditorActivity. The static fields are shared across instances of this screen.
 */
package com.PeldaTro.waterfall.photoeditor;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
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

import com.PeldaTro.waterfall.photoeditor.activities.PhotoEditorActivity;

import helpers.BaseActivity;
import helpers.BitmapUtils;
import helpers.ExtractOffsetListener;
import helpers.ImportDismissListener;
import helpers.ImportImageTask;
import helpers.BrushOffsetListener;
import helpers.OffsetListener;
import helpers.BrushSizeListener;
import helpers.ThresholdListener;

/**
 * Screen where the imported picture is erased, restored, auto-cut or lasso-extracted on an
 * EraseView. Saving rebuilds the result at targetWidth x targetHeight, merges it with
 * originalBitmap and opens PhotoEditorActivity. The static fields outlive any one instance of this
 * screen.
 */
public class StickerEraseActivity1 extends BaseActivity implements View.OnClickListener {
    /**
     * Holds the merged image when PhotoEditorActivity is started, and stays set after this
     * activity finishes because it is static.
     */
    public static Bitmap resultBitmap = null;
    /**
     * Selects the next preview background in the background cycle. onCreate sets it back to 1, so
     * each new screen restarts the cycle even though the field is static.
     */
    public static int backgroundIndex = 1;
    /**
     * Target output size used on save. Both must be positive before saving, since
     * Bitmap.createScaledBitmap rejects zero width or height.
     */
    public static int targetHeight = 0;
    public static int targetWidth = 0;
    /**
     * Static bitmap that onDestroy recycles and then nulls, so later readers see null rather than
     * a recycled bitmap.
     */
    public static Bitmap cachedBitmap = null;
    public SeekBar extractOffsetSeekBar;
    public SeekBar sizeSeekBar;
    public SeekBar thresholdSeekBar;
    public TextView brushSizeText;
    public TextView brushOffsetText;
    public TextView offsetText;
    public TextView extractOffsetText;
    public LinearLayout backButton;
    public LinearLayout saveButton;
    public RelativeLayout autoLayout;
    public RelativeLayout seekBarLayout;
    public RelativeLayout eraserLayout;
    public RelativeLayout insideCutLayout;
    public RelativeLayout extractLayout;
    public RelativeLayout mainLayout;
    public RelativeLayout outsideCutLayout;
    public RelativeLayout restoreLayout;
    public RelativeLayout zoomLayout;
    public Bitmap originalBitmap;
    /**
     * Stays null until an image has been imported into it; onClick uses that null check to block
     * every tool except back.
     */
    public EraseView canvasView;
    /**
     * Height available for the preview, in pixels: screen height minus 120 dp, computed in
     * onCreate.
     */
    public int viewHeight;
    /**
     * onCreate sets this to false before the delayed runnable reads it, and both branches of that
     * check do the same work.
     */
    public boolean isFirstLoad = true;
    /**
     * Cleared just before the import starts.
     */
    public boolean isLoaded = false;
    public ImageView backgroundCover;
    public ImageView imageView;
    public int viewWidth;
    public ImageView redoButton;
    public RelativeLayout backgroundLayout;
    public ImageView undoButton;
    public LinearLayout lassoCutLayout;
    public LinearLayout eraserOptionsLayout;
    public LinearLayout autoOptionsLayout;
    public SeekBar brushOffsetSeekBar;
    public SeekBar offsetSeekBar;

    /**
     * Replaces the default back behaviour with a confirmation dialog. super is not called, so the
     * screen closes only through the dialog's exit button.
     */
    @Override
    public final void onBackPressed() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.exit1);
        ((TextView) dialog.findViewById(R.id.textView)).setText("Do you want to exit this page?");
        ((TextView) dialog.findViewById(R.id.textView)).setGravity(Gravity.CENTER);
        TextView exitButton = dialog.findViewById(R.id.button);
        TextView cancelButton = dialog.findViewById(R.id.button1);
        // Exit dismisses the dialog first and then finishes the activity, so the dialog is not
        // left attached to a finishing window.
        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                StickerEraseActivity1.this.finish();
            }
        });
        // The second button is handled by CancelDialogListener, which is given this dialog.
        cancelButton.setOnClickListener(new CancelDialogListener(dialog));
        dialog.show();
    }

    /**
     * Builds the screen in this order: full-screen window, layout, view lookups, click and
     * seek-bar listeners, screen metrics, then a delayed start of the import. The delayed runnable
     * reads viewWidth and viewHeight, so the metrics must be computed before it runs.
     */
    @Override
    @SuppressLint({"WrongConstant"})
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_eraser);
        getIntent().getStringExtra("openFrom");
        AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_slide_up);
        AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_slide_down);
        AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_scale_anim);
        this.seekBarLayout = findViewById(R.id.relativeLayoutSeekBar);
        this.autoLayout = findViewById(R.id.relativeLayoutAuto);
        this.eraserLayout = findViewById(R.id.relativeLayoutEraser);
        this.restoreLayout = findViewById(R.id.relativeLayoutRestore);
        this.extractLayout = findViewById(R.id.relativeLayoutExtract);
        this.zoomLayout = findViewById(R.id.relativeLayoutZoom);
        this.mainLayout = findViewById(R.id.main_rel);
        this.autoOptionsLayout = findViewById(R.id.linearLayoutAuto);
        this.eraserOptionsLayout = findViewById(R.id.linearLayoutEraser);
        this.lassoCutLayout = findViewById(R.id.lay_lasso_cut);
        this.insideCutLayout = findViewById(R.id.inside_cut_lay);
        this.outsideCutLayout = findViewById(R.id.outside_cut_lay);
        this.undoButton = findViewById(R.id.imageViewUndo);
        this.redoButton = findViewById(R.id.imageViewRedo);
        this.backButton = findViewById(R.id.btn_back);
        this.saveButton = findViewById(R.id.save_image_btn);
        this.backgroundLayout = findViewById(R.id.relativeLayoutBackground);
        this.backgroundCover = findViewById(R.id.imageViewBackgroundCover);
        this.brushSizeText = findViewById(R.id.textViewBrushSize);
        this.brushOffsetText = findViewById(R.id.textViewBrushOffset);
        this.offsetText = findViewById(R.id.textViewOffset);
        this.extractOffsetText = findViewById(R.id.textViewExtractOffset);
        this.backButton.setOnClickListener(this);
        this.undoButton.setOnClickListener(this);
        this.redoButton.setOnClickListener(this);
        // Undo and redo start disabled because nothing has been drawn yet.
        this.undoButton.setEnabled(false);
        this.redoButton.setEnabled(false);
        this.saveButton.setOnClickListener(this);
        this.backgroundLayout.setOnClickListener(this);
        this.eraserLayout.setOnClickListener(this);
        this.autoLayout.setOnClickListener(this);
        this.extractLayout.setOnClickListener(this);
        this.zoomLayout.setOnClickListener(this);
        this.restoreLayout.setOnClickListener(this);
        this.insideCutLayout.setOnClickListener(this);
        this.outsideCutLayout.setOnClickListener(this);
        this.brushOffsetSeekBar = findViewById(R.id.seekBarBrushOffset);
        this.offsetSeekBar = findViewById(R.id.seekBarOffset);
        this.extractOffsetSeekBar = findViewById(R.id.seekBarExtractOffset);
        // Each seek-bar listener is given this activity, which lets it reach the public fields
        // such as canvasView and the label TextViews.
        this.brushOffsetSeekBar.setOnSeekBarChangeListener(new BrushOffsetListener(this));
        this.offsetSeekBar.setOnSeekBarChangeListener(new OffsetListener(this));
        this.extractOffsetSeekBar.setOnSeekBarChangeListener(new ExtractOffsetListener(this));
        this.sizeSeekBar = findViewById(R.id.seekBarSize);
        this.sizeSeekBar.setOnSeekBarChangeListener(new BrushSizeListener(this));
        this.thresholdSeekBar = findViewById(R.id.seekBarThreshold);
        this.thresholdSeekBar.setOnSeekBarChangeListener(new ThresholdListener(this));
        this.isFirstLoad = false;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int heightPixels = displayMetrics.heightPixels;
        this.viewWidth = displayMetrics.widthPixels;
        // Example: a 1920-pixel-high screen where 120 dp converts to 360 pixels leaves viewHeight
        // = 1560. Preview backgrounds are decoded to viewWidth x viewHeight.
        this.viewHeight = heightPixels - BitmapUtils.dpToPx(this, 120.0f);
        // Resets the cycle here. The first background shown is tbg2, so the first tap on the
        // background button switches to tbg1.
        backgroundIndex = 1;
        // The import begins about 1000 ms after onCreate, on the main thread, by posting to
        // mainLayout.
        this.mainLayout.postDelayed(new Runnable() {
            @Override
            public final void run() {
                if (StickerEraseActivity1.this.isFirstLoad) {
                    // Sets the preview background and passes the same drawable to
                    // BitmapUtils.cacheBackground, so the shown and cached backgrounds match.
                    backgroundCover.setImageBitmap(BitmapUtils.decodeResized(StickerEraseActivity1.this, R.drawable.tbg2, viewWidth, viewHeight));
                    BitmapUtils.cacheBackground(StickerEraseActivity1.this, R.drawable.tbg2);
                } else {
                    backgroundCover.setImageBitmap(BitmapUtils.decodeResized(StickerEraseActivity1.this, R.drawable.tbg2, viewWidth, viewHeight));
                    BitmapUtils.cacheBackground(StickerEraseActivity1.this, R.drawable.tbg2);
                }
                StickerEraseActivity1.this.isLoaded = false;
                // The dialog is indeterminate and cannot be cancelled, so the user cannot interact
                // with the screen while ImportImageTask runs on its own thread.
                ProgressDialog importDialog = ProgressDialog.show(StickerEraseActivity1.this, "", getResources().getString(R.string.importing_image), true);
                importDialog.setCancelable(false);
                // ImportImageTask receives the activity and the dialog, so the worker thread can
                // reach both.
                new Thread(new ImportImageTask(StickerEraseActivity1.this, importDialog)).start();
                // ImportDismissListener runs with this activity when the import dialog is
                // dismissed.
                importDialog.setOnDismissListener(new ImportDismissListener(StickerEraseActivity1.this));
            }
        }, 1000);
    }

    /**
     * Releases the static cached bitmap and closes the canvas's loading dialog before the Activity
     * teardown in super.onDestroy.
     */
    @Override
    public final void onDestroy() {
        // Recycling frees the bitmap's pixel memory. Setting the field to null stops a later
        // screen from touching the recycled bitmap.
        if (cachedBitmap != null) {
            cachedBitmap.recycle();
            cachedBitmap = null;
        }
        try {
            // The canvas's loadingDialog is dismissed only when the activity is not finishing. If
            // canvasView is still null, the lookup throws and lands in the NullPointerException
            // catch, so teardown still reaches super.onDestroy.
            if (!isFinishing()) {
                Dialog dialog = this.canvasView.loadingDialog;
                if (dialog != null && dialog.isShowing()) {
                    this.canvasView.loadingDialog.dismiss();
                }
            }
        } catch (NullPointerException e2) {
            e2.printStackTrace();
        } catch (Exception e3) {
            e3.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Dispatches every tool button by view id. Drawing tools set an EraseView mode number: zoom 0,
     * eraser 1, auto 2, extract 3, restore 4. Back, undo, redo, lasso cut, background and save
     * each have their own branch.
     */
    @Override
    @SuppressLint({"WrongConstant"})
    public void onClick(final View view) {
        // Until canvasView exists, only the back button is handled; any other tap falls to the
        // warning toast at the end.
        if (this.canvasView != null || view.getId() == R.id.btn_back) {
            final ProgressDialog show;
            switch (view.getId()) {
                case R.id.btn_back:
                    onBackPressed();
                    return;
                case R.id.imageViewRedo:
                    // Redo runs under a non-cancelable progress dialog that a worker thread
                    // dismisses.
                    show = ProgressDialog.show(this, "", getString(R.string.redoing) + "...", true);
                    show.setCancelable(false);
                    new Thread(new Runnable() {
                        @Override
                        public final void run() {
                            try {
                                // The worker thread only posts the redo; canvasView.redo itself
                                // runs on the UI thread.
                                StickerEraseActivity1.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public final void run() {
                                        StickerEraseActivity1.this.canvasView.redo();
                                    }
                                });
                                // Keeps the dialog up about half a second after posting the redo,
                                // then dismisses it. An interruption is printed, and the dialog is
                                // still dismissed afterwards.
                                Thread.sleep(500);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            show.dismiss();
                        }
                    }).start();
                    return;
                case R.id.imageViewUndo:
                    // Same flow as redo, but the call posted to the UI thread is undo.
                    show = ProgressDialog.show(this, "", getString(R.string.undoing) + "...", true);
                    show.setCancelable(false);
                    new Thread(new Runnable() {
                        @Override
                        public final void run() {
                            try {
                                StickerEraseActivity1.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public final void run() {
                                        StickerEraseActivity1.this.canvasView.undo();
                                    }
                                });
                                Thread.sleep(500);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            show.dismiss();
                        }
                    }).start();
                    return;
                case R.id.inside_cut_lay:
                    // true and false pick the inside and outside lasso cut. Afterwards any running
                    // animation on both cut buttons is stopped.
                    this.canvasView.applyLassoCut(true);
                    this.insideCutLayout.clearAnimation();
                    this.outsideCutLayout.clearAnimation();
                    return;
                case R.id.outside_cut_lay:
                    this.canvasView.applyLassoCut(false);
                    this.insideCutLayout.clearAnimation();
                    this.outsideCutLayout.clearAnimation();
                    return;
                // Every drawing tool follows the same order: highlight and show its panel, enable
                // drawing on the canvas, remove the zoom touch listener, set the mode, then
                // redraw.
                case R.id.relativeLayoutAuto:
                    showTool(R.id.relativeLayoutAuto);
                    this.canvasView.setDrawingEnabled(true);
                    // Removes the ZoomTouchListener that the zoom tool set on mainLayout, so
                    // mainLayout no longer handles those touches.
                    this.mainLayout.setOnTouchListener(null);
                    this.canvasView.setMODE(2);
                    this.canvasView.invalidate();
                    return;
                // Resets all six tool buttons to mcolor1, so none looks selected. The canvas mode
                // is left unchanged, so the last tool still applies.
                case R.id.relativeLayoutBackground:
                    findViewById(R.id.relativeLayoutBackground).setBackgroundColor(getResources().getColor(R.color.mcolor1));
                    findViewById(R.id.relativeLayoutAuto).setBackgroundColor(getResources().getColor(R.color.mcolor1));
                    findViewById(R.id.relativeLayoutEraser).setBackgroundColor(getResources().getColor(R.color.mcolor1));
                    findViewById(R.id.relativeLayoutExtract).setBackgroundColor(getResources().getColor(R.color.mcolor1));
                    findViewById(R.id.relativeLayoutRestore).setBackgroundColor(getResources().getColor(R.color.mcolor1));
                    findViewById(R.id.relativeLayoutZoom).setBackgroundColor(getResources().getColor(R.color.mcolor1));
                    // Cycle through the six preview backgrounds
                    if (backgroundIndex == 1) {
                        backgroundIndex = 2;
                        // The ImageView's hold on the previous bitmap is dropped before the next
                        // one is decoded.
                        this.backgroundCover.setImageBitmap((Bitmap) null);
                        this.backgroundCover.setImageBitmap(BitmapUtils.decodeResized(this, R.drawable.tbg1, this.viewWidth, this.viewHeight));
                        BitmapUtils.cacheBackground(this, R.drawable.tbg1);
                        return;
                    } else if (backgroundIndex == 2) {
                        backgroundIndex = 3;
                        this.backgroundCover.setImageBitmap((Bitmap) null);
                        this.backgroundCover.setImageBitmap(BitmapUtils.decodeResized(this, R.drawable.tbg2, this.viewWidth, this.viewHeight));
                        BitmapUtils.cacheBackground(this, R.drawable.tbg2);
                        return;
                    } else if (backgroundIndex == 3) {
                        backgroundIndex = 4;
                        this.backgroundCover.setImageBitmap((Bitmap) null);
                        this.backgroundCover.setImageBitmap(BitmapUtils.decodeResized(this, R.drawable.tbg3, this.viewWidth, this.viewHeight));
                        BitmapUtils.cacheBackground(this, R.drawable.tbg3);
                        return;
                    } else if (backgroundIndex == 4) {
                        backgroundIndex = 5;
                        this.backgroundCover.setImageBitmap((Bitmap) null);
                        this.backgroundCover.setImageBitmap(BitmapUtils.decodeResized(this, R.drawable.tbg4, this.viewWidth, this.viewHeight));
                        BitmapUtils.cacheBackground(this, R.drawable.tbg4);
                        return;
                    } else if (backgroundIndex == 5) {
                        backgroundIndex = 6;
                        this.backgroundCover.setImageBitmap((Bitmap) null);
                        this.backgroundCover.setImageBitmap(BitmapUtils.decodeResized(this, R.drawable.tbg5, this.viewWidth, this.viewHeight));
                        BitmapUtils.cacheBackground(this, R.drawable.tbg5);
                        return;
                    } else if (backgroundIndex == 6) {
                        backgroundIndex = 1;
                        this.backgroundCover.setImageBitmap((Bitmap) null);
                        this.backgroundCover.setImageBitmap(BitmapUtils.decodeResized(this, R.drawable.tbg, this.viewWidth, this.viewHeight));
                        BitmapUtils.cacheBackground(this, R.drawable.tbg);
                        return;
                    } else {
                        return;
                    }
                case R.id.relativeLayoutEraser:
                    showTool(R.id.relativeLayoutEraser);
                    this.canvasView.setDrawingEnabled(true);
                    this.mainLayout.setOnTouchListener(null);
                    this.canvasView.setMODE(1);
                    this.canvasView.invalidate();
                    return;
                case R.id.relativeLayoutExtract:
                    showTool(R.id.relativeLayoutExtract);
                    this.canvasView.setDrawingEnabled(true);
                    this.mainLayout.setOnTouchListener(null);
                    this.canvasView.setMODE(3);
                    this.canvasView.invalidate();
                    return;
                case R.id.relativeLayoutRestore:
                    showTool(R.id.relativeLayoutRestore);
                    this.canvasView.setDrawingEnabled(true);
                    this.mainLayout.setOnTouchListener(null);
                    this.canvasView.setMODE(4);
                    this.canvasView.invalidate();
                    return;
                // Zoom is the only tool that turns drawing off and installs a touch listener on
                // mainLayout. That order keeps canvas strokes from being drawn while zoom gestures
                // are handled.
                case R.id.relativeLayoutZoom:
                    this.canvasView.setDrawingEnabled(false);
                    this.mainLayout.setOnTouchListener(new ZoomTouchListener());
                    showTool(R.id.relativeLayoutZoom);
                    this.canvasView.setMODE(0);
                    this.canvasView.invalidate();
                    return;
                // Save requires a non-null final bitmap. Otherwise the screen just finishes
                // without opening the editor.
                case R.id.save_image_btn:
                    // The result is stored in the static field at once and replaced step by step
                    // below, so it always holds the latest stage.
                    resultBitmap = this.canvasView.getFinalBitmap();
                    Bitmap bitmap = resultBitmap;
                    if (bitmap != null) {
                        try {
                            // Pad by a margin on every side, then crop the margin off and scale to the target size
                            int margin = BitmapUtils.dpToPx(this, 42.0f);
                            // Example: with targetWidth 1000 and a margin of 126 px, the image is
                            // resized to 1252 wide. The crop starts at x = 126 and keeps its width
                            // minus 252, and the crop is then scaled to exactly 1000 wide. Height
                            // is handled the same way.
                            resultBitmap = BitmapUtils.resizeBitmap(bitmap, targetWidth + margin + margin, targetHeight + margin + margin);
                            resultBitmap = Bitmap.createScaledBitmap(resultBitmap = Bitmap.createBitmap(resultBitmap, margin, margin, resultBitmap.getWidth() - (margin + margin), resultBitmap.getHeight() - (margin + margin)), targetWidth, targetHeight, true);
                            // Merges the processed result with originalBitmap. The editor is
                            // started only after the merge succeeds, and this screen is then
                            // finished.
                            resultBitmap = BitmapUtils.mergeWithOriginal(this.originalBitmap, resultBitmap);
                            startActivity(new Intent(getApplicationContext(), PhotoEditorActivity.class));
                            finish();
                            return;
                        } catch (OutOfMemoryError e) {
                            e.printStackTrace();
                            Toast.makeText(this, "Not enough memory to save the image", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    } else {
                        finish();
                        return;
                    }
                default:
                    return;
            }
        } else {
            // Shown for any tap other than back while no image is loaded into canvasView.
            Toast.makeText(this, getResources().getString(R.string.import_img_warning), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Highlights the chosen tool with mcolor2 and all others with mcolor1, then shows that tool's
     * option panel. It calls canvasView.getOffset, so canvasView must be non-null. An id that
     * matches no tool changes nothing.
     */
    @SuppressLint({"WrongConstant"})
    public final void showTool(int id) {
        if (id == R.id.relativeLayoutEraser) {
            findViewById(R.id.relativeLayoutEraser).setBackgroundColor(getResources().getColor(R.color.mcolor2));
            findViewById(R.id.relativeLayoutAuto).setBackgroundColor(getResources().getColor(R.color.mcolor1));
            findViewById(R.id.relativeLayoutExtract).setBackgroundColor(getResources().getColor(R.color.mcolor1));
            findViewById(R.id.relativeLayoutRestore).setBackgroundColor(getResources().getColor(R.color.mcolor1));
            findViewById(R.id.relativeLayoutZoom).setBackgroundColor(getResources().getColor(R.color.mcolor1));
            findViewById(R.id.relativeLayoutBackground).setBackgroundColor(getResources().getColor(R.color.mcolor1));
            // Seek-bar progress is the canvas offset shifted by 150. For example, offset 0 gives
            // progress 150 and offset -150 gives progress 0. Eraser and restore share this seek
            // bar and panel.
            this.brushOffsetSeekBar.setProgress(this.canvasView.getOffset() + 150);
            this.eraserOptionsLayout.setVisibility(View.VISIBLE);
            this.autoOptionsLayout.setVisibility(View.GONE);
            this.lassoCutLayout.setVisibility(View.GONE);
        }
        if (id == R.id.relativeLayoutAuto) {
            findViewById(R.id.relativeLayoutAuto).setBackgroundColor(getResources().getColor(R.color.mcolor2));
            findViewById(R.id.relativeLayoutEraser).setBackgroundColor(getResources().getColor(R.color.mcolor1));
            findViewById(R.id.relativeLayoutExtract).setBackgroundColor(getResources().getColor(R.color.mcolor1));
            findViewById(R.id.relativeLayoutRestore).setBackgroundColor(getResources().getColor(R.color.mcolor1));
            findViewById(R.id.relativeLayoutZoom).setBackgroundColor(getResources().getColor(R.color.mcolor1));
            findViewById(R.id.relativeLayoutBackground).setBackgroundColor(getResources().getColor(R.color.mcolor1));
            // The auto tool has its own panel and offset seek bar, shifted by the same 150.
            this.offsetSeekBar.setProgress(this.canvasView.getOffset() + 150);
            this.eraserOptionsLayout.setVisibility(View.GONE);
            this.autoOptionsLayout.setVisibility(View.VISIBLE);
            this.lassoCutLayout.setVisibility(View.GONE);
        }
        if (id == R.id.relativeLayoutExtract) {
            findViewById(R.id.relativeLayoutEraser).setBackgroundColor(getResources().getColor(R.color.mcolor1));
            findViewById(R.id.relativeLayoutAuto).setBackgroundColor(getResources().getColor(R.color.mcolor1));
            findViewById(R.id.relativeLayoutExtract).setBackgroundColor(getResources().getColor(R.color.mcolor2));
            findViewById(R.id.relativeLayoutRestore).setBackgroundColor(getResources().getColor(R.color.mcolor1));
            findViewById(R.id.relativeLayoutZoom).setBackgroundColor(getResources().getColor(R.color.mcolor1));
            findViewById(R.id.relativeLayoutBackground).setBackgroundColor(getResources().getColor(R.color.mcolor1));
            // The extract tool shows the lasso-cut buttons and syncs its own offset seek bar using
            // the same shift.
            this.extractOffsetSeekBar.setProgress(this.canvasView.getOffset() + 150);
            this.eraserOptionsLayout.setVisibility(View.GONE);
            this.autoOptionsLayout.setVisibility(View.GONE);
            this.lassoCutLayout.setVisibility(View.VISIBLE);
        }
        if (id == R.id.relativeLayoutRestore) {
            findViewById(R.id.relativeLayoutEraser).setBackgroundColor(getResources().getColor(R.color.mcolor1));
            findViewById(R.id.relativeLayoutAuto).setBackgroundColor(getResources().getColor(R.color.mcolor1));
            findViewById(R.id.relativeLayoutExtract).setBackgroundColor(getResources().getColor(R.color.mcolor1));
            findViewById(R.id.relativeLayoutRestore).setBackgroundColor(getResources().getColor(R.color.mcolor2));
            findViewById(R.id.relativeLayoutZoom).setBackgroundColor(getResources().getColor(R.color.mcolor1));
            findViewById(R.id.relativeLayoutBackground).setBackgroundColor(getResources().getColor(R.color.mcolor1));
            this.brushOffsetSeekBar.setProgress(this.canvasView.getOffset() + 150);
            this.eraserOptionsLayout.setVisibility(View.VISIBLE);
            this.autoOptionsLayout.setVisibility(View.GONE);
            this.lassoCutLayout.setVisibility(View.GONE);
        }
        // Zoom hides all three option panels and syncs no seek bar.
        if (id == R.id.relativeLayoutZoom) {
            findViewById(R.id.relativeLayoutEraser).setBackgroundColor(getResources().getColor(R.color.mcolor1));
            findViewById(R.id.relativeLayoutAuto).setBackgroundColor(getResources().getColor(R.color.mcolor1));
            findViewById(R.id.relativeLayoutExtract).setBackgroundColor(getResources().getColor(R.color.mcolor1));
            findViewById(R.id.relativeLayoutRestore).setBackgroundColor(getResources().getColor(R.color.mcolor1));
            findViewById(R.id.relativeLayoutZoom).setBackgroundColor(getResources().getColor(R.color.mcolor2));
            findViewById(R.id.relativeLayoutBackground).setBackgroundColor(getResources().getColor(R.color.mcolor1));
            this.eraserOptionsLayout.setVisibility(View.GONE);
            this.autoOptionsLayout.setVisibility(View.GONE);
            this.lassoCutLayout.setVisibility(View.GONE);
        }
    }
}
