/*
 * Holds a KevlarClient and a session state string. setState accepts only ACK, NO-OP, RESET or
 * REFRESH, in any letter case, and ignores any other value.
 */
package app.session2;

import java.util.Locale;

public class DefaultSessionState implements SessionState {
  private final KevlarClient kevlarClient;
  /**
   * Starts at NO-OP, itself an accepted value, so the state is always one of the four.
   */
  private String state = "NO-OP";

  public DefaultSessionState(KevlarClient kevlarClient) {
    this.kevlarClient = kevlarClient;
  }

  private boolean isValidState(String state) {
    if (state == null)
      return false;
    // A fixed locale keeps uppercasing independent of the device locale, so "refresh" still
    // matches REFRESH.
    switch (state.toUpperCase(Locale.ENGLISH)){
      case "ACK":
      case "NO-OP":
      case "RESET":
      case "REFRESH":
        return true;
    }
    return false;
  }

  @Override
  public KevlarClient getKevlarClient() {
    return kevlarClient;
  }

  @Override
  public String getState() {
    return this.state;
  }

  @Override
  public void setState(String state) {
    // Null or unknown input silently keeps the current state, and valid input is stored as given;
    // "ack" is stored in lowercase.
    this.state = isValidState(state)? state : this.state;
  }
}
