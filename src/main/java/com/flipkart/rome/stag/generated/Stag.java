/*
 * Picks a Gson type adapter for a class by the package the class lives in. Each package maps to
 * one of 237 StagFactory instances. In the nested Factory, create takes the package of the
 * requested type's raw class. findFactory turns that package into a table index, recording
 * packages lazily in a fixed order as it scans, and getFactory builds and caches the factory at
 * that index. When no package matches, or the matched factory returns null, create asks the
 * factories one by one by index until one returns an adapter. The package-to-index map and the
 * factory table are shared mutable state, and every read or write of their contents happens under
 * the Factory's own lock, while the delegated create calls run outside it.
 */
package com.flipkart.rome.stag.generated;

import com.flipkart.rome.datatypes.response.affordability.v1.StagFactory;
import com.flipkart.rome.datatypes.response.appResource.v3.ResponseMeta;
import com.flipkart.rome.datatypes.response.partorder.PartPriceInfo;
import com.flipkart.rome.datatypes.response.session.v1.SessionResponse;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

/**
 * Has no fields or methods of its own; it only encloses Factory, which does all the lookup and
 * caching.
 */
public final class Stag {

    /**
     * A Gson TypeAdapterFactory that hands each request to a StagFactory chosen by the requested
     * type's package, falling back to asking all of them in turn. Each Factory instance keeps its
     * own map and table, so two instances build and cache their factories separately. As the
     * TypeAdapterFactory contract defines, a null from create tells Gson to try its next
     * registered factory.
     */
    public static class Factory implements TypeAdapterFactory {
        /**
         * Maps a package name, in exactly the form packageOf returns, to the index of its factory
         * in factories. Only tryFactory fills it, in the fixed order of findFactory's cases, so
         * its size doubles as the count of cases already run and tells the next scan where to
         * resume. The initial capacity 218 equals the number of those cases; the values 218 to 236
         * never appear in it.
         */
        private final HashMap<String, Integer> indexByPackage = new HashMap<>(218);
        /**
         * Lazily filled cache with one slot per createFactory index, where a null slot means not
         * built yet. Only getFactory writes the slots and nothing clears them, so under the lock
         * each index gets at most one instance per Factory. The length 237 is also the bound of
         * create's fallback loop, so it must stay equal to the number of createFactory indexes.
         */
        private final TypeAdapterFactory[] factories = new TypeAdapterFactory[237];

        /**
         * Builds a new StagFactory for an index and keeps no state, so calling it twice gives two
         * instances; getFactory is what turns each index into a single cached one. The index given
         * here and the index passed with the same package in findFactory must name the same
         * package, because findFactory decides which index a package maps to and this switch
         * decides what that index builds.
         */
        private static TypeAdapterFactory createFactory(int index) {
            // Indexes run without gaps from 0 to 236, which matches the 237 slots of factories.
            // The first 218 have a case at the same index in findFactory; create asks the rest in
            // its scan over every factory.
            switch (index) {
                case 0:
                    // Unqualified, this is the StagFactory imported from
                    // response.affordability.v1. It pairs with the StagFactory class tried at
                    // index 0 in findFactory, which sits in that same package.
                    return new StagFactory();
                // Index 1 serves only response.qna. request.qna is a different package with its
                // own index, 169, because findFactory matches whole package names and never a
                // prefix or a sibling tree.
                case 1:
                    return new com.flipkart.rome.datatypes.response.qna.StagFactory();
                // Only classes directly in response.lockin resolve here. The other lockin packages
                // each have their own index: user.state.lockin 74, leaf.value.lockin 121,
                // leaf.value.lockin.v3 143, page.action.v1.lockin 161, page.v4.lockin 173, and
                // request.page.action.v1.lockin 184.
                case 2:
                    return new com.flipkart.rome.datatypes.response.lockin.StagFactory();
                case 3:
                    return new com.flipkart.rome.datatypes.response.page.v4.reseller.StagFactory();
                // response.page.action.v1 is distinct from its nested packages lockin (161) and
                // actionResponseContext (193), and from the request side, request.page.action.v1
                // at 61 with user at 54, actionContext at 68 and lockin at 184.
                case 4:
                    return new com.flipkart.rome.datatypes.response.page.action.v1.StagFactory();
                case 5:
                    return new com.flipkart.rome.datatypes.response.cashify.v1.StagFactory();
                // feeds.media.enums takes index 6 while its parent feeds.media takes 10. Index
                // order here does not follow package nesting, and a type in feeds.media.enums
                // resolves only to 6, never to its parent's factory.
                case 6:
                    return new com.flipkart.rome.datatypes.response.feeds.media.enums.StagFactory();
                // product.swatch sits under product, whose own factory is at 16, and beside
                // product.emi at 38. Exact matching keeps the three separate, so a class in
                // product.swatch reaches only this factory through findFactory.
                case 7:
                    return new com.flipkart.rome.datatypes.product.swatch.StagFactory();
                case 8:
                    return new com.flipkart.rome.datatypes.response.discjockey.StagFactory();
                case 9:
                    return new com.flipkart.rome.datatypes.response.location.StagFactory();
                case 10:
                    return new com.flipkart.rome.datatypes.response.feeds.media.StagFactory();
                case 11:
                    return new com.flipkart.rome.datatypes.response.page.v4.ugcWidgetData.StagFactory();
                case 12:
                    return new com.flipkart.rome.datatypes.response.reseller.StagFactory();
                case 13:
                    return new com.flipkart.rome.datatypes.response.product.multimedia.StagFactory();
                // One of six cart packages with separate indexes: request.cart.v5 14, request.cart
                // 131, response.cart.browse 146, response.cart.v5 187, response.cart.enums 210 and
                // response.cart 215. A request and a response package never share an index even
                // when their tails match.
                case 14:
                    return new com.flipkart.rome.datatypes.request.cart.v5.StagFactory();
                // response.ultra.v3 is 15, while v1 and v2 come later at 27 and 28, breadcrumbs.v1
                // at 95, and request.ultra at 19. Version order has no effect on lookup; only the
                // exact package string does.
                case 15:
                    return new com.flipkart.rome.datatypes.response.ultra.v3.StagFactory();
                // Covers only classes directly in product, not product.swatch (7) or product.emi
                // (38), and not the separate response.product tree at 154.
                case 16:
                    return new com.flipkart.rome.datatypes.product.StagFactory();
                case 17:
                    return new com.flipkart.rome.datatypes.response.fintech.cockpit.v1.StagFactory();
                // The enums subpackage of affordability.v1 gets its own factory here, apart from
                // index 0. The same split repeats for abb (89) and abb.enums (39). rateCards under
                // affordability.v1 is at 222, beyond findFactory's range.
                case 18:
                    return new com.flipkart.rome.datatypes.response.affordability.v1.enums.StagFactory();
                case 19:
                    return new com.flipkart.rome.datatypes.request.ultra.StagFactory();
                case 20:
                    return new com.flipkart.rome.datatypes.response.user.signup.v2.StagFactory();
                case 21:
                    return new com.flipkart.rome.datatypes.response.gap.inyourcartv2.StagFactory();
                case 22:
                    return new com.flipkart.rome.datatypes.response.user.address.StagFactory();
                case 23:
                    return new com.flipkart.rome.datatypes.response.wishlistv2.StagFactory();
                case 24:
                    return new com.flipkart.rome.datatypes.response.vellatro.StagFactory();
                case 25:
                    return new com.flipkart.rome.datatypes.response.action.StagFactory();
                case 26:
                    return new com.flipkart.rome.datatypes.response.common.leaf.value.product.attributespecific.media.StagFactory();
                case 27:
                    return new com.flipkart.rome.datatypes.response.ultra.v1.StagFactory();
                case 28:
                    return new com.flipkart.rome.datatypes.response.ultra.v2.StagFactory();
                case 29:
                    return new com.flipkart.rome.datatypes.response.page.v4.ugc.StagFactory();
                case 30:
                    return new com.flipkart.rome.datatypes.response.page.v4.npsWidgetData.listing.StagFactory();
                case 31:
                    return new com.flipkart.rome.datatypes.response.m3.v1.bottomBar.StagFactory();
                // Index 32 is the request package itself. Only classes placed directly in request
                // match it. Every request subpackage, such as request.cart or request.video, is a
                // separate key with its own index.
                case 32:
                    return new com.flipkart.rome.datatypes.request.StagFactory();
                case 33:
                    return new com.flipkart.rome.datatypes.response.common.leaf.value.video.StagFactory();
                case 34:
                    return new com.flipkart.rome.datatypes.response.marketplace.StagFactory();
                case 35:
                    return new com.flipkart.rome.datatypes.common.video.StagFactory();
                case 36:
                    return new com.flipkart.rome.datatypes.response.user.otp.common.StagFactory();
                case 37:
                    return new com.flipkart.rome.datatypes.response.user.signupstatus.common.StagFactory();
                case 38:
                    return new com.flipkart.rome.datatypes.product.emi.StagFactory();
                case 39:
                    return new com.flipkart.rome.datatypes.response.affordability.v1.abb.enums.StagFactory();
                // findFactory names this package, response.appResource.v3, through ResponseMeta
                // rather than through this StagFactory class. Both must stay in the same package
                // for index 40 to pair correctly.
                case 40:
                    return new com.flipkart.rome.datatypes.response.appResource.v3.StagFactory();
                case 41:
                    return new com.flipkart.rome.datatypes.response.product.asm.StagFactory();
                case 42:
                    return new com.flipkart.rome.datatypes.response.basketOffers.discount.StagFactory();
                case 43:
                    return new com.flipkart.rome.datatypes.response.user.credentials.StagFactory();
                case 44:
                    return new com.flipkart.rome.datatypes.request.user.generateotp.v8.StagFactory();
                case 45:
                    return new com.flipkart.rome.datatypes.request.user.address.StagFactory();
                case 46:
                    return new com.flipkart.rome.datatypes.response.autoSuggest.v5.value.packets.StagFactory();
                case 47:
                    return new com.flipkart.rome.datatypes.response.page.v4.sherlockWidgetData.StagFactory();
                case 48:
                    return new com.flipkart.rome.datatypes.response.autoSuggest.v4.widget.StagFactory();
                case 49:
                    return new com.flipkart.rome.datatypes.request.video.bookmark.StagFactory();
                case 50:
                    return new com.flipkart.rome.datatypes.response.association.checkEmail.v4.StagFactory();
                case 51:
                    return new com.flipkart.rome.datatypes.request.user.password.StagFactory();
                case 52:
                    return new com.flipkart.rome.datatypes.response.amp.recording.StagFactory();
                case 53:
                    return new com.flipkart.rome.datatypes.response.user.logout.common.StagFactory();
                case 54:
                    return new com.flipkart.rome.datatypes.request.page.action.v1.user.StagFactory();
                case 55:
                    return new com.flipkart.rome.datatypes.response.user.state.location.StagFactory();
                case 56:
                    return new com.flipkart.rome.datatypes.response.page.v4.cyvaLor.types.StagFactory();
                case 57:
                    return new com.flipkart.rome.datatypes.response.user.socialLogin.StagFactory();
                case 58:
                    return new com.flipkart.rome.datatypes.response.common.leaf.value.StagFactory();
                case 59:
                    return new com.flipkart.rome.datatypes.request.user.association.validate.v4.StagFactory();
                case 60:
                    return new com.flipkart.rome.datatypes.response.survey.StagFactory();
                case 61:
                    return new com.flipkart.rome.datatypes.request.page.action.v1.StagFactory();
                case 62:
                    return new com.flipkart.rome.datatypes.response.common.product.enums.StagFactory();
                case 63:
                    return new com.flipkart.rome.datatypes.response.feeds.widgets.StagFactory();
                case 64:
                    return new com.flipkart.rome.datatypes.request.marketplace.StagFactory();
                case 65:
                    return new com.flipkart.rome.datatypes.response.common.ab.StagFactory();
                case 66:
                    return new com.flipkart.rome.datatypes.request.location.StagFactory();
                case 67:
                    return new com.flipkart.rome.datatypes.response.page.v4.widgetData.StagFactory();
                case 68:
                    return new com.flipkart.rome.datatypes.request.page.action.v1.actionContext.StagFactory();
                case 69:
                    return new com.flipkart.rome.datatypes.response.product.productcard.StagFactory();
                case 70:
                    return new com.flipkart.rome.datatypes.response.common.leaf.value.address.StagFactory();
                case 71:
                    return new com.flipkart.rome.datatypes.request.vernacular.StagFactory();
                case 72:
                    return new com.flipkart.rome.datatypes.response.gap.share.response.StagFactory();
                case 73:
                    return new com.flipkart.rome.datatypes.response.expertReviews.values.StagFactory();
                case 74:
                    return new com.flipkart.rome.datatypes.response.user.state.lockin.StagFactory();
                case 75:
                    return new com.flipkart.rome.datatypes.response.reactBundle.StagFactory();
                case 76:
                    return new com.flipkart.rome.datatypes.request.device.StagFactory();
                case 77:
                    return new com.flipkart.rome.datatypes.response.autoSuggest.v5.StagFactory();
                case 78:
                    return new com.flipkart.rome.datatypes.response.m3.v1.bottomBar.value.StagFactory();
                case 79:
                    return new com.flipkart.rome.datatypes.response.autoSuggest.v4.StagFactory();
                case 80:
                    return new com.flipkart.rome.datatypes.request.user.state.StagFactory();
                case 81:
                    return new com.flipkart.rome.datatypes.response.gap.share.StagFactory();
                case 82:
                    return new com.flipkart.rome.datatypes.response.autoSuggest.v3.StagFactory();
                case 83:
                    return new com.flipkart.rome.datatypes.response.video.playbackcontext.watermark.StagFactory();
                case 84:
                    return new com.flipkart.rome.datatypes.response.notifyMe.StagFactory();
                case 85:
                    return new com.flipkart.rome.datatypes.response.feeds.post.StagFactory();
                case 86:
                    return new com.flipkart.rome.datatypes.response.page.v4.layout.StagFactory();
                // findFactory names response.partorder through PartPriceInfo rather than this
                // StagFactory. If PartPriceInfo moved to another package, index 87 would be
                // recorded under that package instead.
                case 87:
                    return new com.flipkart.rome.datatypes.response.partorder.StagFactory();
                case 88:
                    return new com.flipkart.rome.datatypes.request.user.updateIdentity.v6.StagFactory();
                case 89:
                    return new com.flipkart.rome.datatypes.response.affordability.v1.abb.StagFactory();
                case 90:
                    return new com.flipkart.rome.datatypes.response.common.leaf.value.ugc.StagFactory();
                case 91:
                    return new com.flipkart.rome.datatypes.response.association.validate.v4.StagFactory();
                case 92:
                    return new com.flipkart.rome.datatypes.response.transact.StagFactory();
                case 93:
                    return new com.flipkart.rome.datatypes.response.vulcan.v1.StagFactory();
                case 94:
                    return new com.flipkart.rome.datatypes.response.common.animations.StagFactory();
                case 95:
                    return new com.flipkart.rome.datatypes.response.ultra.breadcrumbs.v1.StagFactory();
                case 96:
                    return new com.flipkart.rome.datatypes.response.fintech.onboarding.StagFactory();
                case 97:
                    return new com.flipkart.rome.datatypes.response.page.v4.transactWidgetData.value.StagFactory();
                case 98:
                    return new com.flipkart.rome.datatypes.response.page.v3.context.StagFactory();
                case 99:
                    return new com.flipkart.rome.datatypes.response.common.product.spotlight.StagFactory();
                case 100:
                    return new com.flipkart.rome.datatypes.response.user.otp.common.v8.StagFactory();
                case 101:
                    return new com.flipkart.rome.datatypes.response.common.leaf.value.voice.StagFactory();
                case 102:
                    return new com.flipkart.rome.datatypes.response.autoSuggest.v5.value.packets.cards.actionprompts.StagFactory();
                case 103:
                    return new com.flipkart.rome.datatypes.response.common.product.spotlight.v4.StagFactory();
                case 104:
                    return new com.flipkart.rome.datatypes.request.page.v4.StagFactory();
                case 105:
                    return new com.flipkart.rome.datatypes.response.page.v4.npsWidgetData.StagFactory();
                case 106:
                    return new com.flipkart.rome.datatypes.response.gap.gamification.StagFactory();
                case 107:
                    return new com.flipkart.rome.datatypes.response.sherlock.search.StagFactory();
                case 108:
                    return new com.flipkart.rome.datatypes.response.page.v4.transactWidgetData.StagFactory();
                case 109:
                    return new com.flipkart.rome.datatypes.request.fintech.onboarding.enums.StagFactory();
                case 110:
                    return new com.flipkart.rome.datatypes.response.common.leaf.value.questionnaire.StagFactory();
                case 111:
                    return new com.flipkart.rome.datatypes.response.autoSuggest.v5.widget.StagFactory();
                case 112:
                    return new com.flipkart.rome.datatypes.common.share.context.StagFactory();
                case 113:
                    return new com.flipkart.rome.datatypes.request.video.StagFactory();
                case 114:
                    return new com.flipkart.rome.datatypes.response.amp.media.enums.StagFactory();
                case 115:
                    return new com.flipkart.rome.datatypes.response.survey.enums.StagFactory();
                case 116:
                    return new com.flipkart.rome.datatypes.response.enums.StagFactory();
                case 117:
                    return new com.flipkart.rome.datatypes.response.addressIntelligence.v2.enums.StagFactory();
                case 118:
                    return new com.flipkart.rome.datatypes.common.share.context.v4.StagFactory();
                case 119:
                    return new com.flipkart.rome.datatypes.response.armstrong.StagFactory();
                case 120:
                    return new com.flipkart.rome.datatypes.response.video.StagFactory();
                case 121:
                    return new com.flipkart.rome.datatypes.response.common.leaf.value.lockin.StagFactory();
                case 122:
                    return new com.flipkart.rome.datatypes.response.config.StagFactory();
                case 123:
                    return new com.flipkart.rome.datatypes.response.device.StagFactory();
                // The common package at 124 is a separate tree from response.common at 207.
                // common.video (35), common.share.context (112) and common.share.context.v4 (118)
                // each have their own index.
                case 124:
                    return new com.flipkart.rome.datatypes.common.StagFactory();
                case 125:
                    return new com.flipkart.rome.datatypes.response.common.product.StagFactory();
                case 126:
                    return new com.flipkart.rome.datatypes.response.common.leaf.value.product.summary.StagFactory();
                case 127:
                    return new com.flipkart.rome.datatypes.request.fintech.onboarding.StagFactory();
                case 128:
                    return new com.flipkart.rome.datatypes.response.page.v4.voiceWidgetData.StagFactory();
                case 129:
                    return new com.flipkart.rome.datatypes.response.transact.announcement.StagFactory();
                case 130:
                    return new com.flipkart.rome.datatypes.response.amp.media.StagFactory();
                case 131:
                    return new com.flipkart.rome.datatypes.request.cart.StagFactory();
                case 132:
                    return new com.flipkart.rome.datatypes.response.sherlock.StagFactory();
                case 133:
                    return new com.flipkart.rome.datatypes.response.page.v4.cyvaLor.StagFactory();
                case 134:
                    return new com.flipkart.rome.datatypes.response.amp.recording.enums.StagFactory();
                case 135:
                    return new com.flipkart.rome.datatypes.response.common.errors.StagFactory();
                case 136:
                    return new com.flipkart.rome.datatypes.response.blobio.StagFactory();
                case 137:
                    return new com.flipkart.rome.datatypes.response.video.interactivegame.StagFactory();
                case 138:
                    return new com.flipkart.rome.datatypes.response.feeds.profiles.StagFactory();
                case 139:
                    return new com.flipkart.rome.datatypes.response.amp.timeline.enums.StagFactory();
                case 140:
                    return new com.flipkart.rome.datatypes.response.user.StagFactory();
                case 141:
                    return new com.flipkart.rome.datatypes.response.common.leaf.value.swatch.StagFactory();
                case 142:
                    return new com.flipkart.rome.datatypes.response.common.leaf.value.product.certification.StagFactory();
                case 143:
                    return new com.flipkart.rome.datatypes.response.common.leaf.value.lockin.v3.StagFactory();
                case 144:
                    return new com.flipkart.rome.datatypes.response.fintech.onboarding.v3.StagFactory();
                case 145:
                    return new com.flipkart.rome.datatypes.response.common.leaf.value.product.attributespecific.StagFactory();
                case 146:
                    return new com.flipkart.rome.datatypes.response.cart.browse.StagFactory();
                case 147:
                    return new com.flipkart.rome.datatypes.request.checkout.v5.enums.StagFactory();
                case 148:
                    return new com.flipkart.rome.datatypes.response.product.zulu.StagFactory();
                case 149:
                    return new com.flipkart.rome.datatypes.response.video.playbackcontext.StagFactory();
                // findFactory reaches response.session.v1 through SessionResponse, not this
                // StagFactory. Only that class's package matters when pairing with index 150.
                case 150:
                    return new com.flipkart.rome.datatypes.response.session.v1.StagFactory();
                // response.common.leaf (151) is the parent of response.common.leaf.value (58),
                // which in turn parents many packages with their own indexes, down to
                // leaf.value.product.productcard.exchange at 213. A class's exact package picks
                // one of them.
                case 151:
                    return new com.flipkart.rome.datatypes.response.common.leaf.StagFactory();
                case 152:
                    return new com.flipkart.rome.datatypes.request.product.asm.StagFactory();
                case 153:
                    return new com.flipkart.rome.datatypes.response.gap.share.requests.StagFactory();
                case 154:
                    return new com.flipkart.rome.datatypes.response.product.StagFactory();
                case 155:
                    return new com.flipkart.rome.datatypes.response.product.entities.enums.StagFactory();
                case 156:
                    return new com.flipkart.rome.datatypes.response.feeds.post.enums.StagFactory();
                // response.page.v4 at 157 covers only classes directly in it. Its subpackages,
                // such as reseller (3), layout (86), widgetData (67) and the nudge group from 227
                // on, are all separate keys.
                case 157:
                    return new com.flipkart.rome.datatypes.response.page.v4.StagFactory();
                case 158:
                    return new com.flipkart.rome.datatypes.response.armstrong.enums.StagFactory();
                case 159:
                    return new com.flipkart.rome.datatypes.response.seo.v3.StagFactory();
                case 160:
                    return new com.flipkart.rome.datatypes.response.common.leaf.value.product.productcard.StagFactory();
                case 161:
                    return new com.flipkart.rome.datatypes.response.page.action.v1.lockin.StagFactory();
                case 162:
                    return new com.flipkart.rome.datatypes.response.phonepe.StagFactory();
                case 163:
                    return new com.flipkart.rome.datatypes.response.common.leaf.value.ugc.enums.StagFactory();
                case 164:
                    return new com.flipkart.rome.datatypes.response.product.staticcontent.multimedia.StagFactory();
                case 165:
                    return new com.flipkart.rome.datatypes.request.user.signUpStatus.v3.StagFactory();
                case 166:
                    return new com.flipkart.rome.datatypes.response.payzippymapi.StagFactory();
                case 167:
                    return new com.flipkart.rome.datatypes.response.page.v4.djWidgetData.StagFactory();
                case 168:
                    return new com.flipkart.rome.datatypes.request.user.signup.common.StagFactory();
                case 169:
                    return new com.flipkart.rome.datatypes.request.qna.StagFactory();
                case 170:
                    return new com.flipkart.rome.datatypes.response.addressIntelligence.v2.StagFactory();
                case 171:
                    return new com.flipkart.rome.datatypes.response.productserviceobject.StagFactory();
                case 172:
                    return new com.flipkart.rome.datatypes.response.user.state.v4.StagFactory();
                case 173:
                    return new com.flipkart.rome.datatypes.response.page.v4.lockin.StagFactory();
                case 174:
                    return new com.flipkart.rome.datatypes.request.checkout.v5.StagFactory();
                case 175:
                    return new com.flipkart.rome.datatypes.request.reactBundle.StagFactory();
                case 176:
                    return new com.flipkart.rome.datatypes.response.common.leaf.value.product.StagFactory();
                case 177:
                    return new com.flipkart.rome.datatypes.request.reseller.StagFactory();
                case 178:
                    return new com.flipkart.rome.datatypes.response.common.query.StagFactory();
                case 179:
                    return new com.flipkart.rome.datatypes.response.tracking.StagFactory();
                case 180:
                    return new com.flipkart.rome.datatypes.response.user.state.common.StagFactory();
                case 181:
                    return new com.flipkart.rome.datatypes.response.wishlist.v3.StagFactory();
                case 182:
                    return new com.flipkart.rome.datatypes.response.product.entities.product.StagFactory();
                case 183:
                    return new com.flipkart.rome.datatypes.response.video.playbackcontext.playbackplugindata.StagFactory();
                case 184:
                    return new com.flipkart.rome.datatypes.request.page.action.v1.lockin.StagFactory();
                case 185:
                    return new com.flipkart.rome.datatypes.response.page.v4.loginWidgetData.StagFactory();
                case 186:
                    return new com.flipkart.rome.datatypes.request.user.association.checkEmail.v4.StagFactory();
                case 187:
                    return new com.flipkart.rome.datatypes.response.cart.v5.StagFactory();
                case 188:
                    return new com.flipkart.rome.datatypes.response.emerald.StagFactory();
                case 189:
                    return new com.flipkart.rome.datatypes.response.vernacular.StagFactory();
                case 190:
                    return new com.flipkart.rome.datatypes.response.common.leaf.value.product.productcard.emi.StagFactory();
                case 191:
                    return new com.flipkart.rome.datatypes.response.user.login.v3.StagFactory();
                case 192:
                    return new com.flipkart.rome.datatypes.response.user.state.StagFactory();
                case 193:
                    return new com.flipkart.rome.datatypes.response.page.action.v1.actionResponseContext.StagFactory();
                case 194:
                    return new com.flipkart.rome.datatypes.response.page.v4.travel.flights.v1.StagFactory();
                case 195:
                    return new com.flipkart.rome.datatypes.request.vulcan.v1.StagFactory();
                case 196:
                    return new com.flipkart.rome.datatypes.response.common.leaf.value.questionnaire.enums.StagFactory();
                case 197:
                    return new com.flipkart.rome.datatypes.response.common.leaf.value.product.productinfo.StagFactory();
                case 198:
                    return new com.flipkart.rome.datatypes.response.common.enums.StagFactory();
                case 199:
                    return new com.flipkart.rome.datatypes.response.product.v4.StagFactory();
                case 200:
                    return new com.flipkart.rome.datatypes.request.user.verifyotp.StagFactory();
                case 201:
                    return new com.flipkart.rome.datatypes.response.autoSuggest.v4.value.StagFactory();
                case 202:
                    return new com.flipkart.rome.datatypes.request.user.state.v4.StagFactory();
                case 203:
                    return new com.flipkart.rome.datatypes.request.user.state.v3.StagFactory();
                case 204:
                    return new com.flipkart.rome.datatypes.response.page.v4.mapiWidgetData.StagFactory();
                case 205:
                    return new com.flipkart.rome.datatypes.request.context.StagFactory();
                case 206:
                    return new com.flipkart.rome.datatypes.response.fintech.cockpit.enums.StagFactory();
                case 207:
                    return new com.flipkart.rome.datatypes.response.common.StagFactory();
                case 208:
                    return new com.flipkart.rome.datatypes.request.ugc.StagFactory();
                case 209:
                    return new com.flipkart.rome.datatypes.response.page.v4.travel.flights.v1.enums.StagFactory();
                case 210:
                    return new com.flipkart.rome.datatypes.response.cart.enums.StagFactory();
                // request.autosuggest is spelled with a lowercase s, unlike response.autoSuggest
                // (79, 77, 82). String.equals is case-sensitive, so the two trees never match each
                // other.
                case 211:
                    return new com.flipkart.rome.datatypes.request.autosuggest.v4.StagFactory();
                case 212:
                    return new com.flipkart.rome.datatypes.request.autosuggest.v5.StagFactory();
                case 213:
                    return new com.flipkart.rome.datatypes.response.common.leaf.value.product.productcard.exchange.StagFactory();
                case 214:
                    return new com.flipkart.rome.datatypes.response.page.v4.cyvaLor.operand.StagFactory();
                case 215:
                    return new com.flipkart.rome.datatypes.response.cart.StagFactory();
                case 216:
                    return new com.flipkart.rome.datatypes.response.fintech.onboarding.enums.StagFactory();
                // The last index that findFactory can map a package to. After its case,
                // findFactory's switch ends and any package not yet recorded gets null from it.
                case 217:
                    return new com.flipkart.rome.datatypes.response.autoSuggest.v5.value.packets.cards.StagFactory();
                // Example: a type in request.creatorFederator misses in findFactory, which records
                // all 218 other packages and returns null. create's loop then reaches this factory
                // only after asking indexes 0 through 217 and getting null from each.
                case 218:
                    return new com.flipkart.rome.datatypes.request.creatorFederator.StagFactory();
                case 219:
                    return new com.flipkart.rome.datatypes.request.creatorFederator.contentWorkflow.StagFactory();
                case 220:
                    return new com.flipkart.rome.datatypes.request.creatorFederator.enums.StagFactory();
                case 221:
                    return new com.flipkart.rome.datatypes.request.influencer.StagFactory();
                // Although rateCards sits under affordability.v1, a type in it does not resolve to
                // index 0. findFactory compares whole strings, and this index is reached only by
                // create's loop.
                case 222:
                    return new com.flipkart.rome.datatypes.response.affordability.v1.rateCards.StagFactory();
                case 223:
                    return new com.flipkart.rome.datatypes.response.common.leaf.value.stream.enums.StagFactory();
                case 224:
                    return new com.flipkart.rome.datatypes.response.common.nonWidgetizeAction.StagFactory();
                case 225:
                    return new com.flipkart.rome.datatypes.response.compare.StagFactory();
                case 226:
                    return new com.flipkart.rome.datatypes.response.page.v4.federator.StagFactory();
                // The nudge packages, nudge (227), trigger (228), types (229), types.tooltipTypes
                // (230) and util (231), each resolve only through create's loop. A type in one of
                // them is asked of 228 or more factories before reaching its own.
                case 227:
                    return new com.flipkart.rome.datatypes.response.page.v4.nudge.StagFactory();
                case 228:
                    return new com.flipkart.rome.datatypes.response.page.v4.nudge.trigger.StagFactory();
                case 229:
                    return new com.flipkart.rome.datatypes.response.page.v4.nudge.types.StagFactory();
                case 230:
                    return new com.flipkart.rome.datatypes.response.page.v4.nudge.types.tooltipTypes.StagFactory();
                case 231:
                    return new com.flipkart.rome.datatypes.response.page.v4.nudge.util.StagFactory();
                case 232:
                    return new com.flipkart.rome.datatypes.response.page.v4.referral.StagFactory();
                case 233:
                    return new com.flipkart.rome.datatypes.response.page.v4.referral.apiModels.StagFactory();
                case 234:
                    return new com.flipkart.rome.datatypes.response.page.v4.referral.enums.StagFactory();
                case 235:
                    return new com.flipkart.rome.datatypes.response.page.v4.shopsyTeeny.StagFactory();
                // The highest index. It must stay one below factories.length, or the fallback loop
                // would either skip it or read past the switch.
                case 236:
                    return new com.flipkart.rome.datatypes.response.page.v4.sitewideCoupon.StagFactory();
            }
            // Only an index outside 0 to 236 gets here. getFactory, the only caller shown, reads
            // factories[index] first, so such an index throws ArrayIndexOutOfBoundsException
            // before this method runs. create's loop calls create on getFactory's result with no
            // null check and relies on that.
            return null;
        }

        /**
         * Records clazz's package under index, then reports a hit only on exact equality with
         * target. It must run under the Factory lock, as it does inside findFactory, because it
         * writes the shared map and may build a factory.
         */
        private TypeAdapterFactory tryFactory(Class<?> clazz, String target, int index) {
            String pkg = packageOf(clazz);
            // Recording comes before the comparison, so a miss still leaves the package mapped for
            // later lookups and grows the size that findFactory resumes from. The map grows by
            // exactly one per call only while no two cases name the same package.
            indexByPackage.put(pkg, index);
            // An exact match. A target such as response.ultra.v1 never matches response.ultra or
            // any other prefix.
            if (target.equals(pkg)) {
                // Builds or reuses only the matched factory. Packages recorded earlier in the same
                // scan get map entries, but their factories stay unbuilt until a lookup or
                // create's loop asks for them.
                return getFactory(index);
            }
            return null;
        }

        /**
         * Returns the factory for target, or null when none of the 218 packages named in its
         * switch equals it. It checks packages recorded by earlier calls first, then continues the
         * scan where the last one stopped. Across all calls each case runs at most once, so one
         * Factory spends at most 218 tryFactory calls in total. synchronized guards indexByPackage
         * and the factory slots filled along the way.
         */
        private synchronized TypeAdapterFactory findFactory(String target) {
            // A hit means some earlier scan recorded target, whether or not that earlier call was
            // looking for it.
            Integer index = indexByPackage.get(target);
            if (index != null) {
                // Recording and building are separate steps, so the factory at this index may not
                // exist yet; getFactory builds it now.
                return getFactory(index);
            }
            TypeAdapterFactory result;
            // Packages are registered lazily; resume after the ones already recorded. Cases fall through on purpose.
            switch (indexByPackage.size()) {
                // Trace on a fresh Factory with target response.lockin. The size is 0, so case 0
                // records affordability.v1 as 0 and misses, case 1 records qna as 1 and misses,
                // and case 2 records lockin as 2 and matches. The map now holds 3 entries, so a
                // later miss, such as page.v4.reseller, starts at case 3.
                case 0:
                    // The StagFactory class serves only to name the package
                    // response.affordability.v1. Its package, not its role, decides the match, and
                    // that package must stay the one holding the StagFactory created at index 0.
                    result = tryFactory(com.flipkart.rome.datatypes.response.affordability.v1.StagFactory.class, target, 0);
                    // Each null check stops the fall-through only on a hit. On a miss, control
                    // drops into the next case, so adding a break to any case would cut off every
                    // package after it.
                    if (result != null) {
                        return result;
                    }
                case 1:
                    result = tryFactory(com.flipkart.rome.datatypes.response.qna.StagFactory.class, target, 1);
                    if (result != null) {
                        return result;
                    }
                case 2:
                    result = tryFactory(com.flipkart.rome.datatypes.response.lockin.StagFactory.class, target, 2);
                    if (result != null) {
                        return result;
                    }
                case 3:
                    // The StagFactory class is used only for its package, response.page.v4.reseller.
                    // That package must stay the one whose StagFactory is created at index 3.
                    result = tryFactory(com.flipkart.rome.datatypes.response.page.v4.reseller.StagFactory.class, target, 3);
                    if (result != null) {
                        return result;
                    }
                case 4:
                    result = tryFactory(com.flipkart.rome.datatypes.response.page.action.v1.StagFactory.class, target, 4);
                    if (result != null) {
                        return result;
                    }
                case 5:
                    result = tryFactory(com.flipkart.rome.datatypes.response.cashify.v1.StagFactory.class, target, 5);
                    if (result != null) {
                        return result;
                    }
                case 6:
                    result = tryFactory(com.flipkart.rome.datatypes.response.feeds.media.enums.StagFactory.class, target, 6);
                    if (result != null) {
                        return result;
                    }
                case 7:
                    // The StagFactory class is used only for its package, product.swatch. That
                    // package must match the StagFactory created at index 7.
                    result = tryFactory(com.flipkart.rome.datatypes.product.swatch.StagFactory.class, target, 7);
                    if (result != null) {
                        return result;
                    }
                case 8:
                    result = tryFactory(com.flipkart.rome.datatypes.response.discjockey.StagFactory.class, target, 8);
                    if (result != null) {
                        return result;
                    }
                case 9:
                    result = tryFactory(com.flipkart.rome.datatypes.response.location.StagFactory.class, target, 9);
                    if (result != null) {
                        return result;
                    }
                case 10:
                    result = tryFactory(com.flipkart.rome.datatypes.response.feeds.media.StagFactory.class, target, 10);
                    if (result != null) {
                        return result;
                    }
                case 11:
                    result = tryFactory(com.flipkart.rome.datatypes.response.page.v4.ugcWidgetData.StagFactory.class, target, 11);
                    if (result != null) {
                        return result;
                    }
                case 12:
                    result = tryFactory(com.flipkart.rome.datatypes.response.reseller.StagFactory.class, target, 12);
                    if (result != null) {
                        return result;
                    }
                case 13:
                    result = tryFactory(com.flipkart.rome.datatypes.response.product.multimedia.StagFactory.class, target, 13);
                    if (result != null) {
                        return result;
                    }
                // request.cart.v5 is recorded 15th. On a fresh Factory, a lookup for it costs 15
                // tryFactory calls; after that it is a map hit.
                case 14:
                    result = tryFactory(com.flipkart.rome.datatypes.request.cart.v5.StagFactory.class, target, 14);
                    if (result != null) {
                        return result;
                    }
                case 15:
                    result = tryFactory(com.flipkart.rome.datatypes.response.ultra.v3.StagFactory.class, target, 15);
                    if (result != null) {
                        return result;
                    }
                case 16:
                    result = tryFactory(com.flipkart.rome.datatypes.product.StagFactory.class, target, 16);
                    if (result != null) {
                        return result;
                    }
                case 17:
                    result = tryFactory(com.flipkart.rome.datatypes.response.fintech.cockpit.v1.StagFactory.class, target, 17);
                    if (result != null) {
                        return result;
                    }
                case 18:
                    result = tryFactory(com.flipkart.rome.datatypes.response.affordability.v1.enums.StagFactory.class, target, 18);
                    if (result != null) {
                        return result;
                    }
                case 19:
                    result = tryFactory(com.flipkart.rome.datatypes.request.ultra.StagFactory.class, target, 19);
                    if (result != null) {
                        return result;
                    }
                case 20:
                    result = tryFactory(com.flipkart.rome.datatypes.response.user.signup.v2.StagFactory.class, target, 20);
                    if (result != null) {
                        return result;
                    }
                case 21:
                    result = tryFactory(com.flipkart.rome.datatypes.response.gap.inyourcartv2.StagFactory.class, target, 21);
                    if (result != null) {
                        return result;
                    }
                case 22:
                    result = tryFactory(com.flipkart.rome.datatypes.response.user.address.StagFactory.class, target, 22);
                    if (result != null) {
                        return result;
                    }
                case 23:
                    result = tryFactory(com.flipkart.rome.datatypes.response.wishlistv2.StagFactory.class, target, 23);
                    if (result != null) {
                        return result;
                    }
                case 24:
                    result = tryFactory(com.flipkart.rome.datatypes.response.vellatro.StagFactory.class, target, 24);
                    if (result != null) {
                        return result;
                    }
                case 25:
                    result = tryFactory(com.flipkart.rome.datatypes.response.action.StagFactory.class, target, 25);
                    if (result != null) {
                        return result;
                    }
                case 26:
                    result = tryFactory(com.flipkart.rome.datatypes.response.common.leaf.value.product.attributespecific.media.StagFactory.class, target, 26);
                    if (result != null) {
                        return result;
                    }
                case 27:
                    result = tryFactory(com.flipkart.rome.datatypes.response.ultra.v1.StagFactory.class, target, 27);
                    if (result != null) {
                        return result;
                    }
                case 28:
                    result = tryFactory(com.flipkart.rome.datatypes.response.ultra.v2.StagFactory.class, target, 28);
                    if (result != null) {
                        return result;
                    }
                case 29:
                    result = tryFactory(com.flipkart.rome.datatypes.response.page.v4.ugc.StagFactory.class, target, 29);
                    if (result != null) {
                        return result;
                    }
                case 30:
                    result = tryFactory(com.flipkart.rome.datatypes.response.page.v4.npsWidgetData.listing.StagFactory.class, target, 30);
                    if (result != null) {
                        return result;
                    }
                case 31:
                    result = tryFactory(com.flipkart.rome.datatypes.response.m3.v1.bottomBar.StagFactory.class, target, 31);
                    if (result != null) {
                        return result;
                    }
                // Only the request package itself is recorded here. A target in request.video, for
                // example, misses this case and continues to case 113.
                case 32:
                    result = tryFactory(com.flipkart.rome.datatypes.request.StagFactory.class, target, 32);
                    if (result != null) {
                        return result;
                    }
                case 33:
                    result = tryFactory(com.flipkart.rome.datatypes.response.common.leaf.value.video.StagFactory.class, target, 33);
                    if (result != null) {
                        return result;
                    }
                case 34:
                    result = tryFactory(com.flipkart.rome.datatypes.response.marketplace.StagFactory.class, target, 34);
                    if (result != null) {
                        return result;
                    }
                case 35:
                    result = tryFactory(com.flipkart.rome.datatypes.common.video.StagFactory.class, target, 35);
                    if (result != null) {
                        return result;
                    }
                case 36:
                    result = tryFactory(com.flipkart.rome.datatypes.response.user.otp.common.StagFactory.class, target, 36);
                    if (result != null) {
                        return result;
                    }
                case 37:
                    result = tryFactory(com.flipkart.rome.datatypes.response.user.signupstatus.common.StagFactory.class, target, 37);
                    if (result != null) {
                        return result;
                    }
                case 38:
                    result = tryFactory(com.flipkart.rome.datatypes.product.emi.StagFactory.class, target, 38);
                    if (result != null) {
                        return result;
                    }
                case 39:
                    result = tryFactory(com.flipkart.rome.datatypes.response.affordability.v1.abb.enums.StagFactory.class, target, 39);
                    if (result != null) {
                        return result;
                    }
                // Only ResponseMeta's package is used, and it must equal response.appResource.v3,
                // the package createFactory builds at index 40. Moving ResponseMeta would map a
                // different package to index 40.
                case 40:
                    result = tryFactory(ResponseMeta.class, target, 40);
                    if (result != null) {
                        return result;
                    }
                case 41:
                    result = tryFactory(com.flipkart.rome.datatypes.response.product.asm.StagFactory.class, target, 41);
                    if (result != null) {
                        return result;
                    }
                case 42:
                    result = tryFactory(com.flipkart.rome.datatypes.response.basketOffers.discount.StagFactory.class, target, 42);
                    if (result != null) {
                        return result;
                    }
                case 43:
                    result = tryFactory(com.flipkart.rome.datatypes.response.user.credentials.StagFactory.class, target, 43);
                    if (result != null) {
                        return result;
                    }
                case 44:
                    result = tryFactory(com.flipkart.rome.datatypes.request.user.generateotp.v8.StagFactory.class, target, 44);
                    if (result != null) {
                        return result;
                    }
                case 45:
                    result = tryFactory(com.flipkart.rome.datatypes.request.user.address.StagFactory.class, target, 45);
                    if (result != null) {
                        return result;
                    }
                case 46:
                    result = tryFactory(com.flipkart.rome.datatypes.response.autoSuggest.v5.value.packets.StagFactory.class, target, 46);
                    if (result != null) {
                        return result;
                    }
                case 47:
                    result = tryFactory(com.flipkart.rome.datatypes.response.page.v4.sherlockWidgetData.StagFactory.class, target, 47);
                    if (result != null) {
                        return result;
                    }
                case 48:
                    result = tryFactory(com.flipkart.rome.datatypes.response.autoSuggest.v4.widget.StagFactory.class, target, 48);
                    if (result != null) {
                        return result;
                    }
                case 49:
                    result = tryFactory(com.flipkart.rome.datatypes.request.video.bookmark.StagFactory.class, target, 49);
                    if (result != null) {
                        return result;
                    }
                case 50:
                    result = tryFactory(com.flipkart.rome.datatypes.response.association.checkEmail.v4.StagFactory.class, target, 50);
                    if (result != null) {
                        return result;
                    }
                case 51:
                    result = tryFactory(com.flipkart.rome.datatypes.request.user.password.StagFactory.class, target, 51);
                    if (result != null) {
                        return result;
                    }
                case 52:
                    result = tryFactory(com.flipkart.rome.datatypes.response.amp.recording.StagFactory.class, target, 52);
                    if (result != null) {
                        return result;
                    }
                case 53:
                    result = tryFactory(com.flipkart.rome.datatypes.response.user.logout.common.StagFactory.class, target, 53);
                    if (result != null) {
                        return result;
                    }
                case 54:
                    result = tryFactory(com.flipkart.rome.datatypes.request.page.action.v1.user.StagFactory.class, target, 54);
                    if (result != null) {
                        return result;
                    }
                case 55:
                    result = tryFactory(com.flipkart.rome.datatypes.response.user.state.location.StagFactory.class, target, 55);
                    if (result != null) {
                        return result;
                    }
                case 56:
                    result = tryFactory(com.flipkart.rome.datatypes.response.page.v4.cyvaLor.types.StagFactory.class, target, 56);
                    if (result != null) {
                        return result;
                    }
                case 57:
                    result = tryFactory(com.flipkart.rome.datatypes.response.user.socialLogin.StagFactory.class, target, 57);
                    if (result != null) {
                        return result;
                    }
                case 58:
                    result = tryFactory(com.flipkart.rome.datatypes.response.common.leaf.value.StagFactory.class, target, 58);
                    if (result != null) {
                        return result;
                    }
                case 59:
                    result = tryFactory(com.flipkart.rome.datatypes.request.user.association.validate.v4.StagFactory.class, target, 59);
                    if (result != null) {
                        return result;
                    }
                case 60:
                    // The StagFactory class is used only for its package, response.survey. That
                    // package pairs with index 60, while response.survey.enums has its own index,
                    // 115.
                    result = tryFactory(com.flipkart.rome.datatypes.response.survey.StagFactory.class, target, 60);
                    if (result != null) {
                        return result;
                    }
                case 61:
                    result = tryFactory(com.flipkart.rome.datatypes.request.page.action.v1.StagFactory.class, target, 61);
                    if (result != null) {
                        return result;
                    }
                case 62:
                    result = tryFactory(com.flipkart.rome.datatypes.response.common.product.enums.StagFactory.class, target, 62);
                    if (result != null) {
                        return result;
                    }
                case 63:
                    result = tryFactory(com.flipkart.rome.datatypes.response.feeds.widgets.StagFactory.class, target, 63);
                    if (result != null) {
                        return result;
                    }
                case 64:
                    result = tryFactory(com.flipkart.rome.datatypes.request.marketplace.StagFactory.class, target, 64);
                    if (result != null) {
                        return result;
                    }
                case 65:
                    result = tryFactory(com.flipkart.rome.datatypes.response.common.ab.StagFactory.class, target, 65);
                    if (result != null) {
                        return result;
                    }
                case 66:
                    result = tryFactory(com.flipkart.rome.datatypes.request.location.StagFactory.class, target, 66);
                    if (result != null) {
                        return result;
                    }
                case 67:
                    result = tryFactory(com.flipkart.rome.datatypes.response.page.v4.widgetData.StagFactory.class, target, 67);
                    if (result != null) {
                        return result;
                    }
                case 68:
                    result = tryFactory(com.flipkart.rome.datatypes.request.page.action.v1.actionContext.StagFactory.class, target, 68);
                    if (result != null) {
                        return result;
                    }
                case 69:
                    result = tryFactory(com.flipkart.rome.datatypes.response.product.productcard.StagFactory.class, target, 69);
                    if (result != null) {
                        return result;
                    }
                case 70:
                    result = tryFactory(com.flipkart.rome.datatypes.response.common.leaf.value.address.StagFactory.class, target, 70);
                    if (result != null) {
                        return result;
                    }
                case 71:
                    result = tryFactory(com.flipkart.rome.datatypes.request.vernacular.StagFactory.class, target, 71);
                    if (result != null) {
                        return result;
                    }
                case 72:
                    result = tryFactory(com.flipkart.rome.datatypes.response.gap.share.response.StagFactory.class, target, 72);
                    if (result != null) {
                        return result;
                    }
                case 73:
                    result = tryFactory(com.flipkart.rome.datatypes.response.expertReviews.values.StagFactory.class, target, 73);
                    if (result != null) {
                        return result;
                    }
                case 74:
                    result = tryFactory(com.flipkart.rome.datatypes.response.user.state.lockin.StagFactory.class, target, 74);
                    if (result != null) {
                        return result;
                    }
                case 75:
                    result = tryFactory(com.flipkart.rome.datatypes.response.reactBundle.StagFactory.class, target, 75);
                    if (result != null) {
                        return result;
                    }
                case 76:
                    result = tryFactory(com.flipkart.rome.datatypes.request.device.StagFactory.class, target, 76);
                    if (result != null) {
                        return result;
                    }
                case 77:
                    result = tryFactory(com.flipkart.rome.datatypes.response.autoSuggest.v5.StagFactory.class, target, 77);
                    if (result != null) {
                        return result;
                    }
                case 78:
                    result = tryFactory(com.flipkart.rome.datatypes.response.m3.v1.bottomBar.value.StagFactory.class, target, 78);
                    if (result != null) {
                        return result;
                    }
                case 79:
                    result = tryFactory(com.flipkart.rome.datatypes.response.autoSuggest.v4.StagFactory.class, target, 79);
                    if (result != null) {
                        return result;
                    }
                case 80:
                    result = tryFactory(com.flipkart.rome.datatypes.request.user.state.StagFactory.class, target, 80);
                    if (result != null) {
                        return result;
                    }
                case 81:
                    result = tryFactory(com.flipkart.rome.datatypes.response.gap.share.StagFactory.class, target, 81);
                    if (result != null) {
                        return result;
                    }
                case 82:
                    result = tryFactory(com.flipkart.rome.datatypes.response.autoSuggest.v3.StagFactory.class, target, 82);
                    if (result != null) {
                        return result;
                    }
                case 83:
                    result = tryFactory(com.flipkart.rome.datatypes.response.video.playbackcontext.watermark.StagFactory.class, target, 83);
                    if (result != null) {
                        return result;
                    }
                case 84:
                    result = tryFactory(com.flipkart.rome.datatypes.response.notifyMe.StagFactory.class, target, 84);
                    if (result != null) {
                        return result;
                    }
                case 85:
                    result = tryFactory(com.flipkart.rome.datatypes.response.feeds.post.StagFactory.class, target, 85);
                    if (result != null) {
                        return result;
                    }
                case 86:
                    result = tryFactory(com.flipkart.rome.datatypes.response.page.v4.layout.StagFactory.class, target, 86);
                    if (result != null) {
                        return result;
                    }
                // PartPriceInfo supplies the package response.partorder, the one createFactory
                // builds at index 87. The class's own role plays no part in the match.
                case 87:
                    result = tryFactory(PartPriceInfo.class, target, 87);
                    if (result != null) {
                        return result;
                    }
                case 88:
                    result = tryFactory(com.flipkart.rome.datatypes.request.user.updateIdentity.v6.StagFactory.class, target, 88);
                    if (result != null) {
                        return result;
                    }
                case 89:
                    result = tryFactory(com.flipkart.rome.datatypes.response.affordability.v1.abb.StagFactory.class, target, 89);
                    if (result != null) {
                        return result;
                    }
                case 90:
                    result = tryFactory(com.flipkart.rome.datatypes.response.common.leaf.value.ugc.StagFactory.class, target, 90);
                    if (result != null) {
                        return result;
                    }
                case 91:
                    result = tryFactory(com.flipkart.rome.datatypes.response.association.validate.v4.StagFactory.class, target, 91);
                    if (result != null) {
                        return result;
                    }
                case 92:
                    result = tryFactory(com.flipkart.rome.datatypes.response.transact.StagFactory.class, target, 92);
                    if (result != null) {
                        return result;
                    }
                case 93:
                    result = tryFactory(com.flipkart.rome.datatypes.response.vulcan.v1.StagFactory.class, target, 93);
                    if (result != null) {
                        return result;
                    }
                case 94:
                    result = tryFactory(com.flipkart.rome.datatypes.response.common.animations.StagFactory.class, target, 94);
                    if (result != null) {
                        return result;
                    }
                case 95:
                    result = tryFactory(com.flipkart.rome.datatypes.response.ultra.breadcrumbs.v1.StagFactory.class, target, 95);
                    if (result != null) {
                        return result;
                    }
                case 96:
                    result = tryFactory(com.flipkart.rome.datatypes.response.fintech.onboarding.StagFactory.class, target, 96);
                    if (result != null) {
                        return result;
                    }
                case 97:
                    result = tryFactory(com.flipkart.rome.datatypes.response.page.v4.transactWidgetData.value.StagFactory.class, target, 97);
                    if (result != null) {
                        return result;
                    }
                case 98:
                    result = tryFactory(com.flipkart.rome.datatypes.response.page.v3.context.StagFactory.class, target, 98);
                    if (result != null) {
                        return result;
                    }
                case 99:
                    result = tryFactory(com.flipkart.rome.datatypes.response.common.product.spotlight.StagFactory.class, target, 99);
                    if (result != null) {
                        return result;
                    }
                case 100:
                    result = tryFactory(com.flipkart.rome.datatypes.response.user.otp.common.v8.StagFactory.class, target, 100);
                    if (result != null) {
                        return result;
                    }
                case 101:
                    result = tryFactory(com.flipkart.rome.datatypes.response.common.leaf.value.voice.StagFactory.class, target, 101);
                    if (result != null) {
                        return result;
                    }
                case 102:
                    result = tryFactory(com.flipkart.rome.datatypes.response.autoSuggest.v5.value.packets.cards.actionprompts.StagFactory.class, target, 102);
                    if (result != null) {
                        return result;
                    }
                case 103:
                    result = tryFactory(com.flipkart.rome.datatypes.response.common.product.spotlight.v4.StagFactory.class, target, 103);
                    if (result != null) {
                        return result;
                    }
                case 104:
                    result = tryFactory(com.flipkart.rome.datatypes.request.page.v4.StagFactory.class, target, 104);
                    if (result != null) {
                        return result;
                    }
                case 105:
                    result = tryFactory(com.flipkart.rome.datatypes.response.page.v4.npsWidgetData.StagFactory.class, target, 105);
                    if (result != null) {
                        return result;
                    }
                case 106:
                    result = tryFactory(com.flipkart.rome.datatypes.response.gap.gamification.StagFactory.class, target, 106);
                    if (result != null) {
                        return result;
                    }
                case 107:
                    result = tryFactory(com.flipkart.rome.datatypes.response.sherlock.search.StagFactory.class, target, 107);
                    if (result != null) {
                        return result;
                    }
                case 108:
                    result = tryFactory(com.flipkart.rome.datatypes.response.page.v4.transactWidgetData.StagFactory.class, target, 108);
                    if (result != null) {
                        return result;
                    }
                case 109:
                    result = tryFactory(com.flipkart.rome.datatypes.request.fintech.onboarding.enums.StagFactory.class, target, 109);
                    if (result != null) {
                        return result;
                    }
                case 110:
                    result = tryFactory(com.flipkart.rome.datatypes.response.common.leaf.value.questionnaire.StagFactory.class, target, 110);
                    if (result != null) {
                        return result;
                    }
                case 111:
                    result = tryFactory(com.flipkart.rome.datatypes.response.autoSuggest.v5.widget.StagFactory.class, target, 111);
                    if (result != null) {
                        return result;
                    }
                case 112:
                    result = tryFactory(com.flipkart.rome.datatypes.common.share.context.StagFactory.class, target, 112);
                    if (result != null) {
                        return result;
                    }
                case 113:
                    result = tryFactory(com.flipkart.rome.datatypes.request.video.StagFactory.class, target, 113);
                    if (result != null) {
                        return result;
                    }
                case 114:
                    result = tryFactory(com.flipkart.rome.datatypes.response.amp.media.enums.StagFactory.class, target, 114);
                    if (result != null) {
                        return result;
                    }
                case 115:
                    result = tryFactory(com.flipkart.rome.datatypes.response.survey.enums.StagFactory.class, target, 115);
                    if (result != null) {
                        return result;
                    }
                case 116:
                    result = tryFactory(com.flipkart.rome.datatypes.response.enums.StagFactory.class, target, 116);
                    if (result != null) {
                        return result;
                    }
                case 117:
                    result = tryFactory(com.flipkart.rome.datatypes.response.addressIntelligence.v2.enums.StagFactory.class, target, 117);
                    if (result != null) {
                        return result;
                    }
                case 118:
                    result = tryFactory(com.flipkart.rome.datatypes.common.share.context.v4.StagFactory.class, target, 118);
                    if (result != null) {
                        return result;
                    }
                case 119:
                    result = tryFactory(com.flipkart.rome.datatypes.response.armstrong.StagFactory.class, target, 119);
                    if (result != null) {
                        return result;
                    }
                case 120:
                    result = tryFactory(com.flipkart.rome.datatypes.response.video.StagFactory.class, target, 120);
                    if (result != null) {
                        return result;
                    }
                case 121:
                    result = tryFactory(com.flipkart.rome.datatypes.response.common.leaf.value.lockin.StagFactory.class, target, 121);
                    if (result != null) {
                        return result;
                    }
                case 122:
                    result = tryFactory(com.flipkart.rome.datatypes.response.config.StagFactory.class, target, 122);
                    if (result != null) {
                        return result;
                    }
                case 123:
                    result = tryFactory(com.flipkart.rome.datatypes.response.device.StagFactory.class, target, 123);
                    if (result != null) {
                        return result;
                    }
                case 124:
                    result = tryFactory(com.flipkart.rome.datatypes.common.StagFactory.class, target, 124);
                    if (result != null) {
                        return result;
                    }
                case 125:
                    result = tryFactory(com.flipkart.rome.datatypes.response.common.product.StagFactory.class, target, 125);
                    if (result != null) {
                        return result;
                    }
                case 126:
                    result = tryFactory(com.flipkart.rome.datatypes.response.common.leaf.value.product.summary.StagFactory.class, target, 126);
                    if (result != null) {
                        return result;
                    }
                case 127:
                    result = tryFactory(com.flipkart.rome.datatypes.request.fintech.onboarding.StagFactory.class, target, 127);
                    if (result != null) {
                        return result;
                    }
                case 128:
                    result = tryFactory(com.flipkart.rome.datatypes.response.page.v4.voiceWidgetData.StagFactory.class, target, 128);
                    if (result != null) {
                        return result;
                    }
                case 129:
                    result = tryFactory(com.flipkart.rome.datatypes.response.transact.announcement.StagFactory.class, target, 129);
                    if (result != null) {
                        return result;
                    }
                case 130:
                    result = tryFactory(com.flipkart.rome.datatypes.response.amp.media.StagFactory.class, target, 130);
                    if (result != null) {
                        return result;
                    }
                case 131:
                    result = tryFactory(com.flipkart.rome.datatypes.request.cart.StagFactory.class, target, 131);
                    if (result != null) {
                        return result;
                    }
                case 132:
                    result = tryFactory(com.flipkart.rome.datatypes.response.sherlock.StagFactory.class, target, 132);
                    if (result != null) {
                        return result;
                    }
                case 133:
                    result = tryFactory(com.flipkart.rome.datatypes.response.page.v4.cyvaLor.StagFactory.class, target, 133);
                    if (result != null) {
                        return result;
                    }
                case 134:
                    result = tryFactory(com.flipkart.rome.datatypes.response.amp.recording.enums.StagFactory.class, target, 134);
                    if (result != null) {
                        return result;
                    }
                case 135:
                    result = tryFactory(com.flipkart.rome.datatypes.response.common.errors.StagFactory.class, target, 135);
                    if (result != null) {
                        return result;
                    }
                case 136:
                    result = tryFactory(com.flipkart.rome.datatypes.response.blobio.StagFactory.class, target, 136);
                    if (result != null) {
                        return result;
                    }
                case 137:
                    result = tryFactory(com.flipkart.rome.datatypes.response.video.interactivegame.StagFactory.class, target, 137);
                    if (result != null) {
                        return result;
                    }
                case 138:
                    result = tryFactory(com.flipkart.rome.datatypes.response.feeds.profiles.StagFactory.class, target, 138);
                    if (result != null) {
                        return result;
                    }
                case 139:
                    result = tryFactory(com.flipkart.rome.datatypes.response.amp.timeline.enums.StagFactory.class, target, 139);
                    if (result != null) {
                        return result;
                    }
                // response.user is recorded at 140, after several of its subpackages, such as
                // user.address (22) and user.credentials (43). The order of cases affects only how
                // soon a package is recorded, never which index it gets.
                case 140:
                    result = tryFactory(com.flipkart.rome.datatypes.response.user.StagFactory.class, target, 140);
                    if (result != null) {
                        return result;
                    }
                case 141:
                    result = tryFactory(com.flipkart.rome.datatypes.response.common.leaf.value.swatch.StagFactory.class, target, 141);
                    if (result != null) {
                        return result;
                    }
                case 142:
                    result = tryFactory(com.flipkart.rome.datatypes.response.common.leaf.value.product.certification.StagFactory.class, target, 142);
                    if (result != null) {
                        return result;
                    }
                case 143:
                    result = tryFactory(com.flipkart.rome.datatypes.response.common.leaf.value.lockin.v3.StagFactory.class, target, 143);
                    if (result != null) {
                        return result;
                    }
                case 144:
                    result = tryFactory(com.flipkart.rome.datatypes.response.fintech.onboarding.v3.StagFactory.class, target, 144);
                    if (result != null) {
                        return result;
                    }
                case 145:
                    result = tryFactory(com.flipkart.rome.datatypes.response.common.leaf.value.product.attributespecific.StagFactory.class, target, 145);
                    if (result != null) {
                        return result;
                    }
                case 146:
                    result = tryFactory(com.flipkart.rome.datatypes.response.cart.browse.StagFactory.class, target, 146);
                    if (result != null) {
                        return result;
                    }
                case 147:
                    result = tryFactory(com.flipkart.rome.datatypes.request.checkout.v5.enums.StagFactory.class, target, 147);
                    if (result != null) {
                        return result;
                    }
                case 148:
                    result = tryFactory(com.flipkart.rome.datatypes.response.product.zulu.StagFactory.class, target, 148);
                    if (result != null) {
                        return result;
                    }
                case 149:
                    result = tryFactory(com.flipkart.rome.datatypes.response.video.playbackcontext.StagFactory.class, target, 149);
                    if (result != null) {
                        return result;
                    }
                // SessionResponse is used for its package, response.session.v1, which
                // createFactory builds at index 150. The two must stay in the same package.
                case 150:
                    result = tryFactory(SessionResponse.class, target, 150);
                    if (result != null) {
                        return result;
                    }
                case 151:
                    result = tryFactory(com.flipkart.rome.datatypes.response.common.leaf.StagFactory.class, target, 151);
                    if (result != null) {
                        return result;
                    }
                case 152:
                    result = tryFactory(com.flipkart.rome.datatypes.request.product.asm.StagFactory.class, target, 152);
                    if (result != null) {
                        return result;
                    }
                case 153:
                    result = tryFactory(com.flipkart.rome.datatypes.response.gap.share.requests.StagFactory.class, target, 153);
                    if (result != null) {
                        return result;
                    }
                case 154:
                    result = tryFactory(com.flipkart.rome.datatypes.response.product.StagFactory.class, target, 154);
                    if (result != null) {
                        return result;
                    }
                case 155:
                    result = tryFactory(com.flipkart.rome.datatypes.response.product.entities.enums.StagFactory.class, target, 155);
                    if (result != null) {
                        return result;
                    }
                case 156:
                    result = tryFactory(com.flipkart.rome.datatypes.response.feeds.post.enums.StagFactory.class, target, 156);
                    if (result != null) {
                        return result;
                    }
                // On a fresh Factory, a target in response.page.v4 is found only after cases 0 to
                // 156 record their packages, so the first lookup costs 158 tryFactory calls. Later
                // lookups for any of those 158 packages are map hits.
                case 157:
                    result = tryFactory(com.flipkart.rome.datatypes.response.page.v4.StagFactory.class, target, 157);
                    if (result != null) {
                        return result;
                    }
                case 158:
                    result = tryFactory(com.flipkart.rome.datatypes.response.armstrong.enums.StagFactory.class, target, 158);
                    if (result != null) {
                        return result;
                    }
                case 159:
                    result = tryFactory(com.flipkart.rome.datatypes.response.seo.v3.StagFactory.class, target, 159);
                    if (result != null) {
                        return result;
                    }
                case 160:
                    result = tryFactory(com.flipkart.rome.datatypes.response.common.leaf.value.product.productcard.StagFactory.class, target, 160);
                    if (result != null) {
                        return result;
                    }
                case 161:
                    result = tryFactory(com.flipkart.rome.datatypes.response.page.action.v1.lockin.StagFactory.class, target, 161);
                    if (result != null) {
                        return result;
                    }
                case 162:
                    result = tryFactory(com.flipkart.rome.datatypes.response.phonepe.StagFactory.class, target, 162);
                    if (result != null) {
                        return result;
                    }
                case 163:
                    result = tryFactory(com.flipkart.rome.datatypes.response.common.leaf.value.ugc.enums.StagFactory.class, target, 163);
                    if (result != null) {
                        return result;
                    }
                case 164:
                    result = tryFactory(com.flipkart.rome.datatypes.response.product.staticcontent.multimedia.StagFactory.class, target, 164);
                    if (result != null) {
                        return result;
                    }
                case 165:
                    result = tryFactory(com.flipkart.rome.datatypes.request.user.signUpStatus.v3.StagFactory.class, target, 165);
                    if (result != null) {
                        return result;
                    }
                case 166:
                    result = tryFactory(com.flipkart.rome.datatypes.response.payzippymapi.StagFactory.class, target, 166);
                    if (result != null) {
                        return result;
                    }
                case 167:
                    result = tryFactory(com.flipkart.rome.datatypes.response.page.v4.djWidgetData.StagFactory.class, target, 167);
                    if (result != null) {
                        return result;
                    }
                case 168:
                    result = tryFactory(com.flipkart.rome.datatypes.request.user.signup.common.StagFactory.class, target, 168);
                    if (result != null) {
                        return result;
                    }
                case 169:
                    result = tryFactory(com.flipkart.rome.datatypes.request.qna.StagFactory.class, target, 169);
                    if (result != null) {
                        return result;
                    }
                case 170:
                    result = tryFactory(com.flipkart.rome.datatypes.response.addressIntelligence.v2.StagFactory.class, target, 170);
                    if (result != null) {
                        return result;
                    }
                case 171:
                    result = tryFactory(com.flipkart.rome.datatypes.response.productserviceobject.StagFactory.class, target, 171);
                    if (result != null) {
                        return result;
                    }
                case 172:
                    result = tryFactory(com.flipkart.rome.datatypes.response.user.state.v4.StagFactory.class, target, 172);
                    if (result != null) {
                        return result;
                    }
                case 173:
                    result = tryFactory(com.flipkart.rome.datatypes.response.page.v4.lockin.StagFactory.class, target, 173);
                    if (result != null) {
                        return result;
                    }
                case 174:
                    result = tryFactory(com.flipkart.rome.datatypes.request.checkout.v5.StagFactory.class, target, 174);
                    if (result != null) {
                        return result;
                    }
                case 175:
                    result = tryFactory(com.flipkart.rome.datatypes.request.reactBundle.StagFactory.class, target, 175);
                    if (result != null) {
                        return result;
                    }
                case 176:
                    result = tryFactory(com.flipkart.rome.datatypes.response.common.leaf.value.product.StagFactory.class, target, 176);
                    if (result != null) {
                        return result;
                    }
                case 177:
                    result = tryFactory(com.flipkart.rome.datatypes.request.reseller.StagFactory.class, target, 177);
                    if (result != null) {
                        return result;
                    }
                case 178:
                    result = tryFactory(com.flipkart.rome.datatypes.response.common.query.StagFactory.class, target, 178);
                    if (result != null) {
                        return result;
                    }
                case 179:
                    result = tryFactory(com.flipkart.rome.datatypes.response.tracking.StagFactory.class, target, 179);
                    if (result != null) {
                        return result;
                    }
                case 180:
                    result = tryFactory(com.flipkart.rome.datatypes.response.user.state.common.StagFactory.class, target, 180);
                    if (result != null) {
                        return result;
                    }
                case 181:
                    result = tryFactory(com.flipkart.rome.datatypes.response.wishlist.v3.StagFactory.class, target, 181);
                    if (result != null) {
                        return result;
                    }
                case 182:
                    result = tryFactory(com.flipkart.rome.datatypes.response.product.entities.product.StagFactory.class, target, 182);
                    if (result != null) {
                        return result;
                    }
                case 183:
                    result = tryFactory(com.flipkart.rome.datatypes.response.video.playbackcontext.playbackplugindata.StagFactory.class, target, 183);
                    if (result != null) {
                        return result;
                    }
                case 184:
                    result = tryFactory(com.flipkart.rome.datatypes.request.page.action.v1.lockin.StagFactory.class, target, 184);
                    if (result != null) {
                        return result;
                    }
                case 185:
                    result = tryFactory(com.flipkart.rome.datatypes.response.page.v4.loginWidgetData.StagFactory.class, target, 185);
                    if (result != null) {
                        return result;
                    }
                case 186:
                    result = tryFactory(com.flipkart.rome.datatypes.request.user.association.checkEmail.v4.StagFactory.class, target, 186);
                    if (result != null) {
                        return result;
                    }
                case 187:
                    result = tryFactory(com.flipkart.rome.datatypes.response.cart.v5.StagFactory.class, target, 187);
                    if (result != null) {
                        return result;
                    }
                case 188:
                    result = tryFactory(com.flipkart.rome.datatypes.response.emerald.StagFactory.class, target, 188);
                    if (result != null) {
                        return result;
                    }
                case 189:
                    result = tryFactory(com.flipkart.rome.datatypes.response.vernacular.StagFactory.class, target, 189);
                    if (result != null) {
                        return result;
                    }
                case 190:
                    result = tryFactory(com.flipkart.rome.datatypes.response.common.leaf.value.product.productcard.emi.StagFactory.class, target, 190);
                    if (result != null) {
                        return result;
                    }
                case 191:
                    result = tryFactory(com.flipkart.rome.datatypes.response.user.login.v3.StagFactory.class, target, 191);
                    if (result != null) {
                        return result;
                    }
                case 192:
                    result = tryFactory(com.flipkart.rome.datatypes.response.user.state.StagFactory.class, target, 192);
                    if (result != null) {
                        return result;
                    }
                case 193:
                    result = tryFactory(com.flipkart.rome.datatypes.response.page.action.v1.actionResponseContext.StagFactory.class, target, 193);
                    if (result != null) {
                        return result;
                    }
                case 194:
                    result = tryFactory(com.flipkart.rome.datatypes.response.page.v4.travel.flights.v1.StagFactory.class, target, 194);
                    if (result != null) {
                        return result;
                    }
                case 195:
                    result = tryFactory(com.flipkart.rome.datatypes.request.vulcan.v1.StagFactory.class, target, 195);
                    if (result != null) {
                        return result;
                    }
                case 196:
                    result = tryFactory(com.flipkart.rome.datatypes.response.common.leaf.value.questionnaire.enums.StagFactory.class, target, 196);
                    if (result != null) {
                        return result;
                    }
                case 197:
                    result = tryFactory(com.flipkart.rome.datatypes.response.common.leaf.value.product.productinfo.StagFactory.class, target, 197);
                    if (result != null) {
                        return result;
                    }
                case 198:
                    result = tryFactory(com.flipkart.rome.datatypes.response.common.enums.StagFactory.class, target, 198);
                    if (result != null) {
                        return result;
                    }
                case 199:
                    result = tryFactory(com.flipkart.rome.datatypes.response.product.v4.StagFactory.class, target, 199);
                    if (result != null) {
                        return result;
                    }
                case 200:
                    result = tryFactory(com.flipkart.rome.datatypes.request.user.verifyotp.StagFactory.class, target, 200);
                    if (result != null) {
                        return result;
                    }
                case 201:
                    result = tryFactory(com.flipkart.rome.datatypes.response.autoSuggest.v4.value.StagFactory.class, target, 201);
                    if (result != null) {
                        return result;
                    }
                case 202:
                    result = tryFactory(com.flipkart.rome.datatypes.request.user.state.v4.StagFactory.class, target, 202);
                    if (result != null) {
                        return result;
                    }
                case 203:
                    result = tryFactory(com.flipkart.rome.datatypes.request.user.state.v3.StagFactory.class, target, 203);
                    if (result != null) {
                        return result;
                    }
                case 204:
                    result = tryFactory(com.flipkart.rome.datatypes.response.page.v4.mapiWidgetData.StagFactory.class, target, 204);
                    if (result != null) {
                        return result;
                    }
                case 205:
                    result = tryFactory(com.flipkart.rome.datatypes.request.context.StagFactory.class, target, 205);
                    if (result != null) {
                        return result;
                    }
                case 206:
                    result = tryFactory(com.flipkart.rome.datatypes.response.fintech.cockpit.enums.StagFactory.class, target, 206);
                    if (result != null) {
                        return result;
                    }
                case 207:
                    result = tryFactory(com.flipkart.rome.datatypes.response.common.StagFactory.class, target, 207);
                    if (result != null) {
                        return result;
                    }
                case 208:
                    result = tryFactory(com.flipkart.rome.datatypes.request.ugc.StagFactory.class, target, 208);
                    if (result != null) {
                        return result;
                    }
                case 209:
                    result = tryFactory(com.flipkart.rome.datatypes.response.page.v4.travel.flights.v1.enums.StagFactory.class, target, 209);
                    if (result != null) {
                        return result;
                    }
                case 210:
                    result = tryFactory(com.flipkart.rome.datatypes.response.cart.enums.StagFactory.class, target, 210);
                    if (result != null) {
                        return result;
                    }
                // Paired with index 211 in createFactory. This lowercase request.autosuggest.v4
                // package and response.autoSuggest.v4 at 79 are distinct keys, because HashMap and
                // String.equals both compare case-sensitively.
                case 211:
                    result = tryFactory(com.flipkart.rome.datatypes.request.autosuggest.v4.StagFactory.class, target, 211);
                    if (result != null) {
                        return result;
                    }
                case 212:
                    result = tryFactory(com.flipkart.rome.datatypes.request.autosuggest.v5.StagFactory.class, target, 212);
                    if (result != null) {
                        return result;
                    }
                case 213:
                    result = tryFactory(com.flipkart.rome.datatypes.response.common.leaf.value.product.productcard.exchange.StagFactory.class, target, 213);
                    if (result != null) {
                        return result;
                    }
                case 214:
                    result = tryFactory(com.flipkart.rome.datatypes.response.page.v4.cyvaLor.operand.StagFactory.class, target, 214);
                    if (result != null) {
                        return result;
                    }
                case 215:
                    result = tryFactory(com.flipkart.rome.datatypes.response.cart.StagFactory.class, target, 215);
                    if (result != null) {
                        return result;
                    }
                case 216:
                    result = tryFactory(com.flipkart.rome.datatypes.response.fintech.onboarding.enums.StagFactory.class, target, 216);
                    if (result != null) {
                        return result;
                    }
                // The last case. A miss here falls out of the switch with all 218 packages
                // recorded. From then on the size is 218, which no case matches, so any target not
                // in the map returns null at once without rescanning.
                case 217:
                    result = tryFactory(com.flipkart.rome.datatypes.response.autoSuggest.v5.value.packets.cards.StagFactory.class, target, 217);
                    if (result != null) {
                        return result;
                    }
            }
            // Null sends create to its fallback loop. Targets in packages with indexes 218 to 236,
            // such as request.influencer, and packages outside all 237, such as java.util, always
            // end here.
            return null;
        }

        /**
         * Returns the part of the binary class name before its last dot, or null when the name has
         * no dot. For example, response.qna.StagFactory gives com...response.qna. A nested class, which
         * Class.getName reports as Outer$Inner, still gives the package of Outer because the last
         * dot comes before Outer. A primitive such as int, a primitive array such as int[] (named
         * [I), and a class in the unnamed package all give null. An object array is named like
         * [Lcom.x.Foo;, so it gives [Lcom.x, which never equals a recorded package.
         */
        private static <T> String packageOf(Class<T> clazz) {
            String name = clazz.getName();
            int index = name.lastIndexOf('.');
            // substring(0, index) drops the dot itself, so the result has the same form as the
            // package names recorded in indexByPackage and compared in tryFactory.
            return index == -1 ? null : name.substring(0, index);
        }

        /**
         * Returns the cached factory at index, building it on first use through createFactory. The
         * null check and the slot write are not atomic together, so every caller holds the Factory
         * lock: findFactory is synchronized, and create wraps its call in synchronized (this).
         */
        private TypeAdapterFactory getFactory(int index) {
            TypeAdapterFactory factory = factories[index];
            // For indexes 0 to 236, createFactory always returns a new instance, so a slot set
            // once stays set and later calls skip creation.
            if (factory == null) {
                factory = createFactory(index);
                // Storing the result is what keeps one instance per index. Without it, every
                // lookup would build a new StagFactory.
                factories[index] = factory;
            }
            return factory;
        }

        /**
         * Returns null for types with no package. Otherwise it returns the adapter from the
         * package's own factory when that factory gives one, or failing that the first non-null
         * adapter from factories 0 to 236 in index order. The lock is held only around table
         * lookups, never during a delegated create call.
         */
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            // Uses the raw class, so List<String> and List<Integer> both give the package
            // java.util and follow the same path.
            String pkg = packageOf(type.getRawType());
            // Primitives, primitive arrays and classes in the unnamed package stop here and are
            // left to Gson's other factories. Object arrays get a non-null package and go on,
            // though it never equals a recorded one.
            if (pkg == null) {
                return null;
            }
            // findFactory takes the lock itself. A null result means the package is not one of the
            // 218 it names.
            TypeAdapterFactory factory = findFactory(pkg);
            // A matched factory may still return null for this type. In that case the loop below
            // runs, and that same factory is asked again when the loop reaches its index.
            TypeAdapter<T> adapter = factory != null ? factory.create(gson, type) : null;
            // Most model classes sit outside the factories' packages: ask every factory in turn.
            for (int i = 0; adapter == null && i < factories.length; i++) {
                // The loop gives lower indexes precedence: when several factories could adapt a
                // type, the first non-null one wins. Reordering createFactory's indexes can
                // therefore change which adapter Gson gets. Every factory up to the winning index
                // is built on the way.
                synchronized (this) {
                    factory = getFactory(i);
                }
                // Runs outside the lock; only the slot lookup above is guarded. For a type such as
                // java.util.List, the loop builds and asks all 237 factories unless one of them
                // returns an adapter.
                adapter = factory.create(gson, type);
            }
            // Null here means findFactory found nothing usable and all 237 factories declined, so
            // Gson moves on to its other factories for this type.
            return adapter;
        }
    }

}
