/*
 * Application start-up. onCreate starts a background thread that stores the static instance, binds
 * XMPPService, caches the screen size, starts crash reporting and configures the image loader.
 * Until that thread runs, getInstance returns null and the screen-size getters return -1.
 * getXmppService stays null until the bind connects.
 */
package com.talletia.bestwill.app;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import androidx.multidex.MultiDexApplication;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import com.tencent.bugly.crashreport.CrashReport;
import com.talletia.bestwill.h.ImageLoaderUtil;
import util.LogUtils;
import com.talletia.bestwill.service.XMPPService;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;

public class BestWillApplication extends MultiDexApplication {
	private static BestWillApplication instance;
	/**
	 * -1 means initApp has not measured the screen yet.
	 */
	private static int screenWidth = -1, screenHeight = -1;

	private XMPPService xmppService;
	private boolean connected=true;
	private ServiceConnection serviceConnection=new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
			XMPPService.LocalBinder binder=(XMPPService.LocalBinder)iBinder;
			xmppService=binder.getService();
		}

		@Override
		public void onServiceDisconnected(ComponentName componentName) {
			LogUtils.d("service disconnected~~~~~~~~~~~~~~");
		}
	};
	public BestWillApplication() {

	}
	@Override
	public void onCreate() {
		super.onCreate();
		// The start-up work runs off the main thread, so onCreate returns at once. Callers must
		// allow for it not having finished yet.
		new InitThread().start();
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
		unbindService(serviceConnection);
	}

	public static BestWillApplication getInstance() {
		return instance;
	}

	public static void initImageLoader(Context context) {
		ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(context);
		// Priority 3 is below Thread.NORM_PRIORITY (5), so image loading yields to normal threads.
		config.threadPriority(3);
		// Only one decoded size of each image is kept in the memory cache.
		config.denyCacheImageMultipleSizesInMemory();
		config.diskCacheFileNameGenerator(new Md5FileNameGenerator());
		// 50 * 1024 * 1024 = 52,428,800 bytes of disk cache.
		config.diskCacheSize(50 * 1024 * 1024);
		// LIFO serves the newest requests first, so recently requested images load before older
		// queued ones.
		config.tasksProcessingOrder(QueueProcessingType.LIFO);
		config.writeDebugLogs();

		// Initialize ImageLoader with configuration.
		ImageLoaderUtil.init(config.build());
	}

	/**
	 * The setter is synchronized, but getInstance is not.
	 */
	public static synchronized void setInstance(BestWillApplication mainApp) {
		instance = mainApp;
	}

	public static int getScreenHeight() {
		return screenHeight;

	}

	public static int getScreenWidth() {
		return screenWidth;
	}

	public int getDisplayHeight() {
		DisplayMetrics dm;
		dm = getResources().getDisplayMetrics();
		return dm.heightPixels;
	}


	public XMPPService getXmppService(){
		return xmppService;
	}
	class InitThread extends Thread{
		@Override
		public void run() {
			initApp();

		}
	}
	private void bindXmppService(){
		Intent service=new Intent(this, XMPPService.class);
		bindService(service, serviceConnection, Context.BIND_AUTO_CREATE);

	}
	/**
	 * The instance is set first, so code that calls getInstance during the later steps already
	 * gets this object.
	 */
	private void initApp(){
		setInstance(this);
        bindXmppService();
		WindowManager wm = ((WindowManager) getSystemService(WINDOW_SERVICE));
        DisplayMetrics dm = new DisplayMetrics();
        // The screen size is measured once from the default display and is not updated afterwards.
        wm.getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;

		//bug收集

		CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);

		initImageLoader(getApplicationContext());

	}

}
