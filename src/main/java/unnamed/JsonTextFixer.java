package unnamed;

final class JsonTextFixer {

    private JsonTextFixer() {
    }

    /** Drops what stands before the first '{' and after the last '}' (a byte-order mark, stray text). */
    static String fix(String text) {
        int start = text.indexOf('{');
        int end = text.lastIndexOf('}');
        return start >= 0 && end > start ? text.substring(start, end + 1) : text;
    }
}
