/*
 * Loads bitmaps from the app's assets and wraps the GL ES 2.0 calls for textures, shader programs
 * and vertex data. All GL methods act on the GL context current on the calling thread, so they
 * belong on the renderer's thread. loadTexture can reuse a texture id, so the same id can be
 * refilled with new pictures. Compile and link failures are only logged: loadShader and
 * loadProgram still return their handles, so callers see a problem only in the log.
 */
package com.ixnono.magicfilter.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.util.Log;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/** Asset loading and the small GL ES 2.0 helpers the display's renderer needs. */
public class OpenGLUtils {

    /**
     * Marks "no texture yet"; loadTexture takes it as the cue to create one. GL never hands out -1
     * as a name.
     */
    public static final int NO_TEXTURE = -1;

    /** Decodes an image from assets; null when the path is empty, missing or not an image. */
    public static Bitmap getImageFromAssetsFile(Context context, String fileName) {
        // A null or empty path returns null without touching the asset manager.
        if (fileName == null || fileName.length() == 0) {
            return null;
        }
        // The catch covers open() on a missing asset and errors thrown while decoding;
        // decodeStream itself returns null for data that is not an image.
        try {
            InputStream in = context.getAssets().open(fileName);
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            Log.e("OpenGLUtils", "no asset " + fileName);
            return null;
        }
    }

    /** Uploads the bitmap into the given texture, or into a new one when it is NO_TEXTURE. */
    public static int loadTexture(Bitmap bitmap, int usedTexId) {
        // The array starts with usedTexId, so one return statement serves both branches;
        // glGenTextures overwrites slot 0 only for a new texture.
        int[] textures = new int[]{usedTexId};
        // Filtering and clamping are set only on a new texture; a reused id keeps the parameters
        // it already has.
        if (usedTexId == NO_TEXTURE) {
            GLES20.glGenTextures(1, textures, 0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[0]);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        } else {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, usedTexId);
        }
        // Uploads level 0 at the bitmap's own size, so a reused texture takes the new picture's
        // dimensions.
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        return textures[0];
    }

    public static int loadProgram(String vertexSource, String fragmentSource) {
        int vertex = loadShader(GLES20.GL_VERTEX_SHADER, vertexSource);
        int fragment = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vertex);
        GLES20.glAttachShader(program, fragment);
        GLES20.glLinkProgram(program);
        int[] linked = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linked, 0);
        if (linked[0] == 0) {
            Log.e("OpenGLUtils", "link: " + GLES20.glGetProgramInfoLog(program));
        }
        // Deleting the shaders after linking only marks them; GL keeps them alive while they stay
        // attached to the program.
        GLES20.glDeleteShader(vertex);
        GLES20.glDeleteShader(fragment);
        return program;
    }

    private static int loadShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] compiled = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
        if (compiled[0] == 0) {
            Log.e("OpenGLUtils", "compile: " + GLES20.glGetShaderInfoLog(shader));
        }
        return shader;
    }

    public static FloatBuffer createFloatBuffer(float[] values) {
        // Four bytes per float: 8 values give 32 bytes. GL needs a direct buffer in native byte
        // order to read vertex data from Java.
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        // Rewinds to 0 after put, so GL reads from the first value and not from the end.
        buffer.put(values).position(0);
        return buffer;
    }
}
