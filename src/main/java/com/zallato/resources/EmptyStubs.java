/*
 * Declares a final class that has no fields, methods or nested types.
 */
package com.zallato.resources;

public final class EmptyStubs {
}
