/*
 * Builds a full-size RelativeLayout that can fill itself with a solid color and centers an
 * ImageView. The ImageView shows the given bitmap scaled by a whole-number factor derived from the
 * screen width.
 */
package com.android.splus.sdk.apiinterface;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class DialogLayout extends RelativeLayout {
    private ImageView dialogImg = null;

    public DialogLayout(Activity activity, Bitmap mbg, String bgColor) {
        super(activity);
        // 设置布局背景颜色
        if (!"".equals(bgColor)) {
            // Only strings starting with # are parsed as colors. A non-empty bgColor without it is
            // ignored, and a null bgColor fails at startsWith.
            if (bgColor.startsWith("#")) {
                setBackgroundColor(Color.parseColor(bgColor));
            }
        }

        // 组件的宽度
        LayoutParams lp = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        setLayoutParams(lp);

        dialogImg = new ImageView(activity);
        RelativeLayout.LayoutParams mLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        mLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        dialogImg.setLayoutParams(mLayoutParams);
        // 图片填充效果
        dialogImg.setScaleType(ImageView.ScaleType.FIT_XY);
        // 获取屏幕
        int dispalyWidth = activity.getWindowManager().getDefaultDisplay()
                .getWidth();

        // Both operands are int, so the division truncates before widening to float. A 1080-wide
        // screen and a 500-wide bitmap give 2, while a 720-wide screen and a 1000-wide bitmap give
        // 0.
        float scale = dispalyWidth / mbg.getWidth();

        // A factor of 0 would scale the image to nothing, so a bitmap wider than the screen is
        // kept at its original size instead.
        if (scale == 0) {
            scale = 1;
        }
        // 缩放
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale); // 长和宽放大缩小的比例
        int with = mbg.getWidth();
        int height = mbg.getHeight();

        System.out.println("with = " + with + "  height=" + height);
        Bitmap mybmp = Bitmap.createBitmap(mbg, 0, 0, mbg.getWidth(),
                mbg.getHeight(), matrix, true);

        dialogImg.setImageBitmap(mybmp);

        // Added with the centered WRAP_CONTENT params set earlier.
        addView(dialogImg);
    }
}
