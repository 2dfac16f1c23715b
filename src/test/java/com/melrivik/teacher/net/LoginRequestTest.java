package com.melrivik.teacher.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Message;

import com.melrivik.teacher.AppTestCase;
import com.melrivik.teacher.MelrivikApplication;
import com.melrivik.teacher.model.logon.bean.ChildInfo;
import com.melrivik.teacher.model.logon.bean.SchoolInfo;
import com.melrivik.teacher.model.logon.bean.UserProfile;
import com.melrivik.teacher.model.logon.request.LoginCallback;
import com.melrivik.teacher.model.logon.request.TeacherLoginCallback;

import org.junit.Test;

import java.net.ServerSocket;

/**
 * The network library end to end: the app's login callbacks and tasks against the stand-in server.
 */
public class LoginRequestTest extends AppTestCase {

	@Test
	public void parentLoginFillsSession() throws Exception {
		new LoginCallback(handler).login("13900000001", "123456");

		assertEquals(110, awaitMessage().what);
		UserProfile session = MelrivikApplication.getInstance().session;
		assertEquals("小明爸爸", session.realName);
		assertEquals(3, session.roleType);
		assertEquals(2, session.children.size());
		ChildInfo child = (ChildInfo) session.children.get(0);
		assertEquals("小明", child.childName);
		assertEquals("2020-05-12", child.birthday);
		assertEquals("大一班", child.className);
		assertEquals(server.getUrl() + "/files/child1.png", child.photoInfo.thumbUrl);
	}

	@Test
	public void wrongPasswordReachesFailureWithServerText() throws Exception {
		new LoginCallback(handler).login("13900000001", "654321");

		Message msg = awaitMessage();
		assertEquals(111, msg.what);
		assertEquals("密码错误", msg.obj);
		assertNull(MelrivikApplication.getInstance().session);
	}

	@Test
	public void teacherLoginServesPrincipalAndTeacher() throws Exception {
		new TeacherLoginCallback(handler).login("13800000001", "123456");
		assertEquals(110, awaitMessage().what);
		UserProfile principal = MelrivikApplication.getInstance().session;
		assertEquals(1, principal.roleType);
		assertEquals(3, ((SchoolInfo) principal.schools.get(0)).classes.size());

		messages.clear();
		new TeacherLoginCallback(handler).login("13800000002", "123456");
		assertEquals(110, awaitMessage().what);
		assertEquals(2, MelrivikApplication.getInstance().session.roleType);
		assertEquals(2, MelrivikApplication.getInstance().session.classes.size());

		messages.clear();
		new TeacherLoginCallback(handler).login("13900000001", "123456");
		assertEquals("用户不存在", awaitMessage().obj);
	}

	@Test
	public void serverDownReachesOnFailure() throws Exception {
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
