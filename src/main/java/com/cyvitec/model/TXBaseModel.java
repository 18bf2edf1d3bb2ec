/*
 * Empty Serializable base class; subclasses such as TXActivity inherit serializability from it.
 */
package com.cyvitec.model;

import java.io.Serializable;

public class TXBaseModel implements Serializable {

	private static final long serialVersionUID = 1L;

}
