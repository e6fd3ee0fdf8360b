// A stand-in for a Google measurement-library marker interface (not the real library).
package measurement;

public interface MeasurementMarker {
}
