/*
 * A UserStateFetcher whose result callback ignores the new state, for fetches run only for their
 * effect.
 */
package com.flipkart.shopsy.utils

import com.flipkart.shopsy.datahandler.UserStateFetcher
import user.VersionedState

class UserStateCallback : UserStateFetcher() {
    override fun resultReceived(newState: VersionedState?) {
        //Do nothing
    }
}
