/*
 * Contract for reading and updating a session state string alongside its KevlarClient.
 */
package app.session2;

public interface SessionState {
  KevlarClient getKevlarClient();
  String getState();
  void setState(String state);
}
