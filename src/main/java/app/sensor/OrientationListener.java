/*
 * Callback contract that receives a long timestamp with a float vector, plus a separate reset
 * notification.
 */
package app.sensor;

public interface OrientationListener {
  void onOrientation(long timeNs, float[] vector);

  void onReset();
}
