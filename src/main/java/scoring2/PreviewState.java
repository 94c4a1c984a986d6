package scoring2;

import composables.ComposableContent;

public abstract class PreviewState {
    /**
     * Content wrapper built once at class load around the single PreviewContent instance.
     */
    public static final ComposableContent store = new ComposableContent(false, -859004705, PreviewContent.INSTANCE);
}
