/*
 * Draws a single glyph as a replacement span. getSize reads two shorts from the rasterizer's
 * table, scales them to the paint's font height and caches the width in spanWidth. draw then
 * paints an optional background of that width and the glyph in the rasterizer's typeface. draw
 * depends on getSize having run first, since spanWidth starts at -1.
 */
package app.text;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.ReplacementSpan;

import java.nio.ByteBuffer;

public final class TypefaceEmojiSpan extends ReplacementSpan {
    /**
     * Reused by every getSize call as the target of paint.getFontMetricsInt, so no metrics object
     * is allocated per layout.
     */
    public final Paint.FontMetricsInt fontMetrics = new Paint.FontMetricsInt();
    public final GlyphRasterizer rasterizer;
    /**
     * Created on first need in draw and reused, so each styled draw gets a scratch paint without
     * allocating.
     */
    public TextPaint spanPaint;
    public float scale = 1.0f;
    /**
     * Set by getSize; draw uses it as the background width, so it must be filled before draw runs.
     */
    public short spanWidth = -1;

    public TypefaceEmojiSpan(GlyphRasterizer rasterizer) {
        e1.c_2.P("rasterizer cannot be null", rasterizer);
        this.rasterizer = rasterizer;
    }

    @Override
    public final void draw(Canvas canvas, CharSequence charSequence, int i10, int i11, float f10, int i12, int i13, int i14, Paint paint) {
        TextPaint textPaint;
        Paint paint2 = paint;
        if (charSequence instanceof Spanned) {
            CharacterStyle[] characterStyleArr = (CharacterStyle[]) ((Spanned) charSequence).getSpans(i10, i11, CharacterStyle.class);
            int length = characterStyleArr.length;
            // This span is itself a CharacterStyle, so a single hit equal to this means no other
            // styling, and the incoming paint is used if it is a TextPaint.
            if (length == 0 || (length == 1 && characterStyleArr[0] == this)) {
                textPaint = paint2 instanceof TextPaint ? (TextPaint) paint2 : null;
            } else {
                TextPaint textPaint2 = this.spanPaint;
                if (textPaint2 == null) {
                    textPaint2 = new TextPaint();
                    this.spanPaint = textPaint2;
                }
                // Otherwise the incoming paint is copied and every style applies its
                // updateDrawState to the copy, so colors from other spans take effect while the
                // caller's paint stays unchanged.
                textPaint2.set(paint2);
                for (CharacterStyle characterStyle : characterStyleArr) {
                    characterStyle.updateDrawState(textPaint2);
                }
                textPaint = textPaint2;
            }
        } else {
            textPaint = paint instanceof TextPaint ? (TextPaint) paint : null;
        }
        // A nonzero bgColor fills a rectangle from x to x plus spanWidth, top to bottom; for x 10
        // and spanWidth 24 it spans 10 to 34. Color and style are restored afterwards.
        if (textPaint != null && textPaint.bgColor != 0) {
            float measureText = this.spanWidth + f10;
            int i15 = textPaint.getColor();
            Paint.Style style = textPaint.getStyle();
            textPaint.setColor(textPaint.bgColor);
            textPaint.setStyle(Paint.Style.FILL);
            canvas.drawRect(f10, i12, measureText, i14, textPaint);
            textPaint.setStyle(style);
            textPaint.setColor(i15);
        }
        SpanDefaults.get().getClass();
        // The glyph is drawn on the line's baseline.
        float f11 = i13;
        Paint drawPaint = textPaint;
        // When no TextPaint was found, the caller's own paint is drawn with.
        if (drawPaint == null) {
            drawPaint = paint2;
        }
        GlyphRasterizer glyphRasterizer = this.rasterizer;
        GlyphData glyphData = glyphRasterizer.data;
        Typeface typeface = (Typeface) glyphData.typeface;
        Typeface typeface2 = drawPaint.getTypeface();
        // The typeface is swapped only for this drawText and then restored, so the paint's
        // previous typeface is back in place after drawing.
        drawPaint.setTypeface(typeface);
        // the glyph occupies two chars of the shared buffer
        canvas.drawText((char[]) glyphData.text, glyphRasterizer.start * 2, 2, f10, f11, drawPaint);
        drawPaint.setTypeface(typeface2);
    }

    @Override
    public final int getSize(Paint paint, CharSequence charSequence, int i10, int i11, Paint.FontMetricsInt fontMetricsInt) {
        paint.getFontMetricsInt(this.fontMetrics);
        Paint.FontMetricsInt fontMetricsInt2 = this.fontMetrics;
        // Font height is the distance between ascent and descent; ascent -40 and descent 10 give
        // 50.
        float f10 = 1.0f * Math.abs(fontMetricsInt2.descent - fontMetricsInt2.ascent);
        GlyphRasterizer glyphRasterizer = this.rasterizer;
        e3.c_2 table = glyphRasterizer.table();
        int a10 = table.a(14);
        // Scale is that height over the short in table field 14; a short of 100 gives 0.5. With
        // float division a missing field (0) yields Infinity instead of throwing.
        this.scale = f10 / (a10 != 0 ? ((ByteBuffer) table.h).getShort(a10 + table.e) : (short) 0);
        e3.c_2 table2 = glyphRasterizer.table();
        int a11 = table2.a(14);
        if (a11 != 0) {
            // value is read but not used
            ((ByteBuffer) table2.h).getShort(a11 + table2.e);
        }
        e3.c_2 table3 = glyphRasterizer.table();
        int a12 = table3.a(12);
        // Width is the short in field 12 times the scale, cut to int and then to short; 136 at
        // scale 0.5 gives 68.
        int i12 = a12 != 0 ? ((ByteBuffer) table3.h).getShort(a12 + table3.e) : (short) 0;
        float f11 = (float) i12;
        float f12 = this.scale;
        float f13 = f11 * f12;
        int i13 = (int) f13;
        this.spanWidth = (short) i13;
        // When the caller passes metrics, ascent, descent, top and bottom are copied from the
        // paint's own, so the span keeps the surrounding line height.
        if (fontMetricsInt != null) {
            Paint.FontMetricsInt fontMetricsInt3 = this.fontMetrics;
            fontMetricsInt.ascent = fontMetricsInt3.ascent;
            fontMetricsInt.descent = fontMetricsInt3.descent;
            fontMetricsInt.top = fontMetricsInt3.top;
            fontMetricsInt.bottom = fontMetricsInt3.bottom;
        }
        // The returned width is the same value draw uses for the background rectangle.
        return this.spanWidth;
    }
}
