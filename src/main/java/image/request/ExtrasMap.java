/*
 * Holds the mutable extras map that ImageRequestBuilder turns into a ParametersWrapper.
 */
package image.request;

import collection.MapUtils;

import java.util.LinkedHashMap;

public final class ExtrasMap {
    public final LinkedHashMap entries;

    public ExtrasMap() {
        // The true flag makes the map access-ordered, so each get moves that entry to the end.
        this.entries = new LinkedHashMap(0, 0.75f, true);
    }

    public ExtrasMap(ParametersWrapper parametersWrapper) {
        this.entries = MapUtils.toLinkedMap(parametersWrapper.entries);
    }
}
