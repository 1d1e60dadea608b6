/*
 * Each setter stores one input and calls showResult, which reruns applyFilter over every pixel of
 * the source on the calling thread and pushes the new bitmap to previewView. previewView therefore
 * has to be set before any setter, and sourceBitmap before setFilterWithConfig or setDegrees,
 * since both are dereferenced. The GL renderer only clears to black. resultBitmap is replaced on
 * every change, never edited in place, so a bitmap handed out earlier keeps its pixels.
 */
package glview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.widget.ImageView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Adjust's filter view. The filtered picture is computed here in Java from the source bitmap, the
 * tool named by the config and the degree bar's value, and shown in previewView, which lies over
 * the surface; the renderer only clears the surface. Captures queued with queueEvent read the same
 * picture, so they need no GL context.
 */
public class FilterSurfaceView extends GLSurfaceView {

    /**
     * Input picture; applyFilter only reads it, so the compare button can show it as the
     * unfiltered original.
     */
    public Bitmap sourceBitmap;
    /** The tool: brightness, contrast, saturation, exposure or warmth; any other leaves the picture as it is. */
    public String filterConfig = "";
    /** The degree bar's value, -50..50. */
    public int degrees;
    public ImageView previewView;
    /** The filtered picture last computed: what the preview shows and a capture reads. */
    public Bitmap resultBitmap;

    public FilterSurfaceView(Context context) {
        super(context);
        // Requests an OpenGL ES 2.0 context; this has to come before setRenderer.
        setEGLContextClientVersion(2);
        setRenderer(new Renderer() {
            @Override
            public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            }

            @Override
            public void onSurfaceChanged(GL10 gl, int width, int height) {
                GLES20.glViewport(0, 0, width, height);
            }

            @Override
            public void onDrawFrame(GL10 gl) {
                GLES20.glClearColor(0f, 0f, 0f, 1f);
                GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            }
        });
        // Draws only on request or surface change rather than continuously, since the cleared
        // frame never changes.
        setRenderMode(RENDERMODE_WHEN_DIRTY);
    }

    public void setSourceBitmap(Bitmap bitmap) {
        this.sourceBitmap = bitmap;
        showResult();
    }

    public void setFilterWithConfig(String config) {
        this.filterConfig = config;
        showResult();
    }

    public void setDegrees(int degrees) {
        this.degrees = degrees;
        showResult();
    }

    public void showResult() {
        // Each call allocates a new full-size bitmap; the previous result is only dropped.
        this.resultBitmap = applyFilter(this.sourceBitmap, this.filterConfig, this.degrees);
        this.previewView.setImageBitmap(this.resultBitmap);
    }

    /**
     * Per pixel, with t = degrees / 50 (-1..1): brightness adds 127.5 * t, contrast scales the
     * distance from 128 by 1 + t, saturation scales the distance from the pixel's grey by 1 + t,
     * exposure multiplies by 2^t, warmth adds 40 * t to red and takes it from blue. Channels are
     * clamped to 0..255 and alpha is kept.
     */
    public static Bitmap applyFilter(Bitmap source, String config, int degrees) {
        int width = source.getWidth();
        int height = source.getHeight();
        // One int per pixel: a 1000 x 800 source needs 800,000 ints, about 3.2 MB, besides the
        // result bitmap.
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        // The bar's ends -50 and 50 give t = -1 and 1; 25 gives 0.5, and 0 leaves every tool
        // neutral.
        float t = degrees / 50f;
        for (int i = 0; i < pixels.length; i++) {
            int color = pixels[i];
            float r = Color.red(color);
            float g = Color.green(color);
            float b = Color.blue(color);
            switch (config) {
                case "brightness":
                    // With t = 0.5, 63.75 is added to each channel, so 200 becomes 263.75 and is
                    // clamped to 255.
                    r += 127.5f * t;
                    g += 127.5f * t;
                    b += 127.5f * t;
                    break;
                case "contrast":
                    // t = -1 flattens every channel to 128; t = 1 doubles the distance from 128,
                    // so 100 becomes 72.
                    r = (r - 128) * (1 + t) + 128;
                    g = (g - 128) * (1 + t) + 128;
                    b = (b - 128) * (1 + t) + 128;
                    break;
                case "saturation":
                    // Rec. 601 luma weights; t = -1 makes the pixel fully grey and t = 1 doubles
                    // its colourfulness.
                    float grey = 0.299f * r + 0.587f * g + 0.114f * b;
                    r = grey + (r - grey) * (1 + t);
                    g = grey + (g - grey) * (1 + t);
                    b = grey + (b - grey) * (1 + t);
                    break;
                case "exposure":
                    // t = 1 doubles every channel and t = -1 halves it: 100 becomes 200 or 50.
                    float factor = (float) Math.pow(2, t);
                    r *= factor;
                    g *= factor;
                    b *= factor;
                    break;
                case "warmth":
                    // t = 1 raises red by 40 and lowers blue by 40; green is untouched.
                    r += 40 * t;
                    b -= 40 * t;
                    break;
            }
            // Rounded and clamped once at the end, so values pushed outside 0..255 saturate
            // instead of wrapping.
            pixels[i] = Color.argb(Color.alpha(color), clamp(r), clamp(g), clamp(b));
        }
        // Always ARGB_8888, whatever config the source has.
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    public static int clamp(float value) {
        // Rounds first, then bounds: 255.6 rounds to 256 and is clamped to 255; -0.4 rounds to 0.
        return Math.max(0, Math.min(255, Math.round(value)));
    }
}
