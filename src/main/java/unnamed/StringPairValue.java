/*
 * A value implementation of StringPair holding two strings, equal to any StringPair with the same
 * first and second.
 */
package unnamed;

final class StringPairValue extends StringPair {

    private final String first;
    private final String second;

    StringPairValue(String first, String second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public String getFirst() {
        return first;
    }

    @Override
    public String getSecond() {
        return second;
    }

    @Override
    public boolean equals(Object o) {
        // Compares through the getters, so other StringPair subclasses can match; a null field
        // here throws NullPointerException.
        return o instanceof StringPair && first.equals(((StringPair) o).getFirst())
                && second.equals(((StringPair) o).getSecond());
    }

    @Override
    public int hashCode() {
        // Example: ("a","b") hashes to 97*31+98 = 3105.
        return first.hashCode() * 31 + second.hashCode();
    }
}
