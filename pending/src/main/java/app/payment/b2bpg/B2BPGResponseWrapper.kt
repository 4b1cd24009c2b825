/*
 * Bundles an optional payment response, screen data and error, each defaulting to null.
 */
package app.payment.b2bpg

import b2bpg.B2BPGResponse

data class B2BPGResponseWrapper(
    val b2BPGResponse: B2BPGResponse? = null,
    val screenData: B2BPGScreenData? = null,
    val error: B2BPGError? = null
)
