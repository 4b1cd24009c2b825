// Part of the local stand-in for the app's HTTP server (see StandInServer): the state it keeps in
// memory - registered devices, sessions, accounts, OTP requests, carts, baskets, wishlists.
package server;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Logger;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

final class Store {
    static final Logger LOG = Logger.getLogger("server");
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final byte[] JWT_KEY = new byte[32];

    static {
        RANDOM.nextBytes(JWT_KEY);
    }

    /** What a shopper holds; a guest keeps it on the session, a logged-in user on the account. */
    static final class Bag {
        final Map<String, Integer> cart = new LinkedHashMap<>();
        final Map<String, Integer> basket = new LinkedHashMap<>();
        final Set<String> wishlist = new LinkedHashSet<>();
        final List<String> compare = new ArrayList<>();
        final Set<String> waitlist = new LinkedHashSet<>();
        int cartVersion;
        int wishlistVersion;

        void mergeInto(Bag other) {
            cart.forEach((k, v) -> other.cart.merge(k, v, Integer::sum));
            other.wishlist.addAll(wishlist);
            if (!cart.isEmpty()) {
                other.cartVersion++;
            }
            if (!wishlist.isEmpty()) {
                other.wishlistVersion++;
            }
            cart.clear();
            wishlist.clear();
        }
    }

    static final class Account {
        final String id;
        final String loginId;
        String firstName = "";
        String lastName = "";
        String password;
        final Bag bag = new Bag();

        Account(String id, String loginId) {
            this.id = id;
            this.loginId = loginId;
        }
    }

    static final class Session {
        final String sn;
        final String vid = token(8);
        final String nsid = token(8);
        String deviceKey;
        String deviceId;
        String locale = "en";
        String pincode;
        String notificationToken;
        int syncKey;
        Account account;
        final Bag guest = new Bag();
        final Map<String, Object> extras = new HashMap<>();

        Session(String sn) {
            this.sn = sn;
        }

        Bag bag() {
            return account != null ? account.bag : guest;
        }
    }

    static final class Otp {
        final String requestId = token(12);
        final String loginId;
        final String code;
        int attemptsLeft;

        Otp(String loginId, int length, int attempts) {
            this.loginId = loginId;
            StringBuilder digits = new StringBuilder();
            for (int i = 0; i < length; i++) {
                digits.append(RANDOM.nextInt(10));
            }
            this.code = digits.toString();
            this.attemptsLeft = attempts;
        }
    }

    final Map<String, Session> sessions = new ConcurrentHashMap<>();
    /** register key -> install id of the device it was issued to */
    final Map<String, String> devices = new ConcurrentHashMap<>();
    final Set<String> installs = ConcurrentHashMap.newKeySet();
    final Map<String, Account> accounts = new ConcurrentHashMap<>();
    final Map<String, Otp> otps = new ConcurrentHashMap<>();
    final Map<String, String> shortUrls = new ConcurrentHashMap<>();
    final List<Object> events = new ArrayList<>();

    /** A JWT signed with HS256 under this run's key, expiring the given seconds from now. */
    static String jwt(long seconds) {
        Base64.Encoder base64 = Base64.getUrlEncoder().withoutPadding();
        String claims = "{\"exp\":" + (System.currentTimeMillis() / 1000 + seconds) + "}";
        String body = base64.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8))
                + "." + base64.encodeToString(claims.getBytes(StandardCharsets.UTF_8));
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(JWT_KEY, "HmacSHA256"));
            return body + "." + base64.encodeToString(mac.doFinal(body.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    static String token(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) {
            s.append(String.format("%02x", x));
        }
        return s.toString();
    }

    /** The session a request names by its sn header; a request without one gets a new session. */
    Session session(String sn) {
        if (sn == null || sn.isEmpty()) {
            Session fresh = new Session(token(16));
            sessions.put(fresh.sn, fresh);
            return fresh;
        }
        return sessions.computeIfAbsent(sn, Session::new);
    }

    Account account(String loginId) {
        return accounts.computeIfAbsent(loginId, id -> new Account("ACC" + token(6).toUpperCase(), id));
    }

    Otp newOtp(String loginId, int length, int attempts) {
        Otp otp = new Otp(loginId, length, attempts);
        otps.put(otp.requestId, otp);
        LOG.info("OTP for " + loginId + " is " + otp.code + " (request " + otp.requestId + ")");
        return otp;
    }

    /** Checks a code; a wrong code uses up an attempt, a right one or the last wrong one ends the request. */
    boolean verifyOtp(String requestId, String loginId, String code) {
        Otp otp = requestId != null ? otps.get(requestId) : latestFor(loginId);
        if (otp == null || (loginId != null && !loginId.isEmpty() && !loginId.equals(otp.loginId))) {
            return false;
        }
        if (otp.code.equals(code)) {
            otps.remove(otp.requestId);
            return true;
        }
        if (--otp.attemptsLeft <= 0) {
            otps.remove(otp.requestId);
        }
        return false;
    }

    private Otp latestFor(String loginId) {
        Otp last = null;
        for (Otp otp : otps.values()) {
            if (otp.loginId.equals(loginId)) {
                last = otp;
            }
        }
        return last;
    }

    void login(Session session, Account account) {
        session.guest.mergeInto(account.bag);
        session.account = account;
    }
}
