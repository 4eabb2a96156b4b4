package com.ixnono.magicfilter.display;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import com.ixnono.magicfilter.utils.OpenGLUtils;

import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Keeps the edit state (lookup filter and its level, dust and vignette overlays, brightness,
 * contrast, saturation) and shows the picture with it. The pixel work is plain Java on bitmaps
 * (FilterState.render), so the picture shown, saved and used for thumbnails is the same result;
 * as the GLSurfaceView's renderer this class only draws that result as a texture.
 */
public abstract class MagicDisplay implements GLSurfaceView.Renderer {

    private static final String VERTEX_SHADER = "attribute vec4 position;\n"
            + "attribute vec2 inputTextureCoordinate;\n"
            + "varying vec2 textureCoordinate;\n"
            + "void main() {\n"
            + "  gl_Position = position;\n"
            + "  textureCoordinate = inputTextureCoordinate;\n"
            + "}";
    private static final String FRAGMENT_SHADER = "precision mediump float;\n"
            + "varying vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "void main() {\n"
            + "  gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n"
            + "}";
    private static final float[] CUBE = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
    /** Bitmap rows run top down, GL's y runs bottom up. */
    private static final float[] TEXTURE = {0f, 1f, 1f, 1f, 0f, 0f, 1f, 0f};

    protected final Context mContext;
    protected final GLSurfaceView mGLSurfaceView;
    /** The picture as given, before any edit. */
    protected volatile Bitmap mOriginBitmap;
    /** The edit in force; replaced on each change and never altered, so any thread may read it. */
    protected volatile FilterState mFilterState = new FilterState();

    private volatile boolean mFrameDirty = true;
    // Touched on the GL thread only.
    private int mProgram;
    private int mTextureId = OpenGLUtils.NO_TEXTURE;
    private int mSurfaceWidth, mSurfaceHeight, mFrameWidth, mFrameHeight;
    private final FloatBuffer mCubeBuffer = OpenGLUtils.createFloatBuffer(CUBE);
    private final FloatBuffer mTextureBuffer = OpenGLUtils.createFloatBuffer(TEXTURE);

    public MagicDisplay(Context context, GLSurfaceView glSurfaceView) {
        mContext = context;
        mGLSurfaceView = glSurfaceView;
        mGLSurfaceView.setEGLContextClientVersion(2);
        mGLSurfaceView.setRenderer(this);
        mGLSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
    }

    /** A standard 512x512 lookup table from assets; "" (or a missing asset) means none. */
    public void setLookupImageWithAssetpath(String path) {
        FilterState state = mFilterState.copy();
        state.lookup = OpenGLUtils.getImageFromAssetsFile(mContext, path);
        setFilterState(state);
    }

    /** Strength of the lookup filter, 0 (none) to 100 (full). */
    public void setFilterLevel(int level) {
        FilterState state = mFilterState.copy();
        state.level = Math.max(0, Math.min(100, level));
        setFilterState(state);
    }

    /** A dust overlay, colour-dodge blended; black leaves the picture as it is. */
    public void setDodgeImageWithAssetpath(String path) {
        FilterState state = mFilterState.copy();
        state.dodge = OpenGLUtils.getImageFromAssetsFile(mContext, path);
        setFilterState(state);
    }

    /** A vignette overlay, multiplied; white leaves the picture as it is. */
    public void setViggateImageWithAssetpath(String path) {
        FilterState state = mFilterState.copy();
        state.vignette = OpenGLUtils.getImageFromAssetsFile(mContext, path);
        setFilterState(state);
    }

    /** Drops the lookup filter, dust and vignette; the adjust values stay. */
    public void setNoFilter() {
        FilterState state = mFilterState.copy();
        state.lookup = null;
        state.dodge = null;
        state.vignette = null;
        setFilterState(state);
    }

    /** -100..100, 0 leaves the picture as it is. */
    public void setBrightness(int brightness) {
        FilterState state = mFilterState.copy();
        state.brightness = brightness;
        setFilterState(state);
    }

    /** -100..100, 0 leaves the picture as it is. */
    public void setContrast(int contrast) {
        FilterState state = mFilterState.copy();
        state.contrast = contrast;
        setFilterState(state);
    }

    /** -100..100, 0 leaves the picture as it is; -100 is grey. */
    public void setSaturation(int saturation) {
        FilterState state = mFilterState.copy();
        state.saturation = saturation;
        setFilterState(state);
    }

    public void onResume() {
        mGLSurfaceView.onResume();
    }

    public void onPause() {
        mGLSurfaceView.onPause();
    }

    public void onDestroy() {
        mOriginBitmap = null;
        mFilterState = new FilterState();
    }

    private void setFilterState(FilterState state) {
        mFilterState = state;
        refresh();
    }

    /** Asks for a new frame; the GL thread renders the picture again before drawing it. */
    protected void refresh() {
        mFrameDirty = true;
        mGLSurfaceView.requestRender();
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        mProgram = OpenGLUtils.loadProgram(VERTEX_SHADER, FRAGMENT_SHADER);
        mTextureId = OpenGLUtils.NO_TEXTURE;
        mFrameDirty = true;
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        mSurfaceWidth = width;
        mSurfaceHeight = height;
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        GLES20.glViewport(0, 0, mSurfaceWidth, mSurfaceHeight);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        Bitmap origin = mOriginBitmap;
        if (origin == null) {
            return;
        }
        if (mFrameDirty) {
            // Cleared before the state is read, so a change made meanwhile asks for another frame.
            mFrameDirty = false;
            Bitmap frame = mFilterState.render(origin);
            mTextureId = OpenGLUtils.loadTexture(frame, mTextureId);
            mFrameWidth = frame.getWidth();
            mFrameHeight = frame.getHeight();
            frame.recycle();
        }
        // Fit the picture into the surface, keeping its aspect ratio.
        float scale = Math.min(mSurfaceWidth / (float) mFrameWidth, mSurfaceHeight / (float) mFrameHeight);
        int width = Math.round(mFrameWidth * scale);
        int height = Math.round(mFrameHeight * scale);
        GLES20.glViewport((mSurfaceWidth - width) / 2, (mSurfaceHeight - height) / 2, width, height);
        GLES20.glUseProgram(mProgram);
        int position = GLES20.glGetAttribLocation(mProgram, "position");
        int coordinate = GLES20.glGetAttribLocation(mProgram, "inputTextureCoordinate");
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 0, mCubeBuffer);
        GLES20.glEnableVertexAttribArray(position);
        GLES20.glVertexAttribPointer(coordinate, 2, GLES20.GL_FLOAT, false, 0, mTextureBuffer);
        GLES20.glEnableVertexAttribArray(coordinate);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureId);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(mProgram, "inputImageTexture"), 0);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(position);
        GLES20.glDisableVertexAttribArray(coordinate);
    }

    /** One edit: the pixel work that display, save and thumbnails all go through. */
    protected static class FilterState {
        Bitmap lookup;
        int level = 100;
        Bitmap dodge;
        Bitmap vignette;
        int brightness;
        int contrast;
        int saturation;

        FilterState copy() {
            FilterState state = new FilterState();
            state.lookup = lookup;
            state.level = level;
            state.dodge = dodge;
            state.vignette = vignette;
            state.brightness = brightness;
            state.contrast = contrast;
            state.saturation = saturation;
            return state;
        }

        /** Returns a new bitmap: source with the lookup, dust, vignette and adjust applied. */
        Bitmap render(Bitmap source) {
            int width = source.getWidth();
            int height = source.getHeight();
            int[] pixels = new int[width * height];
            source.getPixels(pixels, 0, width, 0, 0, width, height);
            if (lookup != null && level > 0) {
                applyLookup(pixels);
            }
            if (dodge != null) {
                blend(pixels, overlayPixels(dodge, width, height), true);
            }
            if (vignette != null) {
                blend(pixels, overlayPixels(vignette, width, height), false);
            }
            if (brightness != 0 || contrast != 0 || saturation != 0) {
                adjust(pixels);
            }
            return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        }

        /**
         * 512x512 table: 8x8 cells of 64x64, the cell chosen by blue (mixed between the two
         * nearest cells), x by red and y by green inside it; mixed with the source by level.
         */
        private void applyLookup(int[] pixels) {
            int[] table = new int[512 * 512];
            lookup.getPixels(table, 0, 512, 0, 0, 512, 512);
            for (int i = 0; i < pixels.length; i++) {
                int c = pixels[i];
                int r = (c >> 16) & 0xff, g = (c >> 8) & 0xff, b = c & 0xff;
                float blue = b * 63f / 255f;
                int cell1 = (int) blue;
                int cell2 = Math.min(63, cell1 + 1);
                float mix = blue - cell1;
                int x = Math.round(r * 63f / 255f);
                int y = Math.round(g * 63f / 255f);
                int c1 = table[((cell1 / 8) * 64 + y) * 512 + (cell1 % 8) * 64 + x];
                int c2 = table[((cell2 / 8) * 64 + y) * 512 + (cell2 % 8) * 64 + x];
                int lr = Math.round(((c1 >> 16) & 0xff) * (1 - mix) + ((c2 >> 16) & 0xff) * mix);
                int lg = Math.round(((c1 >> 8) & 0xff) * (1 - mix) + ((c2 >> 8) & 0xff) * mix);
                int lb = Math.round((c1 & 0xff) * (1 - mix) + (c2 & 0xff) * mix);
                pixels[i] = (c & 0xff000000)
                        | (r + Math.round((lr - r) * level / 100f)) << 16
                        | (g + Math.round((lg - g) * level / 100f)) << 8
                        | (b + Math.round((lb - b) * level / 100f));
            }
        }

        private static int[] overlayPixels(Bitmap overlay, int width, int height) {
            Bitmap scaled = Bitmap.createScaledBitmap(overlay, width, height, true);
            int[] pixels = new int[width * height];
            scaled.getPixels(pixels, 0, width, 0, 0, width, height);
            return pixels;
        }

        /** Colour dodge (base / (1 - blend)) or multiply (base * blend), channel by channel. */
        private static void blend(int[] pixels, int[] overlay, boolean dodge) {
            for (int i = 0; i < pixels.length; i++) {
                int c = pixels[i];
                int o = overlay[i];
                int result = c & 0xff000000;
                for (int shift = 16; shift >= 0; shift -= 8) {
                    int base = (c >> shift) & 0xff;
                    int top = (o >> shift) & 0xff;
                    int value;
                    if (dodge) {
                        value = top == 255 ? 255 : Math.min(255, base * 255 / (255 - top));
                    } else {
                        value = (base * top + 127) / 255;
                    }
                    result |= value << shift;
                }
                pixels[i] = result;
            }
        }

        /** Brightness shifts, contrast stretches around mid grey, saturation scales from grey. */
        private void adjust(int[] pixels) {
            float offset = brightness * 1.28f;
            float contrastScale = (100 + contrast) / 100f;
            float saturationScale = (100 + saturation) / 100f;
            for (int i = 0; i < pixels.length; i++) {
                int c = pixels[i];
                float r = (((c >> 16) & 0xff) - 128) * contrastScale + 128 + offset;
                float g = (((c >> 8) & 0xff) - 128) * contrastScale + 128 + offset;
                float b = ((c & 0xff) - 128) * contrastScale + 128 + offset;
                float grey = 0.299f * r + 0.587f * g + 0.114f * b;
                pixels[i] = (c & 0xff000000)
                        | clamp(grey + (r - grey) * saturationScale) << 16
                        | clamp(grey + (g - grey) * saturationScale) << 8
                        | clamp(grey + (b - grey) * saturationScale);
            }
        }

        private static int clamp(float value) {
            return Math.max(0, Math.min(255, Math.round(value)));
        }
    }
}
