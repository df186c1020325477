/*
 * Three-page first-run guide shown in a ViewPager with an indicator. The last page's button calls
 * enterApp, which opens the main screen or the login screen depending on the stored login.
 * Creating the views saves PAGE_VERSION in the class prefs under KEY_GUIDE_VERSION.
 */
package com.dralano.ketang.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.dralano.ketang.bean.UserBean;
import com.dralano.ketang.cache.UserDao;
import com.dralano.ketang.ui.BaseActivity;
import com.dralano.ketang.util.ClassPrefsHolder;
import com.dralano.ketang.util.UserSession;
import com.dralano.ketang.widget.ViewPagerIndicator;

import edu.dralano.ketang.R;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {
    @BindView(R.id.vp_Guide)
    ViewPager vpGuide;
    @BindView(R.id.vp_Indicator)
    ViewPagerIndicator vpIndicator;

    public static final int PAGE_VERSION = 1; //引导页版本信息
    public static final String KEY_GUIDE_VERSION = "guide_page_version";

    /**
     * Adapter over a fixed list of pre-inflated views. A page's View is added on instantiate and
     * removed on destroy, so the same object is reused. isViewFromObject compares identity because
     * instantiateItem returns the page itself.
     */
    private static class GuidePagerAdapter extends PagerAdapter{
        private List<View> pages;

        public GuidePagerAdapter(List<View> pages){
            this.pages = pages;
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView(pages.get(position));
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View page = pages.get(position);
            container.addView(page);
            return page;
        }
    }

    private View createGuidePage(int drawableRid, boolean bShowButton){
        // Inflated with vpGuide as the parent so it gets matching layout params, but not attached,
        // because the adapter adds it.
        View page = getLayoutInflater().inflate(R.layout.layout_guide_page, vpGuide, false);
        ImageView ivPic = page.findViewById(R.id.iv_pic);
        ivPic.setImageResource(drawableRid);
        // Only the last page passes true and shows the enter button.
        if(bShowButton){
            Button btnUse = page.findViewById(R.id.btn_use);
            btnUse.setVisibility(View.VISIBLE);
            btnUse.setOnClickListener(this::onEnterClick);
        }

        return page;
    }

    /**
     * A login counts as expired when the elapsed milliseconds exceed getLoginValidTime. For
     * example, a login at 1,000,000, valid for 600,000, seen at 1,700,000 gives 700,000 > 600,000,
     * so it is expired. An expired user gets login state 0 saved before the login screen opens.
     * Every path finishes the activity it runs from: the guide, or the start screen.
     */
    static void enterApp(Activity activity){
        //判断登陆状态
        UserBean loggedIn = UserDao.findLoggedIn();
        if (loggedIn != null) {
            long now = System.currentTimeMillis();
            if (now - loggedIn.getLoginDate() > loggedIn.getLoginValidTime()) {
                loggedIn.setLoginState(0);
                UserDao.save(loggedIn);
                activity.startActivity(new Intent(activity, LoginActivity.class));
            } else {
                // The user is put into the session before the main screen starts.
                UserSession.setCurrentUser(loggedIn);
                activity.startActivity(new Intent(activity, MainActivity.class));
            }
        } else {
            // With no logged-in user stored, the login screen opens.
            activity.startActivity(new Intent(activity, LoginActivity.class));
        }

        activity.finish();
    }

    private void onEnterClick(View v){
        enterApp(this);
    }

    @Override
    protected void initViews() {
        List<View> pages = new ArrayList<>();
        pages.add(createGuidePage(R.mipmap.pic_guide1, false));
        pages.add(createGuidePage(R.mipmap.pic_guide2, false));
        pages.add(createGuidePage(R.mipmap.pic_guide3, true));
        GuidePagerAdapter adapter = new GuidePagerAdapter(pages);
        vpGuide.setAdapter(adapter);
        vpIndicator.setViewPager(vpGuide);

        //记住版本
        ClassPrefsHolder.getInstance().putInt(KEY_GUIDE_VERSION, PAGE_VERSION);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
    }

    @Override
    protected void onDestroy() {
        // Only calls super and adds no cleanup.
        super.onDestroy();
    }
}
