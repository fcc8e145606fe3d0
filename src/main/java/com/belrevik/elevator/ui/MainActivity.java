/*
 * Main screen with three bottom tabs, each swapping a fragment into one container through
 * MenuTabAdapter. On init it asks the server for the latest version code. A newer version is
 * downloaded as an APK on an IO thread and offered in a non-cancelable dialog, which launches the
 * system installer and, on API 26+, first routes through the unknown-sources settings page. It
 * also starts MyService and registers a SignalServer callback that turns new tasks into
 * notifications and handles forced logout. Back presses need a second press within two seconds to
 * exit. isHandlerRun and fileName are shared between the update flow and exit or install.
 */
package com.belrevik.elevator.ui;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import butterknife.BindViews;

import com.hwangjr.rxbus.RxBus;
import com.belrevik.elevator.R;
import com.belrevik.elevator.base.TaipingApplication;
import com.belrevik.elevator.base.home.BaseActivity;
import com.belrevik.elevator.bean.CheckUpdateBean;
import com.belrevik.elevator.bean.rx.ResponseBean;
import com.belrevik.elevator.bean.rx.SimpleSubscriber;
import com.belrevik.elevator.ui.base.BackHandlerHelper;
import com.belrevik.elevator.ui.base.MenuTabAdapter;
import com.belrevik.elevator.ui.elevator.fagment.ElevatorListFragment;
import com.belrevik.elevator.ui.login.LoginActivity;
import com.belrevik.elevator.ui.main.HomeWorkFragment;
import com.belrevik.elevator.ui.mine.MineFragment;
import com.belrevik.elevator.ui.mine.notify.NotifyBean;
import com.belrevik.elevator.ui.save.detail.SaveDetailActivity;
import com.belrevik.elevator.ui.servie.MyService;
import com.belrevik.elevator.ui.signal.SignalServer;
import com.belrevik.elevator.ui.signal.callback.OnNewTaskCallback;
import com.belrevik.elevator.ui.workspace.care.CarePageActivity;
import com.belrevik.elevator.ui.workspace.repair.RepairPageActivity;
import com.belrevik.elevator.util.FileUtil;
import com.belrevik.elevator.util.Logl;
import com.belrevik.elevator.util.RxUtils;
import com.belrevik.elevator.util.SharedPreferenceUtil;
import com.belrevik.elevator.util.StringUtils;
import com.belrevik.elevator.util.ThreadHelper;
import com.belrevik.elevator.util.ToastUtil;
import com.belrevik.elevator.util.http.FileDownLoader;
import com.belrevik.elevator.util.http.FileInfo;
import com.belrevik.elevator.util.http.HttpUtil;
import com.belrevik.elevator.view.UpdateDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

public class MainActivity extends BaseActivity {
    /**
     * Request code linking toInstallPermissionSettingIntent to the retry in onActivityResult.
     */
    public static final int INSTALL_PERMISS_CODE = 801;
    public int currentIndex;

    private List<Fragment> fragments;
    private MenuTabAdapter adapter;
    /**
     * Key under which the support activity saves fragment state. clearInstanceState nulls it so
     * old fragments are not restored next to the fresh ones addFragment creates.
     */
    private final String FRAGMENTS_TAG = "android:support:fragments";
    /**
     * Cleared only by _exit; showUpdateDialog and the download completion check it, so no dialog
     * appears while the app is exiting.
     */
    private boolean isHandlerRun = true;
    /**
     * Time of the last back press that showed the exit toast; 0 means none yet.
     */
    private long mExitTime = 0;
    /**
     * Kept so onDestroy can unsubscribe the version check and the APK download.
     */
    private Subscription updateSubscription, downloadSubscription;
    /**
     * Created at most once per activity by createNotificationChannel.
     */
    NotificationChannel mChannel;

    /**
     * menus, images and texts are parallel lists; index 0..2 is the same tab in each.
     */
    @BindViews({R.id.tab_home_1, R.id.tab_home_2, R.id.tab_home_3})
    List<View> menus;

    @BindViews({R.id.tab_image_1, R.id.tab_image_2, R.id.tab_image_3})
    List<View> images;

    @BindViews({R.id.tab_text_1, R.id.tab_text_2, R.id.tab_text_3})
    List<View> texts;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Must run before super.onCreate, which reads the saved fragment state from this bundle.
        clearInstanceState(savedInstanceState);
        super.onCreate(savedInstanceState);
        RxBus.get().register(this);

    }

    @Override
    public void init() {
        Logl.e("MainActivity init init");
        // appUpdate only starts an asynchronous request, so tab setup and the service start are
        // not delayed by it.
        appUpdate();
        addFragment();
        Intent intent = new Intent(this, MyService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }

        // SignalServer may call back off the main thread, so both callbacks post their UI work
        // through ThreadHelper.runMainThread.
        SignalServer.getInstance().setOnNewTaskCallback(new OnNewTaskCallback() {
            @Override
            public void onNewTask(final NotifyBean notifyBean) {


                ThreadHelper.runMainThread(new Runnable() {
                    @Override
                    public void run() {
                        showNotification(TaipingApplication.tpApp.getApplicationContext(), notifyBean);
                    }
                });

            }

            @Override
            public void onLeave() {

                ThreadHelper.runMainThread(new Runnable() {
                    @Override
                    public void run() {

                        ToastUtil.showToast("其它地方登录，强制下线！");

                        // A login elsewhere ends this session: show a toast, open the login screen
                        // and close this one.
                        LoginActivity.launch(MainActivity.this);
                        MainActivity.this.finish();

                    }
                });

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logl.e( "MainActivity  onResume");
    }

    @Override
    public void onPause() {
        super.onPause();


    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        Logl.e("onNewIntent");

    }


    @Override
    public int attachLayout() {
        return R.layout.activity_main;
    }


    private void addFragment() {
        // Adds fragments in tab order. showNotification relies on index 0 being the
        // HomeWorkFragment.
        if (fragments == null) {
            fragments = new ArrayList<>();
        }

        fragments.add(new HomeWorkFragment());
        fragments.add(new ElevatorListFragment());
        fragments.add(new MineFragment());
        // The adapter swaps the fragment for a clicked menu view into R.id.main_content.
        adapter = new MenuTabAdapter(this, menus, fragments, R.id.main_content);
        adapter.setOnMenuClickListener(new MenuTabAdapter.OnMenuClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tab_home_1:
                        changeMenu(0);
                        break;
                    case R.id.tab_home_2:
                        changeMenu(1);
                        break;
                    case R.id.tab_home_3:
                        changeMenu(2);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onDoubleClick(View v) {

            }
        });
        // Starts on the first tab, which also marks its icon and label as selected.
        changeMenu(0);
    }

    /**
     * Before addFragment has created the adapter, only the index is recorded.
     */
    public void changeMenu(int index) {
        currentIndex = index;
        if (adapter != null) {
            adapter.change(index);
            changeMenuStatus(index);
        }
    }

    /**
     * Selects exactly one icon and label pair. For example, index 1 selects the second image and
     * text and deselects the others. texts must be at least as long as images.
     */
    public void changeMenuStatus(int index) {
        int size = images.size();
        for (int i = 0; i < size; i++) {
            if (i == index) {
                images.get(i).setSelected(true);
                texts.get(i).setSelected(true);
            } else {
                images.get(i).setSelected(false);
                texts.get(i).setSelected(false);
            }
        }

    }

    /**
     * 处理fragment的复用
     *
     * @Param savedInstanceState
     */
    private void clearInstanceState(@Nullable Bundle savedInstanceState) {
        // Null on a fresh start, so there is nothing to clear.
        if (savedInstanceState != null) {
            savedInstanceState.putParcelable(FRAGMENTS_TAG, null);
        }
    }


    /**
     * A first back press (repeat count 0) sends the user to the launcher home screen and consumes
     * the key, leaving this activity alive. Other keys go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            Intent launcherIntent = new Intent(Intent.ACTION_MAIN);
            launcherIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            launcherIntent.addCategory(Intent.CATEGORY_HOME);
            startActivity(launcherIntent);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void appUpdate() {
        // The local version code must be a decimal integer string, or parseInt throws.
        int localVersion = Integer.parseInt(TaipingApplication.tpApp.getVersionCode());
        Logl.e("appUpdate: " + localVersion);
        updateSubscription = HttpUtil.getInstance().getApiService().getCheckUpdateVersion().compose(RxUtils.rxSchedulerHelper())
                .subscribe(new SimpleSubscriber<ResponseBean<CheckUpdateBean>>() {
                    @Override
                    public void onNext(ResponseBean<CheckUpdateBean> checkUpdateBeanResponseBean) {
                        // A response without a result means no update information, so nothing
                        // happens.
                        if (checkUpdateBeanResponseBean.getResult() == null) {
                            return;
                        }
                        // 获取服务端的版本号
                        int serverVersion = Integer.parseInt(checkUpdateBeanResponseBean.getResult().version);
                        // Numeric comparison: for example, server 12 against local 11 starts the
                        // download, while an equal or lower version does nothing.
                        if (serverVersion > localVersion) {
                            // 更新app
                            downlandApkFile(checkUpdateBeanResponseBean.getResult());
                        }
                    }
                });
    }

    private void downlandApkFile(final CheckUpdateBean checkUpdateBean) {
        Logl.e("downlandApkFile");
        ToastUtil.showToast("发现新版本，正在为您下载...");
        // The same derived name is used for the existence check, the dialog and, through the
        // fileName field, the install path.
        final String fileName = "tp_read" + StringUtils.stringNumber(checkUpdateBean.version) + ".apk";

        // A file is reused only when it exists and the finished flag is true. The flag is reset on
        // download error and before installing, so a partial file is downloaded again.
        boolean isFileExists = FileUtil.isFileExists(fileName);

        // 判断当前apk文件是否存在，并且是否下载完成
        if (isFileExists && SharedPreferenceUtil.getInstance().getBoolean("is_downland_apk_finished", false)) {
            Logl.e("存在了");
            showUpdateDialog(fileName, checkUpdateBean);
        } else {

            // Callbacks run on the IO thread the download was subscribed on, so the dialog is
            // posted with runOnUiThread.
            downloadSubscription = downloadFile("https://dep.example/dep" + checkUpdateBean.downloadAddress
                    , fileName, new Subscriber<FileInfo>() {
                        @Override
                        public void onCompleted() {
                            Logl.e("下载onCompleted");
                            // 记录下载完成状态
                            SharedPreferenceUtil.getInstance().putBoolean("is_downland_apk_finished", true);

                            if (isHandlerRun) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        showUpdateDialog(fileName, checkUpdateBean);
                                    }
                                });

                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                            Logl.e("下载错误：" + e.getMessage());
                            SharedPreferenceUtil.getInstance().putBoolean("is_downland_apk_finished", false);
                        }

                        // Progress updates are ignored; only completion or error matters.
                        @Override
                        public void onNext(FileInfo fileInfo) {
                        }
                    });

        }

    }

    /**
     * Wraps the blocking FileDownLoader.download in an Observable run on Schedulers.io(). An
     * IOException is passed to onError. If the subscriber is already unsubscribed, nothing is
     * downloaded. onBackpressureBuffer queues FileInfo emissions the subscriber has not consumed
     * yet. The returned Subscription cancels the stream.
     */
    public Subscription downloadFile(final String url, final String dest, final Subscriber<FileInfo> subscriber) {
        return Observable.create(new Observable.OnSubscribe<FileInfo>() {
            @Override
            public void call(Subscriber<? super FileInfo> subscriber) {
                if (!subscriber.isUnsubscribed()) {
                    try {
                        new FileDownLoader().download(url, dest, subscriber);
                    } catch (IOException e) {
                        e.printStackTrace();
                        subscriber.onError(e);
                    }
                }
            }
        }).subscribeOn(Schedulers.io())
                .onBackpressureBuffer()
                .subscribe(subscriber);
    }

    /**
     * Saved by showUpdateDialog because installApkFinal may run later from onActivityResult, after
     * the dialog callback has returned.
     */
    private String fileName;

    private void showUpdateDialog(String fileName, final CheckUpdateBean checkUpdateBean) {
        this.fileName = fileName;

        // After _exit has begun, the file name is still recorded but no dialog is shown.
        if (!isHandlerRun) {
            return;
        }

        UpdateDialog updateDialog = new UpdateDialog(this, new UpdateDialog.UpdateCallback() {
            @Override
            public void doComfirm() {
                // On API 26+ the app needs canRequestPackageInstalls. Without it the settings page
                // opens, and the install is retried from onActivityResult.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    boolean haveInstallPermission = MainActivity.this.getPackageManager().canRequestPackageInstalls();
                    if (haveInstallPermission) {
                        installApkFinal();
                    } else {
                        toInstallPermissionSettingIntent();
                    }
                } else {
                    installApkFinal();
                }
            }

            @Override
            public void doCancel() {
                // When the update's qiangzhi value is "1", cancelling finishes this activity and
                // then calls finish on the first entry of the application's activity list up to
                // eight times. Any other value leaves the app running.
                if("1".equals(checkUpdateBean.qiangzhi)) {
                    MainActivity.this.finish();
                    for (int i = 0; i < 8; i++) {
                        if (TaipingApplication.tpApp.mActivitys.size() > 0) {
                            if (TaipingApplication.tpApp.mActivitys.get(0) != null) {
                                TaipingApplication.tpApp.mActivitys.get(0).finish();
                            }
                        }
                    }
                }
            }
        });

        // If SYSTEM_ALERT_WINDOW is granted, the dialog window becomes a system alert, so it is
        // shown as an overlay rather than tied to this activity's window.
        boolean canShowSystemAlert = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            canShowSystemAlert = ContextCompat.checkSelfPermission(this, Manifest.permission.SYSTEM_ALERT_WINDOW)
                    == PackageManager.PERMISSION_GRANTED;
        }
        Logl.e("canShowSystemAlert:" + canShowSystemAlert);
        if (canShowSystemAlert) {
            updateDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }
        if (!StringUtils.isEmpty(checkUpdateBean.updateContent)) {
            updateDialog.setContent(checkUpdateBean.updateContent);
        }
        // Outside touches and the back key cannot dismiss the dialog; the user must pick confirm
        // or cancel.
        updateDialog.setCanceledOnTouchOutside(false);
        updateDialog.setCancelable(false);
        updateDialog.show();
    }


    /**
     * Resets the finished flag first, so a later check downloads the APK again instead of reusing
     * this file. The APK is looked up in the application cache directory under fileName.
     */
    private void installApkFinal() {
        // 设置apk状态
        SharedPreferenceUtil.getInstance().putBoolean("is_downland_apk_finished", false);

        File apkFile = new File(TaipingApplication.tpApp.getAppCacheDir() + "/" + fileName);

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // 适配N以上的版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(this, "com.belrevik.elevator.fileprovider", apkFile);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        }

        startActivity(intent);
    }

    /**
     * Cancels any pending version check or download and stops MyService.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (updateSubscription != null) updateSubscription.unsubscribe();
        if (downloadSubscription != null) downloadSubscription.unsubscribe();
        Intent bindIntent = new Intent(this, MyService.class);

        stopService(bindIntent);


        Logl.e( "MainActivity: onDestroy");
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from the unknown-sources settings page retries the install.
        if (resultCode == Activity.RESULT_OK && requestCode == INSTALL_PERMISS_CODE) {
            //重新尝试调用install
            installApkFinal();
        }
    }

    // 跳转到设置-允许安装未知来源-页面
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void toInstallPermissionSettingIntent() {
        Uri packageURI = Uri.parse("package:" + getPackageName());
        Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        startActivityForResult(intent, INSTALL_PERMISS_CODE);
    }


    /**
     * Uses the fixed notification id 0, so each new task notification replaces the previous one.
     * It also flags the home tab as having a new message.
     */
    private void showNotification(Context context, NotifyBean pushMsg) {
        NotificationManager nm = (NotificationManager) context.getSystemService(
                Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel(context, nm);

        }
        NotificationCompat.Builder builder = createNotificationCompatBuilder(context, pushMsg);
        nm.notify(0, builder.build());

        if(fragments != null && fragments.get(0) != null) {
            ((HomeWorkFragment) fragments.get(0)).showHaveNewMessage(true);
        }
    }

    @NonNull
    private NotificationCompat.Builder createNotificationCompatBuilder(Context context, NotifyBean pushMsg) {

        Intent toActivityIntent = null;
        // relationType picks the detail screen. Only "trapped" also passes the task id. Any other
        // type leaves the intent null.
        switch (pushMsg.relationType) {
            // 困人拉起来的activity
            case "trapped":
                toActivityIntent = new Intent(this, SaveDetailActivity.class);
                toActivityIntent.putExtra("taskId",pushMsg.relationId);
                toActivityIntent.putExtra("notifyId",pushMsg.id);
                break;
            case "repaired":
                toActivityIntent = new Intent(this, RepairPageActivity.class);
                toActivityIntent.putExtra("notifyId",pushMsg.id);
                break;
            case "maint":
                toActivityIntent = new Intent(this, CarePageActivity.class);
                toActivityIntent.putExtra("notifyId",pushMsg.id);
                break;

            default:
                break;
        }

        // unknown notification types have no detail page
        PendingIntent pendingIntent = toActivityIntent == null ? null : PendingIntent.getActivity(context,
                291, toActivityIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        // The channel id must equal the one createNotificationChannel registers, or the
        // notification is not shown on API 26+.
        NotificationCompat.Builder notificaationBuilder = new NotificationCompat.Builder(context, "com.belrevik.ele.baixin.wb");
        // All notifications share request code 291 with FLAG_UPDATE_CURRENT, so the single
        // PendingIntent carries the extras of the latest notification. A null intent makes a tap
        // only dismiss the notification, through auto-cancel.
        notificaationBuilder.setContentIntent(pendingIntent);
        notificaationBuilder.setSmallIcon(R.mipmap.elevator_tubiao);
        notificaationBuilder.setContentTitle(pushMsg.title);
        notificaationBuilder.setContentText(pushMsg.content);

        notificaationBuilder.setAutoCancel(true);
        notificaationBuilder.setDefaults(Notification.DEFAULT_ALL);

        String soundUri = "通知声音地址";
        if (!TextUtils.isEmpty(soundUri)) {
            notificaationBuilder.setSound(Uri.parse(soundUri));
        }

        return notificaationBuilder;
    }

    @TargetApi(Build.VERSION_CODES.O)
    private void createNotificationChannel(Context context, NotificationManager notificationManager) {
        // A channel is registered at most once per activity instance.
        if(mChannel != null){
            return ;
        }
        // On API 26+ the channel's minimum importance with no sound, vibration or lights governs
        // the notification, not the builder's defaults and sound.
        mChannel = new NotificationChannel("com.belrevik.ele.baixin.wb", getString(R.string.app_name), NotificationManager.IMPORTANCE_MIN);

        mChannel.enableVibration(false);

        mChannel.enableLights(false);

        mChannel.setSound(null, null);

        mChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);

        mChannel.setShowBadge(false);
        mChannel.setBypassDnd(false);
        notificationManager.createNotificationChannel(mChannel);
    }


    /**
     * Catches back key-down before onKeyDown and onBackPressed, and returns false without calling
     * super. A first press, or one more than 2000 ms after the last, shows a toast and stores the
     * time. Another press within 2000 ms finishes the activity. For example, presses at 10000 and
     * 11500 ms finish it; a press at 12500 ms instead shows the toast again.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            if (mExitTime == 0 || System.currentTimeMillis() - mExitTime > 2000) {
                mExitTime = System.currentTimeMillis();
                Toast.makeText(getApplicationContext(), "再按一次返回退出程序", Toast.LENGTH_SHORT).show();

            } else {
                finish();

            }
            return false;
        }

        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onBackPressed() {
        Logl.e("onBackPressed>>>>>>>");
        if (!BackHandlerHelper.handleBackPress(this)) {
            _exit();
        }
    }

    /**
     * With mExitTime still 0, the current time minus 0 is far above 2000, so the first call shows
     * the toast. A second call within two seconds clears isHandlerRun, finishes with a slide-out
     * animation and ends the process through System.exit(0).
     */
    private void _exit() {
        if (System.currentTimeMillis() - mExitTime > 2000) {
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            mExitTime = System.currentTimeMillis();
        } else {
            isHandlerRun = false;
            overridePendingTransition(0, R.anim.down_out);
            finish();
            System.exit(0);
        }
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);

    }

}
