/*
 * Shows a user profile taken from the launching intent and lets the user change its avatar, name,
 * gender, region, school and subjects. Each row click either opens a picker dialog or starts
 * another activity for a result. Picked values and returned results go to the presenter, which
 * answers through the show* view callbacks; those write the change into mineBean and refresh the
 * row text. initBeforeViews closes the screen when the intent carries no profile, and it starts
 * the background region load. Until that load sets regionBean, the region picker cannot open, and
 * the last region shown becomes the picker's default.
 */
package com.dralano.ketang.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import io.reactivex.Observable;

import com.bumptech.glide.Glide;
import com.dralano.ketang.bean.AreaData;
import com.dralano.ketang.bean.UserProfileBean;
import com.dralano.ketang.databinding.ActivityPersonalInfoBinding;
import com.dralano.ketang.presenter.UserInfoContract;
import com.dralano.ketang.net.ResultObserver2;
import com.dralano.ketang.net.SchedulerTransformers;
import com.dralano.ketang.ui.MVPActivity;
import com.dralano.ketang.util.CommonUtil;
import com.dralano.ketang.widget.ActionSheet;
import com.dralano.ketang.widget.CityPicker;
import com.dralano.ketang.widget.GenderPicker;

import edu.dralano.ketang.R;

public class PersonalInfoActivity extends MVPActivity<ActivityPersonalInfoBinding, UserInfoContract.UserInfoPresenter>
        implements UserInfoContract.UserInfoView {


    /**
     * Profile read from the intent. The show* callbacks write each accepted change back into it,
     * so later pickers and editors start from the current values.
     */
    private UserProfileBean mineBean;

    /**
     * Request codes matched in onActivityResult. They must stay distinct constant expressions,
     * because the switch there chooses the handling by this value alone.
     */
    private final int cameraRequestCode = 33;
    private final int galleryRequestCode = 44;
    private final int nameRequestCode = 66;
    private final int schoolRequestCode = 77;
    private final int subjectRequestCode = 88;

    /**
     * Titles handed to CommonEditValueActivity, so the editor shows which field is being changed.
     */
    private final String nameTitle = "名字";
    private final String schoolTitle = "学校名称";

    /**
     * Null until loadRegions delivers its result. While it is null, tapping the region row does
     * nothing.
     */
    private AreaData regionBean;
    /**
     * Initial selection for the region picker. showRegion replaces these whenever it receives a
     * non-empty province.
     */
    private String province = "北京市", city = "北京市", district = "东城区";


    /**
     * Opens the text editor with the current name. The edited value comes back in onActivityResult
     * under nameRequestCode.
     */
    private void onNameClick(View view) {
        CommonEditValueActivity.launch(this, nameRequestCode, nameTitle, mineBean.getUsername());
    }

    private void onGenderClick(View view) {
        showGenderPicker();
    }

    private void onRegionClick(View view) {
        showRegionPicker(regionBean);
    }

    private void onSchoolClick(View view) {
        CommonEditValueActivity.launch(this, schoolRequestCode, schoolTitle, mineBean.getSchool());
    }

    /**
     * The current subject ids preselect the list. The chosen ids and names come back under
     * subjectRequestCode.
     */
    private void onSubjectClick(View view) {
        SubjectListActivity.start(this, subjectRequestCode, mineBean.getSubjectId());
    }

    public static void start(Activity activity, UserProfileBean mineBean) {
        Intent intent = new Intent(activity, PersonalInfoActivity.class);
        intent.putExtra("mineBean", mineBean);
        activity.startActivity(intent);
    }

    /**
     * Same as start, but the extra flag makes initBeforeViews open the name editor right away.
     */
    public static void startEditName(Activity activity, UserProfileBean mineBean) {
        Intent intent = new Intent(activity, PersonalInfoActivity.class);
        intent.putExtra("mineBean", mineBean);
        intent.putExtra("editName", true);
        activity.startActivity(intent);
    }

    /**
     * The order of the buttons fixes the indexes that avatarListener receives: camera is 0 and
     * gallery is 1.
     */
    private void showAvatarPicker() {
        final String itemCamera = "拍照";
        final String itemGallery = "相册照片";
        String cancel = "取消";
        ActionSheet.newBuilder(this, getSupportFragmentManager())
                .setCancelButtonTitle(cancel)
                .setOtherButtonTitles(itemCamera, itemGallery)
                .setOtherButtonDrawableIds(R.mipmap.ic_camera, R.mipmap.ic_gallery)
                .setCancelable(true).setListener(avatarListener).show();
    }

    /**
     * Kept in a field so initViews can reattach it to a sheet restored after the screen is
     * re-created. Any index other than 0 or 1 starts nothing.
     */
    private final ActionSheet.ActionSheetListener avatarListener = new ActionSheet.ActionSheetListener() {
        @Override
        public void onItemClick(ActionSheet actionSheet, int index) {
            if (index == 0) {
                CameraActivity.startClip(PersonalInfoActivity.this, cameraRequestCode);
            } else if (index == 1) {
                GalleryActivity.startClip(PersonalInfoActivity.this, galleryRequestCode);
            }
        }

        @Override
        public void onDismissed(ActionSheet actionSheet, boolean isCancel) {

        }
    };

    /**
     * A sex of 0 preselects the first entry and any other value preselects the second. The
     * listener is attached to what showPicker returns.
     */
    private void showGenderPicker() {
        GenderPicker.newBuilder(this, getSupportFragmentManager())
                .setData(new String[]{"男", "女"}).setCurrentIndex(mineBean.getSex() == 0 ? 0 : 1).showPicker().setListener(genderListener);
    }

    private final GenderPicker.OnGenderSelectListener genderListener = new GenderPicker.OnGenderSelectListener() {

        @Override
        public void onGenderSelected(String gender) {
            // Maps the label back to the code: the first label gives 0 and anything else gives 1,
            // mirroring the preselection rule in showGenderPicker.
            presenter.updateGender("男".equals(gender) ? 0 : 1);
        }

        @Override
        public void onCancel() {
        }
    };

    /**
     * Values that CommonUtil.isEmpty flags are shown as the placeholder text instead of an empty
     * row.
     */
    private String valueOrUnknown(String value) {
        return CommonUtil.isEmpty(value) ? "未知" : value;
    }

    // Loads the region data for the city picker in the background.
    private void loadRegions() {
        // The single empty item only drives the map, so loadRegionData runs on the schedulers
        // applySchedulers sets. bindToLifecycle ends the stream when the screen's lifecycle ends.
        Observable.just("").map(s -> CityPicker.loadRegionData())
                .compose(SchedulerTransformers.applySchedulers()).compose(getLifecycleProvider().bindToLifecycle()).subscribe(new ResultObserver2<AreaData>() {
            @Override
            public void onNext(AreaData res) {
                // Until this runs, showRegionPicker returns without showing anything.
                regionBean = res;
            }
        });
    }

    @Override
    public void showGender(int gender) {
        // The bean is updated first, so the label from getSexStr and the next preselection both
        // reflect the new value.
        mineBean.setSex(gender);
        binding.lyGenderItem.tvValue.setText(mineBean.getSexStr());
    }

    @Override
    public void showName(String name) {
        mineBean.setUsername(name);
        binding.lyNameItem.tvValue.setText(valueOrUnknown(name));
    }

    /**
     * The defaults come from the fields, so the picker opens at the last region shown.
     */
    public void showRegionPicker(AreaData regionWrapBean) {
        if (regionWrapBean == null) {
            return;
        }
        CityPicker.newBuilder(this, getSupportFragmentManager()).setRegionData(
                regionWrapBean).setDefaultProvinceName(province).setDefaultCityName(city).setDefaultDistrictName(district).show().setOnPickerListener(regionListener);
    }

    /**
     * Reads indexes 0, 1 and 2, so the picker must deliver at least three values. These locals are
     * only passed on; the fields change later, when the presenter calls showRegion.
     */
    private final CityPicker.OnPickerListener regionListener = new CityPicker.OnPickerListener() {
        @Override
        public void onPicked(String... selected) {
            String province = selected[0];
            String city = selected[1];
            String district = selected[2];
            presenter.updateRegion(province, city, district);
        }

        @Override
        public void onCancel() {

        }
    };

    @Override
    public void showSchool(String schoolName) {
        mineBean.setSchool(schoolName);
        binding.lySchoolNameItem.tvValue.setText(valueOrUnknown(schoolName));
    }

    /**
     * An empty province shows the placeholder and keeps the old picker defaults. Otherwise the
     * three parts become the new defaults and the row shows them joined, for example A, B, C shows
     * A-B-C.
     */
    @Override
    public void showRegion(String province, String city, String district) {
        if (CommonUtil.isEmpty(province)) {
            binding.lyAddressItem.tvValue.setText(valueOrUnknown(""));
        } else {
            PersonalInfoActivity.this.province = province;
            PersonalInfoActivity.this.city = city;
            PersonalInfoActivity.this.district = district;
            binding.lyAddressItem.tvValue.setText(formatRegion(province, city, district));
        }
    }

    @Override
    public void showSubjects(String subjectIds, String subjectNames) {
        mineBean.setSubjectId(subjectIds);
        binding.lySubjectItem.tvValue.setText(valueOrUnknown(subjectNames));
    }

    @Override
    protected void initBeforeViews() {
        super.initBeforeViews();
        // Without a profile none of the rows can work, so the screen finishes before the presenter
        // is called.
        mineBean = (UserProfileBean) getIntent().getSerializableExtra("mineBean");
        if (mineBean == null) {
            finish();
            return;
        }
        presenter.showUserInfo(mineBean);
        loadRegions();
        // The flag is set by startEditName. It opens the name editor straight after setup, with
        // the same request code as a row tap.
        if (getIntent().getBooleanExtra("editName", false)) {
            CommonEditValueActivity.launch(this, nameRequestCode, nameTitle, mineBean.getUsername());
        }
    }

    @Override
    protected void initViews() {
        // Applies the action sheet theme before any sheet can be shown.
        setTheme(R.style.ActionSheetStyleiOS7);
        binding.lyTlb.tvTitleBarTitle.setText("个人信息");
        binding.lyNameItem.tvKey.setText("名字");
        binding.lyGenderItem.tvKey.setText("性别");
        binding.lyAddressItem.tvKey.setText("所在地");
        binding.lySchoolNameItem.tvKey.setText("学校名称");
        binding.lySubjectItem.tvKey.setText("学科");
        // A sheet or picker that comes back over the re-created screen gets its listener again.
        ActionSheet avatarSheet = (ActionSheet) getSupportFragmentManager().findFragmentByTag("actionSheet");
        if (avatarSheet != null) {
            avatarSheet.setListener(avatarListener);
        }
        GenderPicker genderPicker = (GenderPicker) getSupportFragmentManager().findFragmentByTag("GenderPicker");
        if (genderPicker != null) {
            genderPicker.setListener(genderListener);
        }
        CityPicker regionPicker = (CityPicker) getSupportFragmentManager().findFragmentByTag("CityPicker");
        if (regionPicker != null) {
            regionPicker.setOnPickerListener(regionListener);
        }
    }

    @Override
    protected void initAfterViews() {
        super.initAfterViews();
        binding.lyAvatarItem.setOnClickListener(view -> {
            onAvatarClick(view);
        });
        // Each row's root view is the click target; the avatar row binding is itself the clickable
        // view.
        binding.lyNameItem.getRoot().setOnClickListener(this::onNameClick);
        binding.lyGenderItem.getRoot().setOnClickListener(this::onGenderClick);
        binding.lyAddressItem.getRoot().setOnClickListener(this::onRegionClick);
        binding.lySchoolNameItem.getRoot().setOnClickListener(this::onSchoolClick);
        binding.lySubjectItem.getRoot().setOnClickListener(this::onSubjectClick);
    }

    private void onAvatarClick(View view) {
        showAvatarPicker();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results stop here, so no case below runs without RESULT_OK.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        String clipPath;
        String value;
        switch (requestCode) {
            // Camera and gallery return their clipped path under different extra keys. An empty
            // path skips the upload.
            case cameraRequestCode:
                clipPath = data.getStringExtra("data_photo");
                if (CommonUtil.isNotEmpty(clipPath)) {
                    presenter.uploadAvatar(clipPath);
                }
                break;
            case galleryRequestCode:
                clipPath = data.getStringExtra("data_clip_photo");
                if (CommonUtil.isNotEmpty(clipPath)) {
                    presenter.uploadAvatar(clipPath);
                }
                break;
            case nameRequestCode:
                // Unlike the avatar paths, name and school values are passed on without an
                // emptiness check.
                value = data.getStringExtra("value");
                presenter.updateName(value);
                break;
            case schoolRequestCode:
                value = data.getStringExtra("value");
                presenter.updateSchool(value);
                break;
            case subjectRequestCode:
                // Ids and display names come back together; showSubjects stores the ids and shows
                // the names.
                String subjectIds = data.getStringExtra("subjectIds");
                String selectedNames = data.getStringExtra("selectedNames");
                presenter.updateSubjects(subjectIds, selectedNames);
                break;
        }
    }

    @Override
    public void showAvatar(String avatar) {
        // Shows the default avatar until the image loads, and also when avatar is empty.
        Glide.with(this).load(avatar).asBitmap()
                .placeholder(R.mipmap.ic_default_user_avatar).into(binding.ivAvatar);
    }

    @Override
    protected UserInfoContract.UserInfoPresenter createPresenter() {
        return new UserInfoContract.UserInfoPresenter(this);
    }

    /**
     * Each part goes through nullToEmpty. An empty district drops its segment, for example (P, C,
     * "") gives P-C, while an empty city keeps its dash, so (P, "", D) gives P--D.
     */
    public String formatRegion(String province, String city, String district) {

        if (TextUtils.isEmpty(district)) {
            return String.format(
                    "%s-%s", CommonUtil.nullToEmpty(province), CommonUtil.nullToEmpty(city));
        } else {
            return String.format(
                    "%s-%s-%s",
                    CommonUtil.nullToEmpty(province),
                    CommonUtil.nullToEmpty(city),
                    CommonUtil.nullToEmpty(district));
        }
    }
}
