package hashing;

/**
 * A value with a content hash. Types that declare no hash() of their own fall back to hashCode().
 */
public interface Hashable {
    default int hash() {
        return hashCode();
    }
}
