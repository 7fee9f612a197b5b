// Stand-in for the Spotlight library's SpotlightView (not served by any registry here): show()
// lays a mask-coloured overlay with a heading, a line and a sub-heading over the activity's
// window, next to the target view. It draws no spotlight hole or arc around the target.
package com.wooplr.spotlight;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SpotlightView extends FrameLayout {

    private SpotlightView(Context context) {
        super(context);
    }

    public static class Builder {
        private final Activity activity;
        private View target;
        private int headingColor = 0xffffffff;
        private int headingSize = 24;
        private String headingText = "";
        private int subHeadingColor = 0xffffffff;
        private int subHeadingSize = 16;
        private String subHeadingText = "";
        private int lineColor = 0xffffffff;
        private long lineDuration = 300;
        private boolean dismissOnTouch;
        private long introDuration = 400;
        private int maskColor = 0x70000000;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder target(View v) { target = v; return this; }
        public Builder headingTvColor(int c) { headingColor = c; return this; }
        public Builder headingTvSize(int sp) { headingSize = sp; return this; }
        public Builder headingTvText(String s) { headingText = s; return this; }
        public Builder subHeadingTvColor(int c) { subHeadingColor = c; return this; }
        public Builder subHeadingTvSize(int sp) { subHeadingSize = sp; return this; }
        public Builder subHeadingTvText(String s) { subHeadingText = s; return this; }
        public Builder lineAndArcColor(int c) { lineColor = c; return this; }
        public Builder lineAnimDuration(long ms) { lineDuration = ms; return this; }
        public Builder dismissOnTouch(boolean b) { dismissOnTouch = b; return this; }
        public Builder introAnimationDuration(long ms) { introDuration = ms; return this; }
        public Builder maskColor(int c) { maskColor = c; return this; }

        /**
         * Adds the overlay to the decor view. A touch anywhere removes it when dismissOnTouch is
         * set; otherwise only a touch on the target does. Touches never reach the views below.
         */
        public SpotlightView show() {
            final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
            final SpotlightView overlay = new SpotlightView(activity);
            overlay.setBackgroundColor(maskColor);
            int pad = Math.round(16 * activity.getResources().getDisplayMetrics().density);

            LinearLayout box = new LinearLayout(activity);
            box.setOrientation(LinearLayout.VERTICAL);
            box.setPadding(pad, pad, pad, pad);
            box.addView(text(headingText, headingColor, headingSize));
            View line = new View(activity);
            line.setBackgroundColor(lineColor);
            box.addView(line, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, pad / 8 + 1));
            box.addView(text(subHeadingText, subHeadingColor, subHeadingSize));

            // Texts go below a target in the upper half of the window, above one in the lower half.
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            final Rect targetRect = new Rect();
            if (target != null && target.getGlobalVisibleRect(targetRect)) {
                if (targetRect.centerY() < decor.getHeight() / 2) {
                    lp.gravity = Gravity.TOP;
                    lp.topMargin = targetRect.bottom;
                } else {
                    lp.gravity = Gravity.BOTTOM;
                    lp.bottomMargin = Math.max(0, decor.getHeight() - targetRect.top);
                }
            } else {
                lp.gravity = Gravity.CENTER;
            }
            overlay.addView(box, lp);

            overlay.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent e) {
                    if (e.getAction() == MotionEvent.ACTION_DOWN && (dismissOnTouch
                            || targetRect.contains((int) e.getRawX(), (int) e.getRawY()))) {
                        decor.removeView(overlay);
                    }
                    return true;
                }
            });

            decor.addView(overlay, new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT));
            overlay.setAlpha(0f);
            overlay.animate().alpha(1f).setDuration(introDuration);
            line.setScaleX(0f);
            line.animate().scaleX(1f).setStartDelay(introDuration).setDuration(lineDuration);
            return overlay;
        }

        private TextView text(String s, int color, int sp) {
            TextView tv = new TextView(activity);
            tv.setText(s);
            tv.setTextColor(color);
            tv.setTextSize(sp);
            return tv;
        }
    }
}
