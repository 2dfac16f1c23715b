// Stand-in for the Easemob IM SDK (com.easemob.chat.MessageBody): the base type of a message
// body. Serializable, so a body can ride in an Intent extra.
package com.easemob.chat;

import java.io.Serializable;

public abstract class MessageBody implements Serializable {
    /** A copy for another member's inbox (the stand-in delivers copies). */
    MessageBody copyFor(String receiver) {
        return this;
    }
}
