/*
 * Starts the app. On the first launch it clears the first-launch flag and shows a two-image
 * swipeable guide whose content view is a ViewPager built in code; dragging past the last page
 * opens the login screen. On later launches it shows the welcome layout and logs in with the saved
 * user, whose reply goes to LoginResultCallback, or opens the login screen if no user is saved.
 */
package com.dralenex.cm4restaurant;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.EdgeEffectCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.dralenex.cm4restaurant.b.UserDao;
import com.dralenex.cm4restaurant.model.Customer;
import com.dralenex.cm4restaurant.network.UserApi;

import java.lang.reflect.Field;

/**
 * 欢迎页
 */
public class WelcomeActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
	/**
	 * Guide images in display order; the array length sets the page count.
	 */
	private int[] pageDrawables = { R.drawable.welcome_page_one, R.drawable.welcome_page_two };
	private ImageView[] pageImages;
	private ViewPager guidePager;
	private EdgeEffectCompat rightEdge;
	private Handler handler;
	private UserApi loginApi;

	public WelcomeActivity() {
		handler = new Handler();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置栏颜色透明
		setupTitleBar();
		
		SharedPreferences prefs = getSharedPreferences("settings", MODE_PRIVATE);
		boolean isFirstEnter = prefs.getBoolean("isFirst", true);
		if (isFirstEnter) {
			// The flag is cleared before the guide is shown, so the guide appears only once even
			// if it is left early; commit writes synchronously.
			prefs.edit().putBoolean("isFirst", false).commit();
			setupGuide();
			setContentView(guidePager);
		} else {
			// 不是第一次进来，自动登录
			try {
				setContentView(R.layout.activity_welcome);
				autoLogin();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 自动登录<br>
	 * 若已保存账号，自动登录，否则进入登录界面
	 */
	public void autoLogin() {
		Customer user = UserDao.getUser();
		loginApi = new UserApi(WelcomeActivity.this);
		// Without a saved user no login is attempted: the login screen opens and this screen
		// finishes.
		if (user != null) {
			loginApi.login(user.phone, user.password, "1", new LoginResultCallback(this));
		} else {
			startActivity(new Intent(this, LoginActivity.class));
			finish();
		}
	}

	/**
	 * 引导页设置
	 */
	private void setupGuide() {
		pageImages = new ImageView[pageDrawables.length];
		for (int i = 0; i < pageDrawables.length; i++) {
			ImageView imageView = new ImageView(this);
			imageView.setImageResource(pageDrawables[i]);
			pageImages[i] = imageView;
		}
		guidePager = new ViewPager(this);
		guidePager.setAdapter(new GuidePagerAdapter());
		guidePager.setOnPageChangeListener(this);
		try {
			// Reads ViewPager's private mRightEdge by reflection to detect overscroll past the
			// last page; if that fails, the exception is printed, rightEdge stays null and the
			// guide never opens the login screen by itself.
			Field field = guidePager.getClass().getDeclaredField("mRightEdge");
			if (field != null) {
				field.setAccessible(true);
				rightEdge = (EdgeEffectCompat) field.get(guidePager);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onPageSelected(int page) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		// The edge effect is unfinished while its overscroll glow runs, which happens when the
		// user drags beyond the last page.
		if ((rightEdge != null && !rightEdge.isFinished())) {
			// 滑动页面时，如果已经到底，进入登录界面
			startActivity(new Intent(this, LoginActivity.class));
			finish();
		}
	}

	private class GuidePagerAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return pageDrawables.length;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		/**
		 * Pages are never removed, so the two ImageViews are reused; instantiateItem detaches a
		 * view from any old parent before adding it again.
		 */
		@Override
		public void destroyItem(View container, int position, Object object) {
		}

		@Override
		public Object instantiateItem(View container, int position) {
			ImageView imageView = pageImages[position];
			ViewGroup parent = (ViewGroup) imageView.getParent();
			if (parent != null) {
				parent.removeView(imageView);
			}
			((ViewPager) container).addView(imageView, 0);
			return imageView;
		}
	}

	@Override
	protected void setupTitleBar() {
		// Makes the status bar translucent on API 19 and later; onCreate calls it before any
		// content view is set.
		if (Build.VERSION.SDK_INT >= 19) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
	}

	/**
	 * Empty: the guide is built in code and the welcome layout needs no view lookups here.
	 */
	@Override
	protected void initViews() {
	}
}
