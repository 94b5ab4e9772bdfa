package dk.pelvania.dto

/**
 * responseCode is stored as nullable, so it can be cleared after construction.
 */
class ApiResponse<T> (
    responseCode: Int,
    var body: T
) {
    var responseCode: Int? = responseCode
}
