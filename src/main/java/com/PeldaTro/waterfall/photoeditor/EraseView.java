/*
 * Custom view that holds one mutable bitmap and edits it in place with Canvas drawing and a flood
 * fill. Touch input is routed by MODE. Strokes either erase with a CLEAR paint or restore by
 * painting originalBitmap back through a shader. Auto mode floods outward from a tapped pixel on a
 * worker thread, and extract mode collects a lasso that applyLassoCut applies later. Before each
 * edit, saveStep pushes a mutable copy onto undoSteps; undo and redo swap the live bitmap between
 * the two lists.
 */
package com.PeldaTro.waterfall.photoeditor;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * The eraser screens' editing view. It shows the imported picture (margin included) at its own
 * size and edits it by MODE: 0 zoom (drawing off), 1 eraser, 2 auto, 3 extract, 4 restore. The
 * brush, the auto tap point and the lasso are drawn offset pixels below the finger (above it when
 * negative). Each stroke, tap or cut is one undo step, and the screen's undo and redo buttons are
 * enabled exactly when there is a step for them.
 */
public class EraseView extends View {
    /**
     * The live picture that every edit draws into. new Canvas(bitmap) needs a mutable bitmap, so
     * the bitmap given to the constructor must be mutable.
     */
    public Bitmap bitmap;
    /**
     * Immutable ARGB_8888 copy of the picture as first given; restore strokes paint back from it.
     */
    public Bitmap originalBitmap;
    public int MODE = 1;
    public boolean drawingEnabled = true;
    public int offset = 0;
    // The layout's size and threshold bars start at these values.
    public int brushSize = 30;
    public int threshold = 30;
    public Path lasso = new Path();
    public float lastX;
    public float lastY;
    public boolean touching;
    public Dialog loadingDialog;
    public ArrayList<Bitmap> undoSteps = new ArrayList<>();
    public ArrayList<Bitmap> redoSteps = new ArrayList<>();
    public Paint erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint restorePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint cutPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public EraseView(Context context, Bitmap bitmap) {
        super(context);
        this.bitmap = bitmap;
        erasePaint.setStyle(Paint.Style.STROKE);
        erasePaint.setStrokeCap(Paint.Cap.ROUND);
        erasePaint.setStrokeJoin(Paint.Join.ROUND);
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        restorePaint.set(erasePaint);
        restorePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        cutPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(3);
        linePaint.setColor(Color.RED);
        if (bitmap != null) {
            originalBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, false);
            // The copy has the same size and origin as bitmap, so each restore stroke puts back
            // exactly the original pixels under it.
            restorePaint.setShader(new BitmapShader(originalBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        }
    }

    public int getOffset() {
        return offset;
    }

    public void setMODE(int mode) {
        MODE = mode;
    }

    public void setDrawingEnabled(boolean enabled) {
        drawingEnabled = enabled;
    }

    public Bitmap getFinalBitmap() {
        return bitmap;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(bitmap == null ? 0 : bitmap.getWidth(), bitmap == null ? 0 : bitmap.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, 0, 0, null);
        // In extract mode the lasso outline is drawn instead of the brush circle. Otherwise the
        // circle, brushSize across, shows only while a finger is down.
        if (MODE == 3) {
            canvas.drawPath(lasso, linePaint);
        } else if (touching) {
            canvas.drawCircle(lastX, lastY, brushSize / 2f, linePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!drawingEnabled || bitmap == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY() + offset;
        erasePaint.setStrokeWidth(brushSize);
        restorePaint.setStrokeWidth(brushSize);
        Paint paint = MODE == 4 ? restorePaint : erasePaint;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                if (MODE == 2) {
                    autoErase((int) x, (int) y);
                } else if (MODE == 3) {
                    lasso = new Path();
                    lasso.moveTo(x, y);
                } else {
                    // The step is saved before the first dab, so undo returns the picture as it
                    // was before the whole stroke.
                    saveStep();
                    new Canvas(bitmap).drawPoint(x, y, paint);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (MODE == 3) {
                    lasso.lineTo(x, y);
                } else if (MODE != 2) {
                    // Draws from the previous event's point, which lastX and lastY still hold
                    // because they are updated only after this switch.
                    new Canvas(bitmap).drawLine(lastX, lastY, x, y, paint);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                if (MODE == 3) {
                    lasso.close();
                }
                break;
        }
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }

    /**
     * Clears the area connected to (x, y) whose colours are within threshold, on every channel, of
     * the colour there. The fill runs off the UI thread while loadingDialog shows.
     */
    public void autoErase(final int x, final int y) {
        // A tap off the picture returns before saveStep, so it leaves no empty undo step.
        if (x < 0 || y < 0 || x >= bitmap.getWidth() || y >= bitmap.getHeight()) {
            return;
        }
        saveStep();
        loadingDialog = ProgressDialog.show(getContext(), "", getContext().getString(R.string.eraser_erasing), true);
        // The bitmap and threshold are captured now, so the fill writes into this picture even if
        // undo swaps bitmap or the threshold changes meanwhile.
        final Bitmap target = bitmap;
        final int limit = threshold;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final int w = target.getWidth();
                final int h = target.getHeight();
                final int[] pixels = new int[w * h];
                target.getPixels(pixels, 0, w, 0, 0, w, h);
                int seed = pixels[y * w + x];
                boolean[] seen = new boolean[w * h];
                int[] stack = new int[w * h];
                int count = 0;
                // Every index is marked seen when it is pushed, so each pixel enters the stack at
                // most once and w * h slots always suffice.
                stack[count++] = y * w + x;
                seen[y * w + x] = true;
                while (count > 0) {
                    int p = stack[--count];
                    // A pixel that is not close enough is skipped without pushing its neighbours,
                    // so the fill stops at colour edges.
                    if (!near(pixels[p], seed, limit)) {
                        continue;
                    }
                    pixels[p] = 0;
                    int px = p % w;
                    // px drops the left and right neighbours at the row ends, so the fill never
                    // wraps onto the next row. Up and down neighbours fall out of range at the top
                    // and bottom edges and are dropped below.
                    int[] next = {px > 0 ? p - 1 : -1, px < w - 1 ? p + 1 : -1, p - w, p + w};
                    for (int n : next) {
                        if (n >= 0 && n < w * h && !seen[n]) {
                            seen[n] = true;
                            stack[count++] = n;
                        }
                    }
                }
                // setPixels, invalidate and dismiss run on the UI thread through post. The cleared
                // pixels, value 0, are fully transparent.
                post(new Runnable() {
                    @Override
                    public void run() {
                        target.setPixels(pixels, 0, w, 0, 0, w, h);
                        invalidate();
                        loadingDialog.dismiss();
                    }
                });
            }
        }).start();
    }

    public static boolean near(int color, int seed, int limit) {
        // Shifts 0, 8, 16 and 24 compare blue, green, red and alpha. With limit 30, 0xFF8A8080
        // against 0xFF808080 differs only by 10 in red, so it counts as near.
        for (int shift = 0; shift < 32; shift += 8) {
            if (Math.abs(((color >>> shift) & 255) - ((seed >>> shift) & 255)) > limit) {
                return false;
            }
        }
        return true;
    }

    /**
     * Keeps what is inside the drawn lasso (inside true) or what is outside it.
     */
    public void applyLassoCut(boolean inside) {
        if (lasso.isEmpty()) {
            return;
        }
        saveStep();
        // Inverse winding clears everything outside the path and keeps the inside; plain winding
        // clears the inside.
        lasso.setFillType(inside ? Path.FillType.INVERSE_WINDING : Path.FillType.WINDING);
        new Canvas(bitmap).drawPath(lasso, cutPaint);
        // The lasso is reset, so a second call without a new lasso returns at the isEmpty check.
        lasso = new Path();
        invalidate();
    }

    public void saveStep() {
        undoSteps.add(bitmap.copy(Bitmap.Config.ARGB_8888, true));
        redoSteps.clear();
        updateButtons();
    }

    public void undo() {
        // Requires undoSteps to be non-empty. The current bitmap itself, not a copy, moves to
        // redoSteps.
        redoSteps.add(bitmap);
        bitmap = undoSteps.remove(undoSteps.size() - 1);
        updateButtons();
        invalidate();
    }

    public void redo() {
        undoSteps.add(bitmap);
        bitmap = redoSteps.remove(redoSteps.size() - 1);
        updateButtons();
        invalidate();
    }

    public void updateButtons() {
        Activity activity = (Activity) getContext();
        activity.findViewById(R.id.imageViewUndo).setEnabled(!undoSteps.isEmpty());
        activity.findViewById(R.id.imageViewRedo).setEnabled(!redoSteps.isEmpty());
    }
}
