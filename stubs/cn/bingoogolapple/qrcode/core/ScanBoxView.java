// Stand-in for BGAQRCode (not served here): only the members this app calls.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;

/**
 * The scan frame: a square box in the middle, corners marked, with the tip text (one line per
 * '\n') under it.
 */
public class ScanBoxView extends View {

    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint tipPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String tipText = "将二维码放入框内，即可自动扫描";

    public ScanBoxView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(density);
        boxPaint.setColor(Color.WHITE);
        cornerPaint.setStyle(Paint.Style.STROKE);
        cornerPaint.setStrokeWidth(3 * density);
        cornerPaint.setColor(Color.GREEN);
        tipPaint.setColor(Color.WHITE);
        tipPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                context.getResources().getDisplayMetrics()));
        tipPaint.setTextAlign(Paint.Align.CENTER);
    }

    public String getTipText() {
        return tipText;
    }

    public void setTipText(String tipText) {
        this.tipText = tipText;
        invalidate();
    }

    /**
     * Draws a fixed box and corner marks only; unlike BGAQRCode's ScanBoxView, this stub animates
     * no scan line and reads none of the library's layout attributes for box size or colours.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        float size = Math.min(w, h) * 0.65f;
        float left = (w - size) / 2;
        float top = (h - size) / 2;
        float right = left + size;
        float bottom = top + size;
        canvas.drawRect(left, top, right, bottom, boxPaint);
        float c = size / 10;
        canvas.drawLine(left, top, left + c, top, cornerPaint);
        canvas.drawLine(left, top, left, top + c, cornerPaint);
        canvas.drawLine(right, top, right - c, top, cornerPaint);
        canvas.drawLine(right, top, right, top + c, cornerPaint);
        canvas.drawLine(left, bottom, left + c, bottom, cornerPaint);
        canvas.drawLine(left, bottom, left, bottom - c, cornerPaint);
        canvas.drawLine(right, bottom, right - c, bottom, cornerPaint);
        canvas.drawLine(right, bottom, right, bottom - c, cornerPaint);
        if (tipText != null) {
            float lineHeight = tipPaint.getFontSpacing();
            float y = bottom + lineHeight * 1.5f;
            for (String line : tipText.split("\n")) {
                canvas.drawText(line, w / 2f, y, tipPaint);
                y += lineHeight;
            }
        }
    }
}
