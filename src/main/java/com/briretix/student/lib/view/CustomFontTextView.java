/*
 * A TextView whose constructor reads six styled options once and turns on effects: a font from
 * assets, an endless marquee, a rainbow gradient on the text paint, a gradient that slides on each
 * redraw, manual line wrapping, and a per-character jumping wave. The marquee works by overriding
 * the focus query and focus callbacks so the view behaves as focused. The gradient is built in
 * onSizeChanged and moved in onDraw, which schedules its own next frame. The wave attaches one
 * JumpingSpan per character; each runs its own staggered animator that sets a baseline shift and
 * invalidates the view.
 */
package com.briretix.student.lib.view;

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
import android.text.Spannable;
import android.text.Spanned;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.SuperscriptSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.briretix.student.lib.R;

import java.io.File;
import java.lang.ref.WeakReference;

public class CustomFontTextView extends AppCompatTextView{

    /**
     * 0 selects the bundled font; any other value keeps the default typeface.
     */
    private int textStyle = 0;//字体样式
    private boolean needAdaptNewLine = false;//是否需要自动换行
    private boolean useColorfulText = false;//是否需要渐变
    private boolean useNeonText = false;//是否需要动态渐变
    private boolean useLoopScroll = false;//是否需要一直滚动
    private boolean useWaving = false;//是否需要波动
    /**
     * Created once, at the first non-zero width; mMatrix stays null until then, which keeps the
     * sliding animation in onDraw off.
     */
    private LinearGradient mLinearGradient;
    private Matrix mMatrix;
    private int mViewWidth;
    /**
     * Current horizontal offset of the gradient in pixels, advanced on each sliding frame.
     */
    private int mTranslate = 0;

    public CustomFontTextView(Context context){
        this(context, null);
    }

    public CustomFontTextView(Context context, AttributeSet attrs){
        this(context, attrs, 0);
    }

    public CustomFontTextView(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomFontTextView);
        if (a != null){
            textStyle = a.getInt(0, 0);
            needAdaptNewLine = a.getBoolean(1,false);
            useColorfulText = a.getBoolean(2,false);
            useNeonText = a.getBoolean(4, false);
            useLoopScroll = a.getBoolean(3, false);//是否需要一直滚动
            useWaving = a.getBoolean(5, false);//是否需要波动
            a.recycle();
        }

        // Marquee and wave setup run after the attributes are read. The wave spans cover only the
        // text present now, such as text from XML; a later setText replaces them.
        if (useLoopScroll){
            setLoopScrollAttr();
        }
        
        if (useWaving){
            setWavingAttr();
        }

        setCustomFont(context);
    }

    private void setWavingAttr(){
        // The builder copies the current text; passing it back to setText installs the spans.
        SpannableStringBuilder builder = new SpannableStringBuilder(getText());	
        buildWavingSpans(builder, this);	
        setText(builder);
    }

    private void setLoopScrollAttr(){
        setSingleLine(true);
        // -1 repeats the marquee forever.
        setMarqueeRepeatLimit(-1);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // TextView runs its marquee while the view counts as focused or selected. Making it
        // focusable, and reporting focus below, keeps it scrolling.
        setFocusable(true);
        setFocusableInTouchMode(true);

    }

    @Override
    public boolean isFocused() {
        // Reporting focus unconditionally in marquee mode lets the scroll run even while another
        // view holds focus.
        if (useLoopScroll){
            return true;
        }else {
            return super.isFocused();
        }
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        // In marquee mode a loss of focus is not forwarded, so TextView never sees it and keeps
        // scrolling; gains of focus still pass through.
        if (useLoopScroll){
            if (focused){
                super.onFocusChanged(focused, direction, previouslyFocusedRect);
            }
        }else {
            super.onFocusChanged(focused, direction, previouslyFocusedRect);
        }

    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        // The same filtering for window focus, so moving to another window does not reach
        // TextView's marquee handling.
        if (useLoopScroll){
            if (hasWindowFocus){
                super.onWindowFocusChanged(hasWindowFocus);
            }
        }else {
            super.onWindowFocusChanged(hasWindowFocus);
        }

    }

    private void setCustomFont(Context context){
        setAllCaps(false);
        // Style 0 loads the font from fonts/happyfont/happyfont.ttf in assets, joined with
        // File.separator; other values change nothing.
        switch (textStyle) {
            case 0: {
                String path = "fonts" + File.separator + "happyfont" + File.separator +"happyfont.ttf";
                Typeface font=Typeface.createFromAsset(context.getAssets(),path);
                setTypeface(font);
            }
            break;
            default:
                break;
        }
    }

    /**
     * Lets callers apply the same font choice after construction. Unlike the constructor path, it
     * does not store the style in textStyle.
     */
    public void setTextStyle(int style){
        setAllCaps(false);
        switch (style) {
            case 0: {
                String path = "fonts" + File.separator + "happyfont" + File.separator +"happyfont.ttf";
                Typeface font= Typeface.createFromAsset(getContext().getAssets(),path);
                setTypeface(font);
            }
            break;
            default:
                break;

        }

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The mViewWidth == 0 guard builds the gradient only once; later size changes keep the
        // first width.
        if ((useColorfulText || useNeonText) && mViewWidth == 0) {
            mViewWidth = getMeasuredWidth();
            if (mViewWidth > 0) {
                Paint paint = getPaint();
                // A horizontal gradient one view-width long through six colours. REPEAT tiles it,
                // so a shifted gradient still covers the text instead of stretching its edge
                // colour.
                mLinearGradient = new LinearGradient(0, 0, mViewWidth, 0,
                        new int[] { Color.BLUE, Color.YELLOW, Color.RED,
                                Color.GREEN, Color.MAGENTA, Color.CYAN },
                        null, Shader.TileMode.REPEAT);// 线性渐变
                // A shader on the text paint colours every glyph drawn with that paint, in place
                // of the plain text colour.
                paint.setShader(mLinearGradient);
                mMatrix = new Matrix();
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {

        if (useNeonText && mMatrix != null) {
            // Each frame moves the gradient by a tenth of the width and wraps it back to minus
            // half the width. For width 200: 20, 40, … 200, then 220 exceeds 200 and resets to
            // -100.
            mTranslate += mViewWidth / 10;
            if (mTranslate > mViewWidth) {
                mTranslate = -mViewWidth / 2;
            }
            mMatrix.setTranslate(mTranslate, 0);
            mLinearGradient.setLocalMatrix(mMatrix);
            // Each draw schedules the next one 250 ms later, so the sliding continues for as long
            // as the view keeps drawing.
            postInvalidateDelayed(250);
        }

        // Without wrap mode TextView draws as usual. In wrap mode super.onDraw is skipped and the
        // lines are drawn below.
        if (!needAdaptNewLine){
            super.onDraw(canvas);
            return;
        }

        TextPaint paint = getPaint();
        String mDatas = getText().toString();
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Ascent is negative, so descent - ascent is the full positive line height.
        float textHeight = fm.descent - fm.ascent;

        // The usable width subtracts the right padding and right margin; the cast requires
        // MarginLayoutParams. The left padding is not subtracted, and lines are drawn from x 0.
        float textWidth = getWidth() - (getPaddingRight() + ((ViewGroup.MarginLayoutParams)this.getLayoutParams()).rightMargin);

        String[] mDatasArr = autoSplit(mDatas, paint, textWidth);

        int mDatasArrCount = mDatasArr.length;
        // The first baseline sits one line height below the top.
        float y = textHeight;
        for (int iPos = 0; iPos < mDatasArrCount; iPos++) {
            String strTemp = mDatasArr[iPos];
            // Skips the null slots left at the end of the array from autoSplit, and any empty
            // pieces.
            if(TextUtils.isEmpty(strTemp)){
                continue;
            }
            canvas.drawText(strTemp, 0, y, paint);
            // 实现换行
            y += (textHeight + fm.leading);
        }
    }

    /**
     * Splits the text greedily by measuring ever-longer substrings from the current start. For
     * "abcd" where only two characters fit: "abc" overflows at i 3, which gives "ab" and restarts
     * at index 2; "cd" fits and i reaches 4, which gives ["ab","cd",null,null,null].
     */
    private String[] autoSplit(String content, Paint p, float length) {
        int start = 0, i = 1, len = content.length();
        float width = p.measureText(content);

        // When the whole text fits, a one-element array is returned with no padding slots.
        if (width <= length) {
            return new String[] { content };
        }

        // At most one line per character, plus one slot.
        String[] strs = new String[len + 1];

        int s = 0;
        // 逐字测量，超出宽度时截断为一行，超出的字符留给下一行
        while (start < len) {
            width = p.measureText(content, start, i);
            if (width > length) {
                // An overflow at i means the substring up to i-1 fitted; the character at i-1
                // begins the next line.
                strs[s] = (String) content.subSequence(start, i - 1);
                s++;
                start = i - 1;
            }
            // At the end of the text the remaining piece is stored whatever its width.
            if (i == len) {
                strs[s] = (String) content.subSequence(start, i);
                break;
            }
            i++;
        }
        return strs;
    }
    /**
     * 构造跳动的text spans
     * @param target 传入render的source
     * @param textView spans关联的TextView，由外部传入可以点直接复用同一个spans
     * @return 跳动的spans
     */
    private JumpingSpan[] buildWavingSpans(SpannableStringBuilder target, TextView textView) {
        // Spans every character of the view's current text; the text must be non-empty, because
        // its length is used as a divisor below.
        int length = textView.getText().length();
        int startPosition = 0;
        int endPosition = startPosition + length;
        int span = 1000;
        // Spreads the start delays across a third of the 1000 ms loop. Five characters give 1000 /
        // 15 = 66 ms, so character i starts i × 66 ms later, and the jump travels left to right as
        // a wave.
        int delay = span / ((endPosition - startPosition) * 3);
        JumpingSpan[] spans = new JumpingSpan[endPosition - startPosition];
        for (int i = startPosition; i < endPosition; i++) {
            JumpingSpan jumpingSpan = new JumpingSpan(textView, span, i-startPosition, delay, 0.65f);
            // EXCLUSIVE_EXCLUSIVE keeps each span on its one character when text is inserted at
            // its edges.
            target.setSpan(jumpingSpan, i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spans[i - startPosition] = jumpingSpan;
        }
        return spans;
    }

    /**
     * 跳动的wavingSpan，用{@link SuperscriptSpan}实现
     */
    public class JumpingSpan extends SuperscriptSpan implements ValueAnimator.AnimatorUpdateListener {

        /**
         * Fraction of each loop spent jumping; for the rest of the loop the character rests at its
         * baseline.
         */
        private final float animatedRange;

        private final int delay;
        private final int loopDuration;

        /**
         * A weak reference, so an animating span does not keep the TextView alive;
         * onAnimationUpdate stops the animator once the view is gone.
         */
        private final WeakReference<TextView> textView;
        private ValueAnimator jumpAnimator;
        /**
         * Current baseline shift in pixels, applied both when drawing and when measuring.
         */
        private int shift;

        public JumpingSpan(TextView textView, int loopDuration, int index, int delayUnit, float animatedRange) {
            super();
            this.textView = new WeakReference<>(textView);
            this.delay = index * delayUnit;
            this.loopDuration = loopDuration;
            this.animatedRange = animatedRange;
        }

        @Override
        public void updateDrawState(TextPaint tp) {
            // Setting baselineShift after super replaces the superscript offset with the animated
            // one, so a shift of 0 leaves the character on its normal baseline.
            super.updateDrawState(tp);
            // The first draw or measure starts the animator, so a span that is never rendered
            // never animates.
            initIfNecessary(tp.ascent());
            tp.baselineShift = shift;
        }

        @Override
        public void updateMeasureState(TextPaint textPaint) {
            super.updateMeasureState(textPaint);
            initIfNecessary(textPaint.ascent());
            // Measuring with the same shift keeps the layout's line metrics in step with what is
            // drawn.
            textPaint.baselineShift = shift;
        }

        /**
         * Receives the paint's ascent, which is negative, so the animator runs from 0 to a
         * negative value and raises the glyph. The int cast comes before the division: an ascent
         * of -28.5 gives -28 / 2 = a peak of -14 px.
         */
        private void initIfNecessary(float textSize) {
            if (jumpAnimator != null) {
                return;
            }
            shift = 0;
            jumpAnimator = ValueAnimator.ofInt(0, (int) textSize/2);
            // The start delay applies only to the first run. With RESTART the later loops follow
            // back to back with equal durations, so the stagger between characters persists.
            jumpAnimator.setDuration(loopDuration).setStartDelay(delay);
            jumpAnimator.setInterpolator(new JumpInterpolator(animatedRange));
            jumpAnimator.setRepeatCount(ValueAnimator.INFINITE);
            jumpAnimator.setRepeatMode(ValueAnimator.RESTART);
            jumpAnimator.addUpdateListener(this);
            jumpAnimator.start();
        }

        @Override
        public void onAnimationUpdate(ValueAnimator valueAnimator) {
            TextView textView = this.textView.get();
            if (textView == null) {
                valueAnimator.cancel();
                // Clearing the field lets initIfNecessary build a new animator if this span is
                // drawn again.
                jumpAnimator = null;
                return;
            }
            updateAnimationFor(valueAnimator, textView);
        }

        private void updateAnimationFor(ValueAnimator animation, TextView textView) {
            // A detached view, or text that no longer holds this span, stops the animation; a later
            // draw of the span starts it again.
            CharSequence text = textView.getText();
            if (!isAttachedToHierarchy(textView) || !(text instanceof Spanned)
                    || ((Spanned) text).getSpanStart(this) < 0) {
                animation.cancel();
                jumpAnimator = null;
                shift = 0;
                return;
            }
            // Storing the shift and then invalidating makes the next draw pass call
            // updateDrawState, which applies it.
            Integer dy = (Integer) animation.getAnimatedValue();
            shift = dy;
            textView.invalidate();
        }

        private boolean isAttachedToHierarchy(View view) {
            return view.isAttachedToWindow();
        }

        /**
         * 跳一下的插值器，波形为正弦
         */
        private class JumpInterpolator implements TimeInterpolator {

            private final float animRange;

            public JumpInterpolator(float animatedRange) {
                // Stored as an absolute value, so a negative range behaves like the positive one.
                this.animRange = Math.abs(animatedRange);
            }

            @Override
            public float getInterpolation(float input) {
                // Maps the first animRange of each loop onto half a sine wave, from 0 up to 1 and
                // back to 0, and holds 0 afterwards. With 0.65, input 0.325 gives sin(π/2) = 1,
                // the full shift; input 0.8 gives 0, so the character rests for the last 35 %,
                // which is 350 of 1000 ms.
                if (input > animRange) {
                    return 0;
                }
                double alpha = input / animRange * Math.PI;
                return (float) Math.sin(alpha);
            }
        }
    }
}
