package com.renrifen.switcher.shell;

import android.content.Context;

import com.renrifen.standin.providers.CallLogStandIn;
import com.renrifen.standin.providers.ContactsStandIn;
import com.renrifen.standin.providers.MediaStoreStandIn;
import com.renrifen.standin.providers.SmsStandIn;

import org.robolectric.Robolectric;

/**
 * The host's part: registers the stand-ins for the phone's system providers (stubs/) under the system
 * authorities, as the phone has them. The start command and the tests call it once, in the Robolectric sandbox.
 */
public final class StandInProviders {

    private StandInProviders() {
    }

    public static void registerProviders(Context context) {
        Robolectric.buildContentProvider(MediaStoreStandIn.class).create(MediaStoreStandIn.AUTHORITY);
        Robolectric.buildContentProvider(ContactsStandIn.class).create(ContactsStandIn.AUTHORITY);
        Robolectric.buildContentProvider(SmsStandIn.class).create(SmsStandIn.AUTHORITY);
        Robolectric.buildContentProvider(CallLogStandIn.class).create(CallLogStandIn.AUTHORITY);
    }
}
