/*
 * Pairs a numeric response code with a mutable body of type T.
 */
package dk.pelvania.dto

class ApiResponse<T> (
    code: Int,
    data: T
) {
    var responseCode: Int? = code
    var body: T = data
}
