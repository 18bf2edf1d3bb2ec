package com.cyvitec.model.zallato;

/**
 * One element of a book section (Section.elementList); nothing reads its members yet.
 */
public class Element {
}
