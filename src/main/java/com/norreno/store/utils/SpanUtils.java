/*
 * Builds a SpannableStringBuilder one segment at a time. Each append call first applies the styles
 * stored by earlier set* calls to the previous segment, then starts a new one, and create applies
 * them to the last segment. Styles set before the first append are not applied by that append, so
 * they land on the first segment. Images and spaces are ReplacementSpans that give their own
 * width, and line height is fixed through a LineHeightSpan.
 */
package com.norreno.store.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.LineHeightSpan;
import android.text.style.ReplacementSpan;

import com.garleria.lcfn_library.utils.Utils;

/**
 * 富文本拼接：append* 追加一段，随后的 set* 作用于这一段，create() 得到结果。
 * 对齐方式：0 底部，1 基线，2 居中，3 顶部。
 */
public class SpanUtils {

    /**
     * One builder lasts for the object's whole life. create returns this same instance, and
     * appends made after create extend it.
     */
    private final SpannableStringBuilder builder = new SpannableStringBuilder();

    /**
     * 当前段的起点，-1 表示还没有段
     */
    private int start = -1;
    private int fontSize = -1;
    private Integer foregroundColor;
    private ClickableSpan clickSpan;
    private int lineHeight = -1;
    /**
     * Not reset by applySegment. It is read only while lineHeight is 0 or more, and setLineHeight
     * always sets both.
     */
    private int lineHeightAlign;

    public SpanUtils() {
    }

    public SpanUtils append(CharSequence text) {
        return startSegment(text, null);
    }

    public SpanUtils appendImage(int resId) {
        return appendImage(resId, 0);
    }

    public SpanUtils appendImage(int resId, int align) {
        // The bounds are set to the intrinsic size, and ImageSpan reads the image's width and
        // height from them.
        Drawable drawable = ContextCompat.getDrawable(Utils.getContext(), resId);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // The image replaces this single no-break space character.
        return startSegment("\u00A0", new ImageSpan(drawable, align));
    }

    /**
     * 追加宽 size px 的空白
     */
    public SpanUtils appendSpace(int size) {
        // SpaceSpan supplies the width, so the space's own glyph width does not count.
        return startSegment(" ", new SpaceSpan(size));
    }

    /**
     * 字号（px）
     */
    public SpanUtils setFontSize(int size) {
        // Applied when the next append or create closes the segment. 0 is a valid size, and a
        // negative value means none.
        fontSize = size;
        return this;
    }

    public SpanUtils setForegroundColor(int color) {
        foregroundColor = color;
        return this;
    }

    /**
     * 行高（px）及多出的空间在行内的位置
     */
    public SpanUtils setLineHeight(int height, int align) {
        lineHeight = height;
        lineHeightAlign = align;
        return this;
    }

    public SpanUtils setClickSpan(ClickableSpan clickSpan) {
        this.clickSpan = clickSpan;
        return this;
    }

    public SpannableStringBuilder create() {
        // Applies the last segment's styles. start is then cleared, so a second create adds
        // nothing twice.
        applySegment();
        start = -1;
        return builder;
    }

    private SpanUtils startSegment(CharSequence text, Object span) {
        applySegment();
        // The segment start is recorded before appending, so its spans cover only this text.
        start = builder.length();
        builder.append(text);
        if (span != null) {
            // EXCLUSIVE_EXCLUSIVE keeps text appended later from extending this span.
            builder.setSpan(span, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    /**
     * 把 set* 记下的样式加到当前段上。颜色在点击之后加，点击文字仍显示设定的颜色。
     */
    private void applySegment() {
        // Before any append there is no segment, and the stored styles are kept rather than
        // cleared.
        if (start < 0) return;
        int end = builder.length();
        if (clickSpan != null) {
            builder.setSpan(clickSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (foregroundColor != null) {
            builder.setSpan(new ForegroundColorSpan(foregroundColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (fontSize >= 0) {
            builder.setSpan(new AbsoluteSizeSpan(fontSize), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (lineHeight >= 0) {
            builder.setSpan(new FixedLineHeightSpan(lineHeight, lineHeightAlign), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Cleared so that styles never carry over to the next segment.
        fontSize = -1;
        foregroundColor = null;
        clickSpan = null;
        lineHeight = -1;
    }

    /**
     * 图片，按 align 在行内对齐
     */
    private static class ImageSpan extends ReplacementSpan {
        private final Drawable drawable;
        private final int align;

        ImageSpan(Drawable drawable, int align) {
            this.drawable = drawable;
            this.align = align;
        }

        /**
         * Grows the line's font metrics to fit the image and returns the image width. With ascent
         * -30, descent 8 and a 50px image, extra is 12. Centre (2) gives -36 and 14, top (3) gives
         * descent 20, and bottom (0) gives ascent -42. Baseline (1) sets ascent to -50.
         */
        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            // 图片比文字高时把行撑开
            int height = drawable.getBounds().bottom;
            // fm is null when only the width is asked for.
            if (fm != null) {
                if (align == 1) {
                    fm.ascent = Math.min(fm.ascent, -height);
                } else if (height > fm.descent - fm.ascent) {
                    int extra = height - (fm.descent - fm.ascent);
                    if (align == 2) {
                        fm.ascent -= extra / 2;
                        fm.descent += extra - extra / 2;
                    } else if (align == 3) {
                        fm.descent += extra;
                    } else {
                        fm.ascent -= extra;
                    }
                }
                // top and bottom are widened as well, so they never lie inside the new ascent and
                // descent.
                fm.top = Math.min(fm.top, fm.ascent);
                fm.bottom = Math.max(fm.bottom, fm.descent);
            }
            return drawable.getBounds().right;
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x,
                         int top, int y, int bottom, Paint paint) {
            // Places the image by align. Baseline puts its bottom on y, centre splits the spare
            // line space evenly, top uses the line top and the default uses the line bottom.
            int height = drawable.getBounds().bottom;
            int transY;
            switch (align) {
                case 1:
                    transY = y - height;
                    break;
                case 2:
                    transY = top + (bottom - top - height) / 2;
                    break;
                case 3:
                    transY = top;
                    break;
                default:
                    transY = bottom - height;
                    break;
            }
            // save and restore undo the translation for anything drawn after the image.
            canvas.save();
            canvas.translate(x, transY);
            drawable.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * 固定宽度的空白
     */
    private static class SpaceSpan extends ReplacementSpan {
        private final int width;

        SpaceSpan(int width) {
            this.width = width;
        }

        /**
         * Leaves fm untouched, so the space never changes the line height.
         */
        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            return width;
        }

        /**
         * Draws nothing, because only the width matters.
         */
        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x,
                         int top, int y, int bottom, Paint paint) {
        }
    }

    /**
     * 把所在行撑到 height，多出的空间按 align 放在上方（0、1）、两侧（2）或下方（3）
     */
    private static class FixedLineHeightSpan implements LineHeightSpan {
        private final int height;
        private final int align;

        FixedLineHeightSpan(int height, int align) {
            this.height = height;
            this.align = align;
        }

        /**
         * With height 60, ascent -30 and descent 8, need is 22. Centre (2) gives ascent -41 and
         * descent 19, top (3) gives descent 30, and any other align gives ascent -52.
         */
        @Override
        public void chooseHeight(CharSequence text, int start, int end, int spanstartv, int v,
                                 Paint.FontMetricsInt fm) {
            int need = height - (fm.descent - fm.ascent);
            // A line that is already as tall as height is left alone, so the span never shrinks a
            // line.
            if (need <= 0) return;
            if (align == 2) {
                fm.ascent -= need / 2;
                fm.descent += need - need / 2;
            } else if (align == 3) {
                fm.descent += need;
            } else {
                fm.ascent -= need;
            }
            fm.top = Math.min(fm.top, fm.ascent);
            fm.bottom = Math.max(fm.bottom, fm.descent);
        }
    }
}
