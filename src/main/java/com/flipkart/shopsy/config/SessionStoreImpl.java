/*
 * Implements SessionStorage over a SessionManager, turning each call into a SessionManager getter
 * or a single edit followed by apply. Token writes and clears, the token read and the cookie clear
 * are synchronized on this instance, so AT, RT and SN change together in one editor. Single-value
 * saves and the other reads are not synchronized.
 */
package com.flipkart.shopsy.config;

import app.session.SessionStorage;

import android.text.TextUtils;

import app.session2.TokenPair;

import java.util.Set;

public class SessionStoreImpl implements SessionStorage {
    private final SessionManager session;

    public SessionStoreImpl(SessionManager session) {
        this.session = session;
    }

    /**
     * Removes AT and RT in one apply and leaves SN in place.
     */
    @Override
    public synchronized void clearJWTTokens() {
        SessionManager.SessionEditor editor = session.edit();
        editor.removeAT();
        editor.removeRT();
        editor.apply();
    }

    @Override
    public synchronized void clearWhiteListedCookies() {
        SessionManager.SessionEditor editor = session.edit();
        editor.removeWhiteListedCookies();
        editor.apply();
    }

    /**
     * Synchronized with the token writers, so the pair is read between saves or clears on this
     * instance rather than in the middle of one. A missing token comes back as "".
     */
    @Override
    public synchronized TokenPair getJWTTokens() {
        return new TokenPair(session.getAT(), session.getRT());
    }

    @Override
    public String getSecureCookie() {
        return session.getSecureCookie();
    }

    @Override
    public Set<String> getWhiteListedCookies() {
        return session.getWhiteListedCookies();
    }

    @Override
    public String getNsid() {
        return session.getNsid();
    }

    @Override
    public String getRegisterKey() {
        return session.getRegisterKey();
    }

    @Override
    public String getUserAgent() {
        // May fetch and store the user agent, since SessionManager does that on its first call.
        return session.getUserAgent();
    }

    @Override
    public Boolean isLoggedIn() {
        return session.isLoggedIn();
    }

    @Override
    public String getSn() {
        return session.getSn();
    }

    /**
     * Replaces AT and SN together but leaves RT unchanged. A null or empty sn is stored as "".
     */
    @Override
    synchronized public void saveAT(String at, String sn) {
        SessionManager.SessionEditor editor = session.edit();
        editor.saveAT(at);
        editor.saveSn(TextUtils.isEmpty(sn) ? "" : sn);
        editor.apply();
    }

    @Override
    public void saveIsLoggedIn(Boolean isLoggedIn) {
        session.edit().saveIsLoggedIn(isLoggedIn).apply();
    }

    /**
     * Writes AT, RT and SN in one editor so they commit together. A null or empty sn is stored as
     * "".
     */
    @Override
    synchronized public void saveJWTTokens(TokenPair tokens, String sn) {
        SessionManager.SessionEditor editor = session.edit();
        editor.saveAT(tokens.getAt());
        editor.saveRT(tokens.getRt());
        editor.saveSn(TextUtils.isEmpty(sn) ? "" : sn);
        editor.apply();

    }

    @Override
    public void saveRegisterKey(String registerKey) {
        session.edit().saveRegisterKey(registerKey).apply();
    }

    @Override
    public void saveSecureCookie(String secureCookie) {
        session.edit().saveSecureCookie(secureCookie).apply();
    }

    @Override
    public void saveSecureToken(String secureToken) {
        session.edit().saveSecureToken(secureToken).apply();
    }

    @Override
    public void saveSn(String sn) {
        session.edit().saveSn(sn).apply();
    }

    @Override
    public void saveUserAccountId(String userAccountId) {
        session.edit().saveUserAccountId(userAccountId).apply();
    }

    @Override
    public void saveUserFirstName(String firstName) {
        session.edit().saveUserFirstName(firstName).apply();
    }

    @Override
    public void saveUserLastName(String lastName) {
        session.edit().saveUserLastName(lastName).apply();
    }

    @Override
    public void saveVisitId(String visitId) {
        session.edit().saveVisitId(visitId).apply();
    }

    @Override
    public void saveWhiteListedCookies(Set<String> cookies) {
        session.edit().saveWhiteListedCookie(cookies).apply();
    }

    @Override
    public String getVid() {
        return session.getVid();
    }

    @Override
    public String getVisitId(){
        return session.getVisitId();
    }

    /**
     * Both testing values come from SessionManager's in-memory fields, not from prefs.
     */
    @Override
    public String getTestingCohortId() {
        return session.getTestingCohortIds();
    }

    @Override
    public String getTestingDateTimeInLong() {
        return session.getTestingDateTimeInLong();
    }

}
