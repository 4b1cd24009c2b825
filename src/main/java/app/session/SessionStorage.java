package app.session;

import java.util.Set;

import app.session2.TokenPair;

/**
 * Interface to provide the information required for the MAPI lib to function
 */
public interface SessionStorage {

  void saveRegisterKey(String key);

  /**
   * Save session and tokens
   * @param tokenPair Access and refresh tokens
   * @param secureTk secure token
   */

  void saveJWTTokens(TokenPair tokenPair, String secureTk);

  void clearJWTTokens();

  /**
   * Returns the saved JWT tokens
   */
  TokenPair getJWTTokens();

  /**
   * A boxed Boolean, so an implementation may return null; unboxing that throws a
   * NullPointerException.
   */
  Boolean isLoggedIn();

  /**
   * Takes a boxed Boolean, so null can be passed as well as true or false.
   */
  void saveIsLoggedIn(Boolean isLoggedIn);

  /**
   * Returns visitor_id
   *
   * @return visitor_id
   */
  String getVid();

  String getUserAgent();

  /**
   * Returns the saved sn value
   *
   * @return sn value
   */
  String getSn();

  /**
   * Returns visitId
   *
   * @return visitId
   */
  String getVisitId();

  String getNsid();

  Set<String> getWhiteListedCookies();

  void clearWhiteListedCookies();

  void saveWhiteListedCookies(Set<String> cookies);

  String getSecureCookie();

  void saveSecureCookie(String secureToken);

  void saveAT(String accessToken, String dna);

  void saveSecureToken(String secureToken);

  String getRegisterKey();

  void saveUserAccountId(String userAccountId);

  void saveUserFirstName(String userFirstName);

  void saveUserLastName(String userLastName);

  void saveSn(String sn);

  void saveVisitId(String visitId);

  String getTestingCohortId();

  String getTestingDateTimeInLong();
}
