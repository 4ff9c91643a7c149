/*
 * Draws a single block of text in Montserrat bold with a period appended to each line, inside a
 * padded rectangle that can be moved, scaled, rotated and flipped. initBasedProperty sets the
 * defaults, builds the first layout, and then either copies a prototype's text, centre, scale and
 * rotation or centres itself in the bound rect. The overridden setters that change the text or its
 * metrics call refreshText. refreshText rebuilds the StaticLayout and resizes mVaildRectF around
 * its current centre. draw then maps the canvas so that the cached layout lands inside that
 * rectangle.
 */
package com.miritix.camera.android.text.templet.montserrat;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;

import com.miritix.camera.android.edit.text.core.ITextTemplet;
import com.miritix.camera.android.edit.text.core.ShadowLayer;
import com.miritix.camera.android.edit.text.core.SingleTextTemplet;
import com.miritix.camera.android.edit.text.core.TextStyle;
import com.miritix.camera.android.edit.text.utils.Utils;

import java.io.File;

public class PluginTextTemplet extends SingleTextTemplet {

    /**
     * Space in pixels on every side of the laid-out text, used both when sizing mVaildRectF and
     * when placing the text in draw.
     */
    private float mPadding;

    /**
     * The text that is actually laid out, which is the current text after buildText has added the
     * periods.
     */
    private String mAppendText;

    /**
     * Built at the text's exact desired width, so lines break only at newlines; draw relies on it
     * being non-null.
     */
    private StaticLayout mTextLayout;
    /**
     * Reused on every draw call to hold the flip transform.
     */
    private Matrix mCacheMatrix;

    public PluginTextTemplet(Resources pluginResources, String key,
            RectF rectF) {
        super(pluginResources, key, rectF);
    }

    public PluginTextTemplet(Resources pluginResources, String key,
            RectF rectF, ITextTemplet prototype) {
        super(pluginResources, key, rectF, prototype);
    }

    public void initBasedProperty(ITextTemplet prototype) {
        mPadding = dip2px(getPluginResources(), 10.0f);
        mCacheMatrix = new Matrix();

        mDefaultString = "GIVE\nTHANKS";
        setMaxFontSize(dip2px(getPluginResources(), 100.0f));
        setMinFontSize(dip2px(getPluginResources(), 7.0f));
        setFontSize(dip2px(getPluginResources(), 24.0f));
        setColor(Color.WHITE);
        setAlign(Layout.Alignment.ALIGN_CENTER);

        setShadow(false);
        setStyle(TextStyle.NORMAL);
        mDefaultFontPackageName = "com.miritix.camera.android.text.font.montserrat-bold";
        mDefaultFontPath = getBaseTypefacePath() + "Montserrat-bold"
                + File.separator + mDefaultFontPackageName + ".ttf";
        setFont(getDefaultFontPackageName(), getDefaultFontPath());

        setTextAlpha(1.0f);
        setBackgroundAlpha(1.0f);
        setSelected(false);
        setOperationFocused(false);

        setShaderLayer(new ShadowLayer(4f, 4.0f, 4.0f, Color.BLACK));

        // Builds a layout from the default string before any text is set, so "GIVE\nTHANKS"
        // becomes "GIVE.\nTHANKS.".
        mAppendText = buildText(mDefaultString);

        int textWidth = (int) Math.ceil(StaticLayout.getDesiredWidth(mAppendText,
                mTextPaint));
        mTextLayout = new StaticLayout(mAppendText, mTextPaint,
                textWidth, getAlign(), 1.0f, 0.0f, false);
        int textHeight = mTextLayout.getHeight();

        if (prototype != null) {
            applyText(prototype);
            RectF parentRect = prototype.getValidRect();
            // Centres a rectangle of the text size plus padding on the prototype's rectangle, so a
            // copy stays where the original was.
            Utils.countRectF(mVaildRectF, parentRect.centerX(), parentRect.centerY(),
                    textWidth + mPadding * 2f, textHeight + mPadding * 2f);
            // setScale runs after the rectangle is sized, because it also enlarges the font and
            // re-measures.
            setScale(prototype.getScale());
            rotate(prototype.getRotate());
        } else {
            setText(null);
            Utils.countRectF(mVaildRectF, mBoundRectF.centerX(), mBoundRectF.centerY(),
                    textWidth + mPadding * 2f, textHeight + mPadding * 2f);
            setScale(1.0f);
            rotate(0.0f);
        }
    }

    private String buildText(String original) {
        // Splits on either \n or \r, so "A\r\nB" gives "A", "", "B" and becomes "A.\n.\nB.";
        // trailing line breaks are dropped by split.
        String[] array = original.split("[\n\r]");

        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < array.length; i++) {
            builder.append(array[i]);
            builder.append(".");
            // Line breaks go only between lines, so the layout has no empty last line.
            if (i < array.length - 1) {
                builder.append('\n');
            }
        }

        return builder.toString();
    }

    @Override
    public void setText(String text) {
        super.setText(text);
        mAppendText = buildText(getText());
        refreshText();
    }

    @Override
    public float setScale(float scale) {
        float newScale = super.setScale(scale);
        // Enlarges the font by the scale that super accepted, so 24 px at a scale of 2.0 becomes
        // 48 px.
        setFontSize(getFontSize() * newScale);
        refreshText();
        return newScale;
    }

    @Override
    public void setAlign(Layout.Alignment align) {
        super.setAlign(align);
        refreshText();
    }

    @Override
    public void setFont(String packageName, String path) {
        super.setFont(packageName, path);
        refreshText();
    }

    @Override
    public void setShadow(boolean isShadow) {
        super.setShadow(isShadow);
        refreshText();
    }

    @Override
    public void setStyle(TextStyle style) {
        super.setStyle(style);
        refreshText();
    }

    @Override
    public void move(float dx, float dy) {
        super.move(dx, dy);
    }

    private void refreshText() {
        // Returns when there is no text to lay out yet, leaving the old layout and rectangle in
        // place.
        if (TextUtils.isEmpty(mAppendText)) {
            return;
        }

        int textWidth = (int) Math.ceil(StaticLayout.getDesiredWidth(mAppendText,
                mTextPaint));
        mTextLayout = new StaticLayout(mAppendText, mTextPaint,
                textWidth, getAlign(), 1.0f, 0.0f, false);
        int textHeight = mTextLayout.getHeight();
        // Resizes around the current centre, so the box grows equally on each side; for example,
        // 200×80 text with padding p gives a box of (200+2p)×(80+2p).
        Utils.countRectF(mVaildRectF, mVaildRectF.centerX(), mVaildRectF.centerY(),
                textWidth + mPadding * 2f, textHeight + mPadding * 2f);
    }

    public void draw(Canvas canvas, RectF parentRect) {
        int saveCount = canvas.save();

        // Clips to the parent only while the text is not being manipulated, so during an operation
        // it may draw outside.
        if (!getOperationFocused()) {
            canvas.clipRect(parentRect);
        }

        // Rotation and flip both pivot on the box centre, and the translate comes last, so the
        // layout's origin sits at the padded top-left corner in the rotated and flipped space.
        canvas.rotate(getRotate(), mVaildRectF.centerX(), mVaildRectF.centerY());

        mCacheMatrix.reset();
        mCacheMatrix.setScale(isFlipHorizontal() ? -1.0f : 1.0f,
                isFlipVertical() ? -1.0f : 1.0f, mVaildRectF.centerX(),
                mVaildRectF.centerY());
        canvas.concat(mCacheMatrix);

        canvas.translate(mVaildRectF.left + mPadding, mVaildRectF.top + mPadding);

        mTextLayout.draw(canvas);

        // Undoes the clip and all the transforms, so later drawing on the same canvas is
        // unaffected.
        canvas.restoreToCount(saveCount);
    }

    /**
     * This template reports support for shadow, font choice and text style.
     */
    public boolean isSupportShadow() {
        return true;
    }

    public boolean isSupportTextFont() {
        return true;
    }

    public boolean isSupportTextStyle() {
        return true;
    }

}
