/*
 * Span that sets how a TextPaint draws its glyphs, based on the given MainHandler value. Fill
 * selects FILL. A Stroke selects STROKE, copies its width and miter, maps its integer join and cap
 * codes to Paint enums and sets the path effect to null. Any other value leaves the paint
 * unchanged.
 */
package textstyle

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance

import graphics.Fill
import graphics.MainHandler
import graphics.Stroke

class DrawStyleSpan(
    val style: MainHandler, // 传入新的样式 Style
) : CharacterStyle(), UpdateAppearance {
    //去修改TextPaint的样式

    override fun updateDrawState(ds: TextPaint?) {

        // A null paint is skipped, so nothing is changed.
        ds?.let { paint ->

            //如果是填充
            if (style == Fill) {
                paint.style = Paint.Style.FILL
            } else if (style is Stroke) {
                paint.style = Paint.Style.STROKE
                paint.strokeWidth = style.width
                paint.strokeMiter = style.miter
                //描边拐角
                paint.strokeJoin = when (style.join) {
                    // Join codes 0, 1 and 2 map to MITER, ROUND and BEVEL; any other code, e.g. 7,
                    // falls back to MITER.
                    0 -> Paint.Join.MITER
                    1 -> Paint.Join.ROUND
                    2 -> Paint.Join.BEVEL
                    else -> Paint.Join.MITER
                }

                //描边两端
                paint.strokeCap = when (style.cap) {
                    // Cap codes outside 0 to 2 likewise fall back to BUTT.
                    0 -> Paint.Cap.BUTT
                    1 -> Paint.Cap.ROUND
                    2 -> Paint.Cap.SQUARE
                    else -> Paint.Cap.BUTT
                }

                //描边样式
                paint.pathEffect = when (style::class.java) {

                    else -> null
                }
            }
        }

    }


}
