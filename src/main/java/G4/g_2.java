package G4;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public abstract class g_2 extends kotlin.coroutines.jvm.internal.BaseContinuationImpl {
  public g_2(Continuation<Object> completion) {
    super(completion);
    // A null completion skips the check; any other must carry exactly EmptyCoroutineContext.
    if (completion != null) {
      if (completion.getContext() != EmptyCoroutineContext.INSTANCE) {
        throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext".toString());
      }
    }
  }

  /**
   * Always EmptyCoroutineContext, matching what the constructor requires of the completion.
   */
  @Override
  public final CoroutineContext getContext() {
    return EmptyCoroutineContext.INSTANCE;
  }
}
