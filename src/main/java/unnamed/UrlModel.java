/*
 * Wraps a URL string as a value: two models are equal, and hash alike, exactly when their strings
 * are equal.
 */
package unnamed;

import androidx.annotation.NonNull;

public final class UrlModel {
    private final String url;

    public UrlModel(@NonNull String url) {
        this.url = url;
    }

    @Override
    public boolean equals(Object o) {
        // A null url throws here; @NonNull is only an annotation and does not stop it.
        return o instanceof UrlModel && url.equals(((UrlModel) o).url);
    }

    @Override
    public int hashCode() {
        return url.hashCode();
    }

    @NonNull
    @Override
    public String toString() {
        return url;
    }
}
