// Stand-in for the camera app's text-edit core: what the app calls on a templet.
package com.miritix.camera.android.edit.text.core;

import android.graphics.Canvas;
import android.graphics.RectF;

public interface ITextTemplet {

    RectF getValidRect();
    float getScale();
    float getRotate();
    String getText();
    void draw(Canvas canvas, RectF parentRect);
    boolean isSupportShadow();
    boolean isSupportTextFont();
    boolean isSupportTextStyle();
}
