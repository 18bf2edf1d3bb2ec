/*
 * Checked exception for transfer setup failures; FileReceiver.startServer throws it when none of
 * its ports could be opened. The four constructors pass their arguments to Exception.
 */
package com.cyvitec.nearby.transfer;

/**
 * Exception for file transfer
 */

public class TransferException extends Exception {

    private static final long serialVersionUID = 1L;

    public TransferException() {
        super();
    }

    public TransferException(String detailMessage) {
        super(detailMessage);
    }

    public TransferException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public TransferException(Throwable throwable) {
        super(throwable);
    }
}
