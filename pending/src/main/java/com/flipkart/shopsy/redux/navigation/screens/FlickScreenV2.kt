/*
 * Navigation screen of type FLICK_V2 that turns navigation args into a DefaultFlickFragmentV2.
 * When an action can be fetched from the args, its "assetConfig" extra is deserialized into a
 * video asset response and placed into the fragment's arguments under the same key.
 */
package com.flipkart.shopsy.redux.navigation.screens

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.flipkart.navigation.screen.FragmentScreen
import com.flipkart.shopsy.flick.v2.DefaultFlickFragmentV2
import com.flipkart.shopsy.gson.GsonHelper
import com.flipkart.shopsy.gson.Serializer
import java.io.Serializable

class FlickScreenV2(context : Context) : FragmentScreen() {
    private val serializer : Serializer? = GsonHelper.getSerializer(context)

    override fun getType(): String {
        return "FLICK_V2";
    }

    override fun getFragment(args: Bundle?): Fragment? {
        // Null args produce no fragment at all, while args with no fetchable action still produce
        // a fragment with an empty bundle.
        args?.let {
            val action = ActionFetcher.fetchMAPIAction(args)
            val flickFragment = DefaultFlickFragmentV2()
            val bundle = Bundle()
            if (action != null) {
                // If no serializer was obtained, null is stored under "assetConfig".
                bundle.putSerializable(
                    "assetConfig",
                    serializer?.deserializeVideoAssetResponse(action.extras["assetConfig"]) as Serializable?
                )
            }
            flickFragment.arguments = bundle
            return flickFragment
        } ?: run {
            return null
        }
    }


}
