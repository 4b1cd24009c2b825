/*
 * Lists the three outcome states a cryptography result can carry.
 */
package app.cryptography

enum class CryptographyState {
  SUCCESS,
  FAILURE,
  MODULE_NOT_FOUND
}
