package delegate

/** The reference held by a kind-0 RankedBitSet. */
interface Delegate
