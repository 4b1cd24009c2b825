/*
 * Carries the operation kind, key and text for one cryptography request.
 */
package app.cryptography

class CryptographyRequest(
  val cryptographyType:CryptographyType,
  val key:String,
  val text:String
)
