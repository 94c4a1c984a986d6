package app.nav;

import h6.v_2;

import k3.d0_2;

public final class NavigateAction implements t6.a_2 {
    public final int kind;
    public final d0_2 navigator;

    /**
     * Argument order is navigator, then kind, unlike PairAction.
     */
    public NavigateAction(d0_2 navController, int i) {
        this.kind = i;
        this.navigator = navController;
    }

    @Override
    public final Object invoke() {
        // Each kind is a fixed action. Renumbering or reordering cases changes what existing
        // callers trigger. Negative kinds and kinds above 24 fall to default.
        switch (this.kind) {
            case 0: {
                NavArgsConfig navArgsConfig = new NavArgsConfig(7);
                this.navigator.i("main", navArgsConfig);
                break;
            }
            case 1:
                // These routes use d0_2.k with a null argument and 6. The main and login routes
                // use i with a NavArgsConfig instead.
                d0_2.k(this.navigator, "register", null, 6);
                break;
            case 2:
                d0_2.k(this.navigator, "forgot_password", null, 6);
                break;
            case 3:
                d0_2.k(this.navigator, "usb_dongle_probe", null, 6);
                break;
            case 4:
                d0_2.k(this.navigator, "usb_dongle_v12", null, 6);
                break;
            case 5:
                // Kinds 5, 6, 9 to 12, 14, 17, 20 and 21 all just call l().
                this.navigator.l();
                break;
            case 6:
                this.navigator.l();
                break;
            case 7: {
                d0_2 navController = this.navigator;
                // Login opens only when l() returns false; otherwise nothing else happens.
                if (!navController.l()) {
                    NavArgsConfig navArgsConfig = new NavArgsConfig(9);
                    navController.i("login", navArgsConfig);
                    break;
                }
                break;
            }
            case 8: {
                NavArgsConfig navArgsConfig = new NavArgsConfig(10);
                this.navigator.i("login", navArgsConfig);
                break;
            }
            case 9:
                this.navigator.l();
                break;
            case 10:
                this.navigator.l();
                break;
            case 11:
                this.navigator.l();
                break;
            case 12:
                this.navigator.l();
                break;
            case 13: {
                NavArgsConfig navArgsConfig = new NavArgsConfig(13);
                this.navigator.i("login", navArgsConfig);
                break;
            }
            case 14:
                this.navigator.l();
                break;
            case 15: {
                NavArgsConfig navArgsConfig = new NavArgsConfig(16);
                this.navigator.i("main", navArgsConfig);
                break;
            }
            case 16: {
                NavArgsConfig navArgsConfig = new NavArgsConfig(19);
                this.navigator.i("login", navArgsConfig);
                break;
            }
            case 17:
                this.navigator.l();
                break;
            case 18:
                // Kinds 18 and 24 both open article/2. Kind 19 and default both open article/3.
                d0_2.k(this.navigator, "article/2", null, 6);
                break;
            case 19:
                d0_2.k(this.navigator, "article/3", null, 6);
                break;
            case 20:
                this.navigator.l();
                break;
            case 21:
                this.navigator.l();
                break;
            case 22:
                d0_2.k(this.navigator, "settings", null, 6);
                break;
            case 23:
                d0_2.k(this.navigator, "profile_edit", null, 6);
                break;
            case 24:
                d0_2.k(this.navigator, "article/2", null, 6);
                break;
            default:
                d0_2.k(this.navigator, "article/3", null, 6);
                break;
        }
        return v_2.a;
    }
}
