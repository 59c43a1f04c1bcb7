/*
 * Performs process-wide startup for the app and exposes static accessors to the application
 * object, the main thread and a main-thread Handler. The static block registers factories that
 * build localized pull-to-refresh headers and footers. attachBaseContext wraps the context for
 * locale, installs MultiDex and an HTTP response cache. onCreate seeds default preferences,
 * initializes helpers, captures main-thread state, configures the global OkGo client with auth
 * headers, and opens the WebSocket only in the main process. The static context set in onCreate
 * backs getInstance(), which the refresh factories rely on later.
 */
package com.alrolio.mo.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.HttpResponseCache;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.lzy.ninegrid.NineGridView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.cookie.store.PersistentCookieStore;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.imsdk.session.SessionWrapper;
import com.tencent.rtmp.TXLiveBase;
import com.alrolio.mo.R;
import com.alrolio.mo.utils.BuglyInit;
import com.alrolio.mo.utils.ContextUitls;
import com.alrolio.mo.utils.LocaleHelper;
import com.alrolio.mo.utils.OptionsUtils;
import com.alrolio.mo.utils.ResponseInterceptor;
import com.alrolio.mo.utils.UserInfoUtils;
import com.alrolio.mo.utils.VoiceRoomFloatOverlayManager;
import com.zhangke.websocket.WebSocketHandler;
import com.zhangke.websocket.WebSocketManager;
import com.zhangke.websocket.WebSocketSetting;

import java.io.File;
import java.io.IOException;
import java.util.logging.Level;

/**
 * Static fields below are written once in onCreate and stay null or zero until then; callers on
 * other threads read them without synchronization.
 */
public class MyApplication extends MultiDexApplication {

    private static Context context;
    private static int mMainThreadId;
    private static Thread mMainThread;
    private static Handler mMainHandler;

    static{
        //全局设置下拉刷新头和加载更多尾的文案
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @NonNull
            @Override
            public RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout) {

                // The two color resources set the layout's primary and accent colors for every
                // refresh layout built by this factory.
                layout.setPrimaryColorsId(R.color.white,R.color.light_black_text);//全局设置主题颜色
                ClassicsHeader classicsHeader = new ClassicsHeader(context);
                // The strings are read through getInstance() because the factory runs only when a
                // refresh layout is inflated, after onCreate has set the static context; using it
                // earlier would throw a NullPointerException.
                classicsHeader.REFRESH_HEADER_PULLING =
                        MyApplication.getInstance().getString(R.string.header_pulldown);
                classicsHeader.REFRESH_HEADER_REFRESHING =
                        MyApplication.getInstance().getString(R.string.header_refreshing);
                classicsHeader.REFRESH_HEADER_LOADING =
                        MyApplication.getInstance().getString(R.string.header_loading);
                classicsHeader.REFRESH_HEADER_RELEASE =
                        MyApplication.getInstance().getString(R.string.header_release);
                classicsHeader.REFRESH_HEADER_FINISH =
                        MyApplication.getInstance().getString(R.string.header_finish);
                classicsHeader.REFRESH_HEADER_FAILED =
                        MyApplication.getInstance().getString(R.string.header_failed);
                classicsHeader.REFRESH_HEADER_SECONDARY =
                        MyApplication.getInstance().getString(R.string.header_secondary);
                classicsHeader.REFRESH_HEADER_UPDATE =
                        MyApplication.getInstance().getString(R.string.header_lasttime);
                return classicsHeader;
            }
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @NonNull
            @Override
            public RefreshFooter createRefreshFooter(@NonNull Context context, @NonNull RefreshLayout layout) {
                // The footer reuses header_refreshing and header_loading for its refreshing and
                // loading texts, so changing those strings changes both header and footer.
                ClassicsFooter classicsFooter = new ClassicsFooter(context).setDrawableSize(20);
                classicsFooter.REFRESH_FOOTER_PULLING =
                        MyApplication.getInstance().getString(R.string.footer_pulling);
                classicsFooter.REFRESH_FOOTER_RELEASE =
                        MyApplication.getInstance().getString(R.string.footer_release);
                classicsFooter.REFRESH_FOOTER_REFRESHING =
                        MyApplication.getInstance().getString(R.string.header_refreshing);
                classicsFooter.REFRESH_FOOTER_LOADING =
                        MyApplication.getInstance().getString(R.string.header_loading);
                classicsFooter.REFRESH_FOOTER_FINISH =
                        MyApplication.getInstance().getString(R.string.footer_finish);
                classicsFooter.REFRESH_FOOTER_FAILED =
                        MyApplication.getInstance().getString(R.string.footer_failed);
                classicsFooter.REFRESH_FOOTER_NOTHING =
                        MyApplication.getInstance().getString(R.string.footer_nothing);
                return classicsFooter;
            }
        });
    }

    @Override
    protected void attachBaseContext(Context base) {
        // The base is wrapped before super so every resource lookup, including the refresh texts,
        // resolves in the chosen locale.
        super.attachBaseContext(LocaleHelper.wrap(base));
        MultiDex.install(this);
        try {
            //实现缓存
            File httpCacheDir = new File(getCacheDir(), "http");
            // 128 * 1024 * 1024 = 134,217,728 bytes; int arithmetic stays below Integer.MAX_VALUE
            // before widening to long.
            long httpCacheSize = 128 * 1024 * 1024; // 128 MiB
            HttpResponseCache.install(httpCacheDir, httpCacheSize);
        } catch (IOException e) {
            // On IOException the app continues with no installed response cache.
            e.printStackTrace();
        }

    }

    /**
     * Each key is written as 0 only when getInt returns the -1 default, meaning it is absent; an
     * existing value such as 1 is kept across launches.
     */
    private  void setSP(){
        if (SPUtils.getInstance().getInt("set_sound",-1)==-1){
            SPUtils.getInstance().put("set_sound",0);
        }
        if (SPUtils.getInstance().getInt("set_sound_zd",-1)==-1){
            SPUtils.getInstance().put("set_sound_zd",0);
        }
        if (SPUtils.getInstance().getInt("set_message_dy",-1)==-1){
            SPUtils.getInstance().put("set_message_dy",0);
        }
    }

    public static Handler getMainHandler() {
        return mMainHandler;
    }

    /**
     * Alias kept so callers using either name get the same Handler.
     */
    public static Handler getHandler() {
        return getMainHandler();
    }

    public static int getMainThreadId() {
        return mMainThreadId;
    }

    public static Thread getMainThread() {
        return mMainThread;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Defaults are seeded first so later initializers that read these preferences see values.
        setSP();
        // utils
        ContextUitls.init(this);
        // crash-report
        BuglyInit.init(this);
        // float-overlay
        VoiceRoomFloatOverlayManager.getInstance().init(this);
        UserInfoUtils.resetUserInfo(this,"im_login");
        // onCreate runs on the main thread, so the thread id, Thread and Handler captured here all
        // refer to it.
        mMainThreadId = android.os.Process.myTid();
        mMainThread = Thread.currentThread();
        // The no-argument Handler binds to the current thread's Looper, which here is the main
        // looper.
        mMainHandler = new Handler();

        TUIKitInitializer.initIfNeeded(this);

        TXLiveBase.setConsoleEnabled(true);
        // From this point getInstance() returns this object; helpers initialized above must not
        // call it.
        context = this;
        //必须调用初始化
        OkGo.init(this);
        //以下设置的所有参数是全局参数,同样的参数可以在请求的时候再设置一遍,那么对于该请求来讲,请求中的参数会覆盖全局参数
        try {

            // These are global defaults; a single request can override any of them. Timeouts are
            // 60 * 1000 = 60000 ms each, and a failed request is retried up to 3 times.
            OkGo.getInstance()
                    // 打开该调试开关,打印级别INFO
                    .debug("OkGo", Level.INFO, true)
                    .setConnectTimeout(60 * 1000)  //全局的连接超时时间
                    .setReadTimeOut(60 * 1000)     //全局的读取超时时间
                    .setWriteTimeOut(60 * 1000)     //全局的写入超时时间
                    .setCacheMode(CacheMode.NO_CACHE)
                    .addInterceptor(new ResponseInterceptor())
                    .setCacheTime(-1)       //设置缓存时间
                    .setRetryCount(3)       //设置请求重试次数
                    .setCookieStore(new PersistentCookieStore());

            // Runs after the client is configured so the stored token's headers are attached to
            // the configured instance.
            UserInfoUtils.refreshOkGoCommonAuthHeaders();
            Log.i("Ren","token loaded: "+(UserInfoUtils.getToken()!=null));
        } catch (Exception e) {
            // Any exception during client setup is only printed, so startup proceeds with whatever
            // was already applied.
            e.printStackTrace();
        }
        NineGridView.setImageLoader(new PicassoImageLoader());  //初始化九宫格控件的图片加载器，用于加载网络图片
        // Restricting the socket to the main process keeps secondary processes of the app from
        // opening their own connection.
        if (SessionWrapper.isMainProcess(getApplicationContext())) {
            initWebSocket();
        }

    }

    /**
     * Casts the static context set in onCreate; returns null before that point.
     */
    public static MyApplication getInstance() {
        return (MyApplication) context;
    }


    /**
     * Builds the socket settings, creates the manager, resets user info when the manager reports
     * state 0, then starts the connection and registers for network changes.
     */
    public void initWebSocket() {
        WebSocketSetting webSocketSetting = new WebSocketSetting();
        webSocketSetting.setConnectUrl("wss://203.0.113.10:8283");//必填
        webSocketSetting.setConnectTimeout(5000);//设置连接超时时间
        webSocketSetting.setConnectionLostTimeout(30);//设置心跳间隔时间
        webSocketSetting.setReconnectFrequency(12);//设置重连间隔时间
        // Together with registerNetworkChangedReceiver below, this lets the manager reconnect when
        // connectivity changes.
        webSocketSetting.setReconnectWithNetworkChanged(true);
        WebSocketManager webSocketManager = WebSocketHandler.init(webSocketSetting);
        WebSocketHandler.init(webSocketSetting);
        Log.e("Tao","state--"+webSocketManager.getState());
        // The state is read before start(), so the check reflects the manager as it was after
        // init.
        if(webSocketManager.getState()==0){
            UserInfoUtils.resetUserInfo(this, "web_scoket");
        }
        webSocketManager.start();
        // Registered after start() and bound to the application context, so the receiver lives for
        // the whole process.
        WebSocketHandler.registerNetworkChangedReceiver(this);
    }


    /**
     * 九宫格控件的图片加载器，使用Glide加载
     */
    private class PicassoImageLoader implements NineGridView.ImageLoader {

        @Override
        public void onDisplayImage(Context context, ImageView imageView, String url) {
            // Thumbnails use the default request options; full-size images below use the big-image
            // options instead.
            Glide.with(context)
                    .load(url)
                    .apply(OptionsUtils.defaultOptions())
                    .into(imageView);
        }

        @Override
        public void onBigImage(Context context, ImageView imageView, String url) {
            Glide.with(context)
                    .load(url)
                    .apply(OptionsUtils.BigOptions())
                    .into(imageView);
        }

        @Override
        public Bitmap getCacheImage(String url) {
            // Returns null, so the grid never gets a ready bitmap from this loader and loads each
            // image through the display methods.
            return null;
        }

    }
}
