package app.upload;

import Y4.z_2;
import E4.d_2;
import A4.a_2;
import A4.x_2;
import app.forecast.SegmentBuilder;
import G4.h;
import N4.p_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Two-argument coroutine body that groups the captured samples into segments.
 */
public final class ChargeSampleLoader extends h implements p_2 {
  public ChargeSampleLoader(ArrayList arrayList, d_2 continuation) {
    super(2, continuation);
    this.samples = arrayList;
  }

  @Override
  public final d_2 create(Object obj, d_2 continuation) {
    // obj is ignored; the new instance shares the same sample list.
    return new ChargeSampleLoader((ArrayList) samples, continuation);
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    ChargeSampleLoader coroutineImpl = (ChargeSampleLoader) create((z_2) obj, (d_2) obj2);
    // The body makes no suspending call, so the grouped result comes straight back.
    return coroutineImpl.invokeSuspend(x_2.a);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    // Runs a_2.f on the resume value before grouping.
    a_2.f(obj);
    return SegmentBuilder.groupIntoSegments(samples);
  }

  public final List samples;
}
