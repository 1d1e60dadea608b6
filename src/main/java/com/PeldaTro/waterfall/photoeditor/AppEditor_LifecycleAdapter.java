package com.PeldaTro.waterfall.photoeditor;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

/**
 * Lifecycle adapter that forwards only ON_START to appEditor.onMoveToForeground and ignores every
 * other event.
 */
public class AppEditor_LifecycleAdapter implements GeneratedAdapter {

    public final AppEditor appEditor;

    public AppEditor_LifecycleAdapter(AppEditor appEditor) {
        this.appEditor = appEditor;
    }


    @Override
    public final void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        // With no logger the call always goes through; with one, only when it allows it.
        boolean hasLogger = logger != null;

        // Check if event is onAny handling
        if (onAny) return;

        // ON_START event is being handled
        if (event == Lifecycle.Event.ON_START) {

            // call if there is no logger or the logger approves the call
            if (!hasLogger || logger.approveCall("onMoveToForeground", 1))
                appEditor.onMoveToForeground();
        }
    }
}
