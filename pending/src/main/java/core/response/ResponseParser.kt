/*
 * Turns a network Response into one of three outcome forms: a Result wrapping the success data, a
 * plain Boolean, or a ResultFlag. Each method branches only on whether the response is a
 * SuccessResponse or an ErrorResponse, and they share no state, so they can be called in any
 * order.
 */
package core.response

import logging.Logger
import model.ErrorResult
import model.ResponseData
import model.Result
import model.SuccessResult
import network.ErrorResponse
import network.Response
import network.SuccessResponse
import result.ResultFlag

class ResponseParser {
    private val tag = "Core_ResponseParser"

    fun parseResponse(
        response: Response,
    ): Result {
       // An exception thrown inside the when block is logged and mapped to an ErrorResult instead
       // of propagating to the caller.
       return try {
            when (response) {
                is SuccessResponse -> {
                    SuccessResult(ResponseData(response.data))
                }
                 is ErrorResponse ->{
                     ErrorResult()
                 }
            }
       }catch (e: Exception){
           Logger.print(1, e) {
               "$tag parseConfigApiResponse() : "
           }
           ErrorResult()
       }
    }

    fun isSuccessResponse(response: Response):Boolean{
        return when(response){
            is SuccessResponse -> {
                true
            }
             is ErrorResponse ->{
                 false
             }
        }
    }

    fun mapResponse(response: Response): ResultFlag {
        return when(response){
            is SuccessResponse -> {
                ResultFlag(true)
            }
             is ErrorResponse ->{
                  // An error code of -1 is reported as success
                  if(response.errorCode == -1) {
                      return ResultFlag(true)
                  }

                 // Any other error code, for example 404 or 0, maps to a failure flag.
                 ResultFlag(false)

            }
        }
    }
}
