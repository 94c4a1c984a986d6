/*
 * Routes several unrelated screen callbacks through one function object. Each kind casts first,
 * second and the argument to its own types and does one job. Kinds 0, 3, 4 and 5 return Unit after
 * a click, a picked image or an option choice. Kind 1 and the default register a lifecycle
 * observer and return the onDispose result that a DisposableEffect needs. Kind 2 returns a new
 * CompetitionsUiState built from two responses.
 */
package app.ui.settings

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.LifecycleOwner
import app.account.AccountViewModel
import app.account.CertificateImageSelected
import app.account.ClearErrorAction
import app.referee.CertificationUploaded
import applyreferee.ApplyRefereeViewModel
import app.certification.ImageUnreadable
import app.competition.detail.CompetitionsUiState
import app.competition.detail.LifecycleEventForwarder
import app.competition.detail.CompetitionDetailViewModel
import app.scoring.RequiredElementGroupPayload
import app.scoring.DomesticFreestyleScoringViewModel
import app.scoring.SetRequiredDone
import app.update.AppUpdateViewModel
import com.obbedex.referee.data.remote.dto.ApiResponse
import com.obbedex.referee.data.remote.dto.DataListResponse

/**
 * One class serves several callbacks: kind picks the branch and fixes the types that first, second
 * and argument must have. Any mismatch throws ClassCastException.
 */
class MultiActionLambda(private val first: Any, private val kind: Int, private val second: Any) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(argument: Any?): Any? = when (kind) {
        0 -> {
            // Click offset in the agreement text: 2 opens the policy, 3 the terms
            val text = first as AnnotatedString
            val onLinkClick = second as (Int) -> Unit
            val offset = argument as Int
            // Each tag is checked on its own, so an offset covered by both a policy and a terms
            // annotation fires both callbacks, policy first; an offset in neither does nothing.
            text.getStringAnnotations("policy", offset, offset).firstOrNull()?.let { onLinkClick(2) }
            text.getStringAnnotations("terms", offset, offset).firstOrNull()?.let { onLinkClick(3) }
            Unit
        }

        1 -> {
            val lifecycleOwner = first as LifecycleOwner
            val viewModel = second as CompetitionDetailViewModel
            val scope = argument as DisposableEffectScope
            // One observer is created per effect run, and that exact instance is removed in
            // onDispose, so leaving composition stops forwarding lifecycle events to the view
            // model.
            val observer = LifecycleEventForwarder(0, viewModel)
            lifecycleOwner.lifecycle.addObserver(observer)
            scope.onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
        }

        2 -> {
            val competitionsResponse = first as ApiResponse<DataListResponse<*>?>
            val eventsResponse = second as ApiResponse<DataListResponse<*>?>
            val oldState = argument as CompetitionsUiState
            // Both responses must carry non-null data or the cast throws; every other field of the
            // old state is kept by copy.
            oldState.copy(
                competitions = (competitionsResponse.data as DataListResponse<*>).list,
                events = (eventsResponse.data as DataListResponse<*>).list
            )
        }

        3 -> {
            val context = first as Context
            val viewModel = second as AccountViewModel
            // A null Uri, as when the picker returns nothing, leaves the view model untouched.
            val uri = argument as Uri?
            if (uri != null) {
                // Keeps only the text after the last slash, e.g. a segment
                // "primary:Pictures/cert1.jpg" gives "cert1.jpg"; a Uri without path segments
                // falls back to "cert.jpg".
                val name = uri.lastPathSegment?.substringAfterLast('/') ?: "cert.jpg"
                // The whole file is read into memory and the stream is closed by use; a resolver
                // that yields no stream gives null bytes, which are sent as ClearErrorAction
                // rather than an image.
                val bytes =
                    context.contentResolver.openInputStream(uri)?.use { it.readBytes() }
                if (bytes == null) viewModel.handleAction(ClearErrorAction)
                else viewModel.handleAction(CertificateImageSelected(name, bytes))
            }
            Unit
        }

        4 -> {
            val context = first as Context
            val viewModel = second as ApplyRefereeViewModel
            // Same rules as kind 3, but the result goes to the referee application's view model.
            val uri = argument as Uri?
            if (uri != null) {
                val name = uri.lastPathSegment?.substringAfterLast('/') ?: "cert.jpg"
                val bytes =
                    context.contentResolver.openInputStream(uri)?.use { it.readBytes() }
                if (bytes == null) viewModel.dispatch(ImageUnreadable)
                else viewModel.dispatch(CertificationUploaded(name, bytes))
            }
            Unit
        }

        5 -> {
            val viewModel = first as DomesticFreestyleScoringViewModel
            val payload = second as RequiredElementGroupPayload
            val optionIndex = argument as Int
            // The payload's code names the group and optionIndex the chosen option within it.
            viewModel.handleEvent(SetRequiredDone(payload.code, optionIndex))
            Unit
        }

        else -> {
            val lifecycleOwner = first as LifecycleOwner
            val updateViewModel = second as AppUpdateViewModel
            val scope = argument as DisposableEffectScope
            // Same pattern as kind 1, with forwarder kind 3 and the update view model.
            val forwarder = LifecycleEventForwarder(3, updateViewModel)
            lifecycleOwner.lifecycle.addObserver(forwarder)
            scope.onDispose { lifecycleOwner.lifecycle.removeObserver(forwarder) }
        }
    }
}
