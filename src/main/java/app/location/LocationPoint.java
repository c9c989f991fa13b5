/*
 * Wraps one latitude/longitude pair in a two-element array. getLocation returns that same array,
 * not a copy.
 */
package app.location;

import geo.LocationProvider;

public final class LocationPoint implements LocationProvider {

    public double coordinates[];

    public LocationPoint(double lat, double lng) {
        coordinates = new double[]{lat, lng};
    }


    @Override
    public final double[] getLocation() {
        return coordinates;
    }

}
