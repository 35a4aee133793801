/*
 * Holds one fitted quadratic charge model with its id and proximity, and measures how far
 * ChargingSample readings sit from its curve. averageError uses factorA and factorB with each
 * sample's relativeTime, but takes the constant term from the first sample's level rather than
 * factorC.
 */
package app.upload;

import java.util.List;

/**
 *  ChargeModel instances describe quadratic battery-charging models.
 *  The relationship between charge and time is governed by the equation
 *      charge = a*t*t + b*t + c.
 */
public final class ChargeModel {

  public final double proximity;

  /** Mean absolute deviation of the samples from the model's curve. */
  public Double averageError(List values) {
    // An empty list returns null instead of dividing by a zero count.
    if (values.size() == 0) {
      return null;
    }

    /* the level of the first sample serves as the constant term */
    double factor = ((ChargingSample)values.get(0)).level;

    double total = 0.0;
    for (Object value : values) {
      // Every element must be a ChargingSample, or the cast throws ClassCastException.
      final ChargingSample sample = (ChargingSample)value;
      final double timePred = (double)(sample.relativeTime);

      final double samplePred = factorA * timePred * timePred +
                                  factorB * timePred +
                                  factor;

      // The square root of the square is the absolute difference. For example, a=0 and b=0.5 with
      // samples (t=0, level 50) and (t=10, level 60) give predictions 50 and 55, errors 0 and 5,
      // and a mean of 2.5.
      total += Math.sqrt(Math.pow(sample.level - samplePred, 2.0));
    }

    return total / (double)values.size();
  }

  public final double factorA;
  public final double factorB;
  public final double factorC;

  /**
   * The insert and delete adapters bind this to the sample_time primary key of charge_model.
   */
  public final long modelId;

  public ChargeModel(long modelId, double factorA, double factorB, double factorC, double modelProximity) {
    this.modelId = modelId;
    this.factorA = factorA;
    this.factorB = factorB;
    this.factorC = factorC;
    this.proximity = modelProximity;
  }

  @Override public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    } else if (!(obj instanceof ChargeModel)) {
      return false;
    }

    ChargeModel that = (ChargeModel) obj;
    if (modelId != that.modelId) {
      return false;
    }
    // Double.compare makes NaN equal to NaN and 0.0 differ from -0.0, which matches the
    // Double.hashCode values used in hashCode.
    if (Double.compare(factorA, that.factorA) != 0 ||
        Double.compare(factorB, that.factorB) != 0 ||
        Double.compare(factorC, that.factorC) != 0) {
      return false;
    }
    return (Double.compare(proximity, that.proximity) == 0);
  }

  @Override public int hashCode() {
    int result = Long.hashCode(modelId);
    result = 31 * result + Double.hashCode(factorA);
    result = 31 * result + Double.hashCode(factorB);
    result = 31 * result + Double.hashCode(factorC);
    result = 31 * result + Double.hashCode(proximity);
    return result;
  }

  @Override public String toString() {
    return "ChargeModel(" +
            "id="+modelId + ", "+
            "a="+factorA + ", "+
            "b="+factorB + ", "+
            "c="+factorC + ", "+
            "modelProximity="+proximity +
           ")";
  }
}
