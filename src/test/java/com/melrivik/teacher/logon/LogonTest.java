/*
 * Drives login, parent registration and password reset through the real screens, against the test
 * server's store. Small helpers pick a role in the dialog, type into fields, and click a button
 * and wait for the request to answer. Registration and reset need an SMS code. The server prints
 * that code to System.out, so each test captures the console before it runs and restores it after,
 * and sentCode reads the latest code from the captured text. Tests reset the session or finish
 * screens between logins so that each login starts fresh.
 */
package com.melrivik.teacher.logon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.melrivik.teacher.AppTestCase;
import com.melrivik.teacher.MelrivikApplication;
import com.melrivik.teacher.R;
import com.melrivik.teacher.model.BaseFragmentActivity;
import com.melrivik.teacher.model.home.ui.MainActivity;
import com.melrivik.teacher.model.logon.ui.LogonActivity;
import com.melrivik.teacher.model.logon.ui.RegisterGetChildInfoActivity;
import com.melrivik.teacher.model.logon.ui.RegisterParentAccountActivity;
import com.melrivik.teacher.model.logon.ui.ResetPwdParentActivity;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Login for the three roles, parent registration and password reset, from the login screen. */
public class LogonTest extends AppTestCase {

	private static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** Picks a role in the dialog tv_role_choice opens (0 parent, 1 teacher, 2 principal). */
	private static void chooseRole(LogonActivity logon, int role) {
		logon.findViewById(R.id.tv_role_choice).performClick();
		// The list item is clicked by position with no view, and the dialog's handler only needs
		// the position.
		ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, role, 0);
	}

	/** Clicks and waits until the screen's request has answered (its loading view hides). */
	private static void submit(BaseFragmentActivity screen, int id) {
		screen.findViewById(id).performClick();
		// If the click fails validation and no request starts, the loading view never shows and
		// this wait returns at once, leaving the toast to be checked.
		await(() -> screen.loadingView.getVisibility() != View.VISIBLE);
	}

	private static LogonActivity logIn(int role, String phone, String password) {
		LogonActivity logon = start(LogonActivity.class, new Intent());
		chooseRole(logon, role);
		type(logon, R.id.et_username, phone);
		type(logon, R.id.et_password, password);
		submit(logon, R.id.btn_login);
		return logon;
	}

	/** The console, where the stand-in server prints the SMS it sends. */
	private final ByteArrayOutputStream console = new ByteArrayOutputStream();
	/**
	 * The original stream is kept so restoreConsole can put it back.
	 */
	private final PrintStream out = System.out;

	@Before
	public void readConsole() throws Exception {
		// Autoflush means every line is in the buffer as soon as it is printed; UTF-8 matches the
		// decoding in sentCode so the Chinese SMS text still matches.
		System.setOut(new PrintStream(console, true, "UTF-8"));
	}

	@After
	public void restoreConsole() {
		System.setOut(out);
	}

	/** The code in the last SMS to phone. */
	private String sentCode(String phone) throws Exception {
		// The six digits are captured after the phone-specific prefix. The loop keeps the last
		// match, so after a resend the newest code wins, and the method returns null if no SMS was
		// printed.
		Matcher sms = Pattern.compile("SMS to " + phone + ": 验证码 (\\d{6})").matcher(console.toString("UTF-8"));
		String code = null;
		while (sms.find()) {
			code = sms.group(1);
		}
		return code;
	}

	@Test
	public void logsInAsEachRoleWithItsTabsAndRemembersThePassword() {
		LogonActivity logon = start(LogonActivity.class, new Intent());
		// With both fields empty, validation stops at the account first, and then, once the phone
		// is typed, at the password; no request is sent.
		logon.findViewById(R.id.btn_login).performClick();
		assertEquals("请输入登录账号", ShadowToast.getTextOfLatestToast());
		type(logon, R.id.et_username, "13800000002");
		logon.findViewById(R.id.btn_login).performClick();
		assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

		logon = logIn(1, "13800000002", "654321");
		assertEquals("密码错误", ShadowToast.getTextOfLatestToast());

		// Each row gives the picker index, the phone, the label the role choice must show, and the
		// tab tags its home must have.
		String[][] roles = { { "0", "13900000001", "家长端", "growth,banji,find,my" },
				{ "1", "13800000002", "老师端", "teacher_banji,teacher_yuanqu,teacher_my" },
				{ "2", "13800000001", "园长端", "principal_banji,principal_manager,principal_my" } };
		for (String[] role : roles) {
			logon = logIn(Integer.parseInt(role[0]), role[1], "123456");
			assertEquals(role[2], text(logon, R.id.tv_role_choice));
			Activity main = next(logon);
			assertEquals(MainActivity.class, main.getClass());
			TabHost tabs = (TabHost) main.findViewById(android.R.id.tabhost);
			for (String tag : role[3].split(",")) {
				assertTrue(tag, shadowOf(tabs).getSpecByTag(tag) != null);
			}
			// Finishing home and clearing the session lets the next role log in from a fresh login
			// screen.
			main.finish();
			MelrivikApplication.getInstance().session = null;
		}

		// The last login in the loop used the index-2 row, so the remembered phone and password
		// are that row's.
		LogonActivity again = start(LogonActivity.class, new Intent());
		assertEquals("13800000001", text(again, R.id.et_username));
		assertEquals("123456", text(again, R.id.et_password));
		((android.widget.CheckBox) again.findViewById(R.id.cb_remember)).setChecked(false);
		type(again, R.id.et_password, "123456");
		submit(again, R.id.btn_login);
		// With remember unchecked, the stored password is blanked even though the login succeeded.
		assertEquals("", MelrivikApplication.getInstance().getStringPref("user_pwd", null));
		// Logging out of IM first means the check below can only pass if this login performed a
		// fresh IM login.
		MelrivikApplication.getInstance().logoutChat();
		// Consumes the home screen that the login started, giving the IM login a chance to run.
		next(again);
		assertEquals("13800000001", EMChatManager.getInstance().getCurrentUser());
		assertEquals("", text(start(LogonActivity.class, new Intent()), R.id.et_password));
	}

	@Test
	public void roleIdsMapToTheHomeRoleAndThePickerChoosesTheLoginAction() throws Exception {
		// These two users carry role_id values 3 and 7, to check how role_id maps to the home
		// role.
		server.getStore().insert("users", new JSONObject().put("phone", "13800000009").put("password", "123456")
				.put("role_id", "3").put("school_id", "1"));
		server.getStore().insert("users", new JSONObject().put("phone", "13900000009").put("password", "123456")
				.put("role_id", "7").put("school_id", "1"));
		logIn(1, "13800000009", "123456");
		// The role_id of 3 gives roleType 1, and the role_id of 7 below gives roleType 3, whatever
		// index was picked.
		assertEquals(1, MelrivikApplication.getInstance().session.roleType);
		logIn(0, "13900000009", "123456");
		assertEquals(3, MelrivikApplication.getInstance().session.roleType);
		MelrivikApplication.getInstance().session = null;
		// A parent's phone used with the index-1 picker choice is refused as unknown, so the
		// picker selects which login request is made. The session stays null.
		LogonActivity logon = logIn(1, "13900000001", "123456");
		assertEquals("用户不存在", ShadowToast.getTextOfLatestToast());
		assertTrue(MelrivikApplication.getInstance().session == null);
		assertEquals(View.GONE, logon.findViewById(R.id.btn_register).getVisibility());
	}

	@Test
	public void registersAParentWhoCanThenLogIn() throws Exception {
		LogonActivity logon = start(LogonActivity.class, new Intent());
		// The register button stays hidden until the parent role (index 0) is picked.
		assertEquals(View.GONE, logon.findViewById(R.id.btn_register).getVisibility());
		chooseRole(logon, 0);
		logon.findViewById(R.id.btn_register).performClick();
		Activity child = next(logon);
		assertEquals(RegisterGetChildInfoActivity.class, child.getClass());
		type(child, R.id.et_name, "小华");
		child.findViewById(R.id.rl_birthday).performClick();
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months start at 0, so 2 is March; the screen shows the date unpadded, as
		// 2021-3-8.
		date.updateDate(2021, 2, 8);
		date.getButton(Dialog.BUTTON_POSITIVE).performClick();
		idle(0);
		assertEquals("2021-3-8", text(child, R.id.tv_birthday));
		child.findViewById(R.id.btn_mother).performClick();

		RegisterParentAccountActivity account = (RegisterParentAccountActivity) next(child);
		assertTrue(screen(account).contains("我是妈妈"));
		type(account, R.id.et_phone, "13700000001");
		// The countdown starts once the code request answers: after one second the button reads
		// 60s and is disabled, and after 61 more seconds it offers a resend.
		submit(account, R.id.btn_send_code);
		idle(1000);
		assertEquals("60s", text(account, R.id.btn_send_code));
		assertTrue(!account.findViewById(R.id.btn_send_code).isEnabled());
		idle(61000);
		assertEquals("重新获取", text(account, R.id.btn_send_code));

		// The code is taken from the captured console, so it is the one the server actually sent.
		type(account, R.id.et_rand_code, sentCode("13700000001"));
		type(account, R.id.et_pwd, "abc123");
		type(account, R.id.et_confirm_pwd, "abc123");
		account.findViewById(R.id.tv_user_agreement).performClick();
		submit(account, R.id.btn_submit);
		Dialog offer = ShadowDialog.getLatestDialog();
		assertTrue(offer.isShowing());
		assertTrue(((TextView) offer.findViewById(R.id.title)).getText().toString().contains("是否立即组建家庭"));

		JSONObject user = server.getStore().find("users", "phone", "13700000001");
		// Registering via btn_mother stores role_id 6, and the child record is linked through
		// parent_ids to the new user's id.
		assertEquals("6", user.getString("role_id"));
		JSONObject kid = server.getStore().find("children", "parent_ids", user.getString("id"));
		assertEquals("小华", kid.getString("childname"));
		assertEquals("2021-3-8", kid.getString("birth"));

		// Accepting the offer starts the invite screen for a result, passing the new child's id.
		offer.findViewById(R.id.positiveButton).performClick();
		Intent invite = shadowOf(account).getNextStartedActivityForResult().intent;
		assertEquals("com.melrivik.teacher.model.my.ui.InviteOtherMemberActivity", invite.getComponent().getClassName());
		assertEquals(kid.getString("id"), invite.getStringExtra("child_id"));
		// Declining finishes the account screen with RESULT_OK.
		offer.findViewById(R.id.negativeButton).performClick();
		assertTrue(account.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(account).getResultCode());

		Activity home = next(logIn(0, "13700000001", "abc123"));
		// Home for the new parent shows the registered child's name, proving that the child record
		// is read back at login.
		assertTrue(screen(home).contains("小华成长记"));
		idle(500);
		assertEquals("13700000001", EMChatManager.getInstance().getCurrentUser());
	}

	@Test
	public void registrationChecksEveryFieldAndTheSmsCode() throws Exception {
		LogonActivity logon = start(LogonActivity.class, new Intent());
		chooseRole(logon, 0);
		logon.findViewById(R.id.btn_register).performClick();
		Activity child = next(logon);
		// The child screen checks the name and then the birthday before it moves on.
		child.findViewById(R.id.btn_father).performClick();
		assertEquals("请输入孩子姓名", ShadowToast.getTextOfLatestToast());
		type(child, R.id.et_name, "小华");
		child.findViewById(R.id.btn_father).performClick();
		assertEquals("请输入孩子生日", ShadowToast.getTextOfLatestToast());

		// The account screen is started directly with a prepared RegisterInfo, so the field checks
		// can be run without going through the child screen.
		Intent intent = new Intent();
		com.melrivik.teacher.model.logon.bean.RegisterInfo info = new com.melrivik.teacher.model.logon.bean.RegisterInfo();
		info.childName = "小华";
		info.birthday = "2021-3-8";
		info.sex = "1";
		info.role = "5";
		intent.putExtra("RegisterInfoBean", info);
		RegisterParentAccountActivity account = start(RegisterParentAccountActivity.class, intent);
		assertTrue(screen(account).contains("我是爸爸"));
		account.findViewById(R.id.btn_send_code).performClick();
		assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
		// Each step types its value into the matching field (0 means no typing), submits, and
		// expects that step's toast. For example, step 4 sets the password to abc124 against a
		// confirmation of abc123, giving the mismatch toast; step 5 corrects it so only the
		// agreement check is left.
		String[][] steps = { { "", "请输入手机号" }, { "13700000002", "请输入验证码" }, { "000000", "请输入密码" },
				{ "abc123", "请输入确认密码" }, { "abc124", "两次输入的密码不一致" }, { "abc123", "请先阅读并同意软件许可及服务协议" } };
		int[] fields = { 0, R.id.et_phone, R.id.et_rand_code, R.id.et_confirm_pwd, R.id.et_pwd, R.id.et_pwd };
		for (int i = 0; i < steps.length; i++) {
			if (fields[i] != 0) {
				type(account, fields[i], steps[i][0]);
			}
			account.findViewById(R.id.btn_submit).performClick();
			assertEquals(steps[i][1], ShadowToast.getTextOfLatestToast());
		}
		((android.widget.CheckBox) account.findViewById(R.id.cb_remember)).setChecked(true);
		submit(account, R.id.btn_send_code);
		// The code field still holds 000000 from the steps table, not the code just sent, so the
		// server rejects it.
		submit(account, R.id.btn_submit);
		assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());

		type(account, R.id.et_phone, "13900000002");
		submit(account, R.id.btn_send_code);
		type(account, R.id.et_rand_code, sentCode("13900000002"));
		submit(account, R.id.btn_submit);
		assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());
		// The refused registration created no second user for that phone.
		assertEquals(1, server.getStore().findAll("users", "phone", "13900000002").size());
	}

	@Test
	public void resetsAForgottenPasswordThatWorksAtTheNextLogin() throws Exception {
		LogonActivity logon = start(LogonActivity.class, new Intent());
		logon.findViewById(R.id.btn_forget_passwd).performClick();
		ResetPwdParentActivity reset = (ResetPwdParentActivity) next(logon);
		assertTrue(screen(reset).contains("重置密码"));
		type(reset, R.id.et_phone, "13900000003");
		submit(reset, R.id.btn_send_code);
		// A code is sent first, so this fixed value is wrong and the reset is refused with the
		// code error.
		type(reset, R.id.et_rand_code, "000000");
		type(reset, R.id.et_pwd, "newpass");
		type(reset, R.id.et_confirm_pwd, "newpass");
		submit(reset, R.id.btn_submit);
		assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());

		type(reset, R.id.et_rand_code, sentCode("13900000003"));
		submit(reset, R.id.btn_submit);
		assertEquals("重置密码成功", ShadowToast.getTextOfLatestToast());
		assertEquals("newpass", server.getStore().find("users", "phone", "13900000003").getString("password"));

		// The old password now fails and the new one reaches home, so the reset changed the login
		// itself and not just the store.
		logIn(0, "13900000003", "123456");
		assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
		assertEquals(MainActivity.class, next(logIn(0, "13900000003", "newpass")).getClass());
	}
}
