/*
 * Edits the shared picture with one adjustment filter at a time. The image comes from
 * AdState.bitmap and is shown in a filter view; the list picks the filter and the degree bar sets
 * its strength from -50 to 50. Saving runs SaveAdjustTask, which gets the filtered bitmap off the
 * main thread. It stores that bitmap back in AdState.bitmap and shows it in the image view of the
 * screen chosen by AdState.pendingTarget, then closes. The presenter must exist before the
 * adapter's first filter is applied, because that filter goes through presenter.filterView.
 */
package com.PeldaTro.waterfall.photoeditor;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import ads.AdState;
import common.BitmapCallback;
import common.CaptureEvent;
import common.CompareTouchListener;
import glview.BitmapQueryRunnable;
import glview.FilterSurfaceView;

public class Adjust extends AppCompatActivity implements AdjustListener {

    public ConstraintLayout rootView;
    public RelativeLayout photoWrapper;
    public Guideline paintGuideline;
    public ConstraintLayout adjustLayout;
    public RecyclerView recyclerView;
    public DegreeSeekBar degreeSeekBar;

    public AdjustPresenter presenter;
    public PView photoView;
    public AdjustAdapter adapter;

    /**
     * The bar's starting degree, also used as the fallback when the current degree falls outside
     * -50..50.
     */
    public static final int defaultValue = 0;

    public AdView adView;

    @SuppressLint("ClickableViewAccessibility")
    public final CompareTouchListener compareTouchListener = new CompareTouchListener(this, 0);

    /**
     * Close leaves without saving. Save starts the capture task and hides the adjustment panel
     * while it runs; the task closes the activity when it is done.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageViewCloseAdjust:
                finish();
                break;
            case R.id.imageViewSaveAdjust:
                new SaveAdjustTask().execute();
                this.adjustLayout.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adjust);


        adView = findViewById(R.id.adView);
        adView.loadAd(new AdRequest.Builder().build());

        this.rootView = findViewById(R.id.constraint_layout_root_view);
        this.photoWrapper = findViewById(R.id.relative_layout_wrapper_photo);
        this.paintGuideline = findViewById(R.id.guidelinePaint);
        this.adjustLayout = findViewById(R.id.constraintLayoutAdjust);
        this.recyclerView = findViewById(R.id.recyclerViewAdjust);
        this.photoView = findViewById(R.id.photo_editor_view);
        findViewById(R.id.imageViewCompareAdjust).setOnTouchListener(this.compareTouchListener);
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(this.rootView);
        // The photo spans the root's width and its bottom sits on the guideline's top.
        constraintSet.connect(this.photoWrapper.getId(), ConstraintSet.LEFT, this.rootView.getId(), ConstraintSet.LEFT);
        constraintSet.connect(this.photoWrapper.getId(), ConstraintSet.BOTTOM, this.paintGuideline.getId(), ConstraintSet.TOP);
        constraintSet.connect(this.photoWrapper.getId(), ConstraintSet.RIGHT, this.rootView.getId(), ConstraintSet.RIGHT);
        constraintSet.applyTo(this.rootView);
        this.photoView.setImageSource(AdState.bitmap);
        this.photoView.postDelayed(new AdjustDeferredStep(this, 1), 300);
        this.degreeSeekBar = findViewById(R.id.seekbarAdjust);
        this.degreeSeekBar.setCurrentDegrees(defaultValue);
        this.degreeSeekBar.setCenterTextColor(Color.RED);
        this.degreeSeekBar.setTextColor(getResources().getColor(R.color.black));
        this.degreeSeekBar.setPointColor(getResources().getColor(R.color.black));
        // The limits are written to the fields directly, so the range check and position update
        // below are done here by hand.
        degreeSeekBar.minDegrees = -50;
        degreeSeekBar.maxDegrees = 50;
        int i = degreeSeekBar.currentDegrees;
        // Any degree outside -50..50 goes back to defaultValue; for example 70 becomes 0.
        if (i > 50 || i < -50) {
            degreeSeekBar.currentDegrees = defaultValue;
        }
        // The marker position is current degrees times scale divided by range, in integer
        // arithmetic. It uses the value after the possible reset, and invalidate redraws the bar
        // with it.
        degreeSeekBar.position = (int) ((degreeSeekBar.currentDegrees * degreeSeekBar.scale) / degreeSeekBar.range);
        degreeSeekBar.invalidate();
        AdjustPresenter.Config config = new AdjustPresenter.Config(this, this.photoView);
        this.presenter = new AdjustPresenter(config);
        AdjustAdapter adapter = new AdjustAdapter(getApplicationContext(), this);
        this.adapter = adapter;
        this.recyclerView.setAdapter(adapter);
        // Applies the adapter's current filter name, so the view shows a filter before the user
        // picks one.
        this.presenter.filterView.setFilterWithConfig(this.adapter.getFilterName());

        this.degreeSeekBar.setScrollingListener(new DegreeSeekBar.OnScrollingListener() {
            public void onScroll(int currentDegrees) {
                // Each scroll step sends the bar's degree straight to the filter view, so the
                // preview follows the bar as it moves.
                presenter.filterView.setDegrees(currentDegrees);
            }
        });
    }

    /**
     * Called by the adapter when another adjustment is picked; it swaps the filter but leaves the
     * bar's degree as it is.
     */
    public void onAdjustSelected(String filterName) {
        this.presenter.filterView.setFilterWithConfig(filterName);
    }

    public final class SaveAdjustTask extends AsyncTask<Void, Void, Bitmap> {

        @Override
        public final void onPreExecute() {
        }

        @Override
        public final Bitmap doInBackground(Void[] voids) {

            // A one-element array lets the callback store the result where this background thread
            // can poll it.
            Bitmap[] bitmapArr = new Bitmap[]{null};
            PView photoEditorView = Adjust.this.photoView;
            BitmapCallback callback = new BitmapCallback(bitmapArr, 0);
            // A capture is queued only while the GL view is VISIBLE; before that the picture
            // the view shows is handed over at once. The loop returns once bitmapArr[0] is filled.
            if (photoEditorView.glView.getVisibility() == View.VISIBLE) {
                FilterSurfaceView glSurfaceView = photoEditorView.glView;
                CaptureEvent gLViewQueueEvent = new CaptureEvent(callback);
                glSurfaceView.queueEvent(new BitmapQueryRunnable(glSurfaceView, gLViewQueueEvent));
            } else {
                callback.onBitmapReady(photoEditorView.glView.resultBitmap);
            }
            // wait until the GL thread has delivered the filtered bitmap
            while (true) {
                // Polls every 100 ms with no time limit. An interrupt is only logged and the loop
                // goes on, so the method returns only a non-null bitmap.
                Bitmap bitmap = bitmapArr[0];
                if (bitmap != null) {
                    return bitmap;
                }
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public final void onPostExecute(Bitmap bitmap) {

            // pendingTarget picks which screen's static image view gets the result and is then
            // cleared to 0. For any value other than 1 to 4, no view or AdState.bitmap is updated,
            // but the filter is still cleared and the activity still closes.
            switch (AdState.pendingTarget) {
                case 1:
                    AdState.pendingTarget = 0;
                    AdState.bitmap = bitmap;
                    ColorsView.mainImage.setImageBitmap(bitmap);
                    break;
                case 2:
                    AdState.pendingTarget = 0;
                    AdState.bitmap = bitmap;
                    ColorsView1.mainImage.setImageBitmap(bitmap);
                    break;
                case 3:
                    AdState.pendingTarget = 0;
                    AdState.bitmap = bitmap;
                    landView.mainImage.setImageBitmap(bitmap);
                    break;
                case 4:
                    AdState.pendingTarget = 0;
                    AdState.bitmap = bitmap;
                    landframes.mainImage.setImageBitmap(bitmap);
                    break;
            }

            Adjust.this.photoView.setFilterEffect("");
            Adjust.this.finish();
        }
    }
}
