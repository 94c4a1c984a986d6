/*
 * Gathers settings for an image request and turns them into an ImageRequest. One constructor
 * starts from Requests.DEFAULT_REQUEST_OPTIONS with nothing set; the other takes its values from
 * an existing request and keeps that request's lifecycle, size resolver and scale only when the
 * new context is the same object. build fills each unset value from the defaults or a fallback,
 * resolving lifecycle, size resolver and scale in that order, and converts the header and extras
 * maps with toReadOnlyMap.
 */
package image.request;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import app.imageloader.Requests;
import app.imageloader.ImageUtils;

import collection.EmptyCollections;
import collection.MapUtils;

import concurrency.CachePolicy;

import listener.ImageRequestListener;

import path.data.ImageRequestHolder;

import source.ImageSource;

import transition.ImageTransitionFactory;

import ui.size.DefaultSizeResolver;
import ui.size.DimensionResolver;
import ui.size.PrecisionHolder;
import ui.size.ScaleType;
import ui.size.SizeLimitedResolver;

import utils.ListUtilsKt;

import java.util.LinkedHashMap;
import java.util.List;

public final class ImageRequestBuilder {
    public final Context context;
    /**
     * Supplies bitmap config, transition factory, all cache and request policies, allowConversion
     * and the precision fallback in build.
     */
    public DefaultRequestOptions defaults;
    public Object data;
    public ImageRequestListener listener;
    /**
     * Null means build uses defaults.precision instead.
     */
    public PrecisionHolder precision;
    public final List transformations;
    public final ImageRequestHolder sizeOverride;
    /**
     * Filled from request.headers and turned into the request's HeadersWrapper in build; null
     * yields HeadersWrapper.EMPTY.
     */
    public final LinkedHashMap parameters;
    public final boolean allowHardware;
    public final boolean allowRgb565;
    /**
     * Filled from request.parameters and turned into a ParametersWrapper in build; null yields
     * ParametersWrapper.EMPTY.
     */
    public final ExtrasMap extras;
    /**
     * Set explicitly by the caller: it takes priority over sizeResolverOverride and is also stored
     * in the new TargetDelegate.
     */
    public DimensionResolver sizeResolver;
    public ScaleType scale;
    public Lifecycle lifecycle;
    /**
     * Carried over from the source request only when the contexts match, and consulted only when
     * sizeResolver or scale is null.
     */
    public DimensionResolver sizeResolverOverride;
    public ScaleType scaleOverride;

    public ImageRequestBuilder(ImageRequest request, Context context) {
        this.context = context;
        this.defaults = request.defaults;
        this.data = request.data;
        this.listener = request.listener;
        TargetDelegate targetDelegate = request.targetDelegate;
        this.precision = targetDelegate.precision;
        this.transformations = request.transformations;
        this.sizeOverride = request.source.toHolder();
        this.parameters = MapUtils.toLinkedMap(request.headers.entries);
        this.allowHardware = request.allowHardware;
        this.allowRgb565 = request.allowRgb565;
        ParametersWrapper parametersWrapper = request.parameters;
        this.extras = new ExtrasMap(parametersWrapper);
        this.sizeResolver = targetDelegate.sizeResolver;
        this.scale = targetDelegate.scale;
        // Reference comparison: any different Context object drops the old lifecycle, resolver and
        // scale, so build derives new ones from this context.
        if (request.context == context) {
            this.lifecycle = request.lifecycle;
            this.sizeResolverOverride = request.sizeResolver;
            this.scaleOverride = request.scale;
        } else {
            this.lifecycle = null;
            this.sizeResolverOverride = null;
            this.scaleOverride = null;
        }
    }

    public final ImageRequest build() {
        Object data = this.data;
        // Null data becomes NullPlaceholder.INSTANCE, so null is not passed on as request data.
        Object requestData = data == null ? NullPlaceholder.INSTANCE : data;
        ImageRequestListener listener = this.listener;
        DefaultRequestOptions defaults = this.defaults;
        Bitmap.Config bitmapConfig = defaults.bitmapConfig;
        PrecisionHolder precision = this.precision;
        // Builder precision wins; for example, with precision unset, defaults.precision is used.
        PrecisionHolder resolvedPrecision = precision == null ? defaults.precision : precision;
        ImageTransitionFactory transitionFactory = defaults.transitionFactory;
        ImageRequestHolder sizeOverride = this.sizeOverride;
        ImageSource source;
        // Without a size override, source falls back to ImageUtils.EMPTY_SOURCE; a toSource result
        // of null leads to the same fallback.
        if (sizeOverride != null) {
            source = sizeOverride.toSource();
        } else {
            source = null;
        }
        if (source == null) {
            source = ImageUtils.EMPTY_SOURCE;
        } else {
            Bitmap.Config[] supportedConfigs = ImageUtils.SUPPORTED_CONFIGS;
        }
        LinkedHashMap parameters = this.parameters;
        HeadersWrapper headersWrapper;
        if (parameters != null) {
            headersWrapper = new HeadersWrapper(ListUtilsKt.toReadOnlyMap(parameters));
        } else {
            headersWrapper = null;
        }
        if (headersWrapper == null) {
            headersWrapper = HeadersWrapper.EMPTY;
        }
        boolean allowConversion = defaults.allowConversion;
        RequestPolicy memoryPolicy = defaults.memoryPolicy;
        RequestPolicy diskPolicy = defaults.diskPolicy;
        RequestPolicy networkPolicy = defaults.networkPolicy;
        CachePolicy readPolicy = defaults.readPolicy;
        CachePolicy writePolicy = defaults.writePolicy;
        CachePolicy decodePolicy = defaults.decodePolicy;
        CachePolicy transformPolicy = defaults.transformPolicy;
        Lifecycle lifecycle = this.lifecycle;
        Context context = this.context;
        // Only when no lifecycle was carried over: for a ContextWrapper around a LifecycleOwner,
        // the loop unwraps once and takes the owner's lifecycle; a context that is neither, or a
        // null base context, ends the loop with null.
        if (lifecycle == null) {
            // Walk the wrapped contexts until a lifecycle owner is found
            Context baseContext = context;
            while (true) {
                if (baseContext instanceof LifecycleOwner) {
                    lifecycle = ((LifecycleOwner) baseContext).getLifecycle();
                } else {
                    if (baseContext instanceof ContextWrapper) {
                        baseContext = ((ContextWrapper) baseContext).getBaseContext();
                        continue;
                    }
                    lifecycle = null;
                }
                // Also covers an owner whose getLifecycle returns null, so lifecycle is not left
                // null after this block.
                if (lifecycle == null) {
                    lifecycle = AppLifecycleHolder.lifecycle;
                }
                break;
            }
        }
        DimensionResolver sizeResolver = this.sizeResolver;
        DimensionResolver resolvedSizeResolver;
        // Priority is the explicit sizeResolver, then the carried-over override, then a new
        // DefaultSizeResolver for this context.
        if (sizeResolver == null) {
            DimensionResolver sizeResolverOverride = this.sizeResolverOverride;
            resolvedSizeResolver = sizeResolverOverride == null ? new DefaultSizeResolver(context) : sizeResolverOverride;
        } else {
            resolvedSizeResolver = sizeResolver;
        }
        ScaleType scale = this.scale;
        // Scale follows the same order, explicit value then carried-over override, and ends at
        // ScaleType.FIT.
        if (scale == null) {
            scale = this.scaleOverride;
            if (scale == null) {
                // A size-limited resolver is rejected when no scale is set
                if (sizeResolver instanceof SizeLimitedResolver) {
                    throw null;
                }
                scale = ScaleType.FIT;
            }
        }
        ExtrasMap extras = this.extras;
        ParametersWrapper parametersWrapper;
        if (extras != null) {
            parametersWrapper = new ParametersWrapper(ListUtilsKt.toReadOnlyMap(extras.entries));
        } else {
            parametersWrapper = null;
        }
        if (parametersWrapper == null) {
            parametersWrapper = ParametersWrapper.EMPTY;
        }
        // Records the explicitly set values, which may be null, rather than the resolved ones, so
        // a builder created later from this request sees only what was set and resolves the rest
        // again.
        TargetDelegate targetDelegate = new TargetDelegate(this.sizeResolver, this.scale, this.precision);
        // The twelfth argument is a fixed false; allowConversion comes from defaults, while
        // allowHardware and allowRgb565 come from the builder.
        return new ImageRequest(context, requestData, listener, bitmapConfig, resolvedPrecision, this.transformations, transitionFactory, source, headersWrapper, this.allowHardware, allowConversion, false, this.allowRgb565, memoryPolicy, diskPolicy, networkPolicy, readPolicy, writePolicy, decodePolicy, transformPolicy, lifecycle, resolvedSizeResolver, scale, parametersWrapper, targetDelegate, this.defaults);
    }

    /**
     * Empty starting point: every optional field is null, transformations is empty, and hardware
     * and RGB565 are allowed, so build takes everything else from defaults and fallbacks.
     */
    public ImageRequestBuilder(Context context) {
        this.context = context;
        this.defaults = Requests.DEFAULT_REQUEST_OPTIONS;
        this.data = null;
        this.listener = null;
        this.precision = null;
        this.transformations = EmptyCollections.emptyList;
        this.sizeOverride = null;
        this.parameters = null;
        this.allowHardware = true;
        this.allowRgb565 = true;
        this.extras = null;
        this.sizeResolver = null;
        this.scale = null;
        this.lifecycle = null;
        this.sizeResolverOverride = null;
        this.scaleOverride = null;
    }
}
