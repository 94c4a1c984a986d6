package app.login

import androidx.compose.ui.ZIndexElement
import app.account.AccountContent
import app.action.ViewModelAction
import app.home.HomeState
import app.list.ListState
import app.main.MainEventForwarder
import app.main.MainTabState
import app.main.MainViewModel
import app.nav.NavigateAction
import app.ui.card.Cards
import f8.RefereeScreens
import app.ui.compose.ScrollModifiers
import app.ui.home.HomeContent

/**
 * One class for two screens. Kind 0 is the login screen and kind 1 the main tabs. The fields hold
 * different types per kind, and invoke casts them back. The constructor used decides the kind.
 */
class ScreenContent : (r.k0_2, e0.o_2, Int) -> Unit {
  val kind: Int
  val onEvent: () -> Unit
  val screenState: e0.x0_2<*>
  val contentState: e0.x0_2<*>
  val viewModel: Any?
  val navState: Any?
  val formState: Any?

  // extraAction and otherAction are accepted but not used by this content.
  constructor(
    onEvent: () -> Unit,
    loginViewModel: LoginViewModel,
    extraAction: () -> Unit,
    otherAction: () -> Unit,
    screenState: e0.x0_2<*>,
    contentState: e0.x0_2<*>,
    onAction: () -> Unit,
    onValueChange: (Any?) -> Unit
  ) {
    // In this layout navState holds the view model, viewModel holds onAction and formState holds
    // onValueChange. Invoke casts them back in that order.
    this.kind = 0
    this.onEvent = onEvent
    this.navState = loginViewModel
    this.screenState = screenState
    this.contentState = contentState
    this.viewModel = onAction
    this.formState = onValueChange
  }

  constructor(
    viewModel: MainViewModel,
    navController: k3.d0_2,
    onEvent: () -> Unit,
    screenState: e0.x0_2<*>,
    contentState: e0.x0_2<*>,
    formState: e0.x0_2<*>
  ) {
    // Here formState holds the list state read by tab 1.
    this.kind = 1
    this.viewModel = viewModel
    this.navState = navController
    this.onEvent = onEvent
    this.screenState = screenState
    this.contentState = contentState
    this.formState = formState
  }

  // Group keys, change masks and node setup follow the Compose compiler's calling convention.
  @Suppress("UNCHECKED_CAST")
  override fun invoke(
    padding: r.k0_2,
    composer: e0.o_2,
    changed: Int
  ) {
    when (kind) {
      0 -> {
        // When bits 6 are unset, composer.g(padding) adds 4 or 2. With changed = 0x10 and g false,
        // the value becomes 0x12 = 18, so drawing is skipped if composer.A() allows it. With
        // changed = 0 it becomes 2, so the body runs.
        if (((if ((changed and 6) == 0) changed or (if (composer.g(padding)) 4 else 2) else changed) and 0x13) == 18 && composer.A()) {
          composer.N()
        } else {
          val boxModifier = androidx.compose.foundation.layout.b_2.i(
              androidx.compose.foundation.layout.b_2.f(androidx.compose.foundation.layout.c_2.c, padding),
              32f, 0.0f, 2)
          val loginViewModel = navState as LoginViewModel
          val onAction = viewModel as () -> Unit
          val onValueChange = formState as (Any?) -> Unit
          composer.S(733328855)
          val boxPolicy = r.n_2.c(q0.a_2.e, false, composer)
          composer.S(-1323940314)
          val boxHash = composer.P
          val boxLocals = composer.o()
          val nodeFactory = l1.i_2.b
          val boxContent = j1.x0_2.h(boxModifier)
          composer.V()
          // The node is created from nodeFactory only when composer.O is true. Otherwise the
          // existing one is kept.
          if (composer.O) {
            composer.n(nodeFactory)
          } else {
            composer.h0()
          }
          val setPolicy = l1.i_2.e
          e0.q_2.N(composer, boxPolicy, setPolicy)
          val setLocals = l1.i_2.d
          e0.q_2.N(composer, boxLocals, setLocals)
          val setHash = l1.i_2.f
          // The hash is written again only when composer.O is set or the stored value differs from
          // boxHash.
          if (composer.O || composer.I() != boxHash) {
            l1.b0_2.t(boxHash, composer, boxHash, setHash)
          }
          l1.b0_2.w(composer, boxContent, composer, 0, 2058660585)
          // The column reuses nodeFactory and the same setters as the box. Only its policy,
          // locals, hash and modifier differ.
          val columnModifier = androidx.compose.foundation.layout.b_2.j(
              ScrollModifiers.scrollable(androidx.compose.foundation.layout.c_2.a,
                  ScrollModifiers.rememberScroll(composer)), 0.0f, 80f, 0.0f, 0.0f, 13)
          val horizontalAlignment = q0.a_2.o
          composer.S(-483455358)
          val columnPolicy = r.s_2.a(r.i_2.c, horizontalAlignment, composer)
          composer.S(-1323940314)
          val columnHash = composer.P
          val columnLocals = composer.o()
          val columnContent = j1.x0_2.h(columnModifier)
          composer.V()
          if (composer.O) {
            composer.n(nodeFactory)
          } else {
            composer.h0()
          }
          e0.q_2.N(composer, columnPolicy, setPolicy)
          e0.q_2.N(composer, columnLocals, setLocals)
          if (composer.O || composer.I() != columnHash) {
            l1.b0_2.t(columnHash, composer, columnHash, setHash)
          }
          columnContent.invoke(e0.x1_2(composer), composer, 0)
          composer.S(2058660585)
          Cards.formCard(null, null,
              m0.f_2.b(composer, -1542229741,
                  LoginFormContent(loginViewModel, screenState, contentState, onAction, onValueChange)),
              composer, 384, 3)
          // Called once after the form card and once after the overlay button, matching the two
          // layouts opened above.
          l1.b0_2.x(composer, false, true, false, false)
          val overlayAlignment = q0.a_2.g
          val overlayModifier = androidx.compose.foundation.layout.a_2.a.a(overlayAlignment).k(ZIndexElement())
          val overlayContent = LoginSingletons.buttonContent
          // The overlay button is added after the column, so it is a later child of the box.
          // Pressing it calls onEvent.
          b0.q1_2.i(onEvent, overlayModifier, false, null, null, null, null, overlayContent, composer, 805306368, 508)
          l1.b0_2.x(composer, false, true, false, false)
        }
      }
      else -> {
        // These casts run before the skip check. A wrong field type throws even when drawing would
        // be skipped.
        val listState = formState as e0.x0_2<*>
        val mainViewModel = viewModel as MainViewModel
        val navController = navState as k3.d0_2
        if (((if ((changed and 6) == 0) changed or (if (composer.g(padding)) 4 else 2) else changed) and 0x13) == 18 && composer.A()) {
          composer.N()
        } else {
          val tab = (screenState.value as MainTabState).tab
          val base = q0.i_2.a
          val empty = e0.k_2.a
          when (tab) {
            0 -> {
              composer.S(18203301)
              val homeState = contentState
              val items = (homeState.value as HomeState).items
              val moreItems = (homeState.value as HomeState).moreItems
              val loading = (homeState.value as HomeState).loading
              composer.S(18210208)
              val viewModelChanged = composer.g(mainViewModel)
              var onSelect = composer.I()
              // A new forwarder is created and stored only when mainViewModel changed or the slot
              // still holds the empty marker. Otherwise the stored callback is reused, so
              // HomeContent gets the same instance across passes.
              if (viewModelChanged || onSelect === empty) {
                onSelect = MainEventForwarder(mainViewModel, 0)
                composer.e0(onSelect)
              }
              val selectCallback = onSelect as (Any?) -> Unit
              composer.s(false)
              HomeContent.render(items, moreItems, loading, selectCallback,
                  androidx.compose.foundation.layout.b_2.f(base, padding), composer, 0)
              composer.s(false)
            }
            1 -> {
              composer.S(18215046)
              val items = (listState.value as ListState).items
              val loading = (listState.value as ListState).loading
              composer.S(18220000)
              val viewModelChanged = composer.g(mainViewModel)
              var onSelect = composer.I()
              if (viewModelChanged || onSelect === empty) {
                onSelect = MainEventForwarder(mainViewModel, 1)
                composer.e0(onSelect)
              }
              val selectCallback = onSelect as (Any?) -> Unit
              composer.s(false)
              RefereeScreens.listContent(items, loading, selectCallback,
                  androidx.compose.foundation.layout.b_2.f(base, padding), composer, 0)
              composer.s(false)
            }
            2 -> {
              composer.S(18225115)
              composer.S(18225936)
              val viewModelChanged = composer.g(mainViewModel)
              var firstRemembered = composer.I()
              // Only the first action depends on mainViewModel. The other four depend on
              // navController and differ only by the NavigateAction codes 22 to 25.
              if (viewModelChanged || firstRemembered === empty) {
                firstRemembered = ViewModelAction(3, mainViewModel)
                composer.e0(firstRemembered)
              }
              val firstAction = firstRemembered as () -> Unit
              composer.s(false)
              composer.S(18228410)
              val navChanged = composer.i(navController)
              var secondRemembered = composer.I()
              if (navChanged || secondRemembered === empty) {
                secondRemembered = NavigateAction(navController, 22)
                composer.e0(secondRemembered)
              }
              val secondAction = secondRemembered as () -> Unit
              composer.s(false)
              composer.S(18231069)
              val navChangedAgain = composer.i(navController)
              var thirdRemembered = composer.I()
              if (navChangedAgain || thirdRemembered === empty) {
                thirdRemembered = NavigateAction(navController, 23)
                composer.e0(thirdRemembered)
              }
              val thirdAction = thirdRemembered as () -> Unit
              composer.s(false)
              composer.S(18233922)
              val navChangedThird = composer.i(navController)
              var fourthRemembered = composer.I()
              if (navChangedThird || fourthRemembered === empty) {
                fourthRemembered = NavigateAction(navController, 24)
                composer.e0(fourthRemembered)
              }
              val fourthAction = fourthRemembered as () -> Unit
              composer.s(false)
              composer.S(18236866)
              val navChangedFourth = composer.i(navController)
              var fifthRemembered = composer.I()
              if (navChangedFourth || fifthRemembered === empty) {
                fifthRemembered = NavigateAction(navController, 25)
                composer.e0(fifthRemembered)
              }
              val fifthAction = fifthRemembered as () -> Unit
              composer.s(false)
              val accountModifier = androidx.compose.foundation.layout.b_2.f(base, padding)
              AccountContent.render(firstAction, secondAction, thirdAction, fourthAction, fifthAction,
                  onEvent, accountModifier, null, composer, 0)
              composer.s(false)
            }
            else -> {
              // Tabs other than 0, 1 and 2 draw nothing.
              composer.S(565531452)
              composer.s(false)
            }
          }
        }
      }
    }
  }
}
