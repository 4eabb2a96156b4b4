/*
 * Plain holder pairing a drawable resource id, display name and share target.
 */
package com.ixnono.magiccamera.common.view.share;

public class ShareInfo {
    public int shareIcon;
    public String shareName;
    public ShareType shareType;
}
