// Stand-in for the camera app's text-edit core: a text shadow.
package com.miritix.camera.android.edit.text.core;

public class ShadowLayer {

    final float mRadius, mDx, mDy;
    final int mColor;

    public ShadowLayer(float radius, float dx, float dy, int color) {
        mRadius = radius;
        mDx = dx;
        mDy = dy;
        mColor = color;
    }
}
