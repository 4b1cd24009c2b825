/*
 * Converts checkout info to and from its stored string form, and passes null straight through in
 * both directions.
 */
package app.cache.converters

import app.serialization.provider.JsonUtils2
import com.flipkart.shopsy.init.FlipkartApplication
import model.checkout.CheckoutInfo

object VellatroResponseCodec {
    fun decode(vellatroResponse: String?): CheckoutInfo? {
        // A null input never reaches the serializer and falls through to the null return below.
        vellatroResponse?.let {
            // The serializer is looked up on every non-null call rather than kept.
            val serializer = JsonUtils2.getSerializer(FlipkartApplication.getAppContext())
            return serializer.deserializeVellatroResponse(it)
        }
        return null

    }

    fun encode(checkoutInfo: CheckoutInfo?): String? {
        checkoutInfo?.let {
            val serializer = JsonUtils2.getSerializer(FlipkartApplication.getAppContext())
            return serializer.serializeVellatroResponse(it)
        }
        return null
    }
}
