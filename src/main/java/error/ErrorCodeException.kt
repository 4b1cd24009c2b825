package error

/**
 * Exception carrying a numeric error code, which is -1 when none is given.
 */
class ErrorCodeException(message: String, val errorCode: Int = -1) : Exception(message)
