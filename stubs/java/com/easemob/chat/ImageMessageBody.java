// Stand-in for the Easemob IM SDK (com.easemob.chat.ImageMessageBody): a picture message body.
// The sender's copy points at the picked file; sending uploads it and sets the remote URL (where
// the IM service keeps it); a receiver's copy names that remote URL.
package com.easemob.chat;

import java.io.File;

public class ImageMessageBody extends MessageBody {
    private final String localUrl;
    String remoteUrl;

    public ImageMessageBody(File file) {
        this.localUrl = file.getAbsolutePath();
    }

    private ImageMessageBody(String remoteUrl) {
        this.localUrl = null;
        this.remoteUrl = remoteUrl;
    }

    @Override
    MessageBody copyFor(String receiver) {
        return new ImageMessageBody(remoteUrl);
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }
}
