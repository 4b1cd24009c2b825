/*
 * Keeps a running mean of the most recent size numbers. Offer appends to a bounded queue and keeps
 * a Double sum up to date, evicting the oldest value once the queue is full. Average divides that
 * sum by the number of entries currently held.
 */
package com.flipkart.shopsy.customviews.speechrecognitionview

import java.util.Queue
import java.util.concurrent.LinkedBlockingQueue

class RunningWindowAverage<T : Number>(size: Int) {

    init {
        require(size >= 1)
    }

    /**
     * Capacity is size, so offer on this queue returns false once size entries are held; that
     * false result triggers eviction.
     */
    private val window: Queue<T> = LinkedBlockingQueue(size)
    private var sum: Double = 0.0

    /**
     * Dispatches on the runtime type of a; offer always passes the Double sum as a, so the Double
     * branch runs and b is widened to Double.
     */
    private fun add(a: T, b: T): T {
        return when (a) {
            is Int -> (a + b.toInt()) as T
            is Double -> (a + b.toDouble()) as T
            is Float -> (a + b.toFloat()) as T
            is Long -> (a + b.toLong()) as T
            else -> throw IllegalArgumentException("Running window is not supported on this class")
        }
    }

    private fun subtract(a: T, b: T): T {
        return when (a) {
            is Int -> (a - b.toInt()) as T
            is Double -> (a - b.toDouble()) as T
            is Float -> (a - b.toFloat()) as T
            is Long -> (a - b.toLong()) as T
            else -> throw IllegalArgumentException("Running window is not supported on this class")
        }
    }


    /**
     * With an empty window this is 0.0 / 0, which gives NaN.
     */
    fun average(): Double = sum / window.size

    fun clear() {
        sum = 0.0
        window.clear()
    }

    fun offer(entry: T) {
        if (window.offer(entry)) {
            sum = add(sum as T, entry) as Double
        } else {
            // Window is full: drop the oldest entry from the sum before adding the new one.
            sum = add(subtract(sum as T, window.poll()), entry) as Double
            // Example with size 3 holding 1, 2, 3 (sum 6): offering 4 polls 1, the sum becomes 6 -
            // 1 + 4 = 9, this offer succeeds because poll freed a slot, and the average is 3.0.
            window.offer(entry)
        }
    }

    fun printString() {
        val iterator = window.iterator()
        var s = ""
        while (iterator.hasNext()) {
            s += iterator.next().toString() + ","
        }
    }


}
