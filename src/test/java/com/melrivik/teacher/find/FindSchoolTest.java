/*
 * Tests the parent's school-finding screens: the find tab's tiles, the region search with its
 * chained province, city and district pickers, a school's detail, its articles and map, the visit
 * application, and joining a class by bind code. The helpers wrap Robolectric. tap() clicks and
 * idles for 100 ms, popup() returns the latest PopupWindow the application showed, options() lists
 * that picker's rows, and pick() chooses one. Search results arrive later in a new popup, so tests
 * keep the current popup before a search and await a different one. Results are checked both in
 * screen() text and in the server's store.
 */
package com.melrivik.teacher.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TabHost;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.melrivik.teacher.AppTestCase;
import com.melrivik.teacher.R;
import com.melrivik.teacher.model.banjiquan.ui.NoticeListActivity;
import com.melrivik.teacher.model.find.bean.School;
import com.melrivik.teacher.model.find.ui.ApplyVisitorActivity;
import com.melrivik.teacher.model.find.ui.MapActivity;
import com.melrivik.teacher.model.find.ui.SchoolDetailActivity;
import com.melrivik.teacher.model.find.ui.SearchNearSchoolActivity;
import com.melrivik.teacher.model.find.ui.ShcoolIntroduceActivity;
import com.melrivik.teacher.model.home.ui.MainActivity;
import com.melrivik.teacher.model.schoolmanager.entity.ApplyItem;
import com.melrivik.teacher.model.schoolmanager.request.ApplyListCallback;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/**
 * Find schools as a parent (13900000001): the find tab, the search, a school's detail,
 * its articles, the visit application and the map, against the stand-in server's seed schools
 * (seed.json school 1 with stubs/resources/seed_find.json).
 */
public class FindSchoolTest extends AppTestCase {

	@Test
	public void findTabOpensNewsEventsAndSearch() {
		MainActivity main = mainTab("13900000001", MainActivity.TAB_FIND);
		// screen() renders each view as a "[Type] text" line, so this pins the three tiles as
		// adjacent and in this order.
		assertTrue(screen(main).contains("园区动态\n[TextView] 园区活动\n[TextView] 搜索附近幼儿园"));
		// getNextStartedActivity only returns the recorded intent without launching it, so the
		// test reads its target class and its type extra: 11 for this tile and 12 for the next.
		main.findViewById(R.id.comment).performClick();
		Intent news = shadowOf(main).getNextStartedActivity();
		assertEquals(NoticeListActivity.class.getName(), news.getComponent().getClassName());
		assertEquals("11", news.getStringExtra("type"));
		main.findViewById(R.id.visit).performClick();
		assertEquals("12", shadowOf(main).getNextStartedActivity().getStringExtra("type"));
		main.findViewById(R.id.nearbySchool).performClick();
		// next() launches the recorded intent, so its result is a live activity.
		assertEquals(SearchNearSchoolActivity.class, next(main).getClass());
	}

	@Test
	public void searchShowsHotSchoolsThenFindsByRegion() {
		Activity search = search();
		// The hot list shows before any search, and endsWith makes these two schools the last rows
		// on the screen.
		assertTrue(screen(search).endsWith("[TextView] 阳光幼儿园\n[TextView] 西湖幼儿园\n"));
		tap(search, R.id.province);
		assertEquals("[北京市, 天津市, 江苏省, 浙江省, 广东省]", options());
		// Index 2 picks the third province in the list above, and the city picker must then offer
		// that province's two cities.
		pick(2);
		tap(search, R.id.city);
		assertEquals("[南京市, 苏州市]", options());
		pick(0);
		tap(search, R.id.district);
		assertEquals("[玄武区, 鼓楼区]", options());
		pick(0);
		assertTrue(screen(search).contains("江苏省\n[TextView] 南京市\n[TextView] 玄武区\n"));
		// Without waiting for a different popup, options() would still read the district picker
		// that was just used.
		PopupWindow districts = popup();
		search.findViewById(R.id.find_nearby).performClick();
		await(() -> popup() != districts);
		assertEquals("[阳光幼儿园, 星星幼儿园]", options());
		// Picking a result fills the school field and also opens that school's detail, which
		// next(search) then picks up.
		pick(1);
		assertTrue(screen(search).contains("[TextView] 星星幼儿园"));
		Activity detail = next(search);
		assertEquals(SchoolDetailActivity.class, detail.getClass());
		// The detail loads its address after it starts, so the test awaits it.
		await(() -> screen(detail).contains("南京市玄武区珠江路88号"));
	}

	@Test
	public void schoolDetailShowsTheSchool() {
		Activity detail = detail();
		String shown = screen(detail);
		// The name, phone, address, four info tiles and the apply button must appear in this exact
		// order.
		assertTrue(shown, shown.contains("[TextView] 阳光幼儿园\n[TextView] 025-84000001\n[TextView] 南京市玄武区北京东路12号\n"
				+ "[TextView] 园区介绍\n[TextView] 特色课程\n[TextView] 教师团队\n[TextView] 食谱\n[Button] 申请参观\n"));
		// A school opened from a search offers no join button.
		assertFalse(shown.contains("加入班级"));
		// The second picture slot must show, and the third must stay hidden.
		assertEquals(View.VISIBLE, detail.findViewById(R.id.image_2).getVisibility());
		assertEquals(View.GONE, detail.findViewById(R.id.image_3).getVisibility());
	}

	@Test
	public void joinsAClassFromItsBindCode() throws Exception {
		// a parent whose child is in no class yet (seed_find.json) has the bind code on the class tab
		MainActivity main = mainTab("13900000081", MainActivity.TAB_BANJI);
		assertTrue(screen(main).contains("[input]  (请输入班级绑定号码)\n[TextView] 绑定班级\n"));
		((TextView) main.findViewById(R.id.editText1)).setText("8012");
		main.findViewById(R.id.btn_bind).performClick();
		// Checking the bind code takes a request, so the test waits until the class detail has
		// been started.
		await(() -> shadowOf(main).peekNextStartedActivity() != null);
		Activity detail = next(main);
		assertTrue(screen(detail).contains("[TextView] 中二班\n"));
		// On this detail quitButton is the join action, and it asks for confirmation with the
		// school and class names.
		detail.findViewById(R.id.quitButton).performClick();
		assertEquals("你确定加入阳光幼儿园 中二班 吗？", dialogTitle());
		ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
		// After the confirmation, the same kind of dialog reports that the request was sent, so
		// the test awaits its new title.
		await(() -> "申请绑定已提交，等待老师审核".equals(dialogTitle()));
		JSONObject request = server.getStore().find("bound_requests", "class_id", "12");
		// The three fields are joined into one string so a failure shows uid, child_id and status
		// together.
		assertEquals("851 852 3", request.getString("uid") + " " + request.getString("child_id") + " "
				+ request.getString("status"));
	}

	@Test
	public void articleShowsItsTextAndPhotos() {
		Activity detail = detail();
		detail.findViewById(R.id.find_school_info_left).performClick();
		Activity article = next(detail);
		assertEquals(ShcoolIntroduceActivity.class, article.getClass());
		assertTrue(screen(article).contains("园区介绍\n[TextView] 阳光幼儿园创办于2005年，有大中小班共九个班。\n"));
		// The introduction must build exactly one view in intro_container.
		assertEquals(1, ((ViewGroup) article.findViewById(R.id.intro_container)).getChildCount());
		detail.findViewById(R.id.find_school_info_right).performClick();
		assertTrue(screen(next(detail)).contains("食谱\n[TextView] 本周食谱"));
	}

	@Test
	public void appliesForAVisitThatThePrincipalSees() {
		Activity detail = detail();
		detail.findViewById(R.id.add_visitor_btn).performClick();
		Activity apply = next(detail);
		assertEquals(ApplyVisitorActivity.class, apply.getClass());
		((TextView) apply.findViewById(R.id.student_name)).setText("小华");
		// DatePickerDialog months are zero-based, so the picked date shows as 2021-5-6, without
		// zero padding.
		pickBirthday(apply);
		assertTrue(screen(apply).contains("[TextView] 2021-5-6\n"));
		((TextView) apply.findViewById(R.id.phone)).setText("13912340000");
		apply.findViewById(R.id.submit).performClick();
		await(() -> "申请已发送，请等待电话通知".equals(dialogTitle()));
		ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
		// Confirming the success dialog must close the application screen.
		assertTrue(apply.isFinishing());

		// The principal's list is loaded through ApplyListCallback with the test's handler, and
		// its first item must be the application that was just sent.
		new ApplyListCallback(handler).loadApplies("1", "1");
		ApplyItem first = (ApplyItem) ((ArrayList) awaitMessage().obj).get(0);
		assertEquals("小华 2021-5-6 13912340000", first.childName + " " + first.childAge + " " + first.phone);
	}

	@Test
	public void mapCentresOnTheSchool() {
		Activity detail = detail();
		detail.findViewById(R.id.address).performClick();
		Activity map = next(detail);
		assertEquals(MapActivity.class, map.getClass());
		assertTrue(screen(map).contains("地图"));
		BaiduMap shown = ((MapView) map.findViewById(R.id.bmap_mapview)).getMap();
		assertEquals(32.0487, shown.getTarget().latitude, 1e-6);
		assertEquals(118.7979, shown.getTarget().longitude, 1e-6);
		// The map must centre on the school's coordinates to within 1e-6 and use zoom 15.
		assertEquals(15f, shown.getZoom(), 0);

		// a school whose details did not load opens no map
		School gone = new School();
		gone.schoolId = "99";
		// School 99 does not exist on the server, so the detail shows an error toast. After that,
		// tapping the address must start nothing.
		Activity failed = start(SchoolDetailActivity.class, new Intent().putExtra("SchoolDetailBean", gone));
		await(() -> "学校不存在".equals(ShadowToast.getTextOfLatestToast()));
		failed.findViewById(R.id.address).performClick();
		assertEquals(null, shadowOf(failed).getNextStartedActivity());
	}

	@Test
	public void pickersGoProvinceCityDistrictAndSearchesSayWhatIsMissing() {
		Activity search = search();
		// toastAfter clears earlier toasts before tapping, so each string is the toast from that
		// tap alone, or null if the tap showed none.
		assertEquals("请先选择省份", toastAfter(search, R.id.city));
		assertEquals("请先选择省市区", toastAfter(search, R.id.find_nearby));
		assertEquals("请先查询学校", toastAfter(search, R.id.school));
		// The keyword search button with an empty keyword must ask for a keyword.
		assertEquals("请输入学校关键词", toastAfter(search, R.id.cancelSearch));
		tap(search, R.id.province);
		pick(2);
		assertEquals("请先选择城市", toastAfter(search, R.id.district));
		tap(search, R.id.city);
		pick(0);
		tap(search, R.id.district);
		pick(0);
		// a new province clears the city and district below it
		tap(search, R.id.province);
		// Choosing another province after a full choice must clear the city and district, so the
		// district picker again asks for a city first.
		pick(3);
		assertEquals("请先选择城市", toastAfter(search, R.id.district));
		tap(search, R.id.city);
		assertEquals("[杭州市, 宁波市]", options());
		pick(1);
		tap(search, R.id.district);
		pick(0);
		// Clearing toasts first lets the await see only the toast from this search.
		ShadowToast.reset();
		search.findViewById(R.id.find_nearby).performClick();
		// The chosen province, city and district have no schools, so the search reports that
		// nothing was found.
		await(() -> "不好意思，没有查询到学校记录".equals(ShadowToast.getTextOfLatestToast()));

		((TextView) search.findViewById(R.id.edit)).setText("阳光");
		PopupWindow cities = popup();
		// cancelSearch runs the keyword search, and the result popup must list only the two
		// schools whose names contain the keyword.
		search.findViewById(R.id.cancelSearch).performClick();
		await(() -> popup() != cities);
		assertEquals("[阳光幼儿园, 阳光双语幼儿园]", options());
	}

	@Test
	public void visitApplicationNeedsNameBirthdayAndPhone() {
		Intent intent = new Intent().putExtra("schoolId", "1");
		Activity apply = start(ApplyVisitorActivity.class, intent);
		// Each submit reports only the first missing field, in the order name, birthday, then
		// phone.
		assertEquals("请输入孩子姓名", toastAfter(apply, R.id.submit));
		((TextView) apply.findViewById(R.id.student_name)).setText("小华");
		assertEquals("请选择孩子年龄", toastAfter(apply, R.id.submit));
		pickBirthday(apply);
		assertEquals("请输入手机号", toastAfter(apply, R.id.submit));
		// No failed submit may store an application.
		assertEquals(0, server.getStore().findAll("applies", "childname", "小华").size());
	}

	private MainActivity mainTab(String parent, String tab) {
		login(parent);
		// MainActivity starts with no intent after login. The tab is then chosen by tag, and the
		// 100 ms idle lets its content load.
		MainActivity main = start(MainActivity.class, null);
		((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag(tab);
		idle(100);
		return main;
	}

	/** The search screen with its hot list shown. */
	private static Activity search() {
		Activity search = start(SearchNearSchoolActivity.class, null);
		// A set adapter shows that the hot list has arrived.
		await(() -> ((ListView) search.findViewById(R.id.result_list)).getAdapter() != null);
		return search;
	}

	/** School 1's detail, opened as a search result opens it. */
	private static Activity detail() {
		// The bean carries only the id and name, as a search result passes them, so the detail
		// must fetch the rest.
		School school = new School();
		school.schoolId = "1";
		school.schoolName = "阳光幼儿园";
		Activity detail = start(SchoolDetailActivity.class, new Intent().putExtra("SchoolDetailBean", school));
		// The phone number appears only after the fetch, so waiting for it means the detail has
		// loaded.
		await(() -> screen(detail).contains("025-84000001"));
		return detail;
	}

	private static void tap(Activity activity, int id) {
		activity.findViewById(id).performClick();
		idle(100);
	}

	private static String toastAfter(Activity activity, int id) {
		ShadowToast.reset();
		tap(activity, id);
		return ShadowToast.getTextOfLatestToast();
	}

	private static PopupWindow popup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	/** The rows of the picker that shows. */
	private static String options() {
		// Only rows already laid out are read, because getChildCount counts just the child views
		// the ListView has created. The idle lets that layout happen.
		assertTrue(popup().isShowing());
		ListView list = (ListView) popup().getContentView().findViewById(R.id.list);
		idle(100);
		ArrayList<CharSequence> rows = new ArrayList<CharSequence>();
		for (int i = 0; i < list.getChildCount(); i++) {
			rows.add(((TextView) list.getChildAt(i).findViewById(R.id.text1)).getText());
		}
		return rows.toString();
	}

	private static void pickBirthday(Activity apply) {
		tap(apply, R.id.birthday_wrapper);
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// Month 4 is May in DatePickerDialog's zero-based months.
		picker.updateDate(2021, 4, 6);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(100);
	}
}
