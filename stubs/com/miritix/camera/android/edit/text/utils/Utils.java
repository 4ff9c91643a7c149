// Stand-in for the camera app's text-edit core.
package com.miritix.camera.android.edit.text.utils;

import android.graphics.RectF;

public class Utils {

    public static void countRectF(RectF rect, float centerX, float centerY, float width,
            float height) {
        rect.set(centerX - width / 2f, centerY - height / 2f, centerX + width / 2f,
                centerY + height / 2f);
    }
}
