package app.lambda

import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

/*
 * material3's Icon and Text under names lowered Java can call (their own JVM names are mangled by
 * the value-class parameters; here a Color is the packed Long Java passes).
 */

@Composable
@JvmName("Icon")
fun Icon(imageVector: ImageVector, contentDescription: String?, modifier: Modifier = Modifier, tint: Color = LocalContentColor.current) {
    androidx.compose.material3.Icon(imageVector, contentDescription, modifier, tint)
}

object ButtonFunctions {
    @JvmStatic
    @Composable
    @JvmName("Icon")
    fun Icon(imageVector: ImageVector, contentDescription: String?, modifier: Modifier = Modifier, tint: Color = LocalContentColor.current) {
        app.lambda.Icon(imageVector, contentDescription, modifier, tint)
    }

    /** The icon of an icon button. */
    @JvmStatic
    @Composable
    @JvmName("IconButton")
    fun IconButton(imageVector: ImageVector, contentDescription: String?, modifier: Modifier = Modifier, tint: Color = LocalContentColor.current) {
        app.lambda.Icon(imageVector, contentDescription, modifier, tint)
    }
}
