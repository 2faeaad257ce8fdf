// Stand-in for the GsonBuilder that JPush ships shaded (not served).
package com.google.gson.jpush;

public final class GsonBuilder {
    private boolean exposedOnly;

    public GsonBuilder excludeFieldsWithoutExposeAnnotation() {
        exposedOnly = true;
        return this;
    }

    public Gson create() {
        return new Gson(exposedOnly);
    }
}
