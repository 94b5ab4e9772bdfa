package dk.pelvania.entities

/**
 * Holds no state; each call site creates a fresh instance.
 */
class Util
