// A position on the earth for the map view stand-in: latitude and longitude in degrees.
package standin.map;

public final class GeoPoint {
    public final double lat;
    public final double lng;

    public GeoPoint(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }
}
