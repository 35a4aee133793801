/*
 * Suspend lambda that runs SegmentBuilder.groupIntoSegments over a captured sample list inside a
 * coroutine. invoke builds a fresh instance through create and starts it with Unit, so each call
 * runs on its own continuation while sharing the same list.
 */
package app.upload;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.Unit;
import app.forecast.SegmentBuilder;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import java.util.ArrayList;
import java.util.List;

public final class ChargeSampleLoader extends SuspendLambda implements Function2<Object, Object, Object> {
  public ChargeSampleLoader(ArrayList arrayList, Continuation continuation) {
    super(2, continuation);
    this.samples = arrayList;
  }

  @Override
  public final Continuation create(Object obj, Continuation continuation) {
    // The new instance reuses the same list object, so every instance groups the same samples.
    return new ChargeSampleLoader((ArrayList) samples, continuation);
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    // The first argument must be a CoroutineScope, or the cast throws.
    ChargeSampleLoader coroutineImpl = (ChargeSampleLoader) create((CoroutineScope) obj, (Continuation) obj2);
    return coroutineImpl.invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    // Rethrows a failed resume value before grouping.
    ResultKt.throwOnFailure(obj);
    // The result is returned directly, with no suspension point in between.
    return SegmentBuilder.groupIntoSegments(samples);
  }

  public final List samples;
}
