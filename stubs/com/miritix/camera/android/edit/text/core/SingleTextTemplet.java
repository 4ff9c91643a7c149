// Stand-in for the camera app's text-edit core: the base of a templet.
package com.miritix.camera.android.edit.text.core;

import android.content.res.Resources;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;

import java.io.File;

public abstract class SingleTextTemplet implements ITextTemplet {

    protected TextPaint mTextPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    protected RectF mVaildRectF = new RectF(), mBoundRectF;
    protected String mDefaultString, mDefaultFontPackageName, mDefaultFontPath;

    private final Resources mPluginResources;
    private final String mKey;
    private String mText;
    private float mScale = 1.0f, mRotate, mMinFontSize, mMaxFontSize = Float.MAX_VALUE;
    private float mBackgroundAlpha;
    private Layout.Alignment mAlign;
    private ShadowLayer mShadowLayer;
    private boolean mShadow, mSelected, mOperationFocused, mFlipHorizontal, mFlipVertical;

    public SingleTextTemplet(Resources pluginResources, String key, RectF rectF) {
        this(pluginResources, key, rectF, null);
    }

    public SingleTextTemplet(Resources pluginResources, String key, RectF rectF,
            ITextTemplet prototype) {
        mPluginResources = pluginResources;
        mKey = key;
        mBoundRectF = new RectF(rectF);
        initBasedProperty(prototype);
    }

    public abstract void initBasedProperty(ITextTemplet prototype);

    public static float dip2px(Resources resources, float dp) {
        return dp * resources.getDisplayMetrics().density;
    }

    public Resources getPluginResources() { return mPluginResources; }
    public void setText(String text) { mText = text; }
    public String getText() { return TextUtils.isEmpty(mText) ? mDefaultString : mText; }
    public void applyText(ITextTemplet prototype) { setText(prototype.getText()); }
    public void setFontSize(float size) { mTextPaint.setTextSize(size); }
    public float getFontSize() { return mTextPaint.getTextSize(); }
    public void setMinFontSize(float size) { mMinFontSize = size; }
    public void setMaxFontSize(float size) { mMaxFontSize = size; }

    public float setScale(float scale) {
        float size = getFontSize();
        float applied = Math.max(mMinFontSize, Math.min(mMaxFontSize, size * scale)) / size;
        mScale *= applied;
        return applied;
    }

    public float getScale() { return mScale; }
    public void setColor(int color) { mTextPaint.setColor(color); }
    public void setTextAlpha(float alpha) { mTextPaint.setAlpha(Math.round(alpha * 255)); }
    public void setBackgroundAlpha(float alpha) { mBackgroundAlpha = alpha; }
    public void setAlign(Layout.Alignment align) { mAlign = align; }
    public Layout.Alignment getAlign() { return mAlign; }

    public String getBaseTypefacePath() { return "stubs/fonts/"; }

    public void setFont(String packageName, String path) {
        File file = new File(path);
        mTextPaint.setTypeface(file.isFile() ? Typeface.createFromFile(file) : Typeface.DEFAULT);
    }

    public String getDefaultFontPackageName() { return mDefaultFontPackageName; }
    public String getDefaultFontPath() { return mDefaultFontPath; }

    public void setStyle(TextStyle style) {
        mTextPaint.setFakeBoldText(style == TextStyle.BOLD);
        mTextPaint.setTextSkewX(style == TextStyle.ITALIC ? -0.25f : 0f);
    }

    public void setShaderLayer(ShadowLayer layer) { mShadowLayer = layer; applyShadow(); }
    public void setShadow(boolean isShadow) { mShadow = isShadow; applyShadow(); }

    private void applyShadow() {
        if (mShadow && mShadowLayer != null) {
            mTextPaint.setShadowLayer(mShadowLayer.mRadius, mShadowLayer.mDx, mShadowLayer.mDy,
                    mShadowLayer.mColor);
        } else {
            mTextPaint.clearShadowLayer();
        }
    }

    public void setSelected(boolean selected) { mSelected = selected; }
    public void setOperationFocused(boolean focused) { mOperationFocused = focused; }
    public boolean getOperationFocused() { return mOperationFocused; }
    public void rotate(float degrees) { mRotate += degrees; }
    public float getRotate() { return mRotate; }
    public void move(float dx, float dy) { mVaildRectF.offset(dx, dy); }
    public RectF getValidRect() { return mVaildRectF; }
    public void setFlipHorizontal(boolean flip) { mFlipHorizontal = flip; }
    public boolean isFlipHorizontal() { return mFlipHorizontal; }
    public void setFlipVertical(boolean flip) { mFlipVertical = flip; }
    public boolean isFlipVertical() { return mFlipVertical; }
}
