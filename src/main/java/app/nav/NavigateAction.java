package app.nav;

import androidx.navigation.NavController;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NavigateAction implements Function0<Unit> {
    public final int kind;
    public final NavController navigator;

    /**
     * Argument order is navigator, then kind, unlike PairAction.
     */
    public NavigateAction(NavController navController, int i) {
        this.kind = i;
        this.navigator = navController;
    }

    @Override
    public final Unit invoke() {
        // Each kind is a fixed action. Renumbering or reordering cases changes what existing
        // callers trigger. Negative kinds and kinds above 24 fall to default.
        switch (this.kind) {
            case 0: {
                NavArgsConfig navArgsConfig = new NavArgsConfig(7);
                this.navigator.navigate("main", navArgsConfig);
                break;
            }
            case 1:
                // These routes navigate without options. The main and login routes pass a
                // NavArgsConfig instead.
                this.navigator.navigate("register");
                break;
            case 2:
                this.navigator.navigate("forgot_password");
                break;
            case 3:
                this.navigator.navigate("usb_dongle_probe");
                break;
            case 4:
                this.navigator.navigate("usb_dongle_v12");
                break;
            case 5:
                // Kinds 5, 6, 9 to 12, 14, 17, 20 and 21 all just pop the back stack.
                this.navigator.popBackStack();
                break;
            case 6:
                this.navigator.popBackStack();
                break;
            case 7: {
                NavController navController = this.navigator;
                // Login opens only when popBackStack() returns false; otherwise nothing else happens.
                if (!navController.popBackStack()) {
                    NavArgsConfig navArgsConfig = new NavArgsConfig(9);
                    navController.navigate("login", navArgsConfig);
                    break;
                }
                break;
            }
            case 8: {
                NavArgsConfig navArgsConfig = new NavArgsConfig(10);
                this.navigator.navigate("login", navArgsConfig);
                break;
            }
            case 9:
                this.navigator.popBackStack();
                break;
            case 10:
                this.navigator.popBackStack();
                break;
            case 11:
                this.navigator.popBackStack();
                break;
            case 12:
                this.navigator.popBackStack();
                break;
            case 13: {
                NavArgsConfig navArgsConfig = new NavArgsConfig(13);
                this.navigator.navigate("login", navArgsConfig);
                break;
            }
            case 14:
                this.navigator.popBackStack();
                break;
            case 15: {
                NavArgsConfig navArgsConfig = new NavArgsConfig(16);
                this.navigator.navigate("main", navArgsConfig);
                break;
            }
            case 16: {
                NavArgsConfig navArgsConfig = new NavArgsConfig(19);
                this.navigator.navigate("login", navArgsConfig);
                break;
            }
            case 17:
                this.navigator.popBackStack();
                break;
            case 18:
                // Kinds 18 and 24 both open article/2. Kind 19 and default both open article/3.
                this.navigator.navigate("article/2");
                break;
            case 19:
                this.navigator.navigate("article/3");
                break;
            case 20:
                this.navigator.popBackStack();
                break;
            case 21:
                this.navigator.popBackStack();
                break;
            case 22:
                this.navigator.navigate("settings");
                break;
            case 23:
                this.navigator.navigate("profile_edit");
                break;
            case 24:
                this.navigator.navigate("article/2");
                break;
            default:
                this.navigator.navigate("article/3");
                break;
        }
        return Unit.INSTANCE;
    }
}
