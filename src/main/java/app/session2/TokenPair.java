/*
 * Immutable pair of an access token and a refresh token, returned by getAt and getRt respectively.
 */
package app.session2;

public class TokenPair {
  private final String accessToken;
  private final String refreshToken;

  public TokenPair(String accessToken, String refreshToken) {
    this.accessToken = accessToken;
    this.refreshToken = refreshToken;
  }

  public String getAt() {
    return accessToken;
  }

  public String getRt() {
    return refreshToken;
  }
}
