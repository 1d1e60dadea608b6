/*
 * Tests the Creations page against files in the Fernhill folder under the DCIM public directory.
 * One test fills the folder with PNGs of known heights and modification times, plus one editor
 * save. It then checks the listed order and the share screen opened by a tap. The others cover
 * leaving before the delayed read and the empty view. The helpers build the fixture, and show
 * steps the clock past the fragment's delayed read.
 */
package com.PeldaTro.waterfall.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.PeldaTro.waterfall.photoeditor.activities.PhotoEditorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import ads.AdState;
import storage.AppDirectory;

@RunWith(RobolectricTestRunner.class)
public class CreationsTest {

    static File folder() {
        // The same path AppDirectory uses from API 29 on, resolved on each call against the
        // current shadow environment.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Fernhill");
    }

    static File png(String name, int height, long modified) throws IOException {
        File file = new File(folder(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The width is always 2; the height is what tells the files apart in the checks.
            Bitmap.createBitmap(2, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Modification times are set directly, so the expected order does not depend on how fast
        // the files were written.
        file.setLastModified(modified);
        return file;
    }

    static Creations show() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Creations creations = new Creations();
        // commitNow attaches the fragment at once, so its delayed read is queued before the clock
        // moves.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, creations).commitNow();
        shadowOf(Looper.getMainLooper()).idleFor(4, TimeUnit.SECONDS);
        // After 4 s the read has not run yet, so the adapter is still null; the read therefore
        // falls between 4 and 5 seconds.
        assertNull(creations.adapter);
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        return creations;
    }

    @Test
    public void listsTheEditorsSavesNewestFirstAndOpensOneInTheShareScreen() throws IOException {
        // AppDirectory.directory is fixed when its class loads, under the storage of the test that
        // loaded it; this test's public storage is put there (emptied) so that both name the same tree.
        ShadowEnvironment.setExternalStoragePublicDirectory(AppDirectory.directory.getParentFile().getParentFile().toPath());
        folder().mkdirs();
        // Files left in the shared tree are deleted so the count below is exact.
        for (File left : folder().listFiles()) {
            left.delete();
        }
        // Times of 1000, 3000 and 2000 seconds, in milliseconds. Newest first, the order is
        // therefore b, c, a.
        File older = png("a.png", 1, 1_000_000L);
        File newer = png("b.png", 2, 3_000_000L);
        File middle = png("c.png", 3, 2_000_000L);
        // The editor saves into the app directory, the folder this page lists.
        AdState.mainBitmap = Bitmap.createBitmap(2, 4, Bitmap.Config.ARGB_8888);
        Robolectric.buildActivity(PhotoEditorActivity.class).setup().get()
                .findViewById(R.id.editor_save).performClick();

        Creations creations = show();
        assertEquals(View.GONE, creations.emptyView.getVisibility());
        // Three fixtures plus the editor's save. The save carries the current time, so it is
        // newest at position 0, and the fixtures follow at 1 to 3.
        assertEquals(4, creations.adapter.getItemCount());
        assertEquals(newer.getAbsolutePath(), creations.adapter.items.get(1).path);
        assertEquals(middle.getAbsolutePath(), creations.adapter.items.get(2).path);
        assertEquals(older.getAbsolutePath(), creations.adapter.items.get(3).path);
        assertSame(creations.adapter, creations.recyclerView.getAdapter());

        // A RecyclerView creates view holders only after measure and layout; before that,
        // findViewHolderForAdapterPosition returns null.
        creations.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        creations.recyclerView.layout(0, 0, 1000, 1000);
        creations.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent started = shadowOf(creations.getActivity()).getNextStartedActivity();
        assertEquals(PhotoShareActivity.class.getName(), started.getComponent().getClassName());
        // Height 4 shows the shared bitmap was read from the editor's save, the item tapped at
        // position 0.
        assertEquals(4, AdState.sharedBitmap.getHeight());
    }

    @Test
    public void leavingWithinFiveSecondsDropsThePendingRead() {
        folder().mkdirs();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Creations creations = new Creations();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, creations).commitNow();
        // The fragment is removed at once, before its delayed read is due.
        host.getSupportFragmentManager().beginTransaction().remove(creations).commitNow();
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS);
        // Five seconds passes the read's delay, yet no adapter was set, so the read did not run on
        // the removed fragment.
        assertNull(creations.adapter);
    }

    @Test
    public void noFolderShowsTheNoCreationsView() {
        // No folder is created here, so the page has nothing to list. It shows its empty view and
        // never builds an adapter.
        Creations creations = show();
        assertEquals(View.VISIBLE, creations.emptyView.getVisibility());
        assertNull(creations.adapter);
    }
}
