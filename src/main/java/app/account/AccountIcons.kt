package app.account

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/*
 * The account tab's two icons, outlines in a 24 by 24 space drawn with 2-unit round strokes and no
 * fill; each is built once, on first use.
 */

private fun ImageVector.Builder.stroked(block: PathBuilder.() -> Unit) = path(
    fill = SolidColor(Color.Transparent), stroke = SolidColor(Color(0xFF000000)), strokeLineWidth = 2f,
    strokeLineCap = StrokeCap.Round, strokeLineJoin = StrokeJoin.Round, strokeLineMiter = 4f, pathBuilder = block,
)

/** An open frame with an arrow leaving it to the right. */
val LogOutIcon: ImageVector by lazy {
    ImageVector.Builder("log-out", 24.dp, 24.dp, 24f, 24f).apply {
        stroked {
            moveTo(9f, 21f)
            horizontalLineTo(5f)
            arcToRelative(2f, 2f, 0f, false, true, -2f, -2f)
            verticalLineTo(5f)
            arcToRelative(2f, 2f, 0f, false, true, 2f, -2f)
            horizontalLineToRelative(4f)
        }
        stroked {
            moveTo(16f, 17f)
            lineTo(21f, 12f)
            lineTo(16f, 7f)
        }
        stroked {
            moveTo(21f, 12f)
            horizontalLineTo(9f)
        }
    }.build()
}

/** A gear: its outline and a centre ring of radius 3. */
val SettingsIcon: ImageVector by lazy {
    ImageVector.Builder("settings", 24.dp, 24.dp, 24f, 24f).apply {
        stroked {
            moveTo(12.22f, 2.0f)
            horizontalLineToRelative(-0.44f)
            arcToRelative(2f, 2f, 0f, false, false, -2.0f, 2.0f)
            verticalLineToRelative(0.18f)
            arcToRelative(2f, 2f, 0f, false, true, -1.0f, 1.73f)
            lineToRelative(-0.43f, 0.25f)
            arcToRelative(2f, 2f, 0f, false, true, -2.0f, 0.0f)
            lineToRelative(-0.15f, -0.08f)
            arcToRelative(2f, 2f, 0f, false, false, -2.73f, 0.73f)
            lineToRelative(-0.22f, 0.38f)
            arcToRelative(2f, 2f, 0f, false, false, 0.73f, 2.73f)
            lineToRelative(0.15f, 0.1f)
            arcToRelative(2f, 2f, 0f, false, true, 1.0f, 1.72f)
            verticalLineToRelative(0.51f)
            arcToRelative(2f, 2f, 0f, false, true, -1.0f, 1.74f)
            lineToRelative(-0.15f, 0.09f)
            arcToRelative(2f, 2f, 0f, false, false, -0.73f, 2.73f)
            lineToRelative(0.22f, 0.38f)
            arcToRelative(2f, 2f, 0f, false, false, 2.73f, 0.73f)
            lineToRelative(0.15f, -0.08f)
            arcToRelative(2f, 2f, 0f, false, true, 2.0f, 0.0f)
            lineToRelative(0.43f, 0.25f)
            arcToRelative(2f, 2f, 0f, false, true, 1.0f, 1.73f)
            verticalLineTo(20.0f)
            arcToRelative(2f, 2f, 0f, false, false, 2.0f, 2.0f)
            horizontalLineToRelative(0.44f)
            arcToRelative(2f, 2f, 0f, false, false, 2.0f, -2.0f)
            verticalLineToRelative(-0.18f)
            arcToRelative(2f, 2f, 0f, false, true, 1.0f, -1.73f)
            lineToRelative(0.43f, -0.25f)
            arcToRelative(2f, 2f, 0f, false, true, 2.0f, 0.0f)
            lineToRelative(0.15f, 0.08f)
            arcToRelative(2f, 2f, 0f, false, false, 2.73f, -0.73f)
            lineToRelative(0.22f, -0.39f)
            arcToRelative(2f, 2f, 0f, false, false, -0.73f, -2.73f)
            lineToRelative(-0.15f, -0.08f)
            arcToRelative(2f, 2f, 0f, false, true, -1.0f, -1.74f)
            verticalLineToRelative(-0.5f)
            arcToRelative(2f, 2f, 0f, false, true, 1.0f, -1.74f)
            lineToRelative(0.15f, -0.09f)
            arcToRelative(2f, 2f, 0f, false, false, 0.73f, -2.73f)
            lineToRelative(-0.22f, -0.38f)
            arcToRelative(2f, 2f, 0f, false, false, -2.73f, -0.73f)
            lineToRelative(-0.15f, 0.08f)
            arcToRelative(2f, 2f, 0f, false, true, -2.0f, 0.0f)
            lineToRelative(-0.43f, -0.25f)
            arcToRelative(2f, 2f, 0f, false, true, -1.0f, -1.73f)
            verticalLineTo(4.0f)
            arcToRelative(2f, 2f, 0f, false, false, -2.0f, -2.0f)
            close()
        }
        stroked {
            moveTo(12f, 15f)
            arcToRelative(3f, 3f, 0f, true, false, 0f, -6f)
            arcToRelative(3f, 3f, 0f, false, false, 0f, 6f)
            close()
        }
    }.build()
}
