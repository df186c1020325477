/*
 * Shows a list of subjects loaded from the server and lets the user pick several, then returns the
 * chosen ids and names to the caller through setResult. start passes the previous selection as a
 * comma-separated id string, and matching subjects are marked selected when the list arrives. Each
 * tap toggles one item and enables the save button only while the selection differs from that old
 * string. Save puts both ids and names into the result intent and finishes.
 */
package com.dralano.ketang.ui.activity;

import com.trello.rxlifecycle3.android.ActivityEvent;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import io.reactivex.disposables.Disposable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dralano.ketang.adatper.SubjectListAdapter;
import com.dralano.ketang.bean.SelectableItem;
import com.dralano.ketang.bean.Subject;
import com.dralano.ketang.databinding.ActivityCommonListBinding;
import com.dralano.ketang.net.ListResponse;
import com.dralano.ketang.net.ResultObserver;
import com.dralano.ketang.net.RetrofitClient;
import com.dralano.ketang.net.SchedulerTransformers;
import com.dralano.ketang.api.ApiService;
import com.dralano.ketang.ui.VBaseActivity;
import com.dralano.ketang.util.CommonUtil;

import edu.dralano.ketang.R;

import java.util.List;

public class SubjectListActivity extends VBaseActivity<ActivityCommonListBinding> {
  private String oldSubjectIds;
  private SubjectListAdapter adapter;

  /**
   * The caller gets the answer in onActivityResult with reqCode; a null or empty subjectIds skips
   * preselection.
   */
  public static void start(Activity activity, int reqCode, String subjectIds) {
    Intent it = new Intent(activity, SubjectListActivity.class);
    it.putExtra("oldSubjectIds", subjectIds);
    activity.startActivityForResult(it, reqCode);
  }

  @Override
  protected void initBeforeViews() {
    super.initBeforeViews();
    // Loading shows on subscribe and hides in doFinally, so it closes on success, error or
    // disposal; the subscription is dropped when the activity is destroyed.
    RetrofitClient.getInstance().createService(ApiService.class)
        .getSubjectList()
        .compose(SchedulerTransformers.applySchedulers())
        .compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
        .doOnSubscribe(this::onLoadStart)
        .doFinally(this::hideLoading)
        .subscribe(new ResultObserver<ListResponse<Subject>>(this::onSubjectsLoaded));
  }

  private void onSubjectsLoaded(ListResponse<Subject> rsp) {
    showSubjects(rsp.getList());
  }

  @Override
  protected void initViews() {
    binding.lyTlb.tvTitleBarTitle.setText("\u5b66\u79d1");
    binding.lyTlb.tvTitleBarRight.setText(R.string.save);
    binding.lyTlb.tvTitleBarRight.setVisibility(View.VISIBLE);
    // Save starts disabled and is enabled only by a tap that changes the selection.
    binding.lyTlb.tvTitleBarRight.setEnabled(false);

    oldSubjectIds = getIntent().getStringExtra("oldSubjectIds");
    // Pull-to-refresh is turned off, so the list is loaded only once.
    binding.lyRefresh.setEnabled(false);
    binding.rvList.setLayoutManager(new LinearLayoutManager(this));
    adapter = new SubjectListAdapter();
    binding.rvList.setAdapter(adapter);
  }

  @Override
  protected void initAfterViews() {
    super.initAfterViews();
    binding.lyTlb.tvTitleBarRight.setOnClickListener(this::onConfirmClick);
    adapter.setOnItemClickListener(this::onSubjectItemClick);
  }

  private void onLoadStart(Disposable disposable) throws Exception {
    showLoading();
  }

  private void showSubjects(List<Subject> subjectList) {
    // Each old id is compared with each subject's id as a string: old ids "3,7" mark subjects 3
    // and 7 selected, and an id with no match is ignored.
    if  (subjectList != null && CommonUtil.isNotEmpty(oldSubjectIds)) {
      String[] ids = oldSubjectIds.split(",");
      for (String id : ids) {
        for (Subject subject : subjectList) {
          if (id.equals(String.valueOf(subject.getId()))) {
            subject.setSelected(true);
          }
        }
      }
    }
    // A null list goes straight to the adapter without preselection.
    adapter.setNewData(subjectList);
  }

  private void onSubjectItemClick(BaseQuickAdapter adapter, View view, int position) {
    // The parameter named adapter hides the field, so the field is read through this.
    SelectableItem item = this.adapter.getItem(position);
    if (item != null) {
      item.setSelected(!item.isSelected());
      this.adapter.notifyItemChanged(position);
      binding.lyTlb.tvTitleBarRight.setEnabled(hasChanged());
    }
  }

  private boolean hasChanged() {
    String ids = adapter.getSelectedIds();
    // An empty selection never counts as a change, so save stays disabled once everything is
    // deselected; the check is a plain string comparison with the old ids.
    return CommonUtil.isNotEmpty(ids) && !ids.equals(oldSubjectIds);
  }

  private void onConfirmClick(View v) {
    Intent it = new Intent();
    String ids = adapter.getSelectedIds();
    String names = adapter.getSelectedNames();
    it.putExtra("subjectIds", ids);
    it.putExtra("selectedNames", names);
    setResult(RESULT_OK, it);
    finish();
  }
}
