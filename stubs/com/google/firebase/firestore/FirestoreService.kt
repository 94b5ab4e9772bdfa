// Stand-in for the Cloud Firestore database behind FirebaseFirestore (no such service can be
// reached here): documents in memory, keyed by path. The backend stand-in uses it directly, as a
// server uses the Admin SDK, and registers its triggers here (they run right after each write).
package com.google.firebase.firestore

import com.google.firebase.Timestamp
import java.security.SecureRandom
import java.util.Date
import java.util.TreeMap

object FirestoreService {
    private val docs = TreeMap<String, MutableMap<String, Any?>>()
    private val triggers = ArrayList<Pair<String, (String) -> Unit>>()
    private val random = SecureRandom()
    private const val ID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"

    fun newId(): String = String(CharArray(20) { ID_CHARS[random.nextInt(ID_CHARS.length)] })

    /** A copy of the document's fields, or null when it does not exist. */
    @Synchronized
    fun read(path: String): Map<String, Any?>? = docs[path]?.let { copy(it) }

    /** The documents directly in a collection, by id, or sorted by the given fields (those without the field are left out). */
    @Synchronized
    fun list(collectionPath: String, order: List<Pair<String, Query.Direction>> = emptyList()): List<Pair<String, Map<String, Any?>>> {
        val prefix = "$collectionPath/"
        var found = docs.subMap(prefix, prefix + '\uffff').filterKeys { it.indexOf('/', prefix.length) < 0 }
            .map { (path, fields) -> path to copy(fields) }
        if (order.isEmpty()) return found
        found = found.filter { (_, fields) -> order.all { fields.containsKey(it.first) } }
        val byFields = Comparator<Pair<String, Map<String, Any?>>> { a, b ->
            for ((field, direction) in order) {
                val c = compare(a.second[field], b.second[field])
                if (c != 0) return@Comparator if (direction == Query.Direction.ASCENDING) c else -c
            }
            val c = a.first.compareTo(b.first)
            if (order.last().second == Query.Direction.ASCENDING) c else -c
        }
        return found.sortedWith(byFields)
    }

    /** Replaces the document's fields, or with merge puts them into the existing ones (nested maps merged). */
    @Synchronized
    fun write(path: String, fields: Map<String, Any?>, merge: Boolean) {
        val doc = if (merge) docs[path] ?: LinkedHashMap() else LinkedHashMap()
        if (merge) mergeInto(doc, fields) else doc.putAll(copy(fields))
        docs[path] = doc
        fire(path)
    }

    /** Sets fields named by paths (["a", "b"] is field b inside map a); fails when the document does not exist. */
    @Synchronized
    fun update(path: String, fields: List<Pair<List<String>, Any?>>) {
        val doc = docs[path] ?: throw FirebaseFirestoreException("NOT_FOUND: No document to update: $path", FirebaseFirestoreException.Code.NOT_FOUND)
        for ((names, value) in fields) {
            var map: MutableMap<String, Any?> = doc
            for (name in names.dropLast(1)) {
                @Suppress("UNCHECKED_CAST")
                map = map[name] as? MutableMap<String, Any?> ?: LinkedHashMap<String, Any?>().also { map[name] = it }
            }
            map[names.last()] = copy(value)
        }
        fire(path)
    }

    /** Deletes the document (its subcollections stay, as in Firestore). */
    @Synchronized
    fun delete(path: String) {
        docs.remove(path)
    }

    /** Runs action(documentPath) after every write to a document directly in the collection. */
    @Synchronized
    fun onWrite(collectionPath: String, action: (String) -> Unit) {
        triggers.add(collectionPath to action)
    }

    /** Empties the database (for tests); the triggers stay. */
    @Synchronized
    fun reset() {
        docs.clear()
    }

    /** Converts a value the app writes into what Firestore stores. */
    fun encode(value: Any?): Any? = when (value) {
        null, is String, is Boolean, is Timestamp, is Long, is Double, is DocumentReference -> value
        is Int, is Short, is Byte -> (value as Number).toLong()
        is Float -> value.toDouble()
        is Date -> Timestamp(value)
        is FieldValue -> Timestamp.now()
        is Map<*, *> -> LinkedHashMap<String, Any?>().also { map ->
            for ((k, v) in value) map[k as? String ?: throw IllegalArgumentException("Map keys must be Strings (found $k)")] = encode(v)
        }
        is List<*> -> value.mapTo(ArrayList()) { if (it is List<*>) throw IllegalArgumentException("Nested arrays are not supported") else encode(it) }
        else -> throw IllegalArgumentException("Could not serialize object of type ${value.javaClass.name}")
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> copy(value: T): T = when (value) {
        is Map<*, *> -> value.entries.associateTo(HashMap<String, Any?>()) { (k, v) -> k as String to copy(v) } as T
        is List<*> -> value.mapTo(ArrayList()) { copy(it) } as T
        else -> value
    }

    private fun mergeInto(target: MutableMap<String, Any?>, fields: Map<String, Any?>) {
        for ((name, value) in fields) {
            val old = target[name]
            @Suppress("UNCHECKED_CAST")
            if (value is Map<*, *> && old is MutableMap<*, *>) mergeInto(old as MutableMap<String, Any?>, value as Map<String, Any?>)
            else target[name] = if (value is Map<*, *>) LinkedHashMap(copy(value)) else copy(value)
        }
    }

    private fun fire(path: String) {
        val collection = path.substringBeforeLast('/')
        for ((c, action) in triggers.toList()) if (c == collection) action(path)
    }

    private fun rank(v: Any?) = when (v) {
        null -> 0; is Boolean -> 1; is Number -> 2; is Timestamp -> 3; is String -> 4
        is DocumentReference -> 5; is List<*> -> 6; else -> 7
    }

    private fun compare(a: Any?, b: Any?): Int {
        val r = rank(a).compareTo(rank(b))
        if (r != 0) return r
        return when (a) {
            is Boolean -> a.compareTo(b as Boolean)
            is Number -> a.toDouble().compareTo((b as Number).toDouble())
            is Timestamp -> a.compareTo(b as Timestamp)
            is String -> a.compareTo(b as String)
            is DocumentReference -> a.path.compareTo((b as DocumentReference).path)
            is List<*> -> {
                val l = b as List<*>
                for (i in 0 until minOf(a.size, l.size)) compare(a[i], l[i]).let { if (it != 0) return it }
                a.size.compareTo(l.size)
            }
            else -> 0
        }
    }
}
