/*
 * Declares a single conversion from an oOOOoo00 structure to a ResolvedJavaElement.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.load.java.structure.oOOOoo00

interface JavaClassConverter {
    fun convert(structure: oOOOoo00): ResolvedJavaElement
}
