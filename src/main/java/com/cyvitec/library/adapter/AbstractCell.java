/*
 * Declares an empty abstract base type with no members or behavior.
 */
package com.cyvitec.library.adapter;

public abstract class AbstractCell {
}
