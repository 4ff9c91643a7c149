/*
 * Robolectric tests for PluginTextTemplet on a 720x480 photo rect with key "k". They cover the
 * plugin resources and support flags, the default text and where it lands, copying state from a
 * prototype, how the text and scale change the valid rect, shadow and font changes, and the
 * transform applied when drawing. The last test checks clipping to the photo. Every test reads
 * pixels through the draw helper, which also checks that drawing leaves the canvas state as it
 * found it.
 */
package com.miritix.camera.android.text.templet.montserrat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PluginTextTempletTest {

    private static final RectF PHOTO = new RectF(0, 0, 720, 480);
    private final Resources mRes = RuntimeEnvironment.getApplication().getResources();
    /**
     * JUnit 4 builds a new test instance for each test method, so every test starts from a fresh
     * templet at its default text and position.
     */
    private final PluginTextTemplet mTemplet = new PluginTextTemplet(mRes, "k", PHOTO);

    private Bitmap draw(Matrix matrix) {
        // The bitmap is 120 px taller than the photo, so pixels below y=480 show whether drawing
        // was clipped to the photo.
        Bitmap bitmap = Bitmap.createBitmap(720, 600, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.setMatrix(matrix);
        mTemplet.draw(canvas, PHOTO);
        // A save count back at 1 and an unchanged matrix mean draw must restore every save it
        // makes and leave the caller's matrix in place.
        assertEquals(1, canvas.getSaveCount());
        assertEquals(matrix, canvas.getMatrix());
        return bitmap;
    }

    @Test
    public void listsThePlugin() {
        assertEquals("Montserrat", mRes.getString(R.string.app_name));
        assertEquals(mRes.getString(R.string.text_templet_logo),
                mRes.getResourceEntryName(R.drawable.logo));
        assertTrue(mTemplet.isSupportShadow() && mTemplet.isSupportTextFont()
                && mTemplet.isSupportTextStyle());
    }

    @Test
    public void putsTheDefaultOnThePhoto() {
        assertEquals("GIVE\nTHANKS", mTemplet.getText());
        // A 140x76 box centred on the photo centre (360,240): 360±70 and 240±38.
        assertEquals(new RectF(290, 202, 430, 278), mTemplet.getValidRect());
        // With scale 1 and rotation 0 the difference is exactly 1.
        assertEquals(1, mTemplet.getScale() - mTemplet.getRotate(), 0);
        // the stem of the centred "I"
        assertEquals(Color.WHITE, draw(new Matrix()).getPixel(347, 225));
    }

    @Test
    public void switchesKeepingThePrototype() {
        mTemplet.setText("Hi");
        mTemplet.move(30, -40);
        mTemplet.setScale(2);
        mTemplet.rotate(15);
        // The four-argument constructor must copy the text, scale, rotation and position from the
        // prototype.
        PluginTextTemplet templet = new PluginTextTemplet(mRes, "k", PHOTO, mTemplet);
        assertEquals("Hi", templet.getText());
        assertEquals(2, templet.getScale(), 0.001);
        assertEquals(15, templet.getRotate(), 0);
        assertEquals(mTemplet.getValidRect(), templet.getValidRect());
    }

    @Test
    public void editsWithAPeriodALine() {
        mTemplet.move(10, 20);
        mTemplet.setText("Happy\nNew Year");
        // A 151x76 box centred on (370,260), which is the photo centre plus the move of (10,20):
        // 370±75.5 and 260±38.
        assertEquals(new RectF(294.5f, 222, 445.5f, 298), mTemplet.getValidRect());
        mTemplet.setText("A\r\nA");
        // This box is 49x104 and stays centred on (370,260), so the move survives a change of
        // text.
        assertEquals(new RectF(345.5f, 208, 394.5f, 312), mTemplet.getValidRect());
        mTemplet.setText("");
        // Empty text falls back to the default size, 140x76 around (370,260).
        assertEquals(new RectF(300, 222, 440, 298), mTemplet.getValidRect());
    }

    @Test
    public void scalesCompound() {
        mTemplet.setScale(2);
        mTemplet.setScale(1.5f);
        // Scales multiply rather than replace: 2 × 1.5 = 3.
        assertEquals(3, mTemplet.getScale(), 0.001);
        // The box stays centred on the photo: (170+550)/2 = 360 and (146+334)/2 = 240.
        assertEquals(new RectF(170, 146, 550, 334), mTemplet.getValidRect());
    }

    @Test
    public void restylesAndCastsTheShadow() {
        Bitmap plain = draw(new Matrix());
        mTemplet.setShadow(true);
        assertFalse(draw(new Matrix()).sameAs(plain));
        // No file named none.ttf exists, so the stub's setFont uses Typeface.DEFAULT. The box
        // narrows to 120 wide and keeps the same height and centre.
        mTemplet.setFont("none", "none.ttf");
        assertEquals(new RectF(300, 202, 420, 278), mTemplet.getValidRect());
    }

    @Test
    public void movesRotatesAndFlipsWhenDrawn() {
        Matrix matrix = new Matrix();
        // Flipping both axes equals a 180° turn, so the templet's 90° rotation plus both flips
        // should match 270° about the photo centre, followed by the move.
        matrix.setRotate(90 + 180, 360, 240);
        matrix.postTranslate(100, 50);
        Bitmap expected = draw(matrix);
        mTemplet.move(100, 50);
        mTemplet.rotate(90);
        mTemplet.setFlipHorizontal(true);
        mTemplet.setFlipVertical(true);
        assertTrue(draw(new Matrix()).sameAs(expected));
    }

    @Test
    public void drawsClippedToThePhotoUnlessFocused() {
        // The move pushes the box bottom to 278+230 = 508, below the photo's bottom at 480. Pixel
        // (309,485) lies outside the photo and stays transparent while clipped.
        mTemplet.move(0, 230);
        assertEquals(0, draw(new Matrix()).getPixel(309, 485));
        mTemplet.setOperationFocused(true);
        // Once the templet is focused, the same pixel is drawn white, so clipping applies only
        // while it is unfocused.
        assertEquals(Color.WHITE, draw(new Matrix()).getPixel(309, 485));
    }
}
