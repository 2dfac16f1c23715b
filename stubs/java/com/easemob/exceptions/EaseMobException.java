// Stand-in for the Easemob IM SDK (com.easemob.exceptions.EaseMobException): the checked error of
// the stand-in's calls.
package com.easemob.exceptions;

public class EaseMobException extends Exception {
    public EaseMobException(String message) {
        super(message);
    }
}
