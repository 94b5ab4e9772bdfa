package dk.pelvania.util.reflect

import java.lang.reflect.Method

object ReflectClass {

    fun forObject(obj: Any): Class<*> = obj.javaClass

    /**
     * Returns null when the class has no such method.
     */
    fun method(clazz: Class<*>, name: String, vararg parameterTypes: Class<*>): Method? {
        return try {
            clazz.getDeclaredMethod(name, *parameterTypes).apply { isAccessible = true }
        } catch (e: NoSuchMethodException) {
            null
        }
    }
}
