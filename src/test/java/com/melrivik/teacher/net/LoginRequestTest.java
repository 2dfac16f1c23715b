/*
 * Points the app at a local port where nothing listens and checks that a login ends in the failure
 * message: what 111, no obj.
 */
package com.melrivik.teacher.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Message;

import com.melrivik.teacher.AppTestCase;
import com.melrivik.teacher.model.logon.request.LoginCallback;

import org.junit.Test;

import java.net.ServerSocket;

/**
 * The network library when the server can't be reached: the login request reaches onFailure.
 */
public class LoginRequestTest extends AppTestCase {

	@Test
	public void serverDownReachesOnFailure() throws Exception {
		// Binding port 0 gets a free port, and closing it right away leaves nothing listening
		// there.
		ServerSocket socket = new ServerSocket(0);
		int port = socket.getLocalPort();
		socket.close();
		System.setProperty("api.server", "http://127.0.0.1:" + port);

		new LoginCallback(handler).login("13900000001", "123456");

		Message msg = awaitMessage();
		assertEquals(111, msg.what);
		assertNull(msg.obj);
	}
}
