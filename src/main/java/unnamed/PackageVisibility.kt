package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.O0000
import kotlin.reflect.jvm.internal.impl.descriptors.O00OOO

object PackageVisibility : O00OOO("package", false) {
    /**
     * Returns 0 for itself, 1 when O0000.oO0o0oO.o0OoOo00 accepts the argument, otherwise -1; null
     * is never returned.
     */
    override fun oO0o0oO(visibility: O00OOO): Int? =
        if (this === visibility) 0 else if (O0000.oO0o0oO.o0OoOo00(visibility)) 1 else -1

    override fun ooO00000(): O00OOO = O0000.ooOOOoO.oooo0oo0

    override fun o0OoOo00(): String = "public/*package*/"
}
