// Stand-in for Cloud Firestore's client: the real database service cannot be reached here, so the
// documents live in memory (FirestoreService) with Firestore's semantics for what the app reads
// back: whole numbers come back as Long, Dates as Timestamp, lists as ArrayList, set with merge
// merges nested maps, orderBy leaves out documents without the field. Only the members the app
// calls. Results are real com.google.android.gms.tasks Tasks, whose listeners run on the main looper.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.FirebaseException

class FirebaseFirestore private constructor() {
    fun collection(collectionPath: String): CollectionReference = CollectionReference(checkPath(collectionPath, odd = true))

    companion object {
        private val instance = FirebaseFirestore()

        @JvmStatic
        fun getInstance(): FirebaseFirestore = instance
    }
}

open class Query internal constructor(internal val collectionPath: String, private val order: List<Pair<String, Direction>>) {
    enum class Direction { ASCENDING, DESCENDING }

    fun orderBy(field: String, direction: Direction): Query = Query(collectionPath, order + (field to direction))

    fun get(): Task<QuerySnapshot> = task {
        val docs = FirestoreService.list(collectionPath, order)
        QuerySnapshot(docs.map { (path, fields) -> QueryDocumentSnapshot(DocumentReference(path), fields) })
    }
}

class CollectionReference internal constructor(path: String) : Query(path, emptyList()) {
    fun document(): DocumentReference = document(FirestoreService.newId())

    fun document(documentPath: String): DocumentReference = DocumentReference(checkPath("$collectionPath/$documentPath", odd = false))
}

class DocumentReference internal constructor(val path: String) {
    val id: String get() = path.substringAfterLast('/')

    fun collection(collectionPath: String): CollectionReference = CollectionReference(checkPath("$path/$collectionPath", odd = true))

    fun get(): Task<DocumentSnapshot> = task { DocumentSnapshot(this, FirestoreService.read(path)) }

    fun set(data: Any): Task<Void> = write(data, merge = false)

    /**
     * The options are never read: this overload always merges, which matches the only option that
     * SetOptions can give here.
     */
    fun set(data: Any, options: SetOptions): Task<Void> = write(data, merge = true)

    fun update(field: String, value: Any?, vararg moreFieldsAndValues: Any?): Task<Void> {
        require(moreFieldsAndValues.size % 2 == 0) { "Missing value in call to update()" }
        // Each extra field name must be a String here, while Firestore also accepts a FieldPath,
        // which this cast rejects with a ClassCastException.
        val pairs = listOf(field to value) + moreFieldsAndValues.toList().chunked(2).map { it[0] as String to it[1] }
        val encoded = pairs.map { (f, v) -> fieldPath(f) to FirestoreService.encode(v) }
        return voidTask { FirestoreService.update(path, encoded) }
    }

    fun delete(): Task<Void> = voidTask { FirestoreService.delete(path) }

    private fun write(data: Any, merge: Boolean): Task<Void> {
        val fields = FirestoreService.encode(data) as? Map<String, Any?>
            ?: throw IllegalArgumentException("Invalid data. Data must be a Map<String, Object> (found ${data.javaClass.name})")
        return voidTask { FirestoreService.write(path, fields, merge) }
    }

    override fun equals(other: Any?) = other is DocumentReference && other.path == path
    override fun hashCode() = path.hashCode()
    override fun toString() = "DocumentReference($path)"
}

open class DocumentSnapshot internal constructor(private val ref: DocumentReference, private val fields: Map<String, Any?>?) {
    val id: String get() = ref.id

    /** A fresh copy on each call (values may be null, as in Firestore); null when the document does not exist. */
    @Suppress("UNCHECKED_CAST")
    open val data: Map<String, Any>? get() = fields?.let { FirestoreService.copy(it) as Map<String, Any> }

    fun get(field: String): Any? {
        var value: Any? = fields
        for (name in fieldPath(field)) value = (value as? Map<*, *>)?.get(name) ?: return null
        return FirestoreService.copy(value)
    }

    override fun toString() = "DocumentSnapshot{key=${ref.path}, data=$fields}"
}

class QueryDocumentSnapshot internal constructor(ref: DocumentReference, fields: Map<String, Any?>) : DocumentSnapshot(ref, fields) {
    override val data: Map<String, Any> get() = super.data!!
}

class QuerySnapshot internal constructor(private val documents: List<QueryDocumentSnapshot>) : Iterable<QueryDocumentSnapshot> {
    override fun iterator(): Iterator<QueryDocumentSnapshot> = documents.iterator()
}

class SetOptions private constructor() {
    companion object {
        @JvmStatic
        fun merge(): SetOptions = SetOptions()
    }
}

class FieldValue private constructor() {
    companion object {
        @JvmStatic
        fun serverTimestamp(): FieldValue = FieldValue()
    }
}

class FirebaseFirestoreException(message: String, val code: Code) : FirebaseException(message) {
    enum class Code { NOT_FOUND }
}

private fun checkPath(path: String, odd: Boolean): String {
    val segments = path.split('/')
    require(segments.none { it.isEmpty() }) { "Invalid path ($path). Paths must not contain // in them." }
    require(segments.size % 2 == (if (odd) 1 else 0)) {
        "Invalid ${if (odd) "collection" else "document"} reference. ${if (odd) "Collection" else "Document"} references must have an ${if (odd) "odd" else "even"} number of segments, but $path has ${segments.size}"
    }
    return path
}

private fun fieldPath(field: String): List<String> {
    val names = field.split('.')
    require(names.none { it.isEmpty() }) { "Invalid field path ($field). Paths must not be empty, begin with '.', end with '.', or contain '..'" }
    return names
}

/** Completes a Task with the block's result or its exception (the Auth stand-in uses these too). */
internal fun <T> task(block: () -> T): Task<T> {
    // The block runs at once on the calling thread, so the Task is already complete when it is
    // returned, unlike Firestore's client, which finishes reads and writes later.
    val source = TaskCompletionSource<T>()
    try {
        source.setResult(block())
    } catch (e: Exception) {
        source.setException(e)
    }
    return source.task
}

internal fun voidTask(block: () -> Unit): Task<Void> {
    val source = TaskCompletionSource<Void>()
    try {
        block()
        source.setResult(null)
    } catch (e: Exception) {
        source.setException(e)
    }
    return source.task
}
