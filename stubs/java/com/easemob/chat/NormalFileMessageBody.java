// Stand-in for the Easemob IM SDK (com.easemob.chat.NormalFileMessageBody): a file message body.
// The sender's copy points at the sender's file; a receiver's copy names where its own copy of the
// file goes (under PathUtil's file dir) and keeps the sender's path as the remote one to fetch.
package com.easemob.chat;

import com.easemob.util.PathUtil;

import java.io.File;

public class NormalFileMessageBody extends MessageBody {
    private final String fileName;
    private final long fileSize;
    private final String localUrl;
    private final String remoteUrl;

    public NormalFileMessageBody(File file) {
        this(file.getName(), file.length(), file.getAbsolutePath(), file.getAbsolutePath());
    }

    private NormalFileMessageBody(String fileName, long fileSize, String localUrl, String remoteUrl) {
        this.fileName = fileName;
        this.fileSize = fileSize;
        this.localUrl = localUrl;
        this.remoteUrl = remoteUrl;
    }

    @Override
    MessageBody copyFor(String receiver) {
        String local = PathUtil.getInstance().getFilePath() + "/" + receiver + "/" + fileName;
        return new NormalFileMessageBody(fileName, fileSize, local, remoteUrl);
    }

    public String getFileName() {
        return fileName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }
}
