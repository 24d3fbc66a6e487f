package unnamed;

/** The request a banner container was filled for; the container holds no more of it than its type. */
public final class AdRequest2 {
}
