/*
 * Runs one of eight unrelated blocks inside a single SuspendLambda, chosen by caseIndex. The
 * blocks are: building an upload image part, running a blocking call that can be interrupted on
 * cancellation, two navigation handlers, profile loading, mobile prefill, starting a race
 * countdown, and comparing ranks. A caller builds one instance and calls invoke. invoke goes
 * through create to get a fresh instance, then runs invokeSuspend on it. The only state a run
 * carries is firstArg and secondArg. caseIndex decides whether create keeps the captured firstArg
 * or replaces it with invoke's first argument.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.api

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import app.account.AccountViewModel
import app.account.LoadAction
import app.account.ProfileUiState
import app.actions.BlockingAction
import app.competition.CountingScoreViewModel
import app.competition.detail.NavigateToScoring
import app.competition.detail.ScoringRecord
import app.live.RaceClockMsg
import app.ranking.ExtendedRankedItem
import app.ranking.RankedItem
import applyreferee.ApplyRefereeViewModel
import app.referee.SetMobile
import java.io.ByteArrayOutputStream
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.job
import kotlinx.coroutines.launch

/** 合并的挂起 lambda：caseIndex 决定 invokeSuspend 执行哪段逻辑。 */
internal class MultiSuspendLambda(
    var firstArg: Any?,
    val secondArg: Any?,
    completion: Continuation<Any?>?,
    val caseIndex: Int,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    // 只捕获一个参数的 lambda（caseIndex 1、2、3、7）：firstArg 由 create 传入。
    constructor(secondArg: Any?, completion: Continuation<Any?>?, caseIndex: Int)
        : this(null, secondArg, completion, caseIndex)

    /**
     * Cases 0, 4, 5 and 6 ignore value. For example, caseIndex 2 invoked with a NavigateToScoring
     * command returns a new instance whose firstArg is that command and whose secondArg is the
     * captured callback.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> = when (caseIndex) {
        // 捕获两个参数的 lambda：create 复用捕获的（firstArg, secondArg）。
        0, 4, 5, 6 -> MultiSuspendLambda(firstArg, secondArg, completion as Continuation<Any?>, caseIndex)
        // 其余 lambda：create 接收 value 作为 firstArg。
        else -> MultiSuspendLambda(value, secondArg, completion as Continuation<Any?>, caseIndex)
    } as Continuation<Unit>

    /**
     * Each call runs on a new instance, so fields set on the receiver are never changed by a run.
     * Because the result passed in is success(Unit), every getOrThrow below returns normally on
     * this path.
     */
    override fun invoke(value: Any?, completion: Any?): Any? =
        (create(value, completion as Continuation<*>) as MultiSuspendLambda).invokeSuspend(Result.success(Unit))

    /**
     * The result type depends on the case: an ImagePart for 0, whatever the block returns for 1, a
     * Boolean for the default case, and Unit for the rest.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? = when (caseIndex) {
        0 -> {
            result.getOrThrow()
            val filename = firstArg as String
            val body = secondArg as ByteArray
            // 按文件头识别 jpg/png/gif，其余能解码的图片转为 JPEG
            when {
                // The signatures are checked in this order and the first match wins. Matching
                // bytes are uploaded unchanged, and only the file extension and MIME type are set.
                AuthApiService.hasSignature(
                    body,
                    0xFF,
                    0xD8,
                    0xFF
                ) -> {
                    ImagePart(AuthApiService.uploadFileName(filename, "jpg"), "image/jpeg", body)
                }

                AuthApiService.hasSignature(
                    body,
                    0x89,
                    0x50,
                    0x4E,
                    0x47
                ) -> {
                    ImagePart(AuthApiService.uploadFileName(filename, "png"), "image/png", body)
                }

                AuthApiService.hasSignature(
                    body,
                    0x47,
                    0x49,
                    0x46,
                    0x38
                ) -> {
                    ImagePart(AuthApiService.uploadFileName(filename, "gif"), "image/gif", body)
                }

                else -> {
                    // decodeByteArray returns null for data it cannot decode, which becomes an
                    // IllegalArgumentException. A format Android can decode but that is not listed
                    // above, such as WebP, is re-encoded as JPEG at quality 90.
                    val bitmap = BitmapFactory.decodeByteArray(body, 0, body.size)
                        ?: throw IllegalArgumentException("只支持 jpg、jpeg、png、gif 格式的图片")
                    val stream = ByteArrayOutputStream()
                    val compressed = bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream)
                    // The bitmap is recycled before require, so its pixel memory is released even
                    // when compression failed and an exception follows.
                    bitmap.recycle()
                    require(compressed) { "只支持 jpg、jpeg、png、gif 格式的图片" }
                    val name = AuthApiService.uploadFileName(filename, "jpg")
                    ImagePart(name, "image/jpeg", stream.toByteArray())
                }
            }
        }

        1 -> {
            result.getOrThrow()
            val coroutineContext = (firstArg as CoroutineScope).coroutineContext
            val block = secondArg as BlockingAction
            try {
                // 父协程取消时中断当前线程上的阻塞调用
                val thread = Thread.currentThread()
                // onCancelling = true makes the handler fire as soon as the job starts cancelling,
                // not when it finishes. The interrupt goes to the thread that is running block.
                val handle = @OptIn(InternalCoroutinesApi::class) coroutineContext.job.invokeOnCompletion(onCancelling = true) { thread.interrupt() }
                try {
                    block.invoke()
                } finally {
                    // dispose stops any later interrupt. Thread.interrupted() clears an interrupt
                    // flag that arrived after block returned, so the flag does not reach later
                    // work on this thread.
                    handle.dispose(); Thread.interrupted()
                }
            } catch (e: InterruptedException) {
                // The InterruptedException is kept as the cause, and the coroutine sees the
                // failure as cancellation.
                throw CancellationException("Blocking call was interrupted due to parent cancellation").initCause(e)
            }
        }

        2 -> {
            result.getOrThrow()
            val command = firstArg as NavigateToScoring
            val callback = secondArg as (Int, Int, String) -> Unit
            callback(command.registrationId, command.taskId, command.scoreType)
            Unit
        }

        3 -> {
            val navController = secondArg as NavController
            result.getOrThrow()
            val command = firstArg as ScoringRecord
            // Both routes are pushed, so going back from scoring lands on the competition page.
            // For example, registrationId 12 and taskId 3 push "competition/12" and then
            // "scoring/12/3?taskId=0&scoreType=".
            navController.navigate("competition/${command.registrationId}")
            navController.navigate("scoring/${command.registrationId}/${command.taskId}?taskId=0&scoreType=")
            Unit
        }

        4 -> {
            result.getOrThrow()
            val state = secondArg as State<*>
            val profileState = state.value as ProfileUiState
            // LoadAction is sent only while no profile is held, so running this again after
            // loading does nothing.
            if (profileState.profile == null) {
                val viewModel = firstArg as AccountViewModel
                viewModel.handleAction(LoadAction)
            }
            Unit
        }

        5 -> {
            result.getOrThrow()
            val mobile = firstArg as String
            // An empty mobile string dispatches nothing.
            if (mobile.length > 0) {
                val viewModel = secondArg as ApplyRefereeViewModel
                viewModel.dispatch(SetMobile(mobile))
            }
            Unit
        }

        6 -> {
            result.getOrThrow()
            val viewModel = firstArg as CountingScoreViewModel
            val msg = secondArg as RaceClockMsg
            val competitionId = msg.competition_id
            val deadline = msg.race_starts_at_ms
            // Competition 0 applies to every timer; any other id must match this view model's competition.
            if (competitionId == 0 || competitionId == viewModel.competitionId) {
                // A deadline of zero or less leaves the current clock state and job as they are.
                if (deadline > 0L) {
                    val serverNow = msg.server_now_ms
                    // The offset is server time minus local time. For example, server 10_000 and
                    // local 9_400 give 600. A serverNow of zero or less keeps the previous offset.
                    if (serverNow > 0L) viewModel.clockOffset = serverNow - System.currentTimeMillis()
                    viewModel.deadline = deadline
                    viewModel.endTime = msg.race_ends_at_ms
                    viewModel.subscribers.clear()
                    // Cancelling the previous job before launching ensures only one countdown loop
                    // updates remainingMs.
                    viewModel.raceClockJob?.cancel()
                    val newJob = viewModel.viewModelScope.launch {
                        var lastBroadcast = -1L
                        while (true) {
                            // Negative values are clamped to zero, so an overdue deadline
                            // broadcasts 0 once and then ends the loop.
                            val remaining = (viewModel.deadline - viewModel.serverTimeNow()).coerceAtLeast(0L)
                            if (remaining != lastBroadcast) {
                                lastBroadcast = remaining
                                viewModel.remainingMs = remaining
                                // Subscribers that are not functions are skipped. Because of type
                                // erasure, the cast checks only the arity of the function type.
                                viewModel.subscribers.forEach { fn -> (fn as? (Long) -> Unit)?.invoke(remaining) }
                            }
                            if (remaining <= 0L) {
                                viewModel.remainingMs = 0L
                                break
                            }
                            // The loop sleeps until the next whole second. For example, 2_350 ms
                            // remaining waits 350 ms, and the next pass sees about 2_000 and waits
                            // 1000 ms.
                            if (remaining % 1000L != 0L) {
                                delay(remaining % 1000L)
                            } else {
                                delay(1000L)
                            }
                        }
                    }
                    viewModel.raceClockJob = newJob
                }
            }
            Unit
        }

        else -> {
            result.getOrThrow()
            val from = firstArg as RankedItem
            // A plain RankedItem always gives false. An ExtendedRankedItem with rank 3 compared
            // against rank 5 gives true.
            if (from !is ExtendedRankedItem) {
                false
            } else {
                from.rank <= (secondArg as RankedItem).rank
            }
        }
    }
}
