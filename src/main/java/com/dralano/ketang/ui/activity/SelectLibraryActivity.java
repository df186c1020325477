/*
 * Lets the user choose one or more libraries to share an item with. The share id and share type
 * come from the launch intent. The presenter loads the candidate list into showShareList, and item
 * taps toggle selection in the adapter. The confirm button sends the selected library ids to the
 * presenter, which reports back through showShareSuccess.
 */
package com.dralano.ketang.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dralano.ketang.adatper.LibraryAdapter;
import com.dralano.ketang.bean.LibraryBean;
import com.dralano.ketang.presenter.ShareMemberPresenter;
import com.dralano.ketang.ui.BaseActivity;
import com.dralano.ketang.util.ToastUtil;
import com.dralano.ketang.widget.ListItemDecoration;

import edu.dralano.ketang.R;

import java.util.ArrayList;
import java.util.List;

public class SelectLibraryActivity extends BaseActivity<ShareMemberPresenter.Presenter> implements ShareMemberPresenter.ShareView {

    private int shareId;
    private TextView confirmButton;
    private RecyclerView recyclerView;
    private LibraryAdapter adapter;
    private int shareType;

    public static void launchShareTypeTwo(Context context, int shareId) {
        launch(context, shareId, 2);
    }

    public static void launchShareTypeOne(Context context, int shareId){
        launch(context, shareId, 1);
    }


    /**
     * shareType is 1 or 2 through the two helpers; callers pass an activity context, since no
     * new-task flag is added.
     */
    public static void launch(Context context, int shareId, int shareType) {
        Intent intent = new Intent(context, SelectLibraryActivity.class);
        intent.putExtra("shareId", shareId);
        intent.putExtra("shareType", shareType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_library);
    }

    @Override
    protected void onPrepare() {
        super.onPrepare();
        presenter = new ShareMemberPresenter.Presenter(this);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        Intent intent = getIntent();
        // Missing extras default to 0; both values are used only when confirm is tapped.
        shareId = intent.getIntExtra("shareId", 0);
        shareType = intent.getIntExtra("shareType", 0);
        // The loaded list arrives later in showShareList.
        presenter.loadShareMembers();
    }

    @Override
    protected void initBeforeViews() {
        super.initBeforeViews();
        TextView tvTitle = findViewById(R.id.tv_title_bar_title);
        tvTitle.setText(R.string.select_library);
        confirmButton = findViewById(R.id.tv_title_bar_right);
        confirmButton.setText(R.string.ensure);
        confirmButton.setVisibility(View.VISIBLE);
        // Starts disabled so an empty share cannot be sent; each item tap re-evaluates it.
        confirmButton.setEnabled(false);
    }

    @Override
    protected void initViews() {
        recyclerView = findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(ListItemDecoration.newBuilder()
                .setColor(ContextCompat.getColor(this, R.color.divider_line))
                .setDividerSize(1).build());
        adapter = new LibraryAdapter();
        recyclerView.setAdapter(adapter);
    }

    private void onConfirmClick(View view) {
        // Library ids are sent in the list the presenter takes as member ids, in the order
        // getSelectedLibraries returns them.
        List<LibraryBean> selectedLibraries = adapter.getSelectedLibraries();
        List<Integer> userIds = new ArrayList<>();
        for (LibraryBean bean : selectedLibraries) {
            userIds.add(bean.getLibraryId());
        }
        presenter.shareToMembers(shareId, shareType, userIds);
    }

    @Override
    protected void initAfterViews() {
        super.initAfterViews();
        adapter.setOnItemClickListener((adapter, view, position) -> onLibraryItemClick(adapter, view, position));
        confirmButton.setOnClickListener(view -> onConfirmClick(view));
    }

    private void onLibraryItemClick(BaseQuickAdapter adapter, View view, int position) {
        this.adapter.toggleSelection(position);
        List<LibraryBean> selectedLibraries = this.adapter.getSelectedLibraries();
        // Confirm stays enabled only while at least one library is selected, so deselecting the
        // last one disables it again.
        confirmButton.setEnabled(selectedLibraries.size() > 0);
    }

    @Override
    public void showShareSuccess() {
        ToastUtil.showAppShortToast("分享成功");
        // The screen closes only after the presenter reports success.
        finish();
    }

    @Override
    public void showShareList(List<LibraryBean> list) {
        // Replaces the whole list with the loaded libraries.
        adapter.setNewData(list);
    }
}
