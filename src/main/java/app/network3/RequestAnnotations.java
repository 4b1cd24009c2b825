/*
 * Keeps a process-wide registry of the annotations attached to outgoing OkHttp requests, so later
 * stages can look them up by request. A request is reduced to an integer key, the hash of its
 * encoded path plus HTTP method. Its recognised annotations are stored in a per-key SparseArray
 * under fixed slots: 1 secure, 2 content encoding, 3 priority, 4 dispatch time. Queries only find
 * something after addRequestAnnotations has run for that key. For an unregistered key they return
 * false, null or -1. Every read and write of the map holds the class lock.
 */
package app.network3;

import android.util.SparseArray;

import annotation.ContentEncodingAnnotation;
import annotation.DispatchTimeAnnotation;
import annotation.PriorityAnnotation;
import annotation.SecureAnnotation;

import java.lang.annotation.Annotation;

import okhttp3.Request;

public class RequestAnnotations {

    /**
     * The outer key is the identify() hash and the inner array maps slot numbers to annotations.
     * Capacity 50 only presizes storage.
     */
    static private SparseArray<SparseArray<Annotation>> annotationsByRequest = new SparseArray<>(50);

    private RequestAnnotations() {
        // make sure this class can't be instantiated
    }

    public static void addRequestAnnotations(Request request, Annotation[] annotations) {
        // The key is computed outside the lock because it reads only the request.
        int key = RequestAnnotations.identify(request);
        synchronized (RequestAnnotations.class) {
            SparseArray<Annotation> reqAnnotations;
            // Only the first registration per key is kept. Later requests with the same path and
            // method, e.g. differing only in query string, reuse that entry and their annotations
            // are ignored.
            if ((reqAnnotations = annotationsByRequest.get(key, null)) == null) {
                reqAnnotations = new SparseArray<Annotation>(annotations.length);
                // Annotations of other types are skipped. If two of the same type appear, the
                // later one overwrites the slot.
                for (Annotation annotation : annotations) {
                    if (annotation instanceof SecureAnnotation)
                        reqAnnotations.put(1, annotation);
                    else if (annotation instanceof ContentEncodingAnnotation)
                        reqAnnotations.put(2, annotation);
                    else if (annotation instanceof PriorityAnnotation)
                        reqAnnotations.put(3, annotation);
                    else if (annotation instanceof DispatchTimeAnnotation)
                        reqAnnotations.put(4, annotation);
                }

                annotationsByRequest.put(key, reqAnnotations);
            }
        }
    }

    static public synchronized String getContentEncoding(Request request) {
        return getContentEncoding(identify(request));
    }

    static public synchronized int getDefaultPriority(Request request) {
        return getDefaultPriority(identify(request));
    }

    /**
     * The encoded path excludes the query. For example, a GET to /v1/cart hashes the string
     * "/v1/cartGET".
     */
    public static Integer identify(Request request) {
        return (request.url().encodedPath() + request.method()).hashCode();
    }

    static public synchronized boolean isDispatchTimeRequired(Integer req) {
        SparseArray<Annotation> reqAnnotations = annotationsByRequest.get(req, null);
        Annotation annotation = (reqAnnotations == null ? null : reqAnnotations.get(4, null));
        return ((annotation != null) && (annotation instanceof DispatchTimeAnnotation));
    }

    static public synchronized boolean isSecure(Integer req) {
        SparseArray<Annotation> reqAnnotations = annotationsByRequest.get(req, null);
        // Presence in slot 1 is enough; the annotation's contents are never read.
        return (reqAnnotations != null) && (reqAnnotations.get(1, null) != null);
    }

    static public synchronized String getContentEncoding(Integer req) {
        String encoding = null;
        SparseArray<Annotation> reqAnnotations = annotationsByRequest.get(req, null);
        Annotation annotation = (reqAnnotations == null ? null : reqAnnotations.get(2, null));
        if ((annotation != null) && (annotation instanceof ContentEncodingAnnotation)) {
            encoding = ((ContentEncodingAnnotation) annotation).value();
        }
        return encoding;
    }

    static public synchronized int getDefaultPriority(Integer req) {
        // -1 is returned when the key has no priority annotation.
        int priority = -1;

        SparseArray<Annotation> reqAnnotations = annotationsByRequest.get(req, null);
        Annotation annotation = (reqAnnotations == null ? null : reqAnnotations.get(3, null));
        if ((annotation != null) && (annotation instanceof PriorityAnnotation)) {
            priority = ((PriorityAnnotation) annotation).value();
        }
        return priority;
    }

    /**
     * This method is not synchronized itself; the lock is taken inside the Integer overload.
     */
    static public boolean isSecure(Request request) {
        int key = RequestAnnotations.identify(request);
        return RequestAnnotations.isSecure(key);
    }
}
