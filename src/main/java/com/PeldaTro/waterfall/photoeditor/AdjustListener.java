/*
 * Receives, on each tap in the tool list, the chosen adjustment's name from filterNames.
 */
package com.PeldaTro.waterfall.photoeditor;

/**
 * Told by AdjustAdapter which tool the user chose.
 */
public interface AdjustListener {
    void onAdjustSelected(String filterName);
}
