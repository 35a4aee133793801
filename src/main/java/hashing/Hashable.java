package hashing;

/**
 * A value with a content hash.
 */
public interface Hashable {
    int hash();
}
