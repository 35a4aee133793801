/*
 * Fits level as a quadratic in time, intercept + slope·x + curvature·x², to a list of charging
 * samples by least squares, then solves for the x where that curve reaches 0.999. All the work
 * happens once in the constructor: it copies the samples, builds the sums, solves the normal
 * equations by determinants, and stores the coefficients and root. meanError later reuses the
 * stored samples and coefficients.
 */
package app.forecast;

import kotlin.Lazy;

import kotlin.LazyKt;

import kotlin.collections.CollectionsKt;

import app.norlario.util.TaggedHolder;

import app.upload.ChargingSample;

public final class ChargeModel{

	public final long referenceTime;
	public final double intercept;
	public final double slope;
	public final double curvature;
	public final java.util.ArrayList<ChargingSample> samples = new java.util.ArrayList<>();

	/**
	 * Null when the discriminant is negative or both roots are negative; otherwise the chosen root
	 * cut toward zero by the int cast, so 12.7 becomes 12.
	 */
	public final java.lang.Integer rootTime;

	public ChargeModel( java.util.List samples)
	{
		java.util.Iterator iterator = samples.iterator();
		while (iterator.hasNext())
		{
			java.lang.Object sample = iterator.next();
			this.samples.add((ChargingSample) sample);
		}

		int sampleCount = this.samples.size();
		double n = 1.0 * sampleCount;

		// sums over the samples for the quadratic least-squares fit
		Lazy<Double> sumX = LazyKt.lazy(new SumAggregates(this, 0));
		Lazy<Double> sumXX = LazyKt.lazy(new SumAggregates(this, 1));
		Lazy<Double> sumXXX = LazyKt.lazy(new SumAggregates(this, 2));
		Lazy<Double> sumXXXX = LazyKt.lazy(new SumAggregates(this, 3));
		Lazy<Double> sumY = LazyKt.lazy(new SumAggregates(this, 4));
		Lazy<Double> sumXY = LazyKt.lazy(new SumAggregates(this, 5));
		Lazy<Double> sumXXY = LazyKt.lazy(new SumAggregates(this, 6));

		// Cramer's rule on the normal equations
		double[] matrixAB = {n, sumX.getValue(), sumXX.getValue(), sumX.getValue(), sumXX.getValue(), sumXXX.getValue(), sumXX.getValue(), sumXXX.getValue(), sumXXXX.getValue()};
		double[] matrixA = {sumY.getValue(), sumX.getValue(), sumXX.getValue(), sumXY.getValue(), sumXX.getValue(), sumXXX.getValue(), sumXXY.getValue(), sumXXX.getValue(), sumXXXX.getValue()};
		double[] matrixB = {n, sumY.getValue(), sumXX.getValue(), sumX.getValue(), sumXY.getValue(), sumXXX.getValue(), sumXX.getValue(), sumXXY.getValue(), sumXXXX.getValue()};
		double[] matrixC = {n, sumX.getValue(), sumY.getValue(), sumX.getValue(), sumXX.getValue(), sumXY.getValue(), sumXX.getValue(), sumXXX.getValue(), sumXXY.getValue()};

		double determinant = new TaggedHolder(matrixAB).determinant();

		double determinantA = new TaggedHolder(matrixA).determinant();

		double determinantB = new TaggedHolder(matrixB).determinant();

		double determinantC = new TaggedHolder(matrixC).determinant();

		this.intercept = determinantA / determinant;
		this.slope = determinantB / determinant;
		this.curvature = determinantC / determinant;
		// CollectionsKt.first throws NoSuchElementException on an empty list.
		this.referenceTime = ((ChargingSample) CollectionsKt.first(samples)).sampleTime;

		LazyKt.lazy(new LatestValueGetter(samples, 0));

		int N = 2;
		// discriminant of curvature * t^2 + slope * t + (intercept - 0.999) = 0
		double D = Math.pow(this.slope, N) - 4.0 * this.curvature * (this.intercept - 0.999);

		java.lang.Double realRoot;

		if (!(D < 0))
		{
			double t1 = (-this.slope + Math.sqrt(D)) / (2.0 * this.curvature);
			double t2 = (-this.slope - Math.sqrt(D)) / (2.0 * this.curvature);

			// A positive root beats a negative one, and two non-negative roots give the smaller,
			// e.g. t1 = 5, t2 = 20 yields 5.
			if (!(t1 < 0) || !(t2 < 0))
			{
				if (t1 < 0 && t2 > 0) {
					realRoot = t2;
				} else if (t2 < 0 && t1 > 0 || t1 == t2) {
					realRoot = t1;
				} else {
					realRoot = Math.min(t1, t2);
				}
			}
			else
			{
				realRoot = null;
			}
		}
		else
		{
			realRoot = null;
		}

		this.rootTime = realRoot != null ? java.lang.Integer.valueOf((int) realRoot.doubleValue()) : null;
	}

	public final double meanError() {
		double sum = 0.0;
		for (ChargingSample sample : this.samples) {
			double x = sample.relativeTime;
			double predicted = this.slope * x + Math.pow(x, 2.0) * this.curvature + this.intercept;
			// The root of the square is the absolute residual, so residuals 0.1 and -0.3 give a
			// result of (0.1 + 0.3) / 2 = 0.2.
			sum += Math.sqrt(Math.pow(sample.level - predicted, 2.0));
		}
		return sum / samples.size();
	}
}
