/*
 * Receives the outcome of building a dynamic view for a native end card. On success it attaches
 * the view to the owning end card, applies its settings and records its content view. On failure
 * it only logs the error message.
 */
package com.mbridge.msdk.video.module;

import com.mbridge.msdk.foundation.tools.LogUtil;
import com.mbridge.msdk.video.dynview.DynamicViewData;
import com.mbridge.msdk.video.dynview.error.DynamicViewError;
import com.mbridge.msdk.video.dynview.listener.DynamicViewListener;

final class MBridgeNativeEndCardView$9 implements DynamicViewListener {
  final MBridgeNativeEndCardView this$0;
  
  @Override
  public final void onContentReady(DynamicViewData dynamicView) {
    // A null result is skipped without any log, so the end card gets no dynamic content.
    if (dynamicView != null) {
      this.this$0.addView(dynamicView.getView());
      MBridgeNativeEndCardView.applySettings(this.this$0, dynamicView.getSettings());
      this.this$0.contentView = MBridgeNativeEndCardView.findContentView(this.this$0, dynamicView.getView());
      // Called only after contentView has been assigned.
      MBridgeNativeEndCardView.onDynamicViewAdded(this.this$0);
    } 
  }
  
  @Override
  public final void onContentError(DynamicViewError error) {
    LogUtil.d("MBridgeBaseView", "errorMsg:" + error.getMessage());
  }
  
  public MBridgeNativeEndCardView$9(MBridgeNativeEndCardView endCardView) {
    this.this$0 = endCardView;
  }
}
