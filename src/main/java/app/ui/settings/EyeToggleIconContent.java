/*
 * Draws the password visibility toggle icon: the visible flag set at construction picks either an
 * open-eye vector or a struck-through eye vector. Each vector is built from stroked paths on a 24
 * by 24 viewport when its static cache field is still null, then stored there. On each call,
 * unless the composer may skip, the chosen vector is fetched or built and passed to Icon, together
 * with a description string that also depends on visible.
 */
package app.ui.settings;

import app.lambda.IconKt;
import app.referee.ui.PasswordIcons;
import app.update.screen.UpdateScreenKt;

import kotlin.Unit;

import graphics.ColorConstants;
import androidx.compose.ui.graphics.ColorKt;
import graphics.SolidColor;

import androidx.compose.ui.graphics.vector.ImageVector;
import path.data.ImageVectorBuilder;
import androidx.compose.ui.graphics.vector.PathNode.Close;
import path.data.PathFillTypes;
import androidx.compose.ui.graphics.vector.PathNode.MoveTo;
import androidx.compose.ui.graphics.vector.PathNode.ArcTo;
import androidx.compose.ui.graphics.vector.PathNode.RelativeArcTo;
import androidx.compose.ui.graphics.vector.PathNode.RelativeLineTo;

import androidx.compose.runtime.Composer;

import java.util.ArrayList;

public final class EyeToggleIconContent implements kotlin.jvm.functions.Function2 {
    /**
     * True selects the open-eye vector and its description, false the eye-off vector and the other
     * description; the field is final, so one instance always draws the same state.
     */
    public final boolean visible;

    public EyeToggleIconContent(boolean visible) {
        this.visible = visible;
    }

    @Override // kotlin.jvm.functions.Function2
    public final java.lang.Object invoke(java.lang.Object composerArg, java.lang.Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Draws unless the low two bits of changedArg equal 2 and the composer reports it may
        // skip; in that case the else branch calls skipToGroupEnd instead.
        if ((((java.lang.Number) changedArg).intValue() & 3) != 2 || !composer.getSkipping()) {
            ImageVector imageVector;
            if (this.visible) {
                // The visible icon is cached in UpdateScreenKt.eyeIcon. Whatever vector is
                // stored there first is drawn from then on.
                imageVector = UpdateScreenKt.eyeIcon;
                if (imageVector == null) {
                    float size = 24;
                    ImageVectorBuilder imageVectorBuilder = new ImageVectorBuilder("eye", size, size, 24.0f, 24.0f, 0L, 0, false, 224);
                    long fillColor = ColorConstants.TRANSPARENT;
                    SolidColor solidColor = new SolidColor(fillColor);
                    SolidColor solidColor2 = new SolidColor(ColorKt.Color(4278190080L));
                    int fillType = PathFillTypes.DEFAULT;
                    ArrayList arrayList = new ArrayList(32);
                    // Eye outline: from (2.062, 12.348) a radius-1 arc rises 0.696, a radius-10.75
                    // arc spans 19.876 to x = 21.938, a radius-1 arc drops 0.696, and a last
                    // radius-10.75 arc returns 19.876 left to the start.
                    arrayList.add(new MoveTo(2.062f, 12.348f));
                    arrayList.add(new RelativeArcTo(1.0f, 1.0f, 0.0f, false, true, 0.0f, -0.696f));
                    arrayList.add(new RelativeArcTo(10.75f, 10.75f, 0.0f, false, true, 19.876f, 0.0f));
                    arrayList.add(new RelativeArcTo(1.0f, 1.0f, 0.0f, false, true, 0.0f, 0.696f));
                    arrayList.add(new RelativeArcTo(10.75f, 10.75f, 0.0f, false, true, -19.876f, 0.0f));
                    ImageVectorBuilder.addPath(imageVectorBuilder, arrayList, solidColor, solidColor2, 2.0f, 1, 1, 4.0f);
                    SolidColor solidColor3 = new SolidColor(fillColor);
                    SolidColor solidColor4 = new SolidColor(ColorKt.Color(4278190080L));
                    ArrayList arrayList2 = new ArrayList(32);
                    // Pupil: three absolute radius-3 arcs go from (15,12) to (12,15), to (9,12)
                    // and back to (15,12), a full circle around (12,12); Close then ends the
                    // subpath.
                    arrayList2.add(new MoveTo(15.0f, 12.0f));
                    arrayList2.add(new ArcTo(3.0f, 3.0f, 0.0f, false, true, 12.0f, 15.0f));
                    arrayList2.add(new ArcTo(3.0f, 3.0f, 0.0f, false, true, 9.0f, 12.0f));
                    arrayList2.add(new ArcTo(3.0f, 3.0f, 0.0f, false, true, 15.0f, 12.0f));
                    arrayList2.add(Close.INSTANCE);
                    ImageVectorBuilder.addPath(imageVectorBuilder, arrayList2, solidColor3, solidColor4, 2.0f, 1, 1, 4.0f);
                    imageVector = imageVectorBuilder.build();
                    UpdateScreenKt.eyeIcon = imageVector;
                }
            } else {
                // The hidden-state icon uses a separate cache, PasswordIcons.eyeOff, so
                // toggling never rebuilds either vector after its first use.
                imageVector = PasswordIcons.eyeOff;
                if (imageVector == null) {
                    float size2 = 24;
                    ImageVectorBuilder imageVectorBuilder2 = new ImageVectorBuilder("eye-off", size2, size2, 24.0f, 24.0f, 0L, 0, false, 224);
                    long fillColor2 = ColorConstants.TRANSPARENT;
                    SolidColor solidColor5 = new SolidColor(fillColor2);
                    SolidColor solidColor6 = new SolidColor(ColorKt.Color(4278190080L));
                    int fillType2 = PathFillTypes.DEFAULT;
                    ArrayList arrayList3 = new ArrayList(32);
                    // First eye-off path is the upper-right part of the outline: from (10.733,
                    // 5.076) to (21.938, 11.651), down 0.696 to (21.938, 12.347), then to (20.494,
                    // 14.837).
                    arrayList3.add(new MoveTo(10.733f, 5.076f));
                    arrayList3.add(new RelativeArcTo(10.744f, 10.744f, 0.0f, false, true, 11.205f, 6.575f));
                    arrayList3.add(new RelativeArcTo(1.0f, 1.0f, 0.0f, false, true, 0.0f, 0.696f));
                    arrayList3.add(new RelativeArcTo(10.747f, 10.747f, 0.0f, false, true, -1.444f, 2.49f));
                    ImageVectorBuilder.addPath(imageVectorBuilder2, arrayList3, solidColor5, solidColor6, 2.0f, 1, 1, 4.0f);
                    SolidColor solidColor7 = new SolidColor(fillColor2);
                    SolidColor solidColor8 = new SolidColor(ColorKt.Color(4278190080L));
                    ArrayList arrayList4 = new ArrayList(32);
                    // Second path: a radius-3 arc from (14.084, 14.158) to (9.842, 9.916), a
                    // fragment of the pupil.
                    arrayList4.add(new MoveTo(14.084f, 14.158f));
                    arrayList4.add(new RelativeArcTo(3.0f, 3.0f, 0.0f, false, true, -4.242f, -4.242f));
                    ImageVectorBuilder.addPath(imageVectorBuilder2, arrayList4, solidColor7, solidColor8, 2.0f, 1, 1, 4.0f);
                    SolidColor solidColor9 = new SolidColor(fillColor2);
                    SolidColor solidColor10 = new SolidColor(ColorKt.Color(4278190080L));
                    ArrayList arrayList5 = new ArrayList(32);
                    // Third path is the lower-left part of the outline: from (17.479, 17.499) to
                    // (2.062, 12.348), up 0.696 to (2.062, 11.652), then to (6.508, 6.509).
                    arrayList5.add(new MoveTo(17.479f, 17.499f));
                    arrayList5.add(new RelativeArcTo(10.75f, 10.75f, 0.0f, false, true, -15.417f, -5.151f));
                    arrayList5.add(new RelativeArcTo(1.0f, 1.0f, 0.0f, false, true, 0.0f, -0.696f));
                    arrayList5.add(new RelativeArcTo(10.75f, 10.75f, 0.0f, false, true, 4.446f, -5.143f));
                    ImageVectorBuilder.addPath(imageVectorBuilder2, arrayList5, solidColor9, solidColor10, 2.0f, 1, 1, 4.0f);
                    SolidColor solidColor11 = new SolidColor(fillColor2);
                    SolidColor solidColor12 = new SolidColor(ColorKt.Color(4278190080L));
                    ArrayList arrayList6 = new ArrayList(32);
                    // Fourth path is the slash: from (2,2) by (20,20) to (22,22), corner to corner
                    // across the viewport.
                    arrayList6.add(new MoveTo(2.0f, 2.0f));
                    arrayList6.add(new RelativeLineTo(20.0f, 20.0f));
                    ImageVectorBuilder.addPath(imageVectorBuilder2, arrayList6, solidColor11, solidColor12, 2.0f, 1, 1, 4.0f);
                    // Stores the new vector in PasswordIcons.eyeOff and keeps it in imageVector in
                    // one chained assignment.
                    imageVector = PasswordIcons.eyeOff = imageVectorBuilder2.build();
                }
            }
            // Both branches arrive here, so one Icon call draws whichever vector was chosen, and
            // the same visible flag picks the matching description.
            IconKt.Icon(imageVector, this.visible ? "\u9690\u85cf\u5bc6\u7801" : "\u663e\u793a\u5bc6\u7801", null, 0L, composer, 0, 12);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
