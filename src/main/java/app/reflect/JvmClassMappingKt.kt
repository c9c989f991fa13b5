package app.reflect

import kotlin.jvm.internal.k_2
import kotlin.reflect.KClass

/**
 * Returns the Java [Class] instance corresponding to this class.
 */
@Suppress("UNCHECKED_CAST")
fun <T : Any> KClass<T>.getJavaClass(): Class<T> =
        (this as k_2).a() as Class<T>

/**
 * Returns the Java [Class] instance corresponding to this class, using the wrapper class for primitive types.
 */
@Suppress("UNCHECKED_CAST")
val <T : Any> KClass<T>.getJavaObjectType: Class<T> get() {
    // The cast throws ClassCastException if this KClass is not a k_2.
    val clazz = (this as k_2).a()
    // Reference types, arrays included, are already object types and are returned unchanged.
    if (!clazz.isPrimitive) return clazz as Class<T>

    // Primitive classes are matched by name and mapped to their wrapper class. For example, "int"
    // gives java.lang.Integer. A name not listed falls through and returns the primitive class
    // itself.
    return when (clazz.name) {
        "double"  -> java.lang.Double::class.java
        "int"     -> java.lang.Integer::class.java
        "byte"    -> java.lang.Byte::class.java
        "char"    -> java.lang.Character::class.java
        "long"    -> java.lang.Long::class.java
        "void"    -> java.lang.Void::class.java
        "boolean" -> java.lang.Boolean::class.java
        "float"   -> java.lang.Float::class.java
        "short"   -> java.lang.Short::class.java
        else      -> clazz
    } as Class<T>
}
