/*
 * Renders the "montserrat" templet under Robolectric onto a grey 720x480 bitmap and writes the
 * result to target/templet.png. The text comes from the "text" system property if it is set. It
 * then prints the plugin's name, its logo width, the three support flags, the text and the valid
 * rect.
 */
package com.miritix.camera.android.text.templet.montserrat;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class HostExample {

    @Test
    public void run() throws Exception {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        Bitmap photo = Bitmap.createBitmap(720, 480, Bitmap.Config.ARGB_8888);
        // An opaque grey fill, so the PNG shows the templet against a solid background instead of
        // transparency.
        photo.eraseColor(0xFF444444);
        RectF photoRect = new RectF(0, 0, 720, 480);
        PluginTextTemplet templet = new PluginTextTemplet(res, "montserrat", photoRect);
        // Without -Dtext, getText() supplies the current default text, so setText leaves the text
        // unchanged.
        templet.setText(System.getProperty("text", templet.getText()));
        templet.draw(new Canvas(photo), photoRect);
        // The relative path resolves against the working directory. If target/ does not exist,
        // FileOutputStream throws FileNotFoundException.
        try (FileOutputStream out = new FileOutputStream("target/templet.png")) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(res.getString(R.string.app_name) + ", logo "
                + res.getDrawable(R.drawable.logo, null).getIntrinsicWidth() + "px, shadow "
                + templet.isSupportShadow() + ", font " + templet.isSupportTextFont() + ", style "
                + templet.isSupportTextStyle() + "\n" + templet.getText() + "\n"
                + templet.getValidRect());
    }
}
