package com.flipkart.crossplatform

import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Starts a React VM while holding the caller's lock, so that VMs sharing the lock start one at a
 * time.
 */
object LayoutParamsAdapter {
    fun createInstanceSync(mutex: Mutex, params: CrossPlatformViewParams) {
        runBlocking { mutex.withLock { ReactVM.createNewInstance(params) } }
    }
}
