/*
 * Stand-in for EasyDialog (com.michael.easydialog), a popup library no registry serves: a dialog
 * whose window is a see-through layer in the outside colour, holding the given layout beside the
 * attached view (above it for gravity 0, else below), kept between the side margins. The show
 * animation moves the layout along the given axis; the dismiss animation fades it, then closes.
 */
package com.michael.easydialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class EasyDialog {
    public static final int GRAVITY_TOP = 0;
    private static final int DIRECTION_X = 0;

    private final Dialog dialog;
    private final FrameLayout root;
    private View content;
    private final int[] attached = new int[4];
    private int gravity = GRAVITY_TOP, marginLeft, marginRight, backgroundColor, showDirection, showDuration, dismissDuration;
    private boolean matchParent, touchOutsideDismiss = true;
    private float[] showValues, dismissValues;

    public EasyDialog(Context context) {
        dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        root = new FrameLayout(context) {
            @Override
            protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
                super.onLayout(changed, left, top, right, bottom);
                if (content != null) {
                    place(right - left);
                }
            }
        };
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (touchOutsideDismiss) {
                    dismiss();
                }
            }
        });
        dialog.setContentView(root);
    }

    /**
     * Puts the content beside the attached view, centred on it as far as the margins allow.
     */
    private void place(int width) {
        int[] origin = new int[2];
        root.getLocationOnScreen(origin);
        int w = content.getMeasuredWidth(), h = content.getMeasuredHeight();
        int x = matchParent ? marginLeft : attached[0] + attached[2] / 2 - w / 2 - origin[0];
        x = Math.max(marginLeft, Math.min(x, width - marginRight - w));
        // Any gravity other than GRAVITY_TOP puts the content below the attached view in this
        // stub, unlike EasyDialog, whose left and right gravities place it to the side of the
        // view.
        int y = (gravity == GRAVITY_TOP ? attached[1] - h : attached[1] + attached[3]) - origin[1];
        // Unlike EasyDialog, this stub draws no triangle pointer toward the attached view, so the
        // content sits directly against the view's edge.
        content.layout(x, Math.max(0, y), x + w, Math.max(0, y) + h);
    }

    public EasyDialog setLayoutResourceId(int layoutId) {
        content = LayoutInflater.from(dialog.getContext()).inflate(layoutId, root, false);
        content.setClickable(true);
        content.setBackgroundColor(backgroundColor);
        root.addView(content);
        return this;
    }

    public EasyDialog setBackgroundColor(int color) {
        backgroundColor = color;
        if (content != null) {
            content.setBackgroundColor(color);
        }
        return this;
    }

    public EasyDialog setLocationByAttachedView(View view) {
        view.getLocationOnScreen(attached);
        attached[2] = view.getWidth();
        attached[3] = view.getHeight();
        return this;
    }

    public EasyDialog setAnimationTranslationShow(int direction, int duration, float... values) {
        showDirection = direction;
        showDuration = duration;
        showValues = values;
        return this;
    }

    public EasyDialog setAnimationAlphaDismiss(int duration, float... values) {
        dismissDuration = duration;
        dismissValues = values;
        return this;
    }

    public EasyDialog setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public EasyDialog setTouchOutsideDismiss(boolean dismiss) {
        touchOutsideDismiss = dismiss;
        return this;
    }

    public EasyDialog setMatchParent(boolean matchParent) {
        this.matchParent = matchParent;
        if (content != null) {
            content.getLayoutParams().width = matchParent ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        return this;
    }

    public EasyDialog setMarginLeftAndRight(int left, int right) {
        marginLeft = left;
        marginRight = right;
        return this;
    }

    public EasyDialog setOutsideColor(int color) {
        root.setBackgroundColor(color);
        return this;
    }

    public Dialog getDialog() {
        return dialog;
    }

    public void show() {
        dialog.show();
        if (showValues != null && content != null) {
            ObjectAnimator.ofFloat(content, showDirection == DIRECTION_X ? "translationX" : "translationY", showValues)
                    .setDuration(showDuration).start();
        }
    }

    public void dismiss() {
        if (dismissValues == null || content == null) {
            dialog.dismiss();
            return;
        }
        ObjectAnimator fade = ObjectAnimator.ofFloat(content, "alpha", dismissValues).setDuration(dismissDuration);
        fade.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                dialog.dismiss();
            }
        });
        fade.start();
    }
}
