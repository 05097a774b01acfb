package start

import android.net.ConnectivityManager
import android.net.NetworkInfo
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/**
 * The host's part for networks (robolectric.properties): a network names its type (WIFI, MOBILE...)
 * as on a device, where Robolectric's leave the name null (the analytics tracker and the support
 * screen's device details read it).
 */
@Implements(NetworkInfo::class)
class NamedNetworkInfo : ShadowNetworkInfo() {
    @Implementation
    protected fun getTypeName(): String = ReflectionHelpers.callStaticMethod(ConnectivityManager::class.java,
        "getNetworkTypeName", ClassParameter.from(Int::class.javaPrimitiveType, getType()))
}
