package app.keys

import android.content.res.Configuration
import android.net.Uri
import image.request.RequestContext

class UriKeyMapper : KeyMapper<Uri> {
    override fun key(value: Uri, options: RequestContext): String {
        if (value.scheme == "android.resource") {
            // Resources can differ between day and night mode, so the mode is part of the key
            val nightMode = options.context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
            // The masked mode is 16 in day and 32 in night, e.g. "<uri>-32".
            return "$value-$nightMode"
        }
        return value.toString()
    }
}
