/*
 * Immutable record of one battery reading: its timestamp, its offset t within a charge, and its
 * level. Equality and hashing cover all three fields.
 */
package app.upload;

public final class ChargingSample {
  public ChargingSample(long sampleTime, long relativeTime, double level) {
    this.sampleTime = sampleTime;
    this.relativeTime = relativeTime;
    this.level = level;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof ChargingSample)) {
      return false;
    }
    ChargingSample that = (ChargingSample)obj;
    if (this.sampleTime != that.sampleTime) {
      return false;
    }
    if (this.relativeTime != that.relativeTime) {
      return false;
    }
    return Double.compare(this.level, that.level) == 0;
  }

  @Override
  public int hashCode() {
    // The result is ((hash(sampleTime)·31) + hash(relativeTime))·31 + hash(level), which agrees
    // with equals because level is compared through Double.compare.
    return (Double.hashCode(this.level) + (Long.hashCode(this.relativeTime)+Long.hashCode(this.sampleTime) * 31)*31);
  }

  @Override
  public String toString() {
    return "BatteryChargingSample(sampleTime="+this.sampleTime+", relativeTime="+this.relativeTime+", level="+this.level+")";
  }

  public final double level;

  /**
   * ChargeModel.averageError uses this as t, and together with sampleTime it forms the
   * battery_sample primary key.
   */
  public final long relativeTime;

  public final long sampleTime;
}
