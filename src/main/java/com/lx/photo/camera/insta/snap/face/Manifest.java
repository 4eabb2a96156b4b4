/*
 * Holds the app's C2D_MESSAGE permission name as a compile-time constant.
 */
package com.lx.photo.camera.insta.snap.face;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.huanshilive.live.permission.C2D_MESSAGE";
  }
}
