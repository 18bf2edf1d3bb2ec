package com.cyvitec.nearby.transfer;

/**
 * Common view of a single send or receive, so callers can poll or cancel it without knowing its
 * direction.
 */
public interface Transfer {

    /**
     * 设置监听器
     */
    public void setListener(TransferListener listener);

    /**
     * 是否已取消
     */
    public boolean isCancelled();

    /**
     * 取消传输
     */
    public void cancel();

    /**
     * 获取进度
     */
    public int getProgress();

    /**
     * 是否成功
     *
     * @return true if transfer is success, false otherwise
     */
    public boolean isSuccess();

    /**
     * 已传字节数
     */
    public long getBytesTransferred();

    /**
     * 方向
     */
    public TransferDirection getDirection();

    /**
     * 获取文件信息
     */
    public FileInfo getFileInfo();
}
