/*
 * Handles a tapped creation by decoding its file into AdState.sharedBitmap and only then starting
 * the share screen, so the bitmap is already in place when that screen is created.
 */
package com.PeldaTro.waterfall.photoeditor;

import android.content.Intent;
import android.graphics.BitmapFactory;

import ads.AdState;
import common.FrameItem;

/**
 * Opens a tapped creation in the share screen, which previews AdState.sharedBitmap.
 */
public final class CreationsListener {
    public final Creations creations;

    public CreationsListener(Creations creations) {
        this.creations = creations;
    }

    public void onItemClick(FrameItem item) {
        AdState.sharedBitmap = BitmapFactory.decodeFile(item.path);
        creations.startActivity(new Intent(creations.getActivity(), PhotoShareActivity.class));
    }
}
