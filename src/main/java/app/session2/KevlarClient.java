/*
 * Contract for session operations: acknowledging or resetting a session, deciding from a
 * SessionResponse whether either token needs refreshing, and adding session-key headers.
 */
package app.session2;

import com.flipkart.rome.datatypes.response.session.v1.SessionResponse;

import java.util.Map;

import okhttp3.Headers;

public interface KevlarClient {
  void performAcknowledgement(TokenPair tokenPair);

  void performReset();

  boolean shouldRefreshAT(SessionResponse sessionResponse);

  boolean shouldRefreshRefreshToken(SessionResponse sessionResponse);

  void addKevlarSessionKeysHeader(TokenPair tokenPair, Headers headers, Map<String, String> extraHeaders, String clientId);
}
