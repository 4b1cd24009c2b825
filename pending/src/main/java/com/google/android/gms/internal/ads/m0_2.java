/*
 * Wraps an l0_2 ad for the d_2 formats contract. The constructor asks the ad for a wrapped Context
 * and, if it gets one, gives the ad a MediaView built on that context. Failures are passed to
 * t3_2.e rather than thrown, so a RemoteException does not abort construction. a() reads the ad's
 * string the same way and yields null on RemoteException.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

import media.ContentController;

public final class m0_2 implements com.google.android.gms.ads.formats.d_2 {
    private final l0_2 a;

    @VisibleForTesting
    public m0_2(l0_2 ad) {
        super();
        new ContentController();
        this.a = ad;
        Context context;
        try {
            IObjectWrapper wrappedView = ad.zzh();
            context = (Context) ObjectWrapper.unwrap(wrappedView);
        }
        catch (NullPointerException | RemoteException e) {
            t3_2.e("", e);
            // With a null context, the media view step below is skipped entirely.
            context = null;
        }

        // Hand a media view built on the ad's context to the remote ad
        if (context != null) {
            MediaView mediaView = new MediaView(context);

            try {
                IObjectWrapper wrappedMediaView = ObjectWrapper.wrap(mediaView);
                this.a.P(wrappedMediaView);
            }
            catch (RemoteException e) {
                t3_2.e("", e);
            }
        }
    }

    @Override
    public final String a() {
        try {
            return this.a.zzi();
        }
        catch (RemoteException e) {
            t3_2.e("", e);
            return null;
        }
    }

    public final l0_2 b() {
        return this.a;
    }
}
