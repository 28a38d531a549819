/*
 * Stand-in for MaterialShowcaseView (com.github.deano2390:MaterialShowcaseView), which no registry here
 * serves: a hint laid over the whole window, dimmed with the mask colour except for a hole around the
 * target view, with a title and a text beside it. Shown through its Builder; with singleUse(id) it is
 * shown only once for that id, remembered in SharedPreferences.
 */
package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MaterialShowcaseView extends FrameLayout {

    private static final String PREFS_NAME = "material_showcase_view";
    private static final String PREFS_SHOWN_PREFIX = "shown_";

    private View target;
    private int maskColour = 0xDD000000;
    private boolean circleShape = false;
    private boolean dismissOnTouch = false;
    private boolean targetTouchable = false;
    private boolean dismissOnTargetTouch = false;
    private String singleUseId;
    private int delay = 0;

    private final LinearLayout textBlock;
    private final TextView titleView;
    private final TextView contentView;
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path maskPath = new Path();
    private final RectF hole = new RectF();
    private final int holePadding;

    public MaterialShowcaseView(Context context) {
        super(context);
        setWillNotDraw(false);
        holePadding = dp(8);

        textBlock = new LinearLayout(context);
        textBlock.setOrientation(LinearLayout.VERTICAL);
        textBlock.setPadding(dp(24), dp(16), dp(24), dp(16));
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        textBlock.addView(titleView);
        contentView = new TextView(context);
        contentView.setTextColor(Color.WHITE);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textBlock.addView(contentView);
        addView(textBlock, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    /** Where the target is, in this view's coordinates, grown by the padding around the hole. */
    private void findHole() {
        int[] targetLocation = new int[2];
        int[] ownLocation = new int[2];
        target.getLocationInWindow(targetLocation);
        getLocationInWindow(ownLocation);
        float left = targetLocation[0] - ownLocation[0];
        float top = targetLocation[1] - ownLocation[1];
        hole.set(left, top, left + target.getWidth(), top + target.getHeight());
        hole.inset(-holePadding, -holePadding);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        findHole();
        // The text goes under the target when the target is in the upper half, otherwise above it.
        int height = textBlock.getMeasuredHeight();
        int textTop = hole.centerY() < (bottom - top) / 2f
                ? (int) hole.bottom
                : (int) hole.top - height;
        textBlock.layout(0, textTop, right - left, textTop + height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        findHole();
        maskPath.reset();
        maskPath.setFillType(Path.FillType.EVEN_ODD);
        maskPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (circleShape) {
            float radius = Math.max(hole.width(), hole.height()) / 2f;
            maskPath.addCircle(hole.centerX(), hole.centerY(), radius, Path.Direction.CW);
        } else {
            maskPath.addRect(hole, Path.Direction.CW);
        }
        maskPaint.setColor(maskColour);
        canvas.drawPath(maskPath, maskPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() != MotionEvent.ACTION_DOWN) {
            return true;
        }
        boolean onTarget = hole.contains(event.getX(), event.getY());
        if (dismissOnTouch || (onTarget && dismissOnTargetTouch)) {
            // Removed after this touch has been handed on, not while the parent goes through its children.
            post(this::hide);
        }
        // A touchable target gets the touch through the hole: it is not consumed here.
        return !(onTarget && targetTouchable);
    }

    private void hide() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
    }

    /** Shows this over the activity after the delay, unless its single-use id was shown before. */
    private void show(final Activity activity) {
        final SharedPreferences prefs = activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        if (singleUseId != null && prefs.getBoolean(PREFS_SHOWN_PREFIX + singleUseId, false)) {
            return;
        }
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (activity.isFinishing()) {
                return;
            }
            ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
            decor.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            if (singleUseId != null) {
                prefs.edit().putBoolean(PREFS_SHOWN_PREFIX + singleUseId, true).apply();
            }
        }, delay);
    }

    private int dp(int value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics()));
    }

    public static class Builder {
        private final Activity activity;
        private final MaterialShowcaseView showcaseView;

        public Builder(Activity activity) {
            this.activity = activity;
            this.showcaseView = new MaterialShowcaseView(activity);
        }

        /** The view the hole is cut around. */
        public Builder setTarget(View target) {
            showcaseView.target = target;
            return this;
        }

        public Builder setTitleText(CharSequence text) {
            showcaseView.titleView.setText(text);
            return this;
        }

        public Builder setContentText(CharSequence text) {
            showcaseView.contentView.setText(text);
            return this;
        }

        /** The colour that dims the window around the hole. */
        public Builder setMaskColour(int maskColour) {
            showcaseView.maskColour = maskColour;
            return this;
        }

        /** A round hole around the target instead of a rectangular one. */
        public Builder withCircleShape() {
            showcaseView.circleShape = true;
            return this;
        }

        /** A touch anywhere hides the hint. */
        public Builder setDismissOnTouch(boolean dismissOnTouch) {
            showcaseView.dismissOnTouch = dismissOnTouch;
            return this;
        }

        /** A touch on the target goes through to it. */
        public Builder setTargetTouchable(boolean targetTouchable) {
            showcaseView.targetTouchable = targetTouchable;
            return this;
        }

        /** A touch on the target hides the hint. */
        public Builder setDismissOnTargetTouch(boolean dismissOnTargetTouch) {
            showcaseView.dismissOnTargetTouch = dismissOnTargetTouch;
            return this;
        }

        /** Shows the hint only the first time for this id. */
        public Builder singleUse(String showcaseId) {
            showcaseView.singleUseId = showcaseId;
            return this;
        }

        /** Milliseconds to wait before showing. */
        public Builder setDelay(int delay) {
            showcaseView.delay = delay;
            return this;
        }

        public MaterialShowcaseView show() {
            showcaseView.show(activity);
            return showcaseView;
        }
    }
}
