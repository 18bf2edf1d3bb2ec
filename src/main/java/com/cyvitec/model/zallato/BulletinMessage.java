package com.cyvitec.model.zallato;

/**
 * A bulletin message of the book library (LibraryData.messageList); nothing reads its members yet.
 */
public class BulletinMessage {
}
