/*
 * Names the two directions a cryptography request can ask for.
 */
package app.cryptography

enum class CryptographyType {
  ENCRYPT,
  DECRYPT
}
