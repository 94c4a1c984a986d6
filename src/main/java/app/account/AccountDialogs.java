/*
 * Six shared composable lambdas, chosen by variant: 0 and 5 draw a 24 by 24 stroked vector icon,
 * and 1 to 4 each show one fixed text. Every branch uses the same skip test: if the low two bits
 * of the changed argument equal 2 and the composer is skipping, nothing changed and skipToGroupEnd
 * keeps the previous output. Each icon is built from path nodes on its first draw and stored in a
 * static cached field, so later draws reuse the same ImageVector.
 */
package app.account;

import app.lambda.IconKt;
import app.lambda.LocalPackedContentColor;
import app.lambda.TextFunctions;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import graphics.ColorConstants;
import androidx.compose.ui.graphics.ColorKt;
import graphics.SolidColor;
import icons.LogOutIcon;
import icons.SettingsIcon;
import androidx.compose.ui.graphics.vector.ImageVector;
import path.data.ImageVectorBuilder;
import path.data.PathBuilder;
import androidx.compose.ui.graphics.vector.PathNode.Close;
import path.data.PathFillTypes;
import androidx.compose.ui.graphics.vector.PathNode.HorizontalTo;
import androidx.compose.ui.graphics.vector.PathNode.LineTo;
import androidx.compose.ui.graphics.vector.PathNode.MoveTo;
import androidx.compose.ui.graphics.vector.PathNode.VerticalTo;
import androidx.compose.ui.graphics.vector.PathNode.RelativeArcTo;
import androidx.compose.ui.graphics.vector.PathNode.RelativeHorizontalTo;
import androidx.compose.ui.graphics.vector.PathNode.RelativeVerticalTo;
import androidx.compose.runtime.Composer;

import java.util.ArrayList;

public final class AccountDialogs implements Function2 {
    /**
     * The instances carry no state beyond their variant, so one constant can be reused at every
     * call site.
     */
    public static final AccountDialogs LOGOUT_BUTTON = new AccountDialogs(0);
    public static final AccountDialogs LOGOUT_CONFIRM = new AccountDialogs(1);
    public static final AccountDialogs RELOGIN_NOTICE = new AccountDialogs(2);
    public static final AccountDialogs CANCEL_ACCOUNT_CONFIRM = new AccountDialogs(3);
    public static final AccountDialogs DELETE_ACCOUNT_WARNING = new AccountDialogs(4);
    public static final AccountDialogs SETTINGS_BUTTON = new AccountDialogs(5);
    public final int variant;

    public AccountDialogs(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        // Every branch returns this Unit; the switch only decides what gets drawn.
        Unit unitValue = Unit.INSTANCE;
        switch (this.variant) {
            case 0:
                Composer composer2 = (Composer) composerObj;
                // Draws unless the low bits say unchanged and skipping is allowed; for example
                // changed 2 while skipping skips, while changed 3, or 0, draws.
                if ((((Number) changedObj).intValue() & 3) != 2 || !composer2.getSkipping()) {
                    ImageVector logOutIcon = LogOutIcon.cached;
                    // Builds the log-out icon once and caches it.
                    if (logOutIcon == null) {
                        float size;
                        // Default size and viewport are both 24 by 24, so every coordinate below
                        // lies on a 0 to 24 grid.
                        ImageVectorBuilder builder = new ImageVectorBuilder("log-out", size = 24, size, 24.0F, 24.0F, 0L, 0, false, 224);
                        long fillColor;
                        // The paths are outlines, not shapes: the fill is transparent, and
                        // fillColor is kept so the later paths can reuse it.
                        SolidColor fill = new SolidColor(fillColor = ColorConstants.TRANSPARENT);
                        // The stroke color is the ARGB value 0xFF000000, opaque black.
                        SolidColor stroke = new SolidColor(ColorKt.Color(4278190080L));
                        int fillType = PathFillTypes.DEFAULT;
                        ArrayList frame = new ArrayList<>(32);
                        // Frame trace: from (9,21) left to (5,21), a radius-2 arc to (3,19), up to
                        // (3,5), an arc to (5,3), then 4 right to (9,3), an open bracket facing
                        // right.
                        frame.add(new MoveTo(9.0F, 21.0F));
                        frame.add(new HorizontalTo(5.0F));
                        frame.add(new RelativeArcTo(2.0F, 2.0F, 0.0F, false, true, -2.0F, -2.0F));
                        frame.add(new VerticalTo(5.0F));
                        frame.add(new RelativeArcTo(2.0F, 2.0F, 0.0F, false, true, 2.0F, -2.0F));
                        frame.add(new RelativeHorizontalTo(4.0F));
                        // The numeric arguments after the two paints are the same for all three
                        // paths, so their strokes match.
                        ImageVectorBuilder.addPath(builder, frame, fill, stroke, 2.0F, 1, 1, 4.0F);
                        SolidColor arrowFill = new SolidColor(fillColor);
                        SolidColor arrowStroke = new SolidColor(ColorKt.Color(4278190080L));
                        ArrayList arrowHead = new ArrayList<>(32);
                        // Arrow head: a chevron from (16,17) to the tip at (21,12) and back to
                        // (16,7).
                        arrowHead.add(new MoveTo(16.0F, 17.0F));
                        arrowHead.add(new LineTo(21.0F, 12.0F));
                        arrowHead.add(new LineTo(16.0F, 7.0F));
                        ImageVectorBuilder.addPath(builder, arrowHead, arrowFill, arrowStroke, 2.0F, 1, 1, 4.0F);
                        SolidColor shaftFill = new SolidColor(fillColor);
                        SolidColor shaftStroke = new SolidColor(ColorKt.Color(4278190080L));
                        ArrayList arrowShaft = new ArrayList<>(32);
                        // Shaft: from the tip (21,12) left to x 9, the open side of the frame.
                        arrowShaft.add(new MoveTo(21.0F, 12.0F));
                        arrowShaft.add(new HorizontalTo(9.0F));
                        ImageVectorBuilder.addPath(builder, arrowShaft, shaftFill, shaftStroke, 2.0F, 1, 1, 4.0F);
                        // build turns the three paths into the final vector; it runs only on this
                        // first draw.
                        logOutIcon = builder.build();
                        LogOutIcon.cached = logOutIcon;
                    }
                    // The tint comes from the PackedContentColor read through LocalPackedContentColor, so the icon
                    // follows that content color.
                    IconKt.Icon(logOutIcon, "\u9000\u51fa", null, composer2.consume(LocalPackedContentColor.KEY).contentColor, composer2, 48, 4);
                    break;
                } else {
                    composer2.skipToGroupEnd();
                    break;
                }
            case 1:
                Composer composer3 = (Composer) composerObj;
                if ((((Number) changedObj).intValue() & 3) != 2 || !composer3.getSkipping()) {
                    // Variants 1 to 4 differ only in the string they pass; every other argument,
                    // including the trailing 6, 0 and 131070, is the same in each.
                    TextFunctions.Text("\u786e\u8ba4\u9000\u51fa\u767b\u5f55\uff1f", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer3, 6, 0, 131070);
                    break;
                } else {
                    composer3.skipToGroupEnd();
                    break;
                }
            case 2:
                Composer composer4 = (Composer) composerObj;
                if ((((Number) changedObj).intValue() & 3) != 2 || !composer4.getSkipping()) {
                    TextFunctions.Text("\u9000\u51fa\u540e\u9700\u8981\u91cd\u65b0\u767b\u5f55\u624d\u80fd\u7ee7\u7eed\u4f7f\u7528\u3002", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer4, 6, 0, 131070);
                    break;
                } else {
                    composer4.skipToGroupEnd();
                    break;
                }
            case 3:
                Composer composer5 = (Composer) composerObj;
                if ((((Number) changedObj).intValue() & 3) != 2 || !composer5.getSkipping()) {
                    TextFunctions.Text("\u786e\u8ba4\u6ce8\u9500\u8d26\u53f7\uff1f", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer5, 6, 0, 131070);
                    break;
                } else {
                    composer5.skipToGroupEnd();
                    break;
                }
            case 4:
                Composer composer6 = (Composer) composerObj;
                if ((((Number) changedObj).intValue() & 3) != 2 || !composer6.getSkipping()) {
                    TextFunctions.Text("此操作不可撤销。将永久删除你的账号、裁判资料，以及该账号下的训练等个人数据。", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer6, 6, 0, 131070);
                    break;
                } else {
                    composer6.skipToGroupEnd();
                    break;
                }
            default:
                Composer composer7 = (Composer) composerObj;
                if ((((Number) changedObj).intValue() & 3) != 2 || !composer7.getSkipping()) {
                    // Same skip test and the same build-once cache pattern as the log-out branch,
                    // with different path data.
                    ImageVector settingsIcon = SettingsIcon.cached;
                    // Builds the settings (gear) icon once and caches it.
                    if (settingsIcon == null) {
                        float size;
                        ImageVectorBuilder builder = new ImageVectorBuilder("settings", size = 24, size, 24.0F, 24.0F, 0L, 0, false, 224);
                        long fillColor;
                        SolidColor fill = new SolidColor(fillColor = ColorConstants.TRANSPARENT);
                        SolidColor stroke = new SolidColor(ColorKt.Color(4278190080L));
                        int fillType = PathFillTypes.DEFAULT;
                        // The gear outline mixes PathBuilder calls with nodes added straight to
                        // its node list, and both append to the same list, so the order of these
                        // statements is the order of the outline.
                        PathBuilder gear = new PathBuilder(0);
                        // The outline starts at (12.22, 2) near the top center and walks around
                        // the gear mostly in relative steps.
                        gear.moveTo(12.22F, 2.0F);
                        RelativeHorizontalTo firstStep = new RelativeHorizontalTo(-0.44F);
                        ArrayList nodes = gear.nodes;
                        nodes.add(firstStep);
                        gear.arcRelative(false, -2.0F, 2.0F);
                        nodes.add(new RelativeVerticalTo(0.18F));
                        gear.arcRelative(true, -1.0F, 1.73F);
                        gear.lineToRelative(-0.43F, 0.25F);
                        gear.arcRelative(true, -2.0F, 0.0F);
                        gear.lineToRelative(-0.15F, -0.08F);
                        gear.arcRelative(false, -2.73F, 0.73F);
                        gear.lineToRelative(-0.22F, 0.38F);
                        gear.arcRelative(false, 0.73F, 2.73F);
                        gear.lineToRelative(0.15F, 0.1F);
                        gear.arcRelative(true, 1.0F, 1.72F);
                        nodes.add(new RelativeVerticalTo(0.51F));
                        gear.arcRelative(true, -1.0F, 1.74F);
                        gear.lineToRelative(-0.15F, 0.09F);
                        gear.arcRelative(false, -0.73F, 2.73F);
                        gear.lineToRelative(0.22F, 0.38F);
                        gear.arcRelative(false, 2.73F, 0.73F);
                        gear.lineToRelative(0.15F, -0.08F);
                        gear.arcRelative(true, 2.0F, 0.0F);
                        gear.lineToRelative(0.43F, 0.25F);
                        gear.arcRelative(true, 1.0F, 1.73F);
                        // verticalTo is absolute, so this side ends exactly at y 20 whatever the
                        // relative steps before it add up to; verticalTo(4) further down does the
                        // same for the top.
                        gear.verticalTo(20.0F);
                        gear.arcRelative(false, 2.0F, 2.0F);
                        nodes.add(new RelativeHorizontalTo(0.44F));
                        gear.arcRelative(false, 2.0F, -2.0F);
                        nodes.add(new RelativeVerticalTo(-0.18F));
                        gear.arcRelative(true, 1.0F, -1.73F);
                        gear.lineToRelative(0.43F, -0.25F);
                        gear.arcRelative(true, 2.0F, 0.0F);
                        gear.lineToRelative(0.15F, 0.08F);
                        gear.arcRelative(false, 2.73F, -0.73F);
                        gear.lineToRelative(0.22F, -0.39F);
                        gear.arcRelative(false, -0.73F, -2.73F);
                        gear.lineToRelative(-0.15F, -0.08F);
                        gear.arcRelative(true, -1.0F, -1.74F);
                        nodes.add(new RelativeVerticalTo(-0.5F));
                        gear.arcRelative(true, 1.0F, -1.74F);
                        gear.lineToRelative(0.15F, -0.09F);
                        gear.arcRelative(false, 0.73F, -2.73F);
                        gear.lineToRelative(-0.22F, -0.38F);
                        gear.arcRelative(false, -2.73F, -0.73F);
                        gear.lineToRelative(-0.15F, 0.08F);
                        gear.arcRelative(true, -2.0F, 0.0F);
                        gear.lineToRelative(-0.43F, -0.25F);
                        gear.arcRelative(true, -1.0F, -1.73F);
                        gear.verticalTo(4.0F);
                        gear.arcRelative(false, -2.0F, -2.0F);
                        // close joins the last point back to the start, and nodes, the builder's
                        // own list, is the list handed to addPath.
                        gear.close();
                        ImageVectorBuilder.addPath(builder, nodes, fill, stroke, 2.0F, 1, 1, 4.0F);
                        SolidColor centerFill = new SolidColor(fillColor);
                        SolidColor centerStroke = new SolidColor(ColorKt.Color(4278190080L));
                        ArrayList center = new ArrayList<>(32);
                        // Center ring: two radius-3 arcs go from (12,15) up to (12,9) and back,
                        // which makes a circle of radius 3 around (12,12).
                        center.add(new MoveTo(12.0F, 15.0F));
                        center.add(new RelativeArcTo(3.0F, 3.0F, 0.0F, true, false, 0.0F, -6.0F));
                        center.add(new RelativeArcTo(3.0F, 3.0F, 0.0F, false, false, 0.0F, 6.0F));
                        center.add(Close.INSTANCE);
                        ImageVectorBuilder.addPath(builder, center, centerFill, centerStroke, 2.0F, 1, 1, 4.0F);
                        settingsIcon = builder.build();
                        SettingsIcon.cached = settingsIcon;
                    }
                    // Passes the same trailing arguments (48, 4) and the same tint source as the
                    // log-out icon.
                    IconKt.Icon(settingsIcon, "\u8bbe\u7f6e", null, composer7.consume(LocalPackedContentColor.KEY).contentColor, composer7, 48, 4);
                    break;
                } else {
                    composer7.skipToGroupEnd();
                    break;
                }
        }
        return unitValue;
    }
}
