package errors;

import kotlin.NoWhenBranchMatchedException;

/** Thrown for a subclass or tag that no branch knows; the int is the merge tag of the thrower. */
public class UnexpectedVariantException extends NoWhenBranchMatchedException {
    public UnexpectedVariantException(int tag) {
        super();
    }
}
