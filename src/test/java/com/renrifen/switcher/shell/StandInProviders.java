package com.renrifen.switcher.shell;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import androidx.core.content.FileProvider;

import com.renrifen.standin.providers.CallLogStandIn;
import com.renrifen.standin.providers.ContactsStandIn;
import com.renrifen.standin.providers.MediaStoreStandIn;
import com.renrifen.standin.providers.SmsStandIn;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

/**
 * The host's part: registers the stand-ins for the phone's system providers (stubs/) under the system
 * authorities, as the phone has them, and clears what the Robolectric sandbox keeps from an earlier test, so the
 * phone is a fresh one. The start command and the tests call it once, in the Robolectric sandbox.
 */
public final class StandInProviders {

    private StandInProviders() {
    }

    public static void registerProviders(Context context) {
        Robolectric.buildContentProvider(MediaStoreStandIn.class).create(MediaStoreStandIn.AUTHORITY);
        Robolectric.buildContentProvider(ContactsStandIn.class).create(ContactsStandIn.AUTHORITY);
        Robolectric.buildContentProvider(SmsStandIn.class).create(SmsStandIn.AUTHORITY);
        Robolectric.buildContentProvider(CallLogStandIn.class).create(CallLogStandIn.AUTHORITY);
        // A new app may not install unknown apps yet, and the FileProvider's cached folders belong to the last
        // test's storage (each test's storage is a new temporary folder, while the phone's never moves).
        shadowOf(context.getPackageManager()).setCanRequestPackageInstalls(false);
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }
}
