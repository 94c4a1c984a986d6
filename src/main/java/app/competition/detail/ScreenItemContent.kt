/*
 * Draws one of several small UI blocks, chosen by kind: a contestants header row, labels for
 * verification-code and login-mode buttons, labels for certificate upload and account deletion,
 * and submit buttons for several scoring screens. Each call reads the current screen state through
 * state.getValue() and casts it to the state class that its branch expects. A kind paired with a
 * state of another type therefore fails with ClassCastException. The composer and change flags
 * arrive untyped and are cast on entry. Every composer.S(key) opened inside a conditional is
 * closed by composer.s(false), and each branch uses its own distinct keys.
 */
package app.competition.detail

import app.referee.ApplyRefereeUiState
import app.lambda.d3_2
import app.lambda.MaterialText
import app.lambda.j1_2
import app.lambda.k6_2
import app.lambda.l6_2
import app.scoring.DomesticFreestyleScoringUiState
import e0.x0_2
import e0.x1_2
import app.referee.scoring.EliteFreestyleScoringUiState
import forgotpassword.ForgotPasswordUiState
import app.login.LoginState
import app.match.RoutineScoringUiState
import app.account.ProfileUiState
import regulation.RegulationScoringUiState
import register.RegisterUiState
import scoring.MastersScoringUiState
import app.referee.ui.TeamScoringUiState

/**
 * Composable content blocks for several screens; [kind] selects which block is drawn
 * from the screen state held in [state].
 */
class ScreenItemContent(val state: x0_2, val kind: Int) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * scope is never read and the result is always Unit. Because kind is fixed at construction,
     * one instance always draws the same block, and only the state value differs between calls.
     */
    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as e0.o_2
        // changedArg must be a Number; any other type throws ClassCastException before anything is
        // drawn.
        val changed = (changedArg as Number).toInt()
        // Any kind outside 0..12, negatives included, falls to the last branch, which expects a
        // TeamScoringUiState.
        when (kind) {
            0 -> {
                // Contestants header with a spacer above the row
                if ((changed and 0x11) == 16 && composer.A()) {
                    // This path is taken only when changed and 0x11 is exactly 16 and composer.A()
                    // returns true. For changed = 16, 16 and 17 gives 16, so the test passes. For
                    // changed = 17 it gives 17, and for 0 it gives 0, so drawing runs. Every
                    // branch opens with this same test.
                    composer.N()
                } else {
                    // The same 8f is used for the spacer before the row and for the gap inside it.
                    val spacing = 8f
                    val modifier = q0.i_2.a
                    // This leading call through c_2.c is the only difference from kind 1, which
                    // starts directly with the row.
                    f8.l_2.p(composer, androidx.compose.foundation.layout.c_2.c(modifier, spacing))
                    val alignment = q0.a_2.l
                    composer.S(693286680)
                    val measurePolicy = r.p0_2.a(r.i_2.a, alignment, composer)
                    composer.S(-1323940314)
                    // keyHash is captured before the node is set up. It is compared later with
                    // composer.I(), so that l1.b0_2.t runs only for a new node or a changed value.
                    val keyHash = composer.P
                    val localMap = composer.o()
                    val factory = l1.i_2.b
                    val content = j1.x0_2.h(modifier)
                    composer.V()
                    // composer.O picks between composer.n(factory) and composer.h0(). The two
                    // e0.q_2.N calls after this run in both cases.
                    if (composer.O) {
                        composer.n(factory)
                    } else {
                        composer.h0()
                    }
                    e0.q_2.N(composer, measurePolicy, l1.i_2.e)
                    e0.q_2.N(composer, localMap, l1.i_2.d)
                    val setKeyHash = l1.i_2.f
                    if (composer.O || composer.I() != keyHash) {
                        l1.b0_2.t(keyHash, composer, keyHash, setKeyHash)
                    }
                    // The row content is invoked once the measure policy and locals have been
                    // handed to e0.q_2.N, so it sees the finished node setup.
                    content.invoke(x1_2(composer), composer, 0)
                    composer.S(2058660585)
                    // The tint is the .o colour read through composer.l(b0.r0_2.a), the same
                    // source the code-button branches use.
                    j1_2.a(x4.e_2.h(), null, null, (composer.l(b0.r0_2.a) as b0.p0_2).o, composer, 48, 4)
                    f8.l_2.p(composer, androidx.compose.foundation.layout.c_2.k(modifier, spacing))
                    // The count is players.size of the current CompetitionDetailUiState, read on
                    // every draw. With 3 players the label ends in "(3)", and an empty list gives
                    // "(0)".
                    val title = "参赛选手 (${(state.getValue() as CompetitionDetailUiState).players.size})"
                    val style = (composer.l(l6_2.a) as k6_2).h
                    MaterialText.Text(title, null, 0L, 0L, y1.k_2.j, 0L, null, 0L, 0, false, 0, 0, style, composer, 196608, 0, 65502)
                    // l1.b0_2.x runs after all row children, so any new child of the row must be
                    // drawn before this call.
                    l1.b0_2.x(composer, false, true, false, false)
                }
            }
            // This is the same header row as kind 0, without the spacer above it; the gap uses the
            // literal 8f.
            1 -> {
                // Contestants header row
                if ((changed and 0x11) == 16 && composer.A()) {
                    composer.N()
                } else {
                    val alignment = q0.a_2.l
                    composer.S(693286680)
                    val measurePolicy = r.p0_2.a(r.i_2.a, alignment, composer)
                    composer.S(-1323940314)
                    val keyHash = composer.P
                    val localMap = composer.o()
                    val factory = l1.i_2.b
                    val modifier = q0.i_2.a
                    val content = j1.x0_2.h(modifier)
                    composer.V()
                    if (composer.O) {
                        composer.n(factory)
                    } else {
                        composer.h0()
                    }
                    e0.q_2.N(composer, measurePolicy, l1.i_2.e)
                    e0.q_2.N(composer, localMap, l1.i_2.d)
                    val setKeyHash = l1.i_2.f
                    if (composer.O || composer.I() != keyHash) {
                        l1.b0_2.t(keyHash, composer, keyHash, setKeyHash)
                    }
                    content.invoke(x1_2(composer), composer, 0)
                    composer.S(2058660585)
                    j1_2.a(x4.e_2.h(), null, null, (composer.l(b0.r0_2.a) as b0.p0_2).o, composer, 48, 4)
                    f8.l_2.p(composer, androidx.compose.foundation.layout.c_2.k(modifier, 8f))
                    val title = "参赛选手 (${(state.getValue() as CompetitionDetailUiState).players.size})"
                    val style = (composer.l(l6_2.a) as k6_2).h
                    MaterialText.Text(title, null, 0L, 0L, y1.k_2.j, 0L, null, 0L, 0, false, 0, 0, style, composer, 196608, 0, 65502)
                    l1.b0_2.x(composer, false, true, false, false)
                }
            }
            2 -> {
                if ((changed and 0x11) == 16 && composer.A()) {
                    composer.N()
                } else {
                    // The countdown takes precedence over isSending. With countdown 5 and
                    // isSending true, the label is "5s 后重试". Only at countdown 0 can isSending
                    // pick "发送中...", and otherwise the default label shows.
                    val text = if ((state.getValue() as ForgotPasswordUiState).countdown > 0) {
                        "${(state.getValue() as ForgotPasswordUiState).countdown}s 后重试"
                    } else if ((state.getValue() as ForgotPasswordUiState).isSending) {
                        "发送中..."
                    } else {
                        "获取验证码"
                    }
                    val color: Long
                    // The colour depends only on canSendCode, independent of the text: true gives
                    // .o and false gives .s, each read under its own S key.
                    if ((state.getValue() as ForgotPasswordUiState).canSendCode) {
                        composer.S(-355261966)
                        color = (composer.l(b0.r0_2.a) as b0.p0_2).o
                        composer.s(false)
                    } else {
                        composer.S(-355146770)
                        color = (composer.l(b0.r0_2.a) as b0.p0_2).s
                        composer.s(false)
                    }
                    MaterialText.Text(text, null, color, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131066)
                }
            }
            3 -> {
                if ((changed and 0x11) == 16 && composer.A()) {
                    composer.N()
                } else {
                    // The label shows the other login mode: when isPasswordLogin is true it offers
                    // SMS-code login, and when false it offers password login.
                    MaterialText.Text(
                        if ((state.getValue() as LoginState).isPasswordLogin) "短信验证码登录" else "密码登录",
                        null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070
                    )
                }
            }
            4 -> {
                if ((changed and 0x11) == 16 && composer.A()) {
                    composer.N()
                } else {
                    // While uploading, a d3_2.a indicator sized 20f replaces the label entirely.
                    if ((state.getValue() as ProfileUiState).isUploading) {
                        composer.S(-1075683860)
                        d3_2.a(androidx.compose.foundation.layout.c_2.c(q0.i_2.a, 20f), 0L, 2f, 0L, 0, composer, 390, 26)
                        composer.s(false)
                    } else {
                        composer.S(-1075471634)
                        MaterialText.Text(
                            if ((state.getValue() as ProfileUiState).certification.isBlank()) "上传证书图片" else "重新上传证书",
                            null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070
                        )
                        composer.s(false)
                    }
                }
            }
            5 -> {
                if ((changed and 0x11) == 16 && composer.A()) {
                    composer.N()
                } else {
                    // Only isDeleting changes the text. The style h and y1.k_2.h are the same in
                    // both states.
                    val text = if ((state.getValue() as ProfileUiState).isDeleting) "注销中…" else "注销账号"
                    val style = (composer.l(l6_2.a) as k6_2).h
                    MaterialText.Text(text, null, 0L, 0L, y1.k_2.h, 0L, null, 0L, 0, false, 0, 0, style, composer, 196608, 0, 65502)
                }
            }
            6 -> {
                if ((changed and 0x11) == 16 && composer.A()) {
                    composer.N()
                } else {
                    // This mirrors kind 4 for ApplyRefereeUiState, with its own S keys so the two
                    // blocks never share group identities.
                    if ((state.getValue() as ApplyRefereeUiState).isUploading) {
                        composer.S(1684865172)
                        d3_2.a(androidx.compose.foundation.layout.c_2.c(q0.i_2.a, 20f), 0L, 2f, 0L, 0, composer, 390, 26)
                        composer.s(false)
                    } else {
                        composer.S(1685077398)
                        MaterialText.Text(
                            if ((state.getValue() as ApplyRefereeUiState).certificateImage.isBlank()) "上传证书图片" else "重新上传证书",
                            null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070
                        )
                        composer.s(false)
                    }
                }
            }
            7 -> {
                if ((changed and 0x11) == 16 && composer.A()) {
                    composer.N()
                } else {
                    // Both text and colour depend on countdown > 0, with no sending state, unlike
                    // kind 2. A countdown of 60 gives "60s 后重试" in .s, and 0 gives the default
                    // label in .o.
                    val text = if ((state.getValue() as RegisterUiState).countdown > 0) {
                        "${(state.getValue() as RegisterUiState).countdown}s 后重试"
                    } else {
                        "获取验证码"
                    }
                    val color: Long
                    if ((state.getValue() as RegisterUiState).countdown > 0) {
                        composer.S(-525769486)
                        color = (composer.l(b0.r0_2.a) as b0.p0_2).s
                        composer.s(false)
                    } else {
                        composer.S(-525766930)
                        color = (composer.l(b0.r0_2.a) as b0.p0_2).o
                        composer.s(false)
                    }
                    MaterialText.Text(text, null, color, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131066)
                }
            }
            8 -> {
                if ((changed and 0x11) == 16 && composer.A()) {
                    composer.N()
                } else {
                    // While submitting, a d3_2.a indicator sized through c_2.h at 24f with colour
                    // w0.r_2.c replaces the button text.
                    if ((state.getValue() as DomesticFreestyleScoringUiState).isSubmitting) {
                        composer.S(292394512)
                        d3_2.a(androidx.compose.foundation.layout.c_2.h(q0.i_2.a, 24f), w0.r_2.c, 2f, 0L, 0, composer, 438, 24)
                        composer.s(false)
                    } else {
                        composer.S(292628128)
                        MaterialText.Text(
                            "提交" + (state.getValue() as DomesticFreestyleScoringUiState).submitLabel,
                            null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                            (composer.l(l6_2.a) as k6_2).h, composer, 0, 0, 65534
                        )
                        composer.s(false)
                    }
                }
            }
            9 -> {
                if ((changed and 0x11) == 16 && composer.A()) {
                    composer.N()
                } else if ((state.getValue() as EliteFreestyleScoringUiState).isSubmitting) {
                    composer.S(-1165472009)
                    d3_2.a(androidx.compose.foundation.layout.c_2.h(q0.i_2.a, 24f), w0.r_2.c, 2f, 0L, 0, composer, 438, 24)
                    composer.s(false)
                } else {
                    composer.S(-1165468519)
                    MaterialText.Text("提交成绩", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                        (composer.l(l6_2.a) as k6_2).h, composer, 6, 0, 65534)
                    composer.s(false)
                }
            }
            10 -> {
                if ((changed and 0x11) == 16 && composer.A()) {
                    composer.N()
                } else if ((state.getValue() as MastersScoringUiState).isSubmitting) {
                    composer.S(2130802516)
                    d3_2.a(androidx.compose.foundation.layout.c_2.h(q0.i_2.a, 24f), w0.r_2.c, 2f, 0L, 0, composer, 438, 24)
                    composer.s(false)
                } else {
                    composer.S(2130806006)
                    MaterialText.Text("提交成绩", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                        (composer.l(l6_2.a) as k6_2).h, composer, 6, 0, 65534)
                    composer.s(false)
                }
            }
            11 -> {
                if ((changed and 0x11) == 16 && composer.A()) {
                    composer.N()
                } else if ((state.getValue() as RegulationScoringUiState).isSubmitting) {
                    composer.S(-1566354738)
                    d3_2.a(androidx.compose.foundation.layout.c_2.h(q0.i_2.a, 24f), w0.r_2.c, 2f, 0L, 0, composer, 438, 24)
                    composer.s(false)
                } else {
                    composer.S(-1566351248)
                    MaterialText.Text("提交成绩", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                        (composer.l(l6_2.a) as k6_2).h, composer, 6, 0, 65534)
                    composer.s(false)
                }
            }
            12 -> {
                if ((changed and 0x11) == 16 && composer.A()) {
                    composer.N()
                } else if ((state.getValue() as RoutineScoringUiState).isSubmitting) {
                    composer.S(-369292995)
                    d3_2.a(androidx.compose.foundation.layout.c_2.h(q0.i_2.a, 24f), w0.r_2.c, 2f, 0L, 0, composer, 438, 24)
                    composer.s(false)
                } else {
                    composer.S(-369060092)
                    MaterialText.Text("提交成绩", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                        (composer.l(l6_2.a) as k6_2).h, composer, 6, 0, 65534)
                    composer.s(false)
                }
            }
            else -> {
                if ((changed and 0x11) == 16 && composer.A()) {
                    composer.N()
                } else if ((state.getValue() as TeamScoringUiState).isSubmitting) {
                    composer.S(1568464404)
                    d3_2.a(androidx.compose.foundation.layout.c_2.h(q0.i_2.a, 24f), w0.r_2.c, 2f, 0L, 0, composer, 438, 24)
                    composer.s(false)
                } else {
                    composer.S(1568467894)
                    MaterialText.Text("提交成绩", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                        (composer.l(l6_2.a) as k6_2).h, composer, 6, 0, 65534)
                    composer.s(false)
                }
            }
        }
        return Unit
    }
}
