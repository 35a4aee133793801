/*
 * Holds the suspended state of ChargeRepository.saveSeries and re-enters that method when the
 * coroutine resumes.
 */
package app.upload;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChargeModelContinuation extends ContinuationImpl {
  public ChargeModelContinuation(ChargeRepository chargeRepository, Continuation continuation) {
    super(continuation);
    this.owner = chargeRepository;
  }

  @Override
  public final Object invokeSuspend(Object obj) {

    this.result = obj;
    // Setting the sign bit marks this call as a resumption, so saveSeries can tell it apart from a
    // fresh call.
    this.label |= Integer.MIN_VALUE;
    return owner.saveSeries(null, this);
  }

  public ChargeRepository target;
  public Object argument;
  public Object result;
  public int label;
  public final ChargeRepository owner;
}
