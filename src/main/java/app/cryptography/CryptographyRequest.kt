package app.cryptography

/**
 * Pairs an operation type with the key and text it applies to.
 */
class CryptographyRequest(
  cryptographyType:CryptographyType,
  key:String,
  text:String
)
