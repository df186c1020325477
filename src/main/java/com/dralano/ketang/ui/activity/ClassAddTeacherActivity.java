/*
 * Lets the user pick contacts in an embedded SelectFriendFragment and submits them for a class. A
 * missing or non-positive class id shows a toast and finishes at once. The fragment gets type 1
 * and the intent's filterIdList, and reports each selection change, so Complete is enabled only
 * for a non-empty selection. Complete sends the class id and the joined contact ids to the
 * presenter. On success it toasts, posts a class-info PageTypeEvent and finishes.
 */
package com.dralano.ketang.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import io.reactivex.annotations.NonNull;

import butterknife.BindView;

import com.dralano.ketang.bean.ContactBean;
import com.dralano.ketang.bean.event.PageTypeEvent;
import com.dralano.ketang.presenter.DeleteMembersContract;
import com.dralano.ketang.ui.HideSoftKeyboardActivity;
import com.dralano.ketang.ui.fragment.SelectFriendFragment;
import com.dralano.ketang.util.ToastUtil;

import edu.dralano.ketang.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ClassAddTeacherActivity extends
		HideSoftKeyboardActivity<DeleteMembersContract.DeleteMembersPresenter>
		implements DeleteMembersContract.DeleteMembersView, SelectFriendFragment.SelectionListener {
	/**
	 * Filled in by ClassAddTeacherActivity_ViewBinding.
	 */
	@BindView(R.id.tv_title_bar_title)
	TextView tvTitleBarTitle;
	@BindView(R.id.tv_title_bar_right)
	TextView tvTitleBarRight;
	
	private int classId;
	private List<ContactBean> selectedFriends;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_class_add_teacher);
	}
	
	@Override
	protected void onPrepare() {
		super.onPrepare();
		// The presenter is created here, before initViews can use it.
		presenter = new DeleteMembersContract.DeleteMembersPresenter(this);
	}
	
	@Override
	protected void initBeforeViews() {
		super.initBeforeViews();
		
		tvTitleBarTitle.setText(R.string.select_friend);
		tvTitleBarRight.setText(R.string.complete);
		// Stays disabled until the fragment reports a non-empty selection.
		tvTitleBarRight.setEnabled(false);
		tvTitleBarRight.setVisibility(View.VISIBLE);
	}
	
	@Override
	protected void initViews() {
		classId = getIntent().getIntExtra("classId", 0);
		if (classId <= 0) {
			ToastUtil.showShortToast(this, "\u672a\u77e5\u73ed\u7ea7");
			finish();
		} else {
			tvTitleBarRight.setOnClickListener(this::onConfirmSelect);
			SelectFriendFragment fragment = new SelectFriendFragment();
			Bundle args = new Bundle();
			args.putInt("type", 1);
			// May be null if the starter passed null; it goes to the fragment as given.
			args.putIntegerArrayList("filterIdList", getIntent().getIntegerArrayListExtra("filterIdList"));
			fragment.setArguments(args);
			
			fragment.setSelectListener(this);
			
			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			transaction.add(R.id.ly_page, fragment);
			transaction.commitAllowingStateLoss();
		}
	}
	
	private void onConfirmSelect(View v) {
		if (selectedFriends != null && !selectedFriends.isEmpty()) {
			// Example: ids 3 and 7 build ",3,7", and substring(1) gives "3,7"; the non-empty check
			// ensures the leading comma exists.
			StringBuilder builder = new StringBuilder();
			for (ContactBean contactBean: selectedFriends) {
				builder.append(",").append(contactBean.getId());
			}
			presenter.deleteMembers(classId, builder.substring(1));
		}
	}
	
	@Override
	public void onMembersDeleted() {
		ToastUtil.showAppShortToastRes(R.string.add_success);
		EventBus.getDefault().post(new PageTypeEvent(PageTypeEvent.TYPE_CLASS_INFO));
		finish();
	}
	
	@Override
	public void onSelectionChanged(List<ContactBean> selectedFriends) {
		tvTitleBarRight.setEnabled(!selectedFriends.isEmpty());
		// The list is kept as passed, not copied, and onConfirmSelect reads it later.
		this.selectedFriends = selectedFriends;
	}
	
	public static void startAddTeacher(@NonNull Context context, int classId, ArrayList<Integer> filterIdList) {
		Intent intent = new Intent(context, ClassAddTeacherActivity.class);
		intent.putExtra("classId", classId);
		intent.putIntegerArrayListExtra("filterIdList", filterIdList);
		context.startActivity(intent);
	}
}
