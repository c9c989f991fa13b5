/*
 * Builds a two-dimensional path from consecutive time points, joining each pair with a segment
 * that is either a straight line or a quarter of an axis-aligned ellipse. A query uses the first
 * segment whose end time is at or after the given time; arc segments are reparameterised through a
 * lookup table so that points move at constant speed along the arc. Before the first time and
 * after the last, position is extrapolated linearly from the boundary point along the boundary
 * velocity, and getVelocity clamps to that same boundary. Arc segments cache their current angle
 * in fields, so each query calls updateAngle before reading it.
 */
package support;

import java.util.Arrays;

public final class PiecewiseCurve extends Curve {
    public final double[] times;
    /**
     * One segment per pair of neighbouring time points, so at least two points are needed before
     * any query can read segments[0].
     */
    public CurveSegment[] segments;

    /**
     * mode gives one code per segment: 0 a line, 1 and 2 a fixed arc orientation, 3 the
     * orientation opposite to the last arc. For example, modes {3, 3, 0, 3} give types 2, 1, 3, 2,
     * because a line does not reset lastArc. Any other code keeps the previous segment's type.
     * Only the first two entries of each values row are used.
     */
    public PiecewiseCurve(int[] mode, double[] time, double[][] values) {
        times = time;
        segments = new CurveSegment[time.length - 1];
        int lastArc = 1;
        int type = 1;
        for (int i=0; i < segments.length; i++) {
            switch (mode[i]) {
                case 0:
                    // straight line segment
                    type = 3;
                    break;
                case 1:
                    lastArc = 1;
                    type = lastArc;
                    break;
                case 2:
                    lastArc = 2;
                    type = lastArc;
                    break;
                case 3:
                    // alternate the arc direction
                    lastArc = (lastArc == 1) ? 2 : 1;
                    type = lastArc;
                    break;
            }
            segments[i] = new CurveSegment(type, time[i], time[i + 1],
                    values[i][0], values[i][1], values[i + 1][0], values[i + 1][1]);
        }
    }

    @Override
    public final double getValue(double time) {
        // Before the start, the path continues from the start point with the start velocity, and
        // dt is negative. For a line moving from x 0 at time 0 to x 4 at time 2, offsetX is 2, so
        // time -1 gives 0 + (-1)(2) = -2.
        if (time < segments[0].startTime) {
            double startTime = segments[0].startTime;
            double dt = time - segments[0].startTime;
            if (segments[0].linear) {
                double xc = segments[0].xAt(startTime);
                return xc + dt * segments[0].offsetX;
            } else {
                // For an arc, the angle is set at the start time so that getX and getDx describe
                // the starting point and its tangent.
                segments[0].updateAngle(startTime);
                double xc = segments[0].getX();
                return xc + segments[0].getDx() * dt;
            }
        }
        if (time > segments[segments.length - 1].endTime) {
            double endTime = segments[segments.length - 1].endTime;
            double dt = time - endTime;
            int e = segments.length - 1;
            if (segments[e].linear) {
                double xc = segments[e].xAt(endTime);
                return xc + dt * segments[e].offsetX;
            }
            // Passing the later time gives the same result as passing endTime, because updateAngle
            // clamps the time fraction.
            segments[e].updateAngle(time);
            return segments[e].getX() + segments[e].getDx() * dt;
        }
        // Times are expected in ascending order, so the first segment ending at or after time is
        // the one that contains it.
        for (int i=0; i < segments.length; i++) {
            if (time <= segments[i].endTime) {
                if (segments[i].linear) {
                    return segments[i].xAt(time);
                } else {
                    segments[i].updateAngle(time);
                    return segments[i].getX();
                }
            }

        }
        // Reached only when no comparison holds, as for a NaN time.
        return Double.NaN;
    }

    @Override
    public final void getPosition(double time, double[] pos) {
        // Follows the same three cases as getValue but writes both coordinates, so pos needs at
        // least two entries.
        if (time < segments[0].startTime) {
            double startTime = segments[0].startTime;
            double dt = time - segments[0].startTime;
            if (segments[0].linear) {
                double xc = segments[0].xAt(startTime);
                double yc = segments[0].yAt(startTime);
                pos[0] = xc + dt * segments[0].offsetX;
                pos[1] = yc + dt * segments[0].offsetY;
            } else {
                segments[0].updateAngle(startTime);
                double xc = segments[0].getX();
                double yc = segments[0].getY();
                pos[0] = xc  + dt * segments[0].getDx();
                pos[1] = yc  + dt * segments[0].getDy();
            }
            return;
        }
        if (time > segments[segments.length - 1].endTime) {
            double endTime = segments[segments.length - 1].endTime;
            double dt = time - endTime;
            int e = segments.length - 1;
            if (segments[e].linear) {
                double xc = segments[e].xAt(endTime);
                double yc = segments[e].yAt(endTime);
                pos[0] = xc  + dt * segments[e].offsetX;
                pos[1] = yc  + dt * segments[e].offsetY;
            } else {
                segments[e].updateAngle(time);
                double xc = segments[e].getX();
                double yc = segments[e].getY();
                pos[0] = xc  + dt * segments[e].getDx();
                pos[1] = yc  + dt * segments[e].getDy();
            }
            return;
        }
        for (int i=0; i < segments.length; i++) {
            if (time <= segments[i].endTime) {
                if (segments[i].linear) {
                    pos[0] = segments[i].xAt(time);
                    pos[1] = segments[i].yAt(time);
                } else {
                    segments[i].updateAngle(time);
                    pos[0] = segments[i].getX();
                    pos[1] = segments[i].getY();
                }
                return;
            }

        }
    }

    @Override
    public final void getPositionFloat(double time, float[] pos) {
        // Same as getPosition, except that each coordinate is computed in double and then narrowed
        // to float.
        if (time < segments[0].startTime) {
            double startTime = segments[0].startTime;
            double dt = time - segments[0].startTime;
            if (segments[0].linear) {
                double xc = segments[0].xAt(startTime);
                double yc = segments[0].yAt(startTime);
                pos[0] = (float) (xc + dt * segments[0].offsetX);
                pos[1] = (float) (yc + dt * segments[0].offsetY);
            } else {
                segments[0].updateAngle(startTime);
                double xc = segments[0].getX();
                double yc = segments[0].getY();
                pos[0] = (float) (xc  + dt * segments[0].getDx());
                pos[1] = (float) (yc  + dt * segments[0].getDy());
            }
            return;
        }
        if (time > segments[segments.length - 1].endTime) {
            double endTime = segments[segments.length - 1].endTime;
            double dt = time - endTime;
            int e = segments.length - 1;
            if (segments[e].linear) {
                double xc = segments[e].xAt(endTime);
                double yc = segments[e].yAt(endTime);
                pos[0] = (float) (xc  + dt * segments[e].offsetX);
                pos[1] = (float) (yc  + dt * segments[e].offsetY);
            } else {
                segments[e].updateAngle(time);
                pos[0] = (float) (segments[e].getX() + dt * segments[e].getDx());
                pos[1] = (float)  (segments[e].getY() + dt * segments[e].getDy());
            }
            return;
        }
        for (int i=0; i < segments.length; i++) {
            if (time <= segments[i].endTime) {
                if (segments[i].linear) {
                    pos[0] = (float) (segments[i].xAt(time));
                    pos[1] = (float) (segments[i].yAt(time));
                } else {
                    segments[i].updateAngle(time);
                    pos[0] = (float)  (segments[i].getX());
                    pos[1] = (float)  (segments[i].getY());
                }
                return;
            }

        }
    }

    @Override
    public final void getVelocity(double time, double[] velocity) {

        // Clamping makes the velocity outside the range equal to the boundary velocity, which
        // matches the straight-line extrapolation used by the position methods.
        if (time < segments[0].startTime) {
            time = segments[0].startTime;
        } else if (time > segments[segments.length - 1].endTime) {
            time = segments[segments.length - 1].endTime;
        }

        for (int i=0; i < segments.length; i++) {
            if (time <= segments[i].endTime) {
                if (segments[i].linear) {
                    velocity[0] = segments[i].offsetX;
                    velocity[1] = segments[i].offsetY;
                } else {
                    segments[i].updateAngle(time);
                    velocity[0] = segments[i].getDx();
                    velocity[1] = segments[i].getDy();
                }
                return;
            }
        }
    }

    @Override
    public final double[] getTimePoints() {
        // Returns the very array passed to the constructor, so later changes to it by either side
        // are shared.
        return times;
    }

    public static final class CurveSegment {
        public double startTime;
        public double endTime;
        /**
         * Set for straight segments, including arcs that are too flat to bend.
         */
        public boolean linear = false;
        /**
         * x0, y0, x1 and y1 are assigned only for linear segments, where they feed xAt and yAt.
         */
        public double x0;
        public double y0;
        public double x1;
        public double y1;
        /**
         * For a line these hold the velocity per unit time; for an arc they hold the ellipse
         * centre.
         */
        public double offsetX;
        public double offsetY;
        /**
         * Cached by updateAngle and read by getX, getY, getDx and getDy.
         */
        public double sinAngle;
        public double cosAngle;

        /**
         * Signed radii of the ellipse; their signs orient the arc so that it starts and ends at
         * the given points.
         */
        public double scaleX;
        public double scaleY;
        public boolean flipped;
        /**
         * 101 entries mapping evenly spaced fractions of arc length to fractions of the quarter
         * turn.
         */
        public double[] lookup;
        /**
         * Static, so it is shared by every segment; each arc constructor overwrites it as scratch
         * space, and entry 0 stays 0.
         */
        public static double[] arcLengths = new double[91];
        public double arcLength;
        /**
         * Arc length divided by duration, which is the constant speed the velocity methods scale
         * to.
         */
        public double speedScale;
        public double invDuration;

        // type 1 is a flipped arc, 2 an arc and 3 a straight line
        public CurveSegment(int type, double startTime, double endTime,
                               double x0, double y0, double x1, double y1) {

            // Equal start and end times make invDuration infinite.
            this.flipped = (type == 1);
            this.startTime = startTime;
            this.endTime = endTime;
            this.invDuration = 1 / (endTime - startTime);
            if (3 == type) {
                linear = true;
            }
            double dx = x1 - x0;
            double dy = y1 - y0;
            // A change below 0.001 on either axis would give a degenerate ellipse, so such a
            // segment is built as a line.
            if (linear || Math.abs(dx) < 0.001 || Math.abs(dy) < 0.001) {
                linear = true;
                this.x0 = x0;
                this.x1 = x1;
                this.y0 = y0;
                this.y1 = y1;
                this.arcLength = Math.hypot(dy, dx);
                speedScale = this.arcLength * invDuration;
                this.offsetX = dx / (this.endTime - this.startTime);
                this.offsetY = dy / (this.endTime - this.startTime);
                return;
            }
            // Without flip, the centre is (x0, y1): angle 0 gives (x0, y0) and a quarter turn
            // gives (x1, y1). When flipped, the centre is (x1, y0), and updateAngle runs the angle
            // backwards, so the start time maps to a quarter turn, which gives x1 - dx = x0 and
            // y0.
            this.lookup = new double[101];
            this.scaleX = dx * (flipped ? -1 : 1);
            this.scaleY = dy * (flipped ? 1 : -1);
            this.offsetX = (flipped ? x1 : x0);
            this.offsetY = (flipped ? y0 : y1);

            double arcDy = y0 - y1;
            double cumulativeArcLength = 0;
            double px = 0; // previous x
            double py = 0; // previous y
            // Sums the chord lengths between 91 samples taken one degree apart on an ellipse with
            // radii dx and arcDy, which approximates the length of the quarter arc.
            for (int i = 0; i < 91; i++) {
                // 0 -> PI/2 in steps of one degree
                double angle = Math.toRadians(i * 90.0 / 90);
                double x = dx * Math.sin(angle);
                double y = arcDy * Math.cos(angle);
                if (i > 0) {
                    cumulativeArcLength += Math.hypot(x - px, y - py);
                    arcLengths[i] = cumulativeArcLength;
                }
                px = x;
                py = y;
            }
            arcLength = cumulativeArcLength;
            // Normalising turns the cumulative lengths into fractions from 0 to 1, which the
            // search below compares against.
            for (int i = 0; i < 91; i++) {
                arcLengths[i] /= cumulativeArcLength;
            }
            // map evenly spaced arc length fractions back to angle fractions
            for (int i = 0; i < lookup.length; i++) {
                double target = (double) i / (lookup.length - 1);
                // When there is no exact match, binarySearch returns -(insertion point) - 1.
                int index = Arrays.binarySearch(arcLengths, target);
                if (index >= 0) {
                    lookup[i] = (double) index / 90;
                } else if (index == -1) {
                    lookup[i] = 0;
                } else {
                    // Interpolates between neighbouring samples: with arcLengths[44] = 0.49,
                    // arcLengths[45] = 0.51 and a target of 0.5, the index is -46, lower is 44,
                    // and the result is (0.01 / 0.02 + 44) / 90 = 44.5 / 90.
                    int lower = -index - 2;
                    double fraction = ((target - arcLengths[lower])
                            / (arcLengths[-index - 1] - arcLengths[lower]) + lower) / 90;
                    lookup[i] = fraction;
                }
            }
            this.speedScale = this.arcLength * this.invDuration; // used to scale velocity
        }

        public final double xAt (double time) {
            double t = (time - this.startTime) * this.invDuration;
            // A time fraction of 0 gives the start point and 1 gives the end point; values outside
            // that range extrapolate along the line.
            return this.x0 + t * (this.x1 - this.x0);
        }

        public final double yAt (double time) {
            double t = (time - this.startTime) * this.invDuration;
            return this.y0 + t * (this.y1 - this.y0);
        }

        public final double getX() {
            return offsetX + scaleX * sinAngle;
        }

        public final double getY() {
            return offsetY + scaleY * cosAngle;
        }

        public final void updateAngle(double time) {
            // The time fraction is clamped to [0, 1]. Inside that range it is mapped through
            // lookup with linear interpolation; for example, 0.255 gives pos 25.5, halfway between
            // lookup[25] and lookup[26].
            double percent = (flipped ? this.endTime - time : time - startTime) * this.invDuration;
            if (percent <= 0) {
                percent = 0;
            } else if (percent >= 1) {
                percent = 1;
            } else {
                double pos = percent * (lookup.length-1);
                int lut = (int)pos;
                percent = lookup[lut] + (lookup[lut + 1] - lookup[lut]) * (pos - lut);
            }

            double angle = percent * (Math.PI / 2);
            sinAngle = Math.sin(angle);
            cosAngle = Math.cos(angle);
        }

        /**
         * This gives the velocity in the x direction
         * @return velocity in x
         */
        public final double getDx() {
            // The tangent is the derivative of the ellipse point with respect to angle. Dividing
            // it by its length and multiplying by speedScale gives constant speed, and the sign is
            // negated for flipped arcs because their angle decreases over time.
            double tdx = scaleX * cosAngle;
            double tdy = -scaleY * sinAngle;
            double norm = speedScale / Math.hypot(tdx, tdy);
            return (flipped ? -tdx : tdx) * norm;
        }

        /**
         * This gives the velocity in the y direction
         * @return velocity in the y
         */
        public final double getDy() {
            double tdx = scaleX * cosAngle;
            double tdy = -scaleY * sinAngle;
            double norm = speedScale / Math.hypot(tdx, tdy);
            return flipped ? -tdy * norm : tdy * norm;
        }
    }
}
