package com.talletia.bestwill.app;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.support.multidex.MultiDexApplication;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import b.b.a.g;
import b.b.d_2;

import com.tencent.bugly.crashreport.CrashReport;
import com.talletia.bestwill.h.ImageLoaderUtil;
import com.talletia.bestwill.k.LogUtils;
import com.talletia.bestwill.service.XMPPService;

public class BestWillApplication extends MultiDexApplication {
	private static BestWillApplication instance;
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
		d_2.a_2 config = new d_2.a_2(context);
		config.a(3);
		config.a();
		config.a(new b.a.a.b.c_2());
		config.b(50 * 1024 * 1024);
		config.a(g.LIFO);
		config.b();

		// Initialize ImageLoader with configuration.
		ImageLoaderUtil.init(config.c());
	}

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
	private void initApp(){
		setInstance(this);
        bindXmppService();
		WindowManager wm = ((WindowManager) getSystemService(WINDOW_SERVICE));
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;

		//bug收集

		CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);

		initImageLoader(getApplicationContext());

	}

}
