/*
 * Ad view implementation that loads nothing. d2 logs that Google Play services is missing or
 * outdated and posts an AdViewLoadFailureNotifier, which reads the callback stored by z3 through
 * getCallback. Setters other than z3 ignore their arguments, and getters return null, false or an
 * empty Bundle.
 */
package com.google.android.gms.ads.internal.client;

import android.os.Bundle;

import com.google.android.gms.internal.ads.B2_2;
import com.google.android.gms.internal.ads.I2_2;
import com.google.android.gms.internal.ads.n3_2;
import com.google.android.gms.internal.ads.t3_2;
import com.google.android.gms.internal.ads.y2_2;

public final class LightweightAdView extends O_2 {
    /**
     * Set only by z3 and read only through getCallback. It stays null until z3 is called, and
     * while it is null the failure is not reported.
     */
    private C_2 callback;

    @Override
    public final Bundle zzd() {
        // A fresh empty Bundle on each call, so callers never get null here.
        return new Bundle();
    }

    /**
     * Static accessor that lets AdViewLoadFailureNotifier read the private field from within the
     * package.
     */
    static C_2 getCallback(LightweightAdView adView) {
        return adView.callback;
    }

    /**
     * No-op: with nothing loaded, there is no state for this call to change.
     */
    @Override
    public final void D() {
    }

    @Override
    public final void s() {
    }

    @Override
    public final void c3(com.google.android.gms.dynamic.a_2 wrapper) {
    }

    @Override
    public final void d4(zzq size) {
    }

    @Override
    public final void y1(zzw value) {
    }

    @Override
    public final void d1(zzfl value) {
    }

    @Override
    public final void H4(boolean flag) {
    }

    @Override
    public final void x1(CorrelationIdProviderProxy provider) {
    }

    /**
     * A later call replaces the earlier listener; passing null turns failure reporting off.
     */
    @Override
    public final void z3(C_2 listener) {
        this.callback = listener;
    }

    @Override
    public final boolean d2(zzl request) {
        t3_2.d("This app is using a lightweight version of the Google Mobile Ads SDK that requires the latest Google Play services to be installed, but Google Play services is either missing or out of date.");
        n3_2.a.post(new AdViewLoadFailureNotifier(this));
        return false;
    }

    @Override
    public final zzq zzg() {
        return null;
    }

    @Override
    public final B0_2 zzk() {
        return null;
    }

    @Override
    public final AppEventListener zzj() {
        return null;
    }

    @Override
    public final C_2 zzi() {
        return null;
    }

    @Override
    public final E0_2 e() {
        return null;
    }

    @Override
    public final com.google.android.gms.dynamic.a_2 f() {
        return null;
    }

    @Override
    public final String p() {
        return null;
    }

    @Override
    public final boolean e2() {
        return false;
    }

    @Override
    public final boolean U1() {
        return false;
    }

    @Override
    public final void C() {
    }

    @Override
    public final void F() {
    }

    @Override
    public final void Z3(T_2 value) {
    }

    @Override
    public final void Y0(AppEventListener appEventListener) {
    }

    @Override
    public final void d3(String text) {
    }

    @Override
    public final void U0(com.google.android.gms.internal.ads.E_2 value) {
    }

    @Override
    public final void p0(y2_2 value) {
    }

    @Override
    public final void L2(B2_2 value, String text) {
    }

    @Override
    public final void I4(I2_2 value) {
    }

    @Override
    public final String q() {
        return null;
    }

    @Override
    public final String v() {
        return null;
    }

    @Override
    public final void w0(zzdu value) {
    }

    @Override
    public final void D0(z_2 value) {
    }

    @Override
    public final void m4(boolean flag) {
    }

    @Override
    public final void z2(c0_2 value) {
    }

    @Override
    public final void s2(String text) {
    }

    @Override
    public final void A0(zzl request, F_2 value) {
    }

    @Override
    public final void Q2(w0_2 value) {
    }

    @Override
    public final void g2(com.google.android.gms.internal.ads.j_2 value) {
    }

    @Override
    public final void C0() {
    }
}
