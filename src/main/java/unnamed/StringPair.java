/*
 * Immutable pair of two non-null strings, built through create, which returns an instance of the
 * StringPairValue class.
 */
package unnamed;

import com.google.auto.value.AutoValue;

import javax.annotation.Nonnull;

@AutoValue
abstract class StringPair {

    static StringPair create(String firstString, String secondString) {
        return new StringPairValue(firstString, secondString);
    }

    @Nonnull
    public abstract String getSecond();

    @Nonnull
    public abstract String getFirst();
}
