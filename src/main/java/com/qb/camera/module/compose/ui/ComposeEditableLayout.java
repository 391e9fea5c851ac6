/*
 * Editable compose canvas. The constructor stacks a full-size background image view, a foreground
 * image view and an operate layer. Figure views are kept in a list whose order drives hit-testing.
 * A touch-down tests figures from last to first, records the hit as selectedIndex and dragFigure,
 * and calls updateTransform. Each move shifts dragFigure by the pointer delta and keeps the
 * operate layer on it. Up or cancel ends the drag but keeps the selection. updateTransform keeps
 * every figure's editing flag and the operate layer in line with the selection, and removeFigure
 * goes through it too.
 */
package com.qb.camera.module.compose.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 合成画布（宽高 3:4）：最底层背景图，其上依次是人物、前景图和人物的操作框。
 * 点击人物选中并显示操作框，拖动移动人物；点击空白处取消选中。
 */
public class ComposeEditableLayout extends FrameLayout {
    public final String TAG = "ComposeEditableLayout";

    /** 背景、前景原图，保存合成图时使用 */
    public Bitmap backgroundBitmap;
    public Bitmap foregroundBitmap;

    /** 背景图（第 0 个子 View），人物依次插在它之后 */
    public final ImageView backgroundView;
    /** 前景图，盖在人物之上 */
    public final ImageView foregroundView;
    /** 操作框层：删除、翻转、缩放旋转按钮以及操作说明 */
    public final OperateImageLayout operateLayout;

    /**
     * Later entries are tested first when a tap lands on overlapping figures. removeFigure removes
     * from this list and from the child views together.
     */
    private final List<FigureImageView> imageViews = new ArrayList<>();

    /** 当前选中的人物下标，-1 为未选中 */
    public int selectedIndex = -1;

    /**
     * Figure being moved between a touch-down and its up or cancel; it is null when the gesture
     * began on blank space.
     */
    private FigureImageView dragFigure;
    private float lastX;
    private float lastY;

    public ComposeEditableLayout(Context context) {
        this(context, null);
    }

    public ComposeEditableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        backgroundView = new ImageView(context);
        backgroundView.setScaleType(ImageView.ScaleType.FIT_XY);
        // Children added in this order draw the background first, then the foreground, then the
        // operate layer on top.
        addView(backgroundView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        foregroundView = new ImageView(context);
        foregroundView.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(foregroundView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        operateLayout = new OperateImageLayout(context, this);
        addView(operateLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public List<FigureImageView> getImageViews() {
        return imageViews;
    }

    public boolean isImageListEmpty() {
        return imageViews.isEmpty();
    }

    public int getLayoutWidth() {
        // Before layout the width is 0, so the layout params width is used instead. That can be a
        // negative constant such as MATCH_PARENT (-1) when no exact size was set, and the result
        // is 0 when there are no params.
        return getWidth() > 0 ? getWidth() : getLayoutParams() == null ? 0 : getLayoutParams().width;
    }

    public int getLayoutHeight() {
        return getHeight() > 0 ? getHeight() : getLayoutParams() == null ? 0 : getLayoutParams().height;
    }

    public FigureImageView getSelectedFigure() {
        // Any index outside the list, including -1, yields null.
        if (selectedIndex < 0 || selectedIndex >= imageViews.size()) {
            return null;
        }
        return imageViews.get(selectedIndex);
    }

    /**
     * 按选中的人物摆放操作框；show 为 false 或没有选中的人物时隐藏操作框
     */
    public void updateTransform(boolean show) {
        FigureImageView selected = getSelectedFigure();
        for (FigureImageView figure : imageViews) {
            // Only the selected figure gets the editing flag, and only when show is true; every
            // other figure is cleared.
            figure.setEditing(show && figure == selected);
        }
        if (show && selected != null) {
            // The layer is bound to the selected figure and then shown for it. Touch moves call
            // only showOperate, without binding again.
            operateLayout.bindImageInfo(selected);
            operateLayout.showOperate(selected);
        } else {
            operateLayout.hideOperate();
        }
    }

    /**
     * 删除一个人物，并取消选中
     */
    public void removeFigure(FigureImageView figure) {
        // Clears the selection instead of shifting it, because removing an entry changes the
        // indexes after it.
        removeView(figure);
        imageViews.remove(figure);
        selectedIndex = -1;
        updateTransform(false);
    }

    /**
     * 最上层包含该点的人物（按人物的旋转判断）
     */
    private FigureImageView findFigure(float x, float y) {
        // The last list entry is tested first, so it wins where figures overlap.
        for (int i = imageViews.size() - 1; i >= 0; i--) {
            FigureImageView figure = imageViews.get(i);
            // Rotates the touch point by minus the figure's rotation around its center, so the
            // test runs against an upright box of the bitmap's size. Example: rotation 90, center
            // (100,100), bitmap 200x50, touch at (100,170): dx=0 and dy=70, cos=0 and sin=-1, so
            // localX=70 and localY=0. Since 70<=100 and 0<=25, it is a hit, while an unrotated
            // figure would miss because 70 exceeds the half height of 25.
            double radians = Math.toRadians(-figure.getCurrentRotation());
            float dx = x - figure.getCenterX();
            float dy = y - figure.getCenterY();
            double localX = dx * Math.cos(radians) - dy * Math.sin(radians);
            double localY = dx * Math.sin(radians) + dy * Math.cos(radians);
            if (Math.abs(localX) <= figure.getBitmapWidth() / 2f && Math.abs(localY) <= figure.getBitmapHeight() / 2f) {
                return figure;
            }
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragFigure = findFigure(event.getX(), event.getY());
                // A tap on blank space gives -1, and updateTransform(false) then hides the operate
                // layer and clears every editing flag.
                selectedIndex = dragFigure == null ? -1 : imageViews.indexOf(dragFigure);
                updateTransform(dragFigure != null);
                lastX = event.getX();
                lastY = event.getY();
                // Returning true on down keeps the following move and up events coming to this
                // view.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragFigure != null) {
                    // The figure moves by the pointer's change since the last event. lastX and
                    // lastY are updated even with no drag, so the next delta is measured from the
                    // latest point.
                    dragFigure.setX(dragFigure.getX() + event.getX() - lastX);
                    dragFigure.setY(dragFigure.getY() + event.getY() - lastY);
                    operateLayout.showOperate(dragFigure);
                }
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only the drag ends; the selection and the operate layer stay until the next
                // down.
                dragFigure = null;
                return true;
            default:
                // Other actions, such as an extra pointer going down, are left to FrameLayout's
                // handling.
                return super.onTouchEvent(event);
        }
    }
}
