/*
 * Holds Ktor setup blocks and the small mappers used by the competition, article and
 * password-reset screens as one function type. The index given at construction fixes which branch
 * every later call runs. Each branch casts its input to the type it expects, so a wrong input type
 * throws ClassCastException. Most branches return a copy of a UI state with one or two flags
 * changed, or read a key from a model.
 */
package app.api

import app.article.ui.ArticleUiState
import app.competition.detail.CompetitionDetailUiState
import app.competition.detail.CompetitionsUiState
import app.competition.detail.SessionSection
import com.obbedex.referee.data.remote.dto.CompetitionEvent
import com.obbedex.referee.data.remote.dto.CompetitionRegistration
import com.obbedex.referee.data.remote.dto.CompetitionSession
import forgotpassword.ForgotPasswordUiState
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.LoggingConfig
import io.ktor.http.HttpHeaders
import kotlinx.serialization.json.JsonBuilder

/** Single-argument lambdas shared by one class; [index] selects which one runs. */
class MultiMapFunction(val index: Int) : (Any?) -> Any? {

    override fun invoke(input: Any?): Any? {
        // Indexes 0 to 28 have their own branch; any other value, negative ones included, falls to
        // the else branch.
        return when (index) {
            0 -> {
                val config = input as LoggingConfig
                // HEADERS logs request and response lines with their headers, but not bodies.
                config.level = LogLevel.HEADERS
                // Logcat truncates long entries, so ChunkedLogger writes the log in 4000-character
                // pieces.
                config.logger = ChunkedLogger()
                // Bodies are not logged, so passwords, codes and issued tokens never reach logcat;
                // the Authorization value is masked as well.
                config.sanitizeHeader { header -> header == HttpHeaders.Authorization }
                Unit
            }
            1 -> {
                val builder = input as JsonBuilder
                builder.prettyPrint = true
                // Lenient parsing accepts JSON that does not follow the format strictly, and
                // ignoreUnknownKeys lets new server fields be skipped rather than fail decoding.
                builder.isLenient = true
                builder.ignoreUnknownKeys = true
                // A null or unknown enum value for a non-null property with a default is replaced
                // by that default instead of failing.
                builder.coerceInputValues = true
                Unit
            }
            // Formats one byte as two lowercase hex digits: 10 becomes "0a", and a negative byte
            // such as -1 becomes "ff".
            2 -> "%02x".format(input as Byte)
            3 -> (input as ArticleUiState).copy(error = null)
            4 -> (input as CompetitionSession).sort_order
            5 -> (input as CompetitionSession).id
            // A section with no sessions, or whose first session has no group, gets Int.MAX_VALUE
            // and so sorts after all others in ascending order.
            6 -> (input as SessionSection).sessions.firstOrNull()?.group?.sort_order ?: Int.MAX_VALUE
            7 -> (input as SessionSection).title
            8 -> input as String
            // Prefixes the session id, so 7 becomes "session-7".
            9 -> "session-" + (input as CompetitionSession).id
            10 -> (input as CompetitionRegistration).id
            11 -> (input as CompetitionDetailUiState).copy(isRefreshing = false)
            12 -> (input as CompetitionDetailUiState).copy(errorMessage = null)
            13 -> (input as CompetitionDetailUiState).copy(isLoading = false)
            14 -> (input as CompetitionDetailUiState).copy(isLoading = true)
            // Sets a fixed error message on the detail state.
            15 -> (input as CompetitionDetailUiState).copy(
                errorMessage = "\u672a\u5206\u914d\u8bc4\u5206\u4efb\u52a1\uff1a\u8bf7\u7b49\u5f85\u4e3e\u529e\u65b9\u4e3a\u672c\u9879\u76ee\u6d3e\u53d1\u5206\u79cd"
            )
            16 -> (input as CompetitionDetailUiState).copy(isRefreshing = true)
            17 -> (input as CompetitionEvent).id
            18 -> (input as CompetitionsUiState).copy(isLoading = false)
            19 -> (input as CompetitionsUiState).copy(errorMessage = null)
            20 -> (input as CompetitionsUiState).copy(isRefreshing = false)
            21 -> (input as CompetitionsUiState).copy(isLoading = true)
            22 -> (input as CompetitionsUiState).copy(isRefreshing = true)
            23 -> (input as Pair<*, *>).second
            24 -> (input as Pair<*, *>).first
            25 -> (input as ForgotPasswordUiState).copy(isLoading = false)
            26 -> (input as ForgotPasswordUiState).copy(isSendingCode = true, errorMessage = null)
            27 -> (input as ForgotPasswordUiState).copy(isLoading = true, errorMessage = null)
            28 -> (input as ForgotPasswordUiState).copy(isSendingCode = false)
            else -> (input as ForgotPasswordUiState).copy(errorMessage = null)
        }
    }
}
