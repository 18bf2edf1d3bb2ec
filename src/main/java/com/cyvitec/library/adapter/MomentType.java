/*
 * The kinds of list row a ViewHolderBase can represent, kept in its type field.
 */
package com.cyvitec.library.adapter;

enum MomentType {
	TYPE_MOMENT, TYPE_ACTIVITY
}
