package app.upload;

import E4.d_2;
import G4.c_2;

public final class ChargeModelContinuation extends c_2 {
  public ChargeModelContinuation(ChargeRepository chargeRepository, d_2 continuation) {
    super(continuation);
    this.owner = chargeRepository;
  }

  @Override
  public final Object invokeSuspend(Object obj) {

    // Stores the resume value and sets label's sign bit, then re-enters saveSeries with a null
    // first argument.
    this.result = obj;
    this.label |= Integer.MIN_VALUE;
    return owner.saveSeries(null, this);
  }

  public ChargeRepository target;
  public Object argument;
  public Object result;
  public int label;
  public final ChargeRepository owner;
}
