/*
 * Extension helpers that read a type from a ProtoBuf metadata message, which may store it either
 * inline or as an index into a TypeTable. Every helper checks the inline field first and calls
 * typeTable.get only when the inline field is absent and the id field is present. Required types
 * throw IllegalStateException when neither form exists, optional ones return null, and the list
 * getters fall back from a non-empty inline list to mapping ids.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf

/**
 * Example: a property with no inline return type and returnTypeId 3 yields typeTable.get(3); with
 * neither field set it throws.
 */
fun ProtoBuf.Property.returnType(typeTable: TypeTable): ProtoBuf.Type =
    if (hasReturnType())
        returnType
    else
        if (hasReturnTypeId())
            typeTable.get(returnTypeId)
        else
            throw IllegalStateException("No returnType in ProtoBuf.Property".toString())


/**
 * Null means neither receiver form is set; hasReceiver below checks the same two flags without
 * doing a lookup.
 */
fun ProtoBuf.Property.receiverType(typeTable: TypeTable): ProtoBuf.Type? =
    if (hasReceiverType())
        receiverType
    else {
        if (hasReceiverTypeId())
            typeTable.get(receiverTypeId)
        else
            null
    }


fun ProtoBuf.Property.hasReceiver(): Boolean =
    hasReceiverType() || hasReceiverTypeId()


/**
 * Inline supertypes win only when that list is non-empty; if both lists are empty the result is an
 * empty list, not an error.
 */
fun ProtoBuf.Class.supertypes(typeTable: TypeTable): List<ProtoBuf.Type> {
    val supertypes = this.supertypeList.takeIf { it.isNotEmpty() }
    return supertypes
            ?: supertypeIdList.map { typeTable.get(it) }
}


fun ProtoBuf.Class.inlineClassUnderlyingType(typeTable: TypeTable): ProtoBuf.Type? {
    if (hasInlineClassUnderlyingType())
        return inlineClassUnderlyingType

    if (hasInlineClassUnderlyingTypeId())
        return typeTable.get(inlineClassUnderlyingTypeId)

    return null
}


/**
 * Same rule as the property variant: inline type first, then the id lookup, otherwise
 * IllegalStateException.
 */
fun ProtoBuf.Function.returnType(typeTable: TypeTable): ProtoBuf.Type =
    if (hasReturnType())
        returnType
    else
        if (hasReturnTypeId())
            typeTable.get(returnTypeId)
        else
            throw IllegalStateException("No returnType in ProtoBuf.Function".toString())


fun ProtoBuf.Function.receiverType(typeTable: TypeTable): ProtoBuf.Type? =
    if (hasReceiverType())
        receiverType
    else
        if (hasReceiverTypeId())
            typeTable.get(receiverTypeId)
        else null


fun ProtoBuf.Function.hasReceiver(): Boolean =
    hasReceiverType() || hasReceiverTypeId()


fun ProtoBuf.Type.Argument.type(typeTable: TypeTable): ProtoBuf.Type? =
    if (hasType())
        type
    else
        if (hasTypeId())
            typeTable.get(typeId)
        else null


fun ProtoBuf.Type.outerType(typeTable: TypeTable): ProtoBuf.Type? =
    if (hasOuterType())
        outerType
    else
        if (hasOuterTypeId())
            typeTable.get(outerTypeId)
        else null


fun ProtoBuf.Type.abbreviatedType(typeTable: TypeTable): ProtoBuf.Type? =
    if (hasAbbreviatedType())
        abbreviatedType
    else
        if (hasAbbreviatedTypeId())
            typeTable.get(abbreviatedTypeId)
        else null


fun ProtoBuf.Type.flexibleUpperBound(typeTable: TypeTable): ProtoBuf.Type? =
    if (hasFlexibleUpperBound())
        flexibleUpperBound
    else
        if (hasFlexibleUpperBoundId())
            typeTable.get(flexibleUpperBoundId)
        else null


/**
 * Unlike the optional lookups, a type alias must have an expanded type, so absence throws instead
 * of returning null.
 */
fun ProtoBuf.TypeAlias.expandedType(typeTable: TypeTable): ProtoBuf.Type =
    if (hasExpandedType())
        expandedType
    else
        if (hasExpandedTypeId())
            typeTable.get(expandedTypeId)
        else
            throw IllegalStateException("No expandedType in ProtoBuf.TypeAlias".toString())


fun ProtoBuf.ValueParameter.varargElementType(typeTable: TypeTable): ProtoBuf.Type? =
    if (hasVarargElementType())
        varargElementType
    else
        if (hasVarargElementTypeId())
            typeTable.get(varargElementTypeId)
        else null


fun ProtoBuf.ValueParameter.type(typeTable: TypeTable): ProtoBuf.Type =
    if (hasType())
        type
    else if (hasTypeId())
        typeTable.get(typeId)
    else
        throw IllegalStateException("No type in ProtoBuf.ValueParameter".toString())


/**
 * Same fallback as supertypes: ids are resolved one by one in their stored order, so the result
 * keeps that order.
 */
fun ProtoBuf.TypeParameter.upperBounds(typeTable: TypeTable): List<ProtoBuf.Type> =
    this.upperBoundList.takeIf { it.isNotEmpty() } ?: this.upperBoundIdList.map { typeTable.get(it) }


fun ProtoBuf.TypeAlias.underlyingType(typeTable: TypeTable): ProtoBuf.Type =
    if (hasUnderlyingType())
        underlyingType
    else
        if (hasUnderlyingTypeId())
            typeTable.get(underlyingTypeId)
        else
            throw IllegalStateException("No underlyingType in ProtoBuf.TypeAlias".toString())
