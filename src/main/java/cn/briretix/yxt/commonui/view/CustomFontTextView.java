/*
 * A TextView that, per XML flags, applies a bundled asset font, a marquee that scrolls without
 * real focus, a sliding rainbow gradient, hand-wrapped drawing and per-character bouncing. The
 * constructor reads the flags, sets up the marquee and waving spans, then sets the font.
 * onSizeChanged builds the gradient once, and onDraw shifts it and requests another draw 250 ms
 * later. Each JumpingSpan runs its own looping ValueAnimator and invalidates the view on every
 * frame, so each draw picks up the new baseline shift.
 */
package cn.briretix.yxt.commonui.view;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.SuperscriptSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import cn.briretix.yxt.commonui.R;

import java.io.File;
import java.lang.ref.WeakReference;

public class CustomFontTextView extends AppCompatTextView {

    /**
     * 0 loads the happyfont asset; any other value keeps the default typeface.
     */
    private int textStyle = 0;
    private boolean needAdaptNewLine;
    private boolean useColorfulText;
    private boolean useNeonText;
    private boolean useLoopScroll;
    private boolean useWaving;
    private LinearGradient mLinearGradient;
    private Matrix mMatrix;
    /**
     * Stays 0 until the first measured width above 0, which makes gradient creation happen only
     * once.
     */
    private int mViewWidth = 0;
    private int mTranslate = 0;
    private int mLineY;

    public CustomFontTextView(Context context) {
        this(context, null);
    }

    public CustomFontTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomFontTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomFontTextView);
        if (a != null) {
            textStyle = a.getInt(R.styleable.CustomFontTextView_text_Style, 0);
            needAdaptNewLine = a.getBoolean(R.styleable.CustomFontTextView_text_adaptNewLine, false);
            useColorfulText = a.getBoolean(R.styleable.CustomFontTextView_text_useColorfulText, false);
            useNeonText = a.getBoolean(R.styleable.CustomFontTextView_text_useNeonText, false);
            useLoopScroll = a.getBoolean(R.styleable.CustomFontTextView_text_useLoopScroll, false);
            useWaving = a.getBoolean(R.styleable.CustomFontTextView_text_useWaving, false);
            a.recycle();
        }
        // Both run only here, on the text from XML; text set later gets no waving spans.
        if (useLoopScroll) {
            setLoopScrollAttr();
        }
        if (useWaving) {
            setWavingAttr();
        }
        setCustomFont(context);
    }

    private void setWavingAttr() {
        // Spans go onto a copy of the current text, which then replaces it.
        SpannableStringBuilder ssb = new SpannableStringBuilder(this.getText());
        buildWavingSpans(ssb, this);
        this.setText(ssb);
    }

    private void setLoopScrollAttr() {
        setSingleLine(true);
        // -1 repeats the marquee without end. TextView scrolls a marquee only while the view is
        // selected or focused, which is why the focus methods below are overridden.
        setMarqueeRepeatLimit(-1);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    @Override
    public boolean isFocused() {
        // Reporting focus lets the marquee run even when another view holds focus.
        if (useLoopScroll) {
            return true;
        }
        return super.isFocused();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        // Focus loss is not passed on, so losing focus does not stop the marquee; window focus
        // loss below is handled the same way.
        if (useLoopScroll) {
            if (focused) {
                super.onFocusChanged(focused, direction, previouslyFocusedRect);
            }
        } else {
            super.onFocusChanged(focused, direction, previouslyFocusedRect);
        }

    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
    }

    @Override
    public void onWindowFocusChanged(boolean focusChanged) {
        if (useLoopScroll) {
            if (focusChanged) {
                super.onWindowFocusChanged(focusChanged);
            }
        } else {
            super.onWindowFocusChanged(focusChanged);
        }

    }

    private void setCustomFont(Context context) {
        this.setAllCaps(false);
        // Only case 0 sets a font, and each call loads the asset again.
        switch (textStyle) {
            case 0:
                String fontPath = "fonts" + File.separator + "happyfont" + File.separator + "happyfont.ttf";
                this.setTypeface(Typeface.createFromAsset(context.getAssets(), fontPath));
                break;
        }
    }

    public void setTextStyle(int textStyle) {
        this.setAllCaps(false);
        // Uses the argument only; the textStyle field keeps its constructor value.
        switch (textStyle) {
            case 0:
                String fontPath = "fonts" + File.separator + "happyfont" + File.separator + "happyfont.ttf";
                this.setTypeface(Typeface.createFromAsset(getContext().getAssets(), fontPath));
                break;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Colorful text alone gets a fixed gradient; neon text also has it animated in onDraw.
        if (useColorfulText || useNeonText) {
            if (mViewWidth == 0) {
                mViewWidth = getMeasuredWidth();
                if (mViewWidth > 0) {
                    Paint paint = getPaint();
                    // Six colors spread over one view width and tiled with REPEAT, so any shift
                    // still fills the text. Later size changes keep this first width.
                    mLinearGradient = new LinearGradient(0, 0, mViewWidth, 0,
                            new int[]{Color.BLUE, 0xffffff00, 0xffff0000, Color.GREEN, Color.MAGENTA, Color.CYAN},
                            null, Shader.TileMode.REPEAT);
                    paint.setShader(mLinearGradient);
                    mMatrix = new Matrix();
                }
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (useNeonText) {
            // mMatrix stays null until a positive width has been seen, so nothing animates before
            // then.
            if (mMatrix != null) {
                // Each frame moves the gradient a tenth of the width. At width 400 it goes 40, 80
                // ... 400, then 440 passes 400 and it restarts at -200.
                mTranslate += mViewWidth / 10;
                if (mTranslate > mViewWidth) {
                    mTranslate = -mViewWidth / 2;
                }
                mMatrix.setTranslate(mTranslate, 0);
                mLinearGradient.setLocalMatrix(mMatrix);
                // Schedules the next frame, about four steps a second, for as long as the view
                // keeps drawing.
                postInvalidateDelayed(250);
            }
        }
        if (!needAdaptNewLine) {
            super.onDraw(canvas);
        } else {
            // Draws the lines itself at x 0, without left or top padding or gravity. The first
            // baseline sits one ascent-to-descent height down, and each later one moves down by
            // that height plus leading.
            TextPaint paint = getPaint();
            final Paint.FontMetrics fontMetrics = paint.getFontMetrics();
            float distance = fontMetrics.descent - fontMetrics.ascent;
            String text = getText().toString();
            // Requires the parent's layout params to be MarginLayoutParams; any other type fails
            // this cast.
            ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) getLayoutParams();
            int availableTextWidth = getWidth() - (getPaddingRight() + margin.rightMargin);
            String[] textLines = autoSplit(text, paint, availableTextWidth);
            float start = distance;
            for (String textLine : textLines) {
                if (!TextUtils.isEmpty(textLine)) {
                    canvas.drawText(textLine, 0, start, paint);
                    start += (distance + fontMetrics.leading);
                }
            }
        }
    }

    /**
     * Grows a window one character at a time. When it exceeds width, the window, without the
     * overflowing character, becomes a line.
     */
    private String[] autoSplit(String text, Paint paint, float width) {
        int len = text.length();
        float textWidth = paint.measureText(text);
        // Text that fits needs no splitting and comes back as a single line.
        if (textWidth <= width) {
            return new String[]{text};
        }
        int start = 0, end = 1, i = 0;
        // Slots are sized for at most one line per character, plus one.
        int lines = len + 1;
        String[] lineTexts = new String[lines];
        while (start < len) {
            // Measures the window [start, end). Because end only grows, the character that
            // overflowed starts the next line; abcdefg with room for three gives abc, def, g and
            // then null slots, which onDraw skips.
            float w = paint.measureText(text, start, end);
            if (w > width) {
                lineTexts[i] = (String) text.subSequence(start, end - 1);
                start = end - 1;
                i++;
            }
            if (end == len) {
                lineTexts[i] = (String) text.subSequence(start, end);
                break;
            }
            end++;
        }
        return lineTexts;
    }

    private final static int min = 0;

    private JumpingSpan[] buildWavingSpans(final SpannableStringBuilder ssb, final TextView textView) {
        final int loopDuration = 1000;
        final int length = textView.getText().length();
        // Empty text returns before the division below, which would otherwise divide by zero.
        if (length == 0) {
            return new JumpingSpan[0];
        }
        final int total = length + min;
        // Integer milliseconds between letters. Five letters give 1000 / 15 = 66, so the letters
        // start at 0, 66, 132, 198 and 264 ms. Above 333 letters this is 0 and all start together.
        final int spacing = loopDuration / (total * 3);
        JumpingSpan[] spans = new JumpingSpan[total];
        JumpingSpan jumpingSpan;
        for (int i = 0; i < length; i++) {
            int delay = i + min;//这个变量是保证第一个element的动画尽量快的出现
            jumpingSpan = new JumpingSpan(textView, loopDuration, delay, spacing, 0.65f);
            ssb.setSpan(jumpingSpan, i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spans[delay] = jumpingSpan;
        }
        return spans;
    }

    /**
     * A superscript span whose baselineShift follows its own animator, so its character rises and
     * falls in turn with the others.
     */
    public class JumpingSpan extends SuperscriptSpan implements ValueAnimator.AnimatorUpdateListener {
        private final WeakReference<TextView> textView;
        private final int delay;
        private final int loopDuration;
        private final float animatedRange;
        private int shift;
        private ValueAnimator jumpAnimator;

        /**
         * creates a jumping span
         *
         * @param textView      the textview to redraw
         * @param loopDuration  the duration of this animation
         * @param delayByPos    the position of the character (this is needed to determine the delay)
         * @param spacing       the spacing between the animation for each letter
         * @param animatedRange the range of the y-animation described as a value between 0 and 1
         */
        public JumpingSpan(TextView textView, int loopDuration, int delayByPos, int spacing, float animatedRange) {
            this.textView = new WeakReference<>(textView);
            this.delay = delayByPos * spacing;
            this.loopDuration = loopDuration;
            this.animatedRange = animatedRange;
        }

        @Override
        public void updateDrawState(final TextPaint ds) {
            super.updateDrawState(ds);
            // The animator is created lazily at the first measure or draw, once the paint's ascent
            // is known. super sets a superscript shift, which the next line overwrites.
            initIfNecessary(ds.ascent());
            ds.baselineShift = shift;
        }

        @Override
        public void updateMeasureState(final TextPaint ds) {
            super.updateMeasureState(ds);
            initIfNecessary(ds.ascent());
            ds.baselineShift = shift;
        }

        private void initIfNecessary(final float ascent) {
            if (jumpAnimator != null) {
                return;
            }
            shift = 0;
            // ascent is negative, so the value runs from 0 up to half the ascent above the
            // baseline. The cast comes before the division, so -25.6 gives -25 and then -12.
            jumpAnimator = ValueAnimator.ofInt(0, (int) ascent / 2);
            // ValueAnimator applies the start delay only before the first loop, so the stagger
            // stays as a fixed phase offset across repeats.
            jumpAnimator.setDuration(loopDuration)
                    .setStartDelay(delay);
            // In each 1000 ms loop the letter rises and falls during the first 650 ms and rests
            // for the remaining 350.
            jumpAnimator.setInterpolator(new JumpInterpolator(animatedRange));
            jumpAnimator.setRepeatCount(ValueAnimator.INFINITE);
            jumpAnimator.setRepeatMode(ValueAnimator.RESTART);
            jumpAnimator.addUpdateListener(this);
            jumpAnimator.start();
        }

        @Override
        public void onAnimationUpdate(final ValueAnimator animation) {
            final TextView view = textView.get();
            // The weak reference lets the view be garbage-collected; the animator then stops.
            if (view != null) {
                updateAnimationFor(animation, view);
            } else {
                animation.cancel();
                jumpAnimator = null;
            }
        }

        private void updateAnimationFor(final ValueAnimator animation, final TextView view) {
            // While detached, or once the span is no longer in the text, the animation stops; a
            // later draw of the span creates it again.
            CharSequence current = view.getText();
            if (isAttachedToHierarchy(view) && current instanceof Spanned
                    && ((Spanned) current).getSpanStart(this) >= 0) {
                // invalidate leads to a redraw that calls updateDrawState, which copies this shift
                // into the paint.
                shift = (Integer) animation.getAnimatedValue();
                view.invalidate();
            } else {
                animation.cancel();
                jumpAnimator = null;
                // Reset so the letter is drawn on the baseline while no animator runs.
                shift = 0;
            }
        }

        private boolean isAttachedToHierarchy(final View view) {
            return view.isAttachedToWindow();
        }

        private class JumpInterpolator implements TimeInterpolator {

            private final float animRange;

            public JumpInterpolator(float range) {
                this.animRange = Math.abs(range);
            }

            @Override
            public float getInterpolation(float input) {
                // Past the range the letter rests. Within it, sine maps 0 to 0, half the range to
                // 1 (0.325 at 0.65), and the end of the range back to 0.
                if (input > animRange) {
                    return 0;
                } else {
                    return (float) Math.sin((input / animRange) * Math.PI);
                }
            }
        }
    }
}
