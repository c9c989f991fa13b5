package support;

/**
 * Defines the queries that any time-parameterised curve answers (a scalar value, a position, a
 * velocity and its time points) and a factory that picks the implementation from a type code.
 * ConstantCurve is the degenerate case, holding one fixed point.
 */
public abstract class Curve {
    public abstract double getValue(double time);

    public abstract void getPosition(double time, double[] pos);

    public abstract void getPositionFloat(double time, float[] pos);

    public abstract void getVelocity(double time, double[] velocity);

    public abstract double[] getTimePoints();

    // a single time point always gives a constant curve
    public static Curve create(int type, double[] times, double[][] values) {
        if (times.length == 1) {
            type = 2;
        }
        // Code 0 gives a monotone curve, 2 a constant curve built from the first time and point,
        // and every other code a spline.
        switch (type) {
            case 0:
                return new MonotoneCurve(times, values);
            case 2:
                return new ConstantCurve(times[0], values[0]);
            default:
                return new SplineCurve(times, values);
        }
    }

    public static final class ConstantCurve extends Curve {
        /**
         * Despite its name, this holds the single time point, which getTimePoints returns.
         */
        public double value;
        public double[] values; // value of each of the dimensions of a point

        public ConstantCurve(double t, double[] values) {
            this.value = t;
            this.values = values;
        }

        @Override
        public final double getValue(double time) {
            return values[0];
        }

        @Override
        public final void getPosition(double time, double[] pos) {
            // pos must hold at least values.length entries.
            System.arraycopy(values, 0, pos, 0, values.length);
        }

        @Override
        public final void getPositionFloat(double time, float[] pos) {
            for (int i = 0; i < values.length; i++) {
                pos[i] = (float) values[i];
            }
        }

        @Override
        public final void getVelocity(double time, double[] velocity) {
            // A fixed point has zero velocity in every dimension, whatever the time.
            for (int i = 0; i < values.length; i++) {
                velocity[i] = 0;
            }
        }

        @Override
        public final double[] getTimePoints() {
            return new double[]{value};
        }
    }
}
