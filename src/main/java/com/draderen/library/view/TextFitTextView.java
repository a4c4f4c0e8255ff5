package com.draderen.library.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * A {@link TextView} that makes its text scale to the width to be shown within the layout
 * when big.
 */
public class TextFitTextView extends TextView
{

        /** temporary measure device */
        private Paint mTestPaint;

        public TextFitTextView(final Context context) {
            this(context, null);
        }

        public TextFitTextView(final Context context, final AttributeSet attrs) {
            super(context, attrs);

            initComponent();
        }

        public TextFitTextView(final Context context, final AttributeSet attrs, final int defStyle) {
            super(context, attrs, defStyle);
            initComponent();
        }

        private void initComponent() {
                mTestPaint = new Paint();
            mTestPaint.set(this.getPaint());

        }

        /* Re size the font so the specified text fits in the text box
         * assuming the text box is the specified width.
         */
        private void refitText(final String text, final int textWidth)
        {
            // A width of zero or less, as before the first layout, leaves the size unchanged.
            if (textWidth <= 0) {
                return;
            }
            // Padding is subtracted, so the text is fitted to the content width only.
            int targetWidth = textWidth - this.getPaddingLeft() - this.getPaddingRight();
            float hi = 100;
            float lo = 2;
            final float threshold = 0.5f; // How close we have to be

            mTestPaint.set(this.getPaint());
            // A binary search between 2 and 100 px for the largest size that fits, ending once the
            // bounds are within 0.5 px, which takes about eight iterations.
            while((hi - lo) > threshold) {
                float size = (hi+lo)/2;
                mTestPaint.setTextSize(size);
                if(mTestPaint.measureText(text) >= targetWidth)
                    hi = size; // too big
                else
                    lo = size; // too small
            }
            // Use lo so that we undershoot rather than overshoot
            if (lo < this.getTextSize()) {
                this.setTextSize(TypedValue.COMPLEX_UNIT_PX, lo);
                this.setGravity(Gravity.CENTER_VERTICAL);
            }
        }

        @Override
        protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

            final int parentWidth = View.MeasureSpec.getSize(widthMeasureSpec);
            final int heightLimit = getMeasuredHeight();
            refitText(this.getText().toString(), parentWidth);
            // The view always takes the full width from the spec and keeps the height measured by
            // the superclass.
            setMeasuredDimension(parentWidth, heightLimit);
        }

        @Override
        protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
            // Only a width change can change the fitted size.
            if (w != oldw) {
                refitText(this.getText().toString(), w);
            }
        }

        @Override
        protected void onTextChanged(final CharSequence text, final int start,
                                                final int lengthBefore, final int lengthAfter) {
            refitText(text.toString(), getWidth());
        }

}
