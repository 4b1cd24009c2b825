/*
 * Keeps an in-memory set of AB ids that have already been reported. When the set is empty, it is
 * restored from preferences, so callers can filter a list down to unsent ids and mark ids as sent.
 * saveABIDSentList writes the set back to preferences.
 */
package com.flipkart.shopsy.utils

import com.flipkart.shopsy.config.AppPreferences
import com.flipkart.shopsy.datagovernance.events.common.ABIdWrapper

object ABIdSentTracker {
    private var abIdSentSet: HashSet<String> = HashSet()

    fun addSentABId(abId: String) {
        abIdSentSet.add(abId)
    }

    fun isABIdNotSent(abId: String): Boolean {
        // Lazily restores the sent ids from preferences
        if (abIdSentSet.isEmpty()) {
            abIdSentSet = HashSet(AppPreferences.instance().abIdSentList as HashSet<String>)
        }
        return !abIdSentSet.contains(abId)
    }

    fun clearABIdSentList() {
        // After clearing, the next isABIdNotSent call reloads the set from preferences, because
        // the set is then empty.
        abIdSentSet.clear()
    }

    fun addSentABId(abIdList: List<ABIdWrapper>) {
        for (abId in abIdList) {
            addSentABId(abId.abId)
        }
    }

    fun getNotSentABIdList(abIdList: List<ABIdWrapper>): List<ABIdWrapper> {
        val trimmedABIdList: MutableList<ABIdWrapper> = ArrayList()
        for (abId in abIdList) {
            if (isABIdNotSent(abId.abId)) {
                trimmedABIdList.add(abId)
            }
        }
        return trimmedABIdList
    }

    fun saveABIDSentList() {
        AppPreferences.instance().edit().saveABIdSentList(HashSet(abIdSentSet))
    }
}
