/*
 * Draws a back-arrow icon as Compose content. Unless the composer may skip this group, it takes
 * the arrow vector from the static field TopBarIcons.arrowLeft, builds it from two stroked paths
 * on a 24 by 24 viewport if that field is still null, and hands it to Icon with a fixed
 * description string. One shared instance serves all callers, and the cached vector lives in a
 * field other code can also read or set.
 */
package app.ui.settings;

import app.lambda.IconKt;
import app.referee.ui.TopBarIcons;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import graphics.ColorConstants;
import androidx.compose.ui.graphics.ColorKt;
import graphics.SolidColor;

import androidx.compose.ui.graphics.vector.ImageVector;
import path.data.ImageVectorBuilder;
import path.data.PathFillTypes;
import androidx.compose.ui.graphics.vector.PathNode.HorizontalTo;
import androidx.compose.ui.graphics.vector.PathNode.MoveTo;
import androidx.compose.ui.graphics.vector.PathNode.RelativeLineTo;

import androidx.compose.runtime.Composer;

import java.util.ArrayList;

public final class ArrowBackIconContent implements Function2 {
    /**
     * Holds no state, so one shared instance is enough; ComposableSingletons wraps it as
     * backArrowIcon.
     */
    public static final ArrowBackIconContent instance = new ArrowBackIconContent();

    @Override
    public final java.lang.Object invoke(java.lang.Object composerArg, java.lang.Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Skips only when the low two bits of changedArg equal 2 and the composer reports it may
        // skip; any other combination draws the icon.
        if ((((java.lang.Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            ImageVector imageVector = TopBarIcons.arrowLeft;
            // Built once; every later call reuses the vector stored in
            // TopBarIcons.arrowLeft.
            if (imageVector == null) {
                float size = 24;
                // Default size and viewport are both 24, so path coordinates map one to one onto
                // the icon.
                ImageVectorBuilder imageVectorBuilder = new ImageVectorBuilder("arrow-left", size, size, 24.0f, 24.0f, 0L, 0, false, 224);
                long fillColor = ColorConstants.TRANSPARENT;
                SolidColor solidColor = new SolidColor(fillColor);
                SolidColor solidColor2 = new SolidColor(ColorKt.Color(4278190080L));
                int fillType = PathFillTypes.DEFAULT;
                ArrayList arrayList = new ArrayList(32);
                // Arrow head: from (12,19) a relative step of (-7,-7) reaches the tip at (5,12),
                // then (7,-7) reaches (12,5), giving a chevron that points left.
                arrayList.add(new MoveTo(12.0f, 19.0f));
                arrayList.add(new RelativeLineTo(-7.0f, -7.0f));
                arrayList.add(new RelativeLineTo(7.0f, -7.0f));
                // The transparent color and the fixed color value are passed as this path's two
                // brushes, with 2.0f, 1, 1 and 4.0f; the second path repeats these values so both
                // strokes match.
                ImageVectorBuilder.addPath(imageVectorBuilder, arrayList, solidColor, solidColor2, 2.0f, 1, 1, 4.0f);
                SolidColor solidColor3 = new SolidColor(fillColor);
                SolidColor solidColor4 = new SolidColor(ColorKt.Color(4278190080L));
                ArrayList arrayList2 = new ArrayList(32);
                // Shaft: a horizontal line from (19,12) left to x=5, ending at the arrow tip
                // (5,12).
                arrayList2.add(new MoveTo(19.0f, 12.0f));
                arrayList2.add(new HorizontalTo(5.0f));
                ImageVectorBuilder.addPath(imageVectorBuilder, arrayList2, solidColor3, solidColor4, 2.0f, 1, 1, 4.0f);
                imageVector = imageVectorBuilder.build();
                TopBarIcons.arrowLeft = imageVector;
            }
            // The vector reaches this call whether it was just built or read from the cache.
            IconKt.Icon(imageVector, "\u8fd4\u56de", null, 0L, composer, 48, 12);
        }
        return Unit.INSTANCE;
    }
}
