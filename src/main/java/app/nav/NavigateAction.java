/*
 * Turns an integer kind into one navigation step on a held NavController, so the instance can be
 * passed wherever a no-argument Kotlin function returning Unit is expected. Each invoke call reads
 * kind once and makes exactly one navigate or popBackStack call, except kind 7, which may make
 * two. It then returns Unit.INSTANCE. Both fields are set only in the constructor, so a given
 * instance repeats the same step every time it runs.
 */
package app.nav;

import androidx.navigation.NavController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NavigateAction implements Function0<Unit> {
    /**
     * Selects the switch branch in invoke; values 0 to 24 have their own cases, and any other
     * value, including a negative one, falls to the default branch.
     */
    public final int kind;
    /**
     * Every branch dereferences this, so it must be non-null by the time invoke runs.
     */
    public final NavController navController;

    /**
     * Argument order is navController, then kind, unlike RestartLambda.
     */
    public NavigateAction(NavController navController, int kind) {
        this.kind = kind;
        this.navController = navController;
    }

    @Override
    public final Unit invoke() {
        switch (this.kind) {
            case 0: {
                // Kind 15 also opens main, but it builds its ConfigBlock from 16 instead of 7.
                this.navController.navigate("main", new ConfigBlock(7));
                break;
            }
            case 1:
                // These routes navigate with no options. The main and login routes pass a
                // ConfigBlock instead.
                this.navController.navigate("register");
                break;
            case 2:
                this.navController.navigate("forgot_password");
                break;
            case 3:
                this.navController.navigate("usb_dongle_probe");
                break;
            case 4:
                this.navController.navigate("usb_dongle_v12");
                break;
            case 5:
                // Kinds 5, 6, 9 to 12, 14, 17, 20 and 21 all just pop the back stack.
                this.navController.popBackStack();
                break;
            case 6:
                this.navController.popBackStack();
                break;
            case 7: {
                // Login opens only when nothing was popped; otherwise nothing else happens.
                if (!this.navController.popBackStack()) {
                    this.navController.navigate("login", new ConfigBlock(9));
                    break;
                }
                break;
            }
            case 8: {
                // Kinds 8, 13 and 16 all open login, each with a differently built ConfigBlock.
                this.navController.navigate("login", new ConfigBlock(10));
                break;
            }
            case 9:
                this.navController.popBackStack();
                break;
            case 10:
                this.navController.popBackStack();
                break;
            case 11:
                this.navController.popBackStack();
                break;
            case 12:
                this.navController.popBackStack();
                break;
            case 13: {
                this.navController.navigate("login", new ConfigBlock(13));
                break;
            }
            case 14:
                this.navController.popBackStack();
                break;
            case 15: {
                this.navController.navigate("main", new ConfigBlock(16));
                break;
            }
            case 16: {
                this.navController.navigate("login", new ConfigBlock(19));
                break;
            }
            case 17:
                this.navController.popBackStack();
                break;
            case 18:
                // Kinds 18 and 24 both open article/2, and kind 19 shares its route with the
                // default branch.
                this.navController.navigate("article/2");
                break;
            case 19:
                this.navController.navigate("article/3");
                break;
            case 20:
                this.navController.popBackStack();
                break;
            case 21:
                this.navController.popBackStack();
                break;
            case 22:
                this.navController.navigate("settings");
                break;
            case 23:
                this.navController.navigate("profile_edit");
                break;
            case 24:
                this.navController.navigate("article/2");
                break;
            default:
                // Reached for any kind outside 0 to 24, such as 25 or -1, and it opens article/3
                // just as kind 19 does.
                this.navController.navigate("article/3");
                break;
        }
        // The return value carries no data; callers see only the navigation side effect.
        return Unit.INSTANCE;
    }
}
