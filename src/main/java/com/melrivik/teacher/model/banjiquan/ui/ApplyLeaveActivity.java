/*
 * Leave-application screen. It keeps a start date and an end date as separate year, zero-based
 * month and day fields, seeds both with today in initListeners, and renders each through
 * updateStartDateText and updateEndDateText. The two date fields, the leave-type row, the submit
 * button and the action button all share one clickListener. Date picks and cause choices come back
 * through separate listener objects, each built with this activity, which write into the
 * package-visible fields. submitLeave checks the session role and the date order, then builds a
 * LeaveRequest around handler and executes it.
 */
package com.melrivik.teacher.model.banjiquan.ui;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.melrivik.teacher.MelrivikApplication;
import com.melrivik.teacher.R;
import com.melrivik.teacher.util.DateUtils;
import com.melrivik.teacher.model.BaseFragmentActivity;
import com.melrivik.teacher.model.banjiquan.request.LeaveRequest;

import java.util.Calendar;

public class ApplyLeaveActivity extends BaseFragmentActivity {

    /**
     * Display labels for the cause dialog, in the same order as causeCodes, so one
     * selectedCauseIndex selects both a label and its code.
     */
    public static final String[] symptomOptions = new String[]{"感冒", "发烧", "其他 "};
    /**
     * Same length as symptomOptions; the entry at selectedCauseIndex is the causation code sent on
     * submit, so the index must stay within 0..2.
     */
    public static final String[] causeCodes = new String[]{"1", "2", "3"};
    /**
     * The month is zero-based, as Calendar and DatePickerDialog supply it, so every text form adds
     * one. For example, month 2 and day 5 of year Y read as Y-3-5.
     */
    int startYear, startMonth, startDay;
    /**
     * End date in the same zero-based-month form. It starts equal to the start date.
     */
    int endYear, endMonth, endDay;
    /**
     * Index into causeCodes chosen through the cause dialog. It defaults to 0, so a submit made
     * without opening the dialog sends the first code.
     */
    int selectedCauseIndex = 0;
    DatePickerDialog startDatePicker;
    DatePickerDialog endDatePicker;
    private TextView startDateView;
    private TextView endDateView;
    TextView summaryView;
    private EditText reasonInput;
    private RadioButton typeRadio;
    /**
     * Each handler and listener object receives this activity during field initialization, so its
     * callbacks can reach the package-visible fields and methods here.
     */
    private Handler handler = new ApplyLeaveHandler(this);
    View.OnClickListener clickListener = new ApplyLeaveClickListener(this);
    private DatePickerDialog.OnDateSetListener startDateListener = new ApplyLeaveStartDateListener(this);
    private DatePickerDialog.OnDateSetListener endDateListener = new ApplyLeaveEndDateListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be in place before initViews looks up the date, summary, reason and
        // radio views.
        setContentView(R.layout.activity_apply_leave);
    }

    /**
     * position is the item shown as checked when the dialog opens; the choice goes to
     * ApplyLeaveCauseListener.
     */
    final void showChoiceDialog(String title, String[] items, int position) {
        // The items array and the position are used as given, so position should be a valid index
        // into items, or -1 so that nothing is shown as checked.
        final AlertDialog dialog = new AlertDialog.Builder(this).setTitle(title).setSingleChoiceItems(items, position, new ApplyLeaveCauseListener(this))
                .create();
        dialog.show();
    }

    final void updateStartDateText() {
        // The date is written without zero padding and with one added to the month. For example,
        // month 0 and day 7 show as Y-1-7.
        startDateView.setText(new StringBuilder().append(startYear).append("-").append(startMonth + 1).append("-").append(startDay));
    }

    final void updateEndDateText() {
        endDateView.setText(new StringBuilder().append(endYear).append("-").append(endMonth + 1).append("-").append(endDay));
    }

    final void submitLeave() {
        // Only session role ids 5 and 6 pass this check. Any other value, including a null roleId,
        // gets the toast and no request is built.
        if (!("5".equals(MelrivikApplication.getInstance().session.roleId)||"6".equals(MelrivikApplication.getInstance().session.roleId))) {
            showToast("只有父母才可以提交请假单哦~");
        } else {
            String reason = reasonInput.getText().toString();
            // Both arrays are {year, zero-based month, day}. The request is sent only when
            // DateUtils.isBefore(start, end) holds.
            int[] start = new int[]{startYear, startMonth, startDay}, end = new int[]{endYear, endMonth, endDay};
            if (!DateUtils.isBefore(start, end)) {
                showToast("请确认开始日期小于结束日期");
            } else {
                // The leave kind is 1 when the radio bound to radio_leave_type_sick is checked,
                // and 2 otherwise, including when the other option is the one chosen.
                String leaveKind = typeRadio.isChecked() ? "1" : "2";
                // The start and end strings use the same unpadded year-month-day form as the
                // on-screen text.
                String startTime = new StringBuilder(String.valueOf(startYear)).append("-").append(startMonth + 1).append("-").append(startDay).toString();
                String endTime = new StringBuilder(String.valueOf(endYear)).append("-").append(endMonth + 1).append("-").append(endDay).toString();
                String causation = causeCodes[selectedCauseIndex];
                LeaveRequest request = new LeaveRequest(handler);
                // Arguments in order: user id, child id, child class id, start, end, reason text
                // (which may be empty), causation code, leave kind.
                request.submit(getLoginUserId(),getCurrentChildId(), getCurrentChildClassId(), startTime, endTime, reason, causation, leaveKind);
                request.execute();
                showLoading();
            }
        }
    }

    @Override
    protected void initViews() {
        startDateView = (TextView) findViewById(R.id.start_date);
        endDateView = (TextView) findViewById(R.id.end_date);
        summaryView = (TextView) findViewById(R.id.textview_apply_leave_summary);
        reasonInput = (EditText) findViewById(R.id.edittext_apply_leave_reason);
        typeRadio = (RadioButton) findViewById(R.id.radio_leave_type_sick);
    }

    @Override
    protected void initListeners() {
        setActionBarTitle("请假");
        // Both dates start at today's date on the device calendar.
        Calendar c = Calendar.getInstance();
        startYear = c.get(Calendar.YEAR);
        startMonth = c.get(Calendar.MONTH);
        startDay = c.get(Calendar.DAY_OF_MONTH);

        endYear = startYear;
        endMonth = startMonth;
        endDay = startDay;
        // Each picker opens on the initial date. Its listener is the only path by which a pick
        // reaches the start or end fields.
        startDatePicker = new DatePickerDialog(this, startDateListener, startYear, startMonth, startDay);
        endDatePicker = new DatePickerDialog(this, endDateListener, endYear, endMonth, endDay);
        // These calls write to startDateView and endDateView, so initViews must already have run.
        updateStartDateText();
        updateEndDateText();
    }

    @Override
    protected void initData() {
        // All four views and the action button share clickListener, which has to tell them apart
        // by the view it receives.
        startDateView.setOnClickListener(clickListener);
        endDateView.setOnClickListener(clickListener);
        findViewById(R.id.select_leave_type).setOnClickListener(clickListener);
        findViewById(R.id.btn_submit_leave).setOnClickListener(clickListener);
        showActionButton("请假记录", clickListener);
    }

}
