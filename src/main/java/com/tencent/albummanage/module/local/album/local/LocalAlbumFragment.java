/*
 * Fragment for the local album list. It creates a LocalAlbumFragmentView, wires that view's click
 * listeners in onViewCreated, and listens on the EventBus for several event codes. onResume and
 * onNotify reload the visible and hidden album lists on new worker threads, whose results reach
 * the view through posts to the main looper. They also refresh the cloud header, which depends on
 * the login state. Cloud results arrive as event 24579, and the Message what value inside it
 * selects which header update to apply. Registration in onViewCreated is paired with
 * unregistration in onDestroy.
 */
package com.tencent.albummanage.module.local.album.local;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.albummanage.R;
import com.tencent.albummanage.business.account.login.AlbumLoginManager;
import com.tencent.albummanage.business.backup.CloudBackUpHelper;
import com.tencent.albummanage.business.cloud.CloudHelper;
import com.tencent.albummanage.business.cloud.structure.CloudOverview;
import com.tencent.albummanage.business.photo.PhotoListDataHelper;
import com.tencent.albummanage.global.base.BaseFragment;
import com.tencent.albummanage.module.MainActivity;
import com.tencent.albummanage.module.MainActivity.MainTab;
import com.tencent.albummanage.module.local.BackPressHandler;
import com.tencent.albummanage.module.local.album.local.AlbumListHeaderView.LoginMode;
import com.tencent.albummanage.module.local.album.local.LocalAlbumFragmentView.EditMode;
import com.tencent.albummanage.module.local.photo.IFragmentStatus;
import com.tencent.albummanage.util.DensityUtil;
import com.tencent.albummanage.util.DigestUtil;
import com.tencent.albummanage.util.Logger;
import com.tencent.component.utils.eventoriginal.Event;
import com.tencent.component.utils.eventoriginal.EventBus;
import com.tencent.component.utils.eventoriginal.EventListener;

/**
 * 本地相册列表界面
 */
public class LocalAlbumFragment extends BaseFragment implements BackPressHandler, IFragmentStatus, EventListener {

    /**
     * Returns the album view typed as a plain View. getFragmentView calls super.getView, so there
     * is no recursion, and the result is null whenever the fragment has no view.
     */
    @Override
    public View getView() {
        return getFragmentView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createFragmentView(inflater, container, savedInstanceState);
    }

    /**
     * applyEditMode in the view casts its context to MainActivity, so the inflater's context must
     * be that activity.
     */
    public LocalAlbumFragmentView createFragmentView(LayoutInflater inflater, ViewGroup parent, Bundle savedbundle) {
        return new LocalAlbumFragmentView(inflater, savedbundle);
    }

    /**
     * Listeners are bound here rather than in onCreateView because bindListeners reaches the view
     * through getFragmentView, which returns non-null only after onCreateView has returned.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        //注册特定的消息，用于列表的刷新
        registerEvents();
        //绑定各个事件的监听
        bindListeners();
    }

    private void bindListeners() {
        LocalAlbumFragmentView fragmentView = getFragmentView();
        //设置相册视图的创建事件监听，也就是用于处理创建相册或的确定回调
        fragmentView.setAlbumCreateListener(new CreateAlbumListener(this));

        //设置headerView的点击事件
        //headerView是相册部分的头部，即未备份和备份部分的view
        //处理headerView点击后的跳转
        //未登录点击后
        fragmentView.getHeaderView().setUnloginClickListener(new ActionClickListener(this));
        //已登陆点击后
        fragmentView.getHeaderView().setLoginedClickListener(new SwapToCloudTabListener(this));

        //footerview主要指隐藏相册部分
        //设置隐藏相册的点击事件
        fragmentView.getFooterView().setOnClickListener(new OpenInvisibleAlbumListener(this, fragmentView));
        //加密相片事件
        fragmentView.getEncryptItemView().setOnClickListener(new OpenEncryptAlbumListener(this));

        //底部栏点击删除按钮
        fragmentView.setDeleteClickListener(new DelBtnThreadListener(this));

        //底部栏点击隐藏按钮
        fragmentView.setInvisibleClickListener(new SetToBlackListener(this));

    }

    @Override
    public void onDestroy() {
        //destroy时从EventBus中删除注册过的事件
        EventBus.instance.unregister(this);
        // Pairs with registerEvents, which is called from onViewCreated.
        super.onDestroy();
    }

    /**
     * Registers channel-name and code pairs. onNotify dispatches on the code alone, without
     * looking at the channel name.
     */
    private void registerEvents() {
        EventBus.instance.register(this, "app", 12289);
        EventBus.instance.register(this, "albumphotolist", 8195);
        EventBus.instance.register(this, "albumphotolist", 8196);
        EventBus.instance.register(this, "cloud", 24578);
        EventBus.instance.register(this, "photolist", 4099);
        EventBus.instance.register(this, "cloud", 24579);
        EventBus.instance.register(this, "photolist", 4100);
        EventBus.instance.register(this, "cloud", 24581);
    }

    @Override
    public void onResume() {
        super.onResume();
        //渲染云端和本地相册
        renderVisibleAlbums(getFragmentView());
        renderInvisibleAlbums(getFragmentView());

        // true shows the loading indicator; event-driven refreshes pass false.
        refreshCloudAlbums(true);
        // If the screen resumes while editing, the tab bar is hidden again through a post to the
        // main looper.
        if (EditMode.EDIT == getFragmentView().getEditMode()) {//此时相册是编辑状态下，隐藏主页的tab
            new Handler(Looper.getMainLooper()).post(new HideTabRunnable(this));
        }

        DigestUtil.clearCache();
    }

    public LocalAlbumFragmentView getFragmentView() {
        return (LocalAlbumFragmentView) super.getView();
    }

    /**
     * Each call starts a new thread, so frequent events can leave several loads running at once.
     * Each load delivers its list through renderAlbums.
     */
    final void renderVisibleAlbums(final LocalAlbumFragmentView fragmentView) {
        Thread thread = new Thread(new RenderVisibleAlbumsRunnable(this,fragmentView), "Thread-renderVisibleAlbumAsync()");
        thread.start();
    }


    final void renderInvisibleAlbums(final LocalAlbumFragmentView fragmentView) {
        Thread thread = new Thread(new RenderHiddenAlbumsTask(this,fragmentView), "Thread-renderInvisibleAlbumAsync()");
        thread.start();
    }

    public void refreshCloudAlbums(boolean isForceUpdate) {
        LocalAlbumFragmentView fragmentView = getFragmentView();
        AlbumListHeaderView headerView = null;

        // The view can be null, for example before onCreateView or after the view is gone. The
        // login check and cloud requests below still run without it.
        if (fragmentView != null) {
            headerView = fragmentView.getHeaderView();
        }

        if (!AlbumLoginManager.getInstance().isLogin()) {
            //当前登陆状态为未登录
            if (headerView != null) {
                //设置为未登录的视图显示
                headerView.setLoginMode(LoginMode.UNLOGIN);
            }
            Logger.e("LocalAlbumFragment", "renderCloudAlbumsAsync(): NOT login, will do nothing");

        } else {
            // 登陆状态
            if (headerView != null) {
                //设置为登陆的视图显示
                headerView.setLoginMode(LoginMode.LOGINED);
                if (isForceUpdate) {
                    //显示转菊花
                    headerView.showLoading();
                }
            }

            //未备份数
            int size = PhotoListDataHelper.getUnBackPhotoList().size();
            // For example, 0 unbacked photos calls initMarkListAction, while 7 calls sendMessage
            // with what 2 and size 7. The value 2 is the same what value that onNotify reads as an
            // unbackup count.
            if (size < 1) {//手机里未备份的数量为0
                CloudBackUpHelper.initMarkListAction();
            } else {
                CloudBackUpHelper.sendMessage(2, size);
            }

            //登陆情况下获取云端相片情况
            //使用接口CloudAlbumListCallback，更新未备份和备份部分的视图
            CloudHelper.getCloudPhotoNum(new CloudAlbumListCallback(this));
        }
    }

    /**
     * When logged in, switches MainActivity to the cloud tab. Otherwise loginForCloud passes the
     * activity and 1 to the login manager.
     */
    public void onCloudClick() {
        if (AlbumLoginManager.getInstance().isLogin()) {
            //如果登录后则跳转到云端tab
            ((MainActivity) getActivity()).swapCategory(MainTab.Cloud);
        } else {
            //否则跳转登录
            loginForCloud();
        }
    }

    final void loginForCloud() {
        AlbumLoginManager.getInstance().login(getActivity(), 1);
    }

    @Override
    public boolean onBackPressed() {
        //返回键
        boolean back = false;
        // Returns true only when edit mode was active and endEditMode has been requested. In
        // NORMAL mode it returns false and changes nothing.
        if (EditMode.EDIT == getFragmentView().getEditMode()) {
            getFragmentView().endEditMode(null);
            back = true;
        }

        return back;
    }

    @Override
    public void onNotify(Event event) {//消息总线的接受
        // The numeric code is formatted for the log line only.
        Logger.i("LocalAlbumFragment", "onNotify():" + DensityUtil.formatEventCode(event.what));//Event的类型

        LocalAlbumFragmentView fragmentView = getFragmentView();

        // These codes reload both local lists when a view exists, then refresh the cloud header
        // without the loading indicator.
        switch (event.what) {
            case 4099:
            case 4100:
            case 8196:
            case 12289:
            case 16386:
            case 24581:
                if (fragmentView != null) {
                    //刷新可见相册列表
                    renderVisibleAlbums(fragmentView);
                    //渲染隐藏相册
                    renderInvisibleAlbums(fragmentView);
                }
                //触发刷新云端的相册栏
                refreshCloudAlbums(false);
                break;
            // 24578 refreshes only the cloud header and leaves the local lists as they are.
            case 24578:
                refreshCloudAlbums(false);
                break;
            // 8195 first shows the footer's update icon and resets its count to 0, then reloads
            // like the codes above.
            case 8195:
                if (fragmentView != null) {
                    fragmentView.getFooterView().showUpdateIcon();
                    fragmentView.getFooterView().setUpdateCount(0);
                    renderVisibleAlbums(fragmentView);
                    renderInvisibleAlbums(fragmentView);
                }
                //触发刷新云端的相册栏
                refreshCloudAlbums(false);
                break;
        }
        //更新云端相册数据
        if (fragmentView != null && 24579 == event.what) {
            //更新已备份和未备份相册的信息
            AlbumListHeaderView headerView = fragmentView.getHeaderView();//获取相册视图中的头部部分
            // Handled after the switch: 24579 matches no case above, so only this branch runs for
            // it, and only when a view exists. event.params must be an android.os.Message; its
            // what picks the update and its obj carries the payload.
            Message msg = (Message) event.params;//获取事件中的信息
            switch (msg.what) {
                case 2:
                    // obj must be an Integer here, because it is unboxed into the count.
                    headerView.setUnbackupCount((Integer) msg.obj);
                    break;

                case 4:
                    // obj must be a CloudOverview. A null or empty photo URL falls back to the
                    // bundled default cover resource.
                    CloudOverview cloudOverview = (CloudOverview) msg.obj;
                    headerView.setBackupCount(cloudOverview.getPhotoNum());
                    if (!TextUtils.isEmpty(cloudOverview.getPhotoUrl())) {
                        //有封面地址则使用云端的封面
                        headerView.setCoverUrl(cloudOverview.getPhotoUrl());
                    } else {
                        //如果云端没设置封面，就用默认的
                        headerView.setCoverResource(R.drawable.qz_icon_default_photo);
                    }
                    break;
                case 1906:
                    //登陆错误
                    Logger.d("LocalAlbumFragment", "Login Error");
                    headerView.showLoginError();
                    break;
                // obj is expected to be an Integer code, which is only logged.
                case -4:
                    Logger.d("LocalAlbumFragment", "Get Album List Error,WnsCode:" + (Integer) msg.obj);
                    headerView.showBackupLoadError();
                    break;
                case -3://网络错误
                    Logger.d("LocalAlbumFragment", "network Error");
                    headerView.showNetworkError();
                    break;

                case -2:
                    Logger.d("LocalAlbumFragment", "Get Unbackup Count Error");
                    headerView.showUnbackupLoadError();
                    break;

                // Any other what value is ignored.
                default:
                    break;
            }
        }
    }
}
