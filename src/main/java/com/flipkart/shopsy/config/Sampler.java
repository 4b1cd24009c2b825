package com.flipkart.shopsy.config;

import app.crash.CrashLogger;
import device.DeviceInfo;
import apputils.HashHelper;

/**
 * Samples devices by a hash of the device id, so a device gets the same answer for the same range.
 */
public class Sampler {
    /**
     * -1 means not yet computed. Percent bounds are multiplied by 100 before comparing: end 2.5
     * matches hashes up to 250.
     */
    static int samplingHash = -1; // device id hash, computed once and cached

    /**
     * Checks whether the cached hash lies in the range (start * 100, end * 100]
     * */
    private static boolean isInSamplingRange(float start, float endRangeValue){
        // Lower bound exclusive, upper inclusive: doSample(10, 20) is true for hashes 1001 to
        // 2000.
        return samplingHash <= endRangeValue*100 && samplingHash > start*100;
    }

    /***
     * This method can be used by passing start and end value of range. Start param range starts with 0.0
     *
     * @param start a fraction between 0 and 100, float value
     * @param end a fraction between 0 and 100, float value
     * @throws IllegalArgumentException if start and/or end is not in range 0 and 100, it throws an IllegalArgumentException
     */
    public static boolean doSample(float start, float end) {
        return doSample(DeviceInfo.getDeviceId(), start, end);
    }


    /***
     *
     * @param end a fraction between 0 and 100, float value
     * @throws IllegalArgumentException if start and/or end is not in range 0 and 100, it throws an IllegalArgumentException
     */
    public static boolean doSample(float end) {
        return doSample(0, end);
    }

    public static boolean doSamplingForSonic(float end){
        // Once the hash is cached, the range is no longer checked.
        if(samplingHash != -1){
            return isInSamplingRange(0f, end);
        }else{
            // A bad end is logged and returns false; the hash is left uncached.
            if(end > 100 || 0 > end) {
                String msg = String.format("Value should be in the range of 0 to 100 and start <= end, Start =  %.2f , end = %.2f", 0f, end);
                CrashLogger.logException(new Exception(msg));
                return false;
            }
            samplingHash = HashHelper.getIntegerHash(DeviceInfo.getDeviceId(), 10000);
            return isInSamplingRange(0f,end);
        }

    }



    /***
     *
     * @param deviceId unique ID of the device, String value
     * @param end a fraction between 0 and 100, float value
     * @throws IllegalArgumentException if start and/or end is not in range 0 and 100, it throws an IllegalArgumentException
     */
    public static boolean doSample(String deviceId, float end) throws IllegalArgumentException{
        return doSample(deviceId, 0, end);
    }


    /***
     *
     * @param deviceId unique ID of the device, String value
     * @param start a fraction between 0 and 100, float value
     * @param end a fraction between start and 100, float value
     * @throws IllegalArgumentException if start and/or end is not in range 0 and 100, it throws an IllegalArgumentException
     */
    public static boolean doSample(String deviceId, float start, float end) throws IllegalArgumentException {

        // After the first call, the deviceId argument is ignored and bounds are not validated; the
        // first id's hash is used.
        if(samplingHash != -1){
            return isInSamplingRange(start, end);
        }else{
            // Only the first call can throw.
            if (start < 0 || end > 100 || start > end) {
                throw new IllegalArgumentException("Value should be in the range of 0 to 100 and start >= end");
            }
            samplingHash = HashHelper.getIntegerHash(deviceId, 10000);
            return isInSamplingRange(start,end);
        }
    }
}
