/*
 * Reports coin amounts as three independent long values and a list of TXMyCoinsRecord entries.
 * Nothing here computes balance from incoming and outcoming; each is set separately, so keeping
 * them consistent is up to whoever fills the object.
 */
package com.cyvitec.service.responses;

import com.cyvitec.model.TXMyCoinsRecord;

import java.util.List;

public class TXGetMyCoinsResponse extends BaseServiceResponse {
    /**
     * 我的可用
     */
    private long balance;
    /**
     * 收入
     */
    private long incoming;
    /**
     * 提现
     */
    private long outcoming;
    /**
     * 收益明细
     */
    private List<TXMyCoinsRecord> records;

    /**
     * The long fields default to 0, so an amount that was never set reads as zero rather than
     * missing.
     */
    public long getBalance() {
        return balance;
    }

    public long getIncoming() {
        return incoming;
    }

    public long getOutcoming() {
        return outcoming;
    }

    public List<TXMyCoinsRecord> getRecords() {
        return records;
    }

    public void setBalance(long balance) {
        this.balance = balance;
    }

    public void setIncoming(long incoming) {
        this.incoming = incoming;
    }

    public void setOutcoming(long outcoming) {
        this.outcoming = outcoming;
    }

    public void setRecords(List<TXMyCoinsRecord> records) {
        this.records = records;
    }
}
