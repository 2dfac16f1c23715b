// Stand-in for the Easemob IM SDK's connection events: the logged-in account was signed in on
// another device, or was removed.
package com.easemob.chat;

public interface EMConnectionListener {
    void onConflict();

    void onAccountRemoved();
}
