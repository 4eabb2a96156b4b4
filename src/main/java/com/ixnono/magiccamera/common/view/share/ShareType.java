package com.ixnono.magiccamera.common.view.share;

/**
 * Share targets a ShareInfo can name; the table view assigns one per button.
 */
public enum ShareType {

    FaceBook,
    Instagram,
    Line,
    QQ,
    WeChat,
    Messenger,
    Moment,
    More
}
