package G4;

import E4.d_2;
import E4.i;
import E4.j_2;

public abstract class g_2 extends a_2 {
  public g_2(d_2 completion) {
    super(completion);
    // A null completion skips the check; any other must carry exactly j_2.b.
    if (completion != null) {
      if (completion.getContext() != j_2.b) {
        throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext".toString());
      }
    }
  }

  /**
   * Always j_2.b, matching what the constructor requires of the completion.
   */
  @Override
  public final i getContext() {
    return j_2.b;
  }
}
