package unnamed;

/** Told the size an {@link ImageTarget} wants once the target knows it. */
public interface SizeCallback {
}
