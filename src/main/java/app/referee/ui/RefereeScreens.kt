/*
 * Holds the Compose referee screens along with host-name and TLS helpers. TeamScoreScreen gets a
 * TeamScoringViewModel, collects its uiState, calls a callback on each score submission, and shows
 * each pending message once in a snackbar before clearing it; TeamScoreContent draws the body.
 * ScoreSlider edits one score from 0 to 10 in half points. canonicalizeHost turns a host into a
 * lowercase ASCII name, a compressed IPv6 text or dotted IPv4, using parseIpv6 for literals and
 * returning null on rejection. tlsVersionFromJavaName maps Java protocol names to OkHttp's
 * TlsVersion.
 */
package app.referee.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Slider
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.layout.Layout
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import com.obbedex.referee.RefereeApplication
import team.TeamScoreContent
import java.net.IDN
import java.net.InetAddress
import java.util.Locale
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import okhttp3.TlsVersion
import okio.Buffer

object RefereeScreens {
    @JvmField
    var primaryTextStyle: TextStyle? = null
    /**
     * Same nullable static-field form as primaryTextStyle.
     */
    @JvmField
    var secondaryTextStyle: TextStyle? = null

    @Composable
    fun ComposeBox(modifier: Modifier,
        content: @Composable () -> Unit) {
        // The content is drawn in a Box with the given modifier.
        Box(modifier) { content() }
    }

    /**
     * viewModel() returns the instance the current ViewModelStoreOwner already holds and only
     * calls the factory when none exists, so competitionId and registrationId take effect only on
     * first creation.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun TeamScoreScreen(competitionId: Int, registrationId: Int, windowSizeClass: WindowSizeClass?,
        onBack: () -> Unit,
        onScoreSubmitted: () -> Unit,
        model: TeamScoringViewModel = viewModel(factory = object : ViewModelProvider.Factory {
            // The factory ignores modelClass and always builds a TeamScoringViewModel, hence the
            // unchecked cast.
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                TeamScoringViewModel(competitionId, registrationId) as T
        })) {
        val state by model.uiState.collectAsState()
        val snackbarHostState = remember { SnackbarHostState() }
        // Keyed on Unit, so one collector runs for as long as the screen stays composed.
        LaunchedEffect(Unit) {
            model.uiState.distinctUntilChangedBy { it.submitSuccess }.filter { it.submitSuccess }.collect { onScoreSubmitted() }
        }
        // showSnackbar suspends until the snackbar is dismissed or times out, so clearMessage runs
        // after that; a new message meanwhile cancels this run and starts another, and the old
        // clearMessage is skipped.
        LaunchedEffect(state.errorMessage) {
            val message = state.errorMessage
            if (!message.isNullOrEmpty()) {
                snackbarHostState.showSnackbar(message)
                model.handleEvent(ClearError.instance)
            }
        }
        // The inner padding from Scaffold goes to TeamScoreContent so that the top bar does not
        // cover the body.
        Scaffold(
            topBar = {
                TopAppBar(
                    title = { Text(state.registration?.real_name.orEmpty()) },
                    navigationIcon = {
                        IconButton(onClick = onBack) {
                            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                        }
                    }
                )
            },
            snackbarHost = { SnackbarHost(snackbarHostState) },
            content = { padding -> TeamScoreContent(model, state, padding) }
        )
    }

    /**
     * The slider is controlled: its position comes only from score, so the caller must feed
     * onChange results back or the thumb will not move.
     */
    @Composable
    fun ScoreSlider(title: String, score: Double, onChange: (Float) -> Unit) {
        Column(Modifier.fillMaxWidth()) {
            Text(title, style = MaterialTheme.typography.titleSmall)
            // Nineteen steps inside 0..10 give 21 stops 0.5 apart: 0, 0.5, … 10.
            Slider(
                value = score.toFloat(),
                onValueChange = onChange,
                modifier = Modifier.fillMaxWidth(),
                valueRange = 0f..10f,
                steps = 19
            )
            // String.format uses the default locale, so 7.5 may show as 7,5.
            Text(String.format("%.1f", score), style = MaterialTheme.typography.bodyLarge)
        }
    }

    /**
     * Forwards to RefereeApplication.instance; as a member extension it works only where
     * RefereeScreens is in scope.
     */
    internal val RefereeApplication.Companion.instance: RefereeApplication
        get() = RefereeApplication.instance

    /**
     * A host containing ':' is treated as IPv6 and any other goes through IDN. For example,
     * "[2001:DB8:0:0:0:0:0:1]" gives "2001:db8::1", "Example.COM" gives "example.com" and "a b"
     * gives null.
     */
    internal fun canonicalizeHost(host: String): String? {
        if (host.contains(":")) {
            // IPv6 literal, optionally wrapped in brackets.
            val inetAddress = (if (host.startsWith("[") && host.endsWith("]")) {
                parseIpv6(host, 1, host.length - 1)
            } else {
                parseIpv6(host, 0, host.length)
            }) ?: return null
            val address = inetAddress.address
            // Builds the compressed canonical text by hand rather than taking hostAddress.
            if (address.size == 16) {
                // Find the longest run of at least two zero groups to collapse into "::".
                var longestRunOffset = -1
                var longestRunLength = 0
                var i = 0
                while (i < address.size) {
                    var runEnd = i
                    // Extends the run one group at a time; runEnd stays even, so runEnd + 1 is at
                    // most 15.
                    while (runEnd < 16 && address[runEnd] == 0.toByte() && address[runEnd + 1] == 0.toByte()) {
                        runEnd += 2
                    }
                    val runLength = runEnd - i
                    // Lengths are in bytes, so >= 4 means at least two zero groups, and strict >
                    // keeps the first of equal runs. For 1:0:0:2:0:0:0:3 the run at byte 8 wins,
                    // giving 1:0:0:2::3.
                    if (runLength > longestRunLength && runLength >= 4) {
                        longestRunOffset = i
                        longestRunLength = runLength
                    }
                    // Skips the group that ended the run, since it is nonzero or past the end.
                    i = runEnd + 2
                }
                val result = Buffer()
                i = 0
                while (i < address.size) {
                    // The run writes one ':' and the next group's leading ':' completes "::"; a
                    // run that reaches the end gets its second ':' here, as in "1::".
                    if (i == longestRunOffset) {
                        result.writeByte(':'.code)
                        i += longestRunLength
                        if (i == 16) {
                            result.writeByte(':'.code)
                        }
                    } else {
                        if (i > 0) {
                            result.writeByte(':'.code)
                        }
                        // Masking with 0xff stops negative bytes from sign-extending into the
                        // 16-bit group.
                        val group = ((address[i].toInt() and 0xff) shl 8) or (address[i + 1].toInt() and 0xff)
                        // Lowercase hex with no leading zeros, so 0x0db8 becomes db8.
                        result.writeHexadecimalUnsignedLong(group.toLong())
                        i += 2
                    }
                }
                return result.readUtf8()
            }
            if (address.size != 4) {
                throw AssertionError("Invalid IPv6 address: '$host'")
            }
            return inetAddress.hostAddress
        } else {
            try {
                // IDN.toASCII throws IllegalArgumentException for names it cannot convert;
                // Locale.US keeps lowercasing the same under every device locale, such as Turkish
                // dotless i.
                val result = IDN.toASCII(host).lowercase(Locale.US)
                if (result.isNotEmpty()) {
                    for (c in result) {
                        // Rejects control and non-ASCII characters plus URL delimiters such as
                        // space, '#', '/', ':' and '?'.
                        if (c <= '\u001f' || c >= '\u007f' || " #%/:?@[\\]".indexOf(c) != -1) {
                            return null
                        }
                    }
                    return result
                }
            } catch (e: IllegalArgumentException) {
                // Not a valid internationalized host name.
            }
        }
        // Reached for an empty IDN result or a rejected literal.
        return null
    }

    /**
     * Reads input[pos, limit): b is the next byte to write, compress is where "::" fell, and
     * groupOffset is where the current group starts. Any malformed text gives null.
     */
    internal fun parseIpv6(input: String, pos: Int, limit: Int): InetAddress? {
        val address = ByteArray(16)
        var b = 0
        var compress = -1
        var groupOffset = -1
        var i = pos
        while (i < limit) {
            // Eight groups are already read, so any more text is too much.
            if (b == 16) {
                return null
            }
            // "::" reserves one zero group (b += 2) before compress is set; a trailing "::" leaves
            // nothing to parse.
            if (i + 2 <= limit && input.startsWith("::", startIndex = i)) {
                // A second "::" would be ambiguous.
                if (compress != -1) {
                    return null
                }
                b += 2
                compress = b
                if (i + 2 == limit) {
                    break
                }
                groupOffset = i + 2
            } else {
                // After the first group each group must follow ':'; a '.' instead means the group
                // just read began an IPv4 tail.
                if (b != 0) {
                    if (input.startsWith(":", startIndex = i)) {
                        i++
                    } else if (input.startsWith(".", startIndex = i)) {
                        // Dotted IPv4 tail: decode it over the last group and the next one.
                        val addressOffset = b - 2
                        var ipv4Byte = addressOffset
                        var ipv4Pos = groupOffset
                        while (ipv4Pos < limit) {
                            if (ipv4Byte == 16) {
                                return null
                            }
                            // Each part after the first must follow a '.'; reaching byte 16 means
                            // too many parts.
                            if (ipv4Byte != addressOffset) {
                                if (input[ipv4Pos] != '.') {
                                    return null
                                }
                                ipv4Pos++
                            }
                            var value = 0
                            var digitPos = ipv4Pos
                            while (digitPos < limit) {
                                val c = input[digitPos]
                                if (c < '0' || c > '9') {
                                    break
                                }
                                // No leading zeros.
                                if (value == 0 && ipv4Pos != digitPos) {
                                    return null
                                }
                                // Parts are decimal and at most 255, so "256" fails at its third
                                // digit.
                                value = value * 10 + (c - '0')
                                if (value > 255) {
                                    return null
                                }
                                digitPos++
                            }
                            // An empty part, as in "1..2", fails.
                            if (digitPos - ipv4Pos == 0) {
                                return null
                            }
                            address[ipv4Byte] = value.toByte()
                            ipv4Byte++
                            ipv4Pos = digitPos
                        }
                        // Exactly four parts must fill the two groups, so "1.2.3" fails.
                        if (ipv4Byte != b + 2) {
                            return null
                        }
                        // An IPv4 tail must end the address.
                        b += 2
                        break
                    } else {
                        return null
                    }
                }
                groupOffset = i
            }
            var value = 0
            i = groupOffset
            // parseHexDigit returns -1 at the first non-hex character, which ends the group.
            while (i < limit) {
                val hexDigit = Character.digit(input[i], 16)
                if (hexDigit == -1) {
                    break
                }
                value = (value shl 4) + hexDigit
                i++
            }
            val groupLength = i - groupOffset
            // A group needs one to four hex digits, so "12345" and a trailing "1:" fail.
            if (groupLength == 0 || groupLength > 4) {
                return null
            }
            // Stored big-endian, with the high byte first.
            address[b++] = (value ushr 8 and 0xff).toByte()
            address[b++] = (value and 0xff).toByte()
        }
        // Fewer than 16 bytes is valid only with "::". For "::1", compress is 2 and b is 4, so
        // bytes 2..3 move to 14..15 and bytes 2..13 are zeroed.
        if (b != 16) {
            if (compress == -1) {
                return null
            }
            // Move the groups after "::" to the end and zero the gap.
            val moved = b - compress
            System.arraycopy(address, compress, address, 16 - moved, moved)
            address.fill(0.toByte(), compress, 16 - b + compress)
        }
        // getByAddress does no DNS lookup; an IPv4-mapped array yields an Inet4Address, which is
        // why canonicalizeHost also handles 4 bytes.
        return InetAddress.getByAddress(address)
    }

    /**
     * Names outside the five listed throw IllegalArgumentException.
     */
    internal fun tlsVersionFromJavaName(javaName: String): TlsVersion {
        return when (javaName) {
            "TLSv1.3" -> TlsVersion.TLS_1_3
            "TLSv1.2" -> TlsVersion.TLS_1_2
            "TLSv1.1" -> TlsVersion.TLS_1_1
            "TLSv1" -> TlsVersion.TLS_1_0
            "SSLv3" -> TlsVersion.SSL_3_0
            else -> throw IllegalArgumentException("Unexpected TLS version: " + javaName)
        }
    }
}
