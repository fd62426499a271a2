/*
 * Runs one user's timed run on an AMap map. It counts down to the start, records filtered location
 * fixes into a PathRecord while a run is active, draws the track, and uploads distance and
 * calories when the user ends the run. The run state is held in the static flags isRunStart and
 * isRunOver, and checkButton turns that state into the start, end or share controls. The path is
 * saved to the local database every three seconds and restored by checkLocalData when the view is
 * created, so an interrupted run carries on. After submission a map screenshot is cropped into a
 * certificate image, which can be shared alone or on a card with a picked photo, and these images
 * are cached in files keyed by user id.
 */
package cn.dalbevia.yixing.activity.tab.fragment.yixing;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.PermissionChecker;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import cn.dalbevia.yixing.R;
import cn.dalbevia.yixing.YxApplication;
import cn.dalbevia.yixing.activity.app.preseter.HLPSaoYiSaoActivity;
import cn.dalbevia.yixing.activity.tab.fragment.base.TabFragment;
import cn.dalbevia.yixing.activity.tab.fragment.yixing.run.PathRecord;
import cn.dalbevia.yixing.activity.tab.fragment.yixing.run.PathSmoothTool;
import cn.dalbevia.yixing.activity.tab.view.yixing.YiXingPersonalViewDelegate;
import cn.dalbevia.yixing.bean.UserInfoBean;
import cn.dalbevia.yixing.cache.UserCache;
import cn.dalbevia.yixing.cache.database.DbAdapter;
import cn.dalbevia.yixing.request.api.run.ApiCheckAgain;
import cn.dalbevia.yixing.request.api.run.ApiGetServiceTime;
import cn.dalbevia.yixing.request.api.run.ApiUploadUserMiles;
import cn.dalbevia.yixing.request.api.user.login.ApiGetUserInfo;
import cn.dalbevia.yixing.utils.GaodeUtil;
import cn.dalbevia.yixing.utils.GpsCorrect;
import cn.dalbevia.yixing.utils.LocalUtil;
import cn.dalbevia.yixing.utils.StringUtil;
import cn.dalbevia.yixing.utils.show.ShowDialog;
import cn.dalbevia.yixing.utils.show.ShowToast;
import cn.wq.baseActivity.util.image.IPictureSelectCallback;
import cn.wq.baseActivity.util.image.ImageUtil;
import cn.wq.baseActivity.util.image.PhotoBitmapUtils;
import cn.wq.baseActivity.util.image.SelectImageUtil;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.trace.LBSTraceClient;
import com.amap.api.trace.TraceLocation;
import com.amap.api.trace.TraceStatusListener;
import com.lidroid.xutils.util.LogUtils;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.utils.ContextUtil;
import com.wq.baseRequest.utils.ShowProcessDialog;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;

import melmerex.request.interfaces.SwRequestCallback;

/**
 * 个人
 */
public class YiXingPersonalFragment extends TabFragment<YiXingPersonalViewDelegate> implements LocationSource, AMapLocationListener {

    @Override
    public String getTitle() {
        return "个人";
    }


    /**
     * Created only once in initCreate and then kept. The lifecycle overrides below forward to it,
     * and aMap is always taken from it.
     */
    private TextureMapView mapView;
    private AMap aMap;
    /**
     * Anchor point for the movement check and start of the next drawn segment. It is set by the
     * first fix, by drawAllLines to the last stored point, and after each recorded point.
     */
    private LatLng oldLatLng;
    /**
     * Given by the map in activate. Each fix is passed to it so the map can draw the user's
     * position.
     */
    private OnLocationChangedListener mListener;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    private PathSmoothTool mpathSmoothTool;

    double testDistance = 9999;

    /**
     * While false, the fix-info text and the distance text are hidden, though both are still
     * filled in.
     */
    boolean isDebug = false;


    /**
     * Shows the location hint banner while the device location service is off and hides it
     * otherwise. It is called on resume, on every fix and after listener setup.
     */
    private void checkLocalTishi() {
        if (!LocalUtil.isOPen(getBaseActivity())) {
            getView(R.id.local_tishi).setVisibility(View.VISIBLE);
        } else {
            getView(R.id.local_tishi).setVisibility(View.GONE);
        }
    }

    /**
     * Sums the current run's path and shows it in metres below 1000 and in kilometres from 1000
     * up. For example, 1534.2 m is shown as StringUtil.DecimalTo2(1.5342) followed by the km unit.
     * Calories come from getKaLuLi. When no run has started, only the calorie text is reset to 0.
     */
    private void checkDistance() {

        if (isRunStart) {
            double distance = getDistance(record.getPathline());
            if (distance >= 1000) {
                String distance_km = StringUtil.DecimalTo2(distance / 1000);
                getViewDelegate().getTextView(R.id.now_distance).setText(distance_km + "  公里");

                // The number is set to 42 dp and the unit to 18 dp. The unit span covers four
                // characters, two spaces plus the two-character unit, so the suffix text and the
                // +4 must change together.
                Spannable span = new SpannableString(getBaseActivity().getViewDelegate().getTextView(R.id.now_distance).getText());
                span.setSpan(new AbsoluteSizeSpan(42, true), 0, distance_km.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                span.setSpan(new AbsoluteSizeSpan(18, true), distance_km.length(), distance_km.length() + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                getBaseActivity().getViewDelegate().getTextView(R.id.now_distance).setText(span);

            } else {
                String distanceStr = StringUtil.DecimalTo2(distance);
                getViewDelegate().getTextView(R.id.now_distance).setText(distanceStr + "  米");


                // Same split as above, with +3 for two spaces plus the one-character metre unit.
                Spannable span = new SpannableString(getBaseActivity().getViewDelegate().getTextView(R.id.now_distance).getText());
                span.setSpan(new AbsoluteSizeSpan(42, true), 0, distanceStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                span.setSpan(new AbsoluteSizeSpan(18, true), distanceStr.length(), distanceStr.length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                getBaseActivity().getViewDelegate().getTextView(R.id.now_distance).setText(span);
            }

            double kaluli = getKaLuLi(distance);
            getViewDelegate().getTextView(R.id.kaLuLi).setText(StringUtil.DecimalToInt(kaluli));
        } else {
            getViewDelegate().getTextView(R.id.kaLuLi).setText("0");
        }
        if (isDebug) {
            getViewDelegate().getTextView(R.id.now_distance).setVisibility(View.VISIBLE);
        } else {
            getViewDelegate().getTextView(R.id.now_distance).setVisibility(View.GONE);
        }

    }

    /**
     * Works out to distance × 62.16, so 1000 m gives 62160 and 2500 m gives 155400. The same value
     * is shown on screen and sent with the upload in submitData, so both follow any change here.
     */
    private double getKaLuLi(double distance) {
        return distance / 1000.0 * 60 * 1.036 * 1000.0;
    }




    /**
     * Requests both storage permissions with code 1 only when writing is not granted and the
     * system reports no rationale is needed; otherwise it does nothing. It also runs on every tick
     * of the three-second save loop.
     */
    public void requestAllPower() {
        if (ContextCompat.checkSelfPermission(getBaseActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            if (!ActivityCompat.shouldShowRequestPermissionRationale(getBaseActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                ActivityCompat.requestPermissions(getBaseActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
            }

        }

    }


    @Override
    protected void initData() {
        super.initData();


    }

    @Override
    public void hideTab() {
        // Does not call super and stops nothing: the map, the location client and the save loop
        // are left as they are.
        com.andview.refreshview.utils.LogUtils.i("wq 0524 YiXingPersonalFragment hideTab");

    }

    @Override
    public void showTab() {
        super.showTab();
        // isCreated keeps this from running before the view exists. The server check then picks
        // the scan or restart button each time the tab is shown again.
        if (isCreated) {
            LogUtils.i("wq 0514 YiXingPersonalFragment showTab");

            checkSaoYiSaoAndAgain();

        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        /*请求忽略电池优化*/
        Intent intent = new Intent();
        // Opens the system request to exempt this package from battery optimisation every time the
        // view is created.
        intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
        intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
        startActivity(intent);


        // Publishes the latest instance through a public static field.
        yiXingPersonalFragment = YiXingPersonalFragment.this;
        //在activity执行onCreate时执行mapView.onCreate(savedInstanceState)，创建地图
        initCreate(savedInstanceState);


        //轨迹纠偏
        lbsTraceClient = LBSTraceClient.getInstance(getBaseActivity());
        // Starts AMap trace rectification. The corrected points are only logged and never enter
        // the recorded path.
        lbsTraceClient.startTrace(new TraceStatusListener() {
            @Override
            public void onTraceStatus(List<TraceLocation> locations, List<LatLng> rectifications, String errorInfo) {
                LogUtils.i("wq 0522 rectifications:" + rectifications);
            }
        });

        // Creates the wake lock, the alarm intent and both receivers that onDestroy releases, so
        // onDestroy depends on this having run.
        onCreateTest();
    }

    /**
     * The map view is created only once, guarded by the null check, but the map is cleared and
     * reloaded on every call. The camera then starts at a fixed point at zoom 10. The stored run
     * is restored through checkLocalData, and only after that are the click listeners attached.
     */
    private void initCreate(@Nullable Bundle savedInstanceState) {
        //初始化地图控制器对象
        if (mapView == null) {
            mapView = getView(R.id.map);
            mapView.onCreate(savedInstanceState);
        }

        aMap = mapView.getMap();
        aMap.removecache();
        aMap.clear();
        aMap.reloadMap();


        CameraUpdate mCameraUpdate = CameraUpdateFactory
                .newCameraPosition(new CameraPosition(new LatLng(30.268995, 120.139201), 10, 0, 0));
        aMap.moveCamera(mCameraUpdate);


        mpathSmoothTool = new PathSmoothTool();
        mpathSmoothTool.setIntensity(4);

        checkDistance();

        checkLocalData();

        initListener();
    }

    private void initListener() {

        // Start flow: check the location service, request location permissions, require a
        // logged-in user, fetch the server time, then run the countdown. The run's start date
        // comes from the server, not the device clock.
        getViewDelegate().getTextView(R.id.startButton).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Re-arms the periodic save loop, which finishSubmit switches off.
                whileRecord = true;

                try {
                    // With location off, a dialog offers the settings screen and the start is
                    // abandoned. An exception from the check is only printed, and the flow
                    // continues.
                    if (LocalUtil.isOPen(getBaseActivity())) {
                        //定位已开启
                    } else {
                        ShowDialog.showSelect(getBaseActivity(), false, "定位未打开", "我们需要获取您的位置信息，请打开定位并允许“欢乐跑”获取定位", null, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                LocalUtil.openGPSSettings(getBaseActivity());

                            }
                        }, "取消", "设置");
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                /*权限检测部分*/
                try {
                    // Coarse location (code 10) and fine location (code 11) are requested
                    // separately. The click does not wait for the answers and goes on to the
                    // server request.
                    if (PermissionChecker.checkPermission(getBaseActivity(), Manifest.permission.ACCESS_COARSE_LOCATION, android.os.Process.myPid(), android.os.Process.myUid(), ContextUtil.getPackageName()) != PackageManager.PERMISSION_GRANTED) {
                        LogUtils.i("wq 1228 return1");
                        ActivityCompat.requestPermissions(getBaseActivity(), new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 10);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    if (PermissionChecker.checkPermission(getBaseActivity(), Manifest.permission.ACCESS_FINE_LOCATION, android.os.Process.myPid(), android.os.Process.myUid(), ContextUtil.getPackageName()) != PackageManager.PERMISSION_GRANTED) {
                        LogUtils.i("wq 1228 return2");
                        ActivityCompat.requestPermissions(getBaseActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 11);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // A missing user or an empty id ends the start with a toast before any request is
                // made.
                UserInfoBean userInfoBean = UserCache.getUserInfo();
                if (userInfoBean != null && !TextUtils.isEmpty(userInfoBean.getId())) {


                } else {
                    ShowToast.show("用户信息为空");
                    return;
                }

                //请求服务器时间


                ApiGetServiceTime apiGetServiceTime = new ApiGetServiceTime(getBaseActivity(

                ), userInfoBean.getId());
                apiGetServiceTime.isNeedLoading(true);
                apiGetServiceTime.request(new SwRequestCallback() {
                    @Override
                    public void swSuccess(String result) {
                        try {
                            // The server's "data" field is the start time string. The button stays
                            // disabled until the countdown reaches -1, so taps during the
                            // countdown are ignored. If parsing throws, the button stays enabled
                            // and no countdown runs.
                            String time = NBSJSONObjectInstrumentation.init(result).getString("data");
                            getViewDelegate().getTextView(R.id.startButton).setEnabled(false);
                            showCountdown(3, time);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void swFail(String result) {
                        ShowToast.show(result);
                    }
                });


            }
        });

        // Fits the whole path into the map with padding of one sixth of the width on each side,
        // one ninth of the height on top and two fifths below. On a 1080×1800 view that is 180,
        // 200, 180 and 720 px. Submission happens only after the user confirms.
        getViewDelegate().getTextView(R.id.endButton).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                int left = mapView.getMeasuredWidth() / 6;
                int Right = mapView.getMeasuredWidth() / 6;

                int top = mapView.getMeasuredHeight() / 9;
                int bottom = mapView.getMeasuredHeight() * 2 / 5;
                aMap.moveCamera(CameraUpdateFactory.newLatLngBoundsRect(getBounds(), left, top, Right, bottom));


                ShowDialog.showSelect(getActivity(), true, "", "提交当前欢乐跑数据，请确认！", null, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        submitData();
                    }
                }, "取消", "提交");

            }
        });

        getViewDelegate().getTextView(R.id.shareCjButton).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showShareCJ(checkShareNum);
            }
        });

        getViewDelegate().getTextView(R.id.saoYiSao).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Passes the current path length in metres as text, such as "1234.5", to the scan
                // screen.
                HLPSaoYiSaoActivity.startActivityForResult(getBaseActivity(), "" + getDistance(record.getPathline()), null);
            }
        });
        getViewDelegate().getTextView(R.id.againStart).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // After confirmation, the server time request only acts as a gate and its result
                // is ignored. On success, the flags, the path, the map overlays, the cached share
                // bitmaps and the user's stored record are all reset before init runs again. On
                // failure only a toast appears and nothing is reset.
                ShowDialog.showSelect(getBaseActivity(), true, "", "重新开始后，数据清空，欢乐跑从当前时间开始记录，请确认之前的欢乐跑数据是否提交！", null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        UserInfoBean userInfoBean = UserCache.getUserInfo();
                        if (userInfoBean != null && !TextUtils.isEmpty(userInfoBean.getId())) {


                        } else {
                            return;
                        }


                        //请求服务器时间
                        ApiGetServiceTime apiGetServiceTime = new ApiGetServiceTime(getBaseActivity(

                        ), userInfoBean.getId());
                        apiGetServiceTime.isNeedLoading(true);
                        apiGetServiceTime.request(new SwRequestCallback() {
                            @Override
                            public void swSuccess(String result) {
                                isRunStart = false;
                                isRunOver = false;
                                isFirstZoom = false;
                                isDrawStartingPoint = false;
                                whileRecord = true;
                                // Clearing these makes the next finished run take a new screenshot
                                // and render new share images instead of reusing the old ones.
                                shareBitmapMap = shareViewBitmap = sharePhotoViewBitmap = null;
                                record = new PathRecord();
                                aMap = mapView.getMap();
                                aMap.removecache();
                                aMap.clear();
                                aMap.reloadMap();

                                // Deletes the user's stored run inside a transaction.
                                // endTransaction and close run in finally even if clearing throws.
                                DbHepler = new DbAdapter(getBaseActivity());
                                DbHepler.open();
                                try {
                                    DbHepler.beginTransaction();
                                    DbHepler.clearRecord(userInfoBean.getId());
                                    DbHepler.setTransactionSuccessful();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                } finally {
                                    DbHepler.endTransaction();
                                    DbHepler.close();
                                }


                                // Makes visible again every marker that clearMarkers only hid.
                                for (int i = 0; i < aMap.getMapScreenMarkers().size(); i++) {
                                    aMap.getMapScreenMarkers().get(i).setVisible(true);
                                }


                                // init reads the flags, now both false, so the start button
                                // appears and location, map and the save loop are set up again.
                                init();
                            }

                            @Override
                            public void swFail(String result) {
                                ShowToast.show(result);
                            }
                        });


                    }
                }, "点错了", "重新开始");

            }
        });

        // Rotating and compressing the picked photo run on a worker thread. showSharePhoto and the
        // dialog dismissal are posted back to the UI thread because they touch views.
        getViewDelegate().getTextView(R.id.sharePhotoButton).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //选择图片
                SelectImageUtil.selectPicture(getBaseActivity(), new IPictureSelectCallback() {
                    @Override
                    public void success(final String path) {
                        final ShowProcessDialog showProcessDialog = new ShowProcessDialog(getBaseActivity());
                        showProcessDialog.show();
                        new Thread(new Runnable() {
                            @Override
                            public void run() {


                                LogUtils.i("wq 0523 path:" + path);
                                String newPath = PhotoBitmapUtils.amendRotatePhoto(path, getActivity());
                                LogUtils.i("wq 0523 newPath:" + newPath);
                                final String compressionPath = ImageUtil.saveCompressionBitmap(newPath);

                                getBaseActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        showSharePhoto(checkShareNum, compressionPath);
                                        showProcessDialog.dismiss();
                                    }
                                });
                            }
                        }).start();
                    }

                    @Override
                    public void fail() {
                    }
                });
            }
        });

        // These three buttons share the rendered certificate, shareViewBitmap, to the WEIXIN,
        // WEIXIN_CIRCLE and SINA platforms through the Umeng share SDK. The three after them do
        // the same with the photo card.
        getBaseActivity().getView(R.id.ll_share_wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UMImage imcontent = new UMImage(getBaseActivity(), shareViewBitmap);
                new ShareAction(getBaseActivity()).withMedia(imcontent)
                        .setPlatform(SHARE_MEDIA.WEIXIN)
                        .setCallback(umShareListener).withText("").share();
            }
        });

        getBaseActivity().getView(R.id.ll_share_comments).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UMImage imcontent = new UMImage(getBaseActivity(), shareViewBitmap);
                new ShareAction(getBaseActivity()).withMedia(imcontent)
                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(umShareListener).withText("").share();

            }
        });

        getBaseActivity().getView(R.id.ll_share_weibo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UMImage imcontent = new UMImage(getBaseActivity(), shareViewBitmap);
                new ShareAction(getBaseActivity()).withMedia(imcontent)
                        .setPlatform(SHARE_MEDIA.SINA)
                        .setCallback(umShareListener).withText("").share();
            }
        });




        // These use sharePhotoViewBitmap, which is only set after showSharePhoto has rendered the
        // photo card or checkOverBitmap has loaded it from file.
        getBaseActivity().getView(R.id.ll_share_wechat_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UMImage imcontent = new UMImage(getBaseActivity(), sharePhotoViewBitmap);
                new ShareAction(getBaseActivity()).withMedia(imcontent)
                        .setPlatform(SHARE_MEDIA.WEIXIN)
                        .setCallback(umShareListener).withText("").share();
            }
        });

        getBaseActivity().getView(R.id.ll_share_comments_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UMImage imcontent = new UMImage(getBaseActivity(), sharePhotoViewBitmap);
                new ShareAction(getBaseActivity()).withMedia(imcontent)
                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(umShareListener).withText("").share();

            }
        });

        getBaseActivity().getView(R.id.ll_share_weibo_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UMImage imcontent = new UMImage(getBaseActivity(), sharePhotoViewBitmap);
                new ShareAction(getBaseActivity()).withMedia(imcontent)
                        .setPlatform(SHARE_MEDIA.SINA)
                        .setCallback(umShareListener).withText("").share();
            }
        });


        // Requests coarse location with code 100 if it is not yet granted, then storage through
        // requestAllPower.
        if (ContextCompat.checkSelfPermission(getBaseActivity(),
                Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getBaseActivity(),
                    new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                    100);
        }



        requestAllPower();

        getView(R.id.local_tishi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LocalUtil.openGPSSettings(getBaseActivity());
            }
        });

        checkLocalTishi();

    }


    /**
     * Whatever the result, the location client and the map's location layer are set up again.
     * initLocationClient destroys the previous client first, so repeated calls do not leave two
     * clients running.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        initLocation();
        initMap();
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        LogUtils.i("wq 0524 onLocationChanged:获取到定位信息：" + amapLocation);
        checkLocalTishi();

        // The position dot is hidden once a run is both started and over, so the finished track is
        // shown without it.
        if (isRunStart && isRunOver) {
            //没有
            aMap.getMyLocationStyle().showMyLocation(false);
        } else {
            //有
            aMap.getMyLocationStyle().showMyLocation(true);
        }

        if (amapLocation != null) {

            // Builds a debug text with the fix count, accuracy, provider type and speed. Types
            // without a label of their own show their raw number.
            StringBuffer sb = new StringBuffer();
            String typeStr = "";
            if (amapLocation.getLocationType() == AMapLocation.LOCATION_TYPE_GPS) {
                typeStr = "GPS";
            } else if (amapLocation.getLocationType() == 2) {
                typeStr = "缓存2";
            } else if (amapLocation.getLocationType() == 4) {
                typeStr = "缓存4";
            } else if (amapLocation.getLocationType() == 5) {
                typeStr = "Wifi";
            } else if (amapLocation.getLocationType() == 6) {
                typeStr = "基站";
            } else if (amapLocation.getLocationType() == 8) {
                typeStr = "离线定位";
            } else if (amapLocation.getLocationType() == 9) {
                typeStr = "缓存9";
            } else {
                typeStr = "" + amapLocation.getLocationType();
            }
            // 50 m/s is the recording speed limit. The branches below only set the debug label: a
            // speed of 0 or less is labelled as not recorded, but the recording gate further down
            // checks only movement over 3 m and speed under 50.
            int maxSpeedPerSecond = 50;
            number++;
            sb.append(
                    "S定位次数:" + number +
                            "\n精度:" + (int) amapLocation.getAccuracy() + "米" +
                            "\n类型:" + typeStr
                            + "\n速度:" + amapLocation.getSpeed() + "m/s"
            );
            if (amapLocation.getSpeed() <= 0) {
                sb.append("\n不记录数据");
            } else if (amapLocation.getSpeed() > maxSpeedPerSecond) {
                //设置最大速度 m/s
                sb.append("\n速度异常:不记录数据");

            } else {


                sb.append(" 加油！~");
            }
            getViewDelegate().getTextView(R.id.testTv).setText(sb.toString());
            if (isDebug) {
                getViewDelegate().getTextView(R.id.testTv).setVisibility(View.VISIBLE);
            } else {
                getViewDelegate().getTextView(R.id.testTv).setVisibility(View.GONE);
            }
            LogUtils.i("wq 0521 " + sb.toString());


            // Forwards the fix to the map so it draws the user's position.
            if (mListener != null) {
                mListener.onLocationChanged(amapLocation);// 显示系统小蓝点

            }

            LatLng curLatLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());


            // Fixes that GpsCorrect places outside China are dropped before any recording or
            // distance refresh. A failed fix (at 0,0) goes on to the error report below.
            if (amapLocation.getErrorCode() == 0 && GpsCorrect.outOfChina(curLatLng.latitude,curLatLng.longitude)){
                return;
            }


            // A fix is used only with error code 0 and an accuracy of at most 1000 m. A coarser
            // fix is neither drawn nor recorded, but checkDistance still runs for it.
            if (amapLocation.getErrorCode() == 0) {
                //手机没获取定位权限会走这个else
                if (amapLocation.getAccuracy() > 1000) {
                    //定位误差大于1公里
                } else {

                    // Straight-line metres from the anchor oldLatLng to this fix.
                    float calculate = AMapUtils.calculateLineDistance(oldLatLng, curLatLng);

                    LogUtils.i("wq 0521 calculate:" + calculate);


                    // The first accepted fix becomes the anchor and centres the camera at zoomTo;
                    // checkZoom then reapplies that zoom until it sticks.
                    if (oldLatLng == null) {
                        oldLatLng = curLatLng;
                        CameraPosition cp = new CameraPosition(curLatLng, zoomTo, 0,
                                0);

                        aMap.moveCamera(CameraUpdateFactory.newCameraPosition(cp));
                        checkZoom();

                    }


                    boolean check = true;

                    // A fix counts as movement only when it lies more than 3 m from the anchor and
                    // the speed is under 50 m/s. For example, with the anchor 2.5 m away nothing
                    // happens and the anchor stays, so slow drift is measured from the same point
                    // until it passes 3 m.
                    if (calculate > 3
                            && check && amapLocation.getSpeed()<maxSpeedPerSecond
                            ) {


                        // The first real movement recentres the camera once more. isFirstZoom is
                        // reset only by the restart flow.
                        if (!isFirstZoom) {
                            isFirstZoom = true;

                            CameraPosition cp = new CameraPosition(curLatLng, zoomTo, 0,
                                    0);

                            aMap.moveCamera(CameraUpdateFactory.newCameraPosition(cp));
                            checkZoom();
                        }

                        // Points are stored and drawn only during an active, unfinished run.
                        // Before the start and after submission, fixes only move the camera and
                        // the dot.
                        if (isRunStart) {

                            if (isRunOver) {

                            } else {
                                //添加定位点
                                double oldDistance = getDistance(record.getPathline());

                                // The distances before and after adding the point are compared
                                // only for the log.
                                record.addpoint(amapLocation);

                                double newDistance = getDistance(record.getPathline());

                                LogUtils.i("wq 0521 newDistance - oldDistance:" + (newDistance - oldDistance));

                                drawLine(oldLatLng, curLatLng);
                                oldLatLng = curLatLng;
                            }
                        }

                    } else {
                        //不记录定位数据
                    }

                }

                // Runs for every error-free fix that is not dropped by the check above, including
                // fixes rejected for accuracy or movement, so the display always matches the
                // stored path.
                checkDistance();


            } else {

                // Each known error code has its own toast, and any other code shows the raw code
                // and error info. A toast appears for every failing fix, which can happen at the
                // client's one-second interval.
                String errText = "定位失败:" + amapLocation.getErrorCode() + "，" + amapLocation.getErrorInfo();
                LogUtils.i("wq 1215 定位失败：" + errText);
                if (amapLocation.getErrorCode() == 0) {
                    return;
                }

                if (amapLocation.getErrorCode() == 2) {
                    ShowToast.show("定位失败，由于仅扫描到单个wifi，且没有基站信息。请重新尝试。");
                } else if (amapLocation.getErrorCode() == 4) {
                    ShowToast.show("请求服务器过程中的异常，请检查设备网络是否通畅");
                } else if (amapLocation.getErrorCode() == 5) {
                    ShowToast.show("请求被恶意劫持，定位结果解析失败。\n您可以稍后再试，或检查网络链路是否存在异常。");
                } else if (amapLocation.getErrorCode() == 12) {
                    ShowToast.show("请在设备的设置中开启app的定位权限。");
                } else if (amapLocation.getErrorCode() == 13) {
                    ShowToast.show("定位失败，由于未获得WIFI列表和基站信息，且GPS当前不可用。");
                } else if (amapLocation.getErrorCode() == 14) {
                    ShowToast.show("GPS 定位失败，由于设备当前 GPS 状态差。\n建议持设备到相对开阔的露天场所再次尝试。");
                } else if (amapLocation.getErrorCode() == 18) {
                    ShowToast.show("建议手机关闭飞行模式，并打开WIFI开关");
                } else {
                    ShowToast.show(errText);
                }

            }
        }
    }

    /**
     * Re-applies zoomTo every 200 ms until the camera reports exactly that zoom, then, for a
     * finished run, takes the share screenshot if none is cached. There is no retry limit, so it
     * keeps posting while the zoom differs.
     */
    private void checkZoom() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                LogUtils.i("wq 1220 aMap.getCameraPosition().zoom:" + aMap.getCameraPosition().zoom);
                CameraUpdate cameraUpdate = CameraUpdateFactory.zoomTo(zoomTo);
                aMap.moveCamera(cameraUpdate);
                //缩放未到位则继续重试
                if (aMap.getCameraPosition().zoom != zoomTo) {
                    checkZoom();
                } else if (isRunStart && isRunOver) {
                    checkOverReloadBitmap(new ReloadBitmapInterface() {
                        @Override
                        public void finish() {
                            try {
                                Double.valueOf(record.getDistance()).doubleValue();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        }, 200);
    }


    /**
     * Frames the whole path for the screenshot with one fifth of the width on each side, one fifth
     * of the height on top and three fifths below. On a 1080×1800 view the paddings are 216, 360,
     * 216 and 1080 px, leaving a 648×360 px area for the track. It does nothing if the map is not
     * ready.
     */
    private void setJieTuRect() {
        if (mapView == null) {
            return;
        }
        if (aMap == null) {
            return;
        }

        LogUtils.i("wq 1221 mapView.getMeasuredWidth():" + mapView.getMeasuredWidth());
        LogUtils.i("wq 1221 mapView.getMeasuredHeight():" + mapView.getMeasuredHeight());


        int left = mapView.getMeasuredWidth() / 5;
        int Right = mapView.getMeasuredWidth() / 5;

        int top = mapView.getMeasuredHeight() / 5;
        int bottom = mapView.getMeasuredHeight() * 3 / 5;
        aMap.moveCamera(CameraUpdateFactory.newLatLngBoundsRect(getBounds(), left, top, Right, bottom));

    }

    /**
     * Produces the certificate map image once per finished run. If shareBitmapMap is already set,
     * finish runs at once. Otherwise mOverTime is taken from the stored end date, falling back to
     * now and writing that back, and the screenshot is taken one second after the camera was
     * reframed. finish runs only when the shot returns a non-null bitmap, so a failed shot ends
     * the chain without any callback.
     */
    private void checkOverReloadBitmap(ReloadBitmapInterface reloadBitmapInterface) {


        setJieTuRect();
        if (shareBitmapMap == null) {

            if (!TextUtils.isEmpty(record.getOverDate())) {
                try {
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date date = formatter.parse(record.getOverDate());
                    mOverTime = date.getTime();
                } catch (ParseException e) {
                    e.printStackTrace();
                    mOverTime = System.currentTimeMillis();
                    record.setOverDate(getcueDate(mOverTime));
                }
            } else {
                mOverTime = System.currentTimeMillis();
                record.setOverDate(getcueDate(mOverTime));
            }
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    aMap.getMapScreenShot(new AMap.OnMapScreenShotListener() {

                        @Override
                        public void onMapScreenShot(Bitmap bitmap, int status) {
                            LogUtils.i("wq 1221 截图 bitmap：" + bitmap);
                            if (bitmap != null) {
                                // Keeps the raw shot for R.id.img and stores the cropped version
                                // under the user id plus saveShareShowImgPath, where
                                // checkOverBitmap can reload it later.
                                resultBitmapMap = bitmap;
                                resultDrawableMap = new BitmapDrawable(bitmap);
                                //填充dialog bitmap
                                shareBitmapMap = caijianShareBitmap(resultBitmapMap);
                                cn.dalbevia.yixing.utils.ImageUtil.saveBitmap(shareBitmapMap, UserCache.getUserInfo().getId() + saveShareShowImgPath);
                                ((ImageView) getView(R.id.img)).setImageDrawable(resultDrawableMap);

                                if (reloadBitmapInterface != null) {
                                    reloadBitmapInterface.finish();
                                }
                            }
                        }

                        @Override
                        public void onMapScreenShot(Bitmap bitmap) {

                        }
                    });
                }
            }, 1000);
        } else {
            if (reloadBitmapInterface != null) {
                reloadBitmapInterface.finish();
            }

        }

    }


    /**
     * Does nothing unless both content and kaluli are non-empty. color receives an ARGB
     * color, since both callers pass Color.parseColor values. The number is found by searching
     * content for kaluli with one space on each side. With kaluli "120" the span covers " 120 " if
     * present; otherwise the text is shown uncoloured.
     */
    private void setShareContent(String content, String kaluli, int color) {
        if (!TextUtils.isEmpty(kaluli)) {

        } else {
            return;
        }

        if (!TextUtils.isEmpty(content)) {

        } else {
            return;
        }



        // The user's name is written on both share cards and coloured the same as the highlighted
        // number.
        UserInfoBean userInfoBean = UserCache.getUserInfo();
        if (userInfoBean != null) {
            getBaseActivity().getViewDelegate().getTextView(R.id.share_name).setText(userInfoBean.getName());
            getBaseActivity().getViewDelegate().getTextView(R.id.share_name_photo).setText(userInfoBean.getName());

        }
        getBaseActivity().getViewDelegate().getTextView(R.id.share_name).setTextColor(color);
        getBaseActivity().getViewDelegate().getTextView(R.id.share_name_photo).setTextColor(color);


        String insertStr = " " + kaluli + " ";
        String data = content;

        getBaseActivity().getViewDelegate().getTextView(R.id.share_content).setText(data);
        getBaseActivity().getViewDelegate().getTextView(R.id.share_content_photo).setText(data);

        // Only the first occurrence is coloured, because indexOf returns the earliest match.
        if (data.contains(insertStr)) {

            Spannable span = new SpannableString(data);

            int start = data.indexOf(insertStr);

            span.setSpan(new ForegroundColorSpan(color), start, start + insertStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            getBaseActivity().getViewDelegate().getTextView(R.id.share_content).setText(span);
            getBaseActivity().getViewDelegate().getTextView(R.id.share_content_photo).setText(span);
        }
    }

    /**
     * Restores the stored run. No user or no record means a fresh state and init. Otherwise the
     * first record is copied field by field into the existing record, isRunStart becomes true and
     * isRunOver is true only when the stored over flag is "1".
     */
    private void checkLocalData() {
        //查询是否有数据结束 显示分享按钮和重新开始 有数据开始 显示结束按钮  =》  没有数据 显示开始按钮
        //查询是否有数据开始 》  根据数据结束按钮 和 分享按钮 》  没有数据开始 》 开始按钮
        new Thread(new Runnable() {
            @Override
            public void run() {

                DbHepler = new DbAdapter(getBaseActivity());
                DbHepler.open();
                List<PathRecord> lists = null;
                UserInfoBean userInfoBean = UserCache.getUserInfo();
                if (userInfoBean != null && !TextUtils.isEmpty(userInfoBean.getId())) {

                    lists = DbHepler.queryRecordAll(userInfoBean.getId());
                }
                DbHepler.close();

                if (lists != null && lists.size() > 0) {
                    LogUtils.i("wq 1220 DbHepler.queryRecordAll().size():" + lists.size());

                } else {
                    isRunStart = isRunOver = false;
                    getBaseActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            init();
                        }
                    });
                    return;
                }

                PathRecord pathRecord = lists.get(0);

                record.setDate(pathRecord.getDate());
                record.setAveragespeed(pathRecord.getAveragespeed());
                record.setDistance(pathRecord.getDistance());
                record.setDuration(pathRecord.getDuration());
                record.setStartpoint(pathRecord.getStartpoint());
                record.setEndpoint(pathRecord.getEndpoint());

                // The stored points are appended to the current record's path list rather than
                // replacing the list.
                record.getPathline().addAll(pathRecord.getPathline());

                record.setId(pathRecord.getId());
                record.setOver(pathRecord.getOver());
                record.setOverDate(pathRecord.getOverDate());
                isRunStart = true;
                isRunOver = "1".equals(record.getOver());

                // The track is drawn before init, and for an unfinished run the start marker is
                // drawn with it.
                drawAllLines();

                getBaseActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // Finished runs get start and end markers here; unfinished ones already
                        // got their start marker from drawLines.
                        if (isRunStart && isRunOver) {
                            setStartEndMarker();
                        }
                        init();
                    }
                });

                // Start and end times are taken from the restored dates, and a missing start date
                // is filled with the current time.
                setStartOverTime();


            }
        }).run();


    }

    /**
     * 把所有的轨迹点连接成线
     */
    private void drawAllLines() {
        // Turns the stored fixes into one polyline and keeps the last point as oldLatLng, so live
        // segments continue from the restored track.
        if (record != null && record.getPathline() != null && record.getPathline().size() > 0) {
            List<LatLng> points = new ArrayList<>();
            List<AMapLocation> aListPoints = new ArrayList<>();


            for (AMapLocation aMapLocation : record.getPathline()) {

                points.add(new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude()));
                aListPoints.add(aMapLocation);
            }

            if (points.size() > 0) {
                oldLatLng = points.get(points.size() - 1);
            }
            drawLines(points);

        }
    }


    /**
     * Checked on every tick of the save loop, so setting it to false ends the loop at the next
     * tick.
     */
    private boolean whileRecord = true;//循环 记录数据
    /**
     * Seconds between periodic saves.
     */
    private final int whileRecordTime = 3;
    /**
     * Greatest number of extra screenshot attempts the share flows make.
     */
    private final int checkShareNum = 3;

    /**
     * Every whileRecordTime seconds (3000 ms), saves the current path as long as the activity
     * exists, is not destroyed and whileRecord is true. If any of these fails, the chain ends and
     * only a new call starts it again. Each tick also repeats the storage permission check.
     */
    private void whileRecord() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {


                if (getBaseActivity() != null && !getBaseActivity().isDestroyedSw()) {
                    if (whileRecord) {
                        /*权限检测*/
                        requestAllPower();
                        saveRecord(record.getPathline(), record.getDate(), record.getOverDate());
                        whileRecord();
                    }
                }
            }
        }, whileRecordTime * 1000);
    }

    @Override
    protected Class<YiXingPersonalViewDelegate> getDelegateClass() {
        return YiXingPersonalViewDelegate.class;
    }

    /**
     * Order: buttons from the flags, the location client, the map's location layer, the save loop,
     * then the cached share images for a finished run.
     */
    private void init() {
        checkButton();
        initLocation();
        initMap();
        whileRecord();
        checkOverBitmap();

    }

    /**
     * Start and end of the run in epoch milliseconds. mStartTime feeds the duration and average
     * speed saved with each record.
     */
    private long mStartTime;
    private long mOverTime;

    /**
     * Parses dates as yyyy-MM-dd HH:mm:ss. An empty or unparsable start date is replaced with now
     * and written back, while an unparsable end date leaves mOverTime unchanged.
     */
    private void setStartOverTime() {
        if (TextUtils.isEmpty(record.getDate())) {
            mStartTime = System.currentTimeMillis();
            record.setDate(getcueDate(mStartTime));
        } else {
            try {
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = formatter.parse(record.getDate());
                mStartTime = date.getTime();
                LogUtils.i("wq 1220 离线时间解析成功：" + record.getDate() + "," + mStartTime);
            } catch (ParseException e) {
                e.printStackTrace();
                mStartTime = System.currentTimeMillis();
                record.setDate(getcueDate(mStartTime));
                LogUtils.i("wq 1220 离线时间解析失败：" + record.getDate());
            }
        }
        if (!TextUtils.isEmpty(record.getOverDate())) {
            try {
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = formatter.parse(record.getOverDate());
                mOverTime = date.getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Hides every action view, then shows one by state: start before a run, end during it, and the
     * share layout after submission. The scan and restart buttons are then decided by the server
     * check.
     */
    private void checkButton() {

        //全部隐藏
        getViewDelegate().get(R.id.zhengshu_layout).setVisibility(View.GONE);
        getBaseActivity().getViewDelegate().get(R.id.layout_zhengshu).setVisibility(View.GONE);
        getBaseActivity().getViewDelegate().get(R.id.layout_zhengshu_photo).setVisibility(View.GONE);
        getBaseActivity().getViewDelegate().get(R.id.shareButtonLayout).setVisibility(View.GONE);
        getBaseActivity().getViewDelegate().get(R.id.startButton).setVisibility(View.GONE);
        getBaseActivity().getViewDelegate().get(R.id.saoYiSao).setVisibility(View.GONE);
        getBaseActivity().getViewDelegate().get(R.id.againStart).setVisibility(View.GONE);
        getBaseActivity().getViewDelegate().get(R.id.endButton).setVisibility(View.GONE);


        if (isRunStart) {
            if (isRunOver) {
                //显示分享按钮
                getBaseActivity().getViewDelegate().get(R.id.shareButtonLayout).setVisibility(View.VISIBLE);
            } else {
                //结束按钮
                getBaseActivity().getViewDelegate().get(R.id.endButton).setVisibility(View.VISIBLE);
            }
        } else {
            //显示开始按钮
            getViewDelegate().getTextView(R.id.startButton).setVisibility(View.VISIBLE);
        }

        checkSaoYiSaoAndAgain();

    }

    /**
     * Asks the server whether to offer scanning or restarting. A null data bean, or any text other
     * than the exact string "显示扫一扫", shows the restart button. A failed request is retried after
     * one second with no limit.
     */
    private void checkSaoYiSaoAndAgain() {


        ApiCheckAgain apiCheckAgain = new ApiCheckAgain(getBaseActivity());
        apiCheckAgain.request(new SwRequestCallback() {
            @Override
            public void swSuccess(String result) {

                getBaseActivity().getViewDelegate().get(R.id.saoYiSao).setVisibility(View.GONE);
                getBaseActivity().getViewDelegate().get(R.id.againStart).setVisibility(View.GONE);

                if (apiCheckAgain.getDataBean() == null) {
                    //无数据 显示重新开始按钮
                    getBaseActivity().getViewDelegate().get(R.id.againStart).setVisibility(View.VISIBLE);
                    return;
                }
                if ("显示扫一扫".equals(apiCheckAgain.getDataBean())) {
                    getBaseActivity().getViewDelegate().get(R.id.saoYiSao).setVisibility(View.VISIBLE);
                } else {
                    getBaseActivity().getViewDelegate().get(R.id.againStart).setVisibility(View.VISIBLE);

                }


            }

            @Override
            public void swFail(String result) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        checkSaoYiSaoAndAgain();

                    }
                }, 1000);
            }
        });


    }


    /**
     * The distance is taken before any request, so fixes arriving while the requests are pending
     * are not included. The server time request gates the upload. The upload sends the user id,
     * the distance cut to whole metres (1234.9 becomes "1234"), the start date, "-1" as the count
     * and the calorie text.
     */
    private void submitData() {


        final double distance = getDistance(record.getPathline());


        UserInfoBean userInfoBean = UserCache.getUserInfo();
        if (userInfoBean != null && !TextUtils.isEmpty(userInfoBean.getId())) {
        } else {
            ShowToast.show("用户信息丢失，请注销重新登录");
            return;
        }


        //请求服务器时间
        ApiGetServiceTime apiGetServiceTime = new ApiGetServiceTime(getBaseActivity(

        ), userInfoBean.getId());
        apiGetServiceTime.isNeedLoading(true);
        apiGetServiceTime.request(new SwRequestCallback() {
            @Override
            public void swSuccess(String result) {


                //提交数据
                String theyCount = "-1";
                String shareContentCalorie = StringUtil.DecimalToInt(getKaLuLi(distance));

                ApiUploadUserMiles api上传用户毅行数据 = new ApiUploadUserMiles(getBaseActivity(

                ), userInfoBean.getId(), "" + (int) distance, "" + record.getDate(), theyCount, shareContentCalorie);
                api上传用户毅行数据.isNeedLoading(true);
                api上传用户毅行数据.request(new SwRequestCallback() {
                    @Override
                    public void swSuccess(String result) {
                        // The response's "data" field is the end time. If it is missing, the
                        // device's current time is used instead.
                        String time;

                        try {
                            time = NBSJSONObjectInstrumentation.init(result).getString("data");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            time = getcueDate(new Date().getTime());
                        }

                        finishSubmit(time);
                    }

                    // isRunOver has to be true before saveRecord, because saveRecord stores the
                    // over flag from it. That stored "1" is what makes checkLocalData restore the
                    // run as finished. Turning whileRecord off ends the periodic saves after this
                    // final save.
                    private void finishSubmit(String time) {
                        setStartEndMarker();
                        isRunOver = true;
                        record.setOver("1");


                        record.setOverDate(time);


                        try {
                            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            Date date = formatter.parse(time);
                            mOverTime = date.getTime();
                        } catch (Exception e) {
                            e.printStackTrace();
                            mOverTime = System.currentTimeMillis();
                            record.setOverDate(getcueDate(mOverTime));
                        }


                        whileRecord = false;
                        saveRecord(record.getPathline(), record.getDate(), record.getOverDate());


                        whileRecord = false;
                        checkButton();

                        // The share dialog opens only after a screenshot exists. If it is still
                        // missing, showShareCJ(checkShareNum) retries further.
                        checkOverReloadBitmap(new ReloadBitmapInterface() {
                            @Override
                            public void finish() {
                                showShareCJ(checkShareNum);
                            }
                        });


                    }

                    @Override
                    public void swFail(String result) {
                        ShowToast.show(result);
                    }
                });
            }

            @Override
            public void swFail(String result) {
                ShowToast.show(result);
            }
        });


    }

    /**
     * Called once the certificate screenshot exists.
     */
    public interface ReloadBitmapInterface {
        void finish();
    }

    /**
     * Counts 3, 2, 1, then shows GO at 0, one step every 1200 ms, and starts the run at -1, about
     * 4.8 s after the first call. The start time is the server time string; if it cannot be
     * parsed, the device time is used and written as the run date.
     */
    private void showCountdown(final int count, final String time) {
        getViewDelegate().getTextView(R.id.countdown).setVisibility(View.GONE);
        if (count == -1) {
            //开始欢乐跑


            isRunStart = true;

            // Shows again any markers that were hidden by clearMarkers.
            for (int i = 0; i < aMap.getMapScreenMarkers().size(); i++) {
                aMap.getMapScreenMarkers().get(i).setVisible(true);
            }
            try {
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = formatter.parse(time);
                mStartTime = date.getTime();
                record.setDate(time);
            } catch (ParseException e) {
                e.printStackTrace();
                mStartTime = System.currentTimeMillis();
                record.setDate(getcueDate(mStartTime));
            }

            checkButton();

            getViewDelegate().getTextView(R.id.startButton).setEnabled(true);
        } else {

            //更新倒计时
            getViewDelegate().getTextView(R.id.countdown).setVisibility(View.VISIBLE);
            if (count == 0) {
                getViewDelegate().getTextView(R.id.countdown).setText("GO");
                getViewDelegate().getTextView(R.id.countdown).setBackgroundResource(R.drawable.rounded_corners_big_00aeff);
            } else {
                getViewDelegate().getTextView(R.id.countdown).setText("" + count);
                getViewDelegate().getTextView(R.id.countdown).setBackgroundResource(R.drawable.rounded_corners_big_red);
            }
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showCountdown(count - 1, time);
                }
            }, 1200);

        }
    }

    /**
     * Hides the existing markers, then places start and end markers at the first and last stored
     * fixes. With an empty path, the markers are only hidden.
     */
    private void setStartEndMarker() {
        clearMarkers();
        if (record != null && record.getPathline() != null && record.getPathline().size() > 0) {
            AMapLocation oldEndPoint = record.getPathline().get(record.getPathline().size() - 1);
            AMapLocation oldStartPoint = record.getPathline().get(0);

            drawMarker(new LatLng(oldStartPoint.getLatitude(), oldStartPoint.getLongitude()), R.mipmap.icon_point_start_large_meitu);
            drawMarker(new LatLng(oldEndPoint.getLatitude(), oldEndPoint.getLongitude()), R.mipmap.icon_point_end_meitu);

        }

    }


    /**
     * Markers are only hidden, not removed; the restart and countdown code make all of them
     * visible again.
     */
    private void clearMarkers() {
        for (int i = 0; i < aMap.getMapScreenMarkers().size(); i++) {
            aMap.getMapScreenMarkers().get(i).setVisible(false);
        }
    }


    /**
     * Cropped map screenshot used on both share cards. While it is null, the share flows try to
     * take it first.
     */
    private Bitmap shareBitmapMap;
    private Bitmap resultBitmapMap;
    private Drawable resultDrawableMap;

    private Bitmap shareViewBitmap;
    private Bitmap sharePhotoViewBitmap;
    /**
     * Each file name is prefixed with the user id, so every user has separate cached images.
     */
    private String saveShareShowImgPath = "saveShareShowImgPath_1228_6.png";
    private String saveShareToThree = "saveShareToThree_1228_6.png";
    private String saveSharePhotoToThree = "saveSharePhotoToThree_1228_6.png";

    /**
     * Crops the top-left corner of the screenshot to the intrinsic size of the certificate top
     * image. If that size exceeds the screenshot, createBitmap throws, and the caught exception
     * makes the result null.
     */
    private Bitmap caijianShareBitmap(Bitmap bitmap) {

        Bitmap caijianBitmap = null;


        try {
            int w = getActivity().getResources().getDrawable(R.mipmap.img_certificate_top).getIntrinsicWidth();
            int h = getActivity().getResources().getDrawable(R.mipmap.img_certificate_top).getIntrinsicHeight();

            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();

            int h2 = bitmapWidth * h / w;

            int cutH = h;
            int cutW = w;

            int cutOffsetX = (bitmapWidth - w) / 2;
            int cutOffsetY = 0;

            caijianBitmap = Bitmap.createBitmap(bitmap,0, 0, cutW, h,
                    null, false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return caijianBitmap;
    }

    /**
     * For a finished run, reloads all three share images from the user's cache files, so sharing
     * works without a new screenshot.
     */
    private void checkOverBitmap() {
        if (isRunStart && isRunOver) {
            UserInfoBean userInfoBean = UserCache.getUserInfo();
            if (userInfoBean != null && !TextUtils.isEmpty(userInfoBean.getId())) {

                shareBitmapMap = cn.dalbevia.yixing.utils.ImageUtil.getBitmap(userInfoBean.getId() + saveShareShowImgPath);
                shareViewBitmap = cn.dalbevia.yixing.utils.ImageUtil.getBitmap(userInfoBean.getId() + saveShareToThree);
                sharePhotoViewBitmap = cn.dalbevia.yixing.utils.ImageUtil.getBitmap(userInfoBean.getId() + saveSharePhotoToThree);

            }
        }
    }

    /**
     * num bounds the screenshot retries: showShareCJ(checkShareNum) makes at most checkShareNum
     * (3) more attempts and stops silently at 0. shareViewBitmap is built only once and then
     * cached to disk under the user id, so later changes to the share content do not alter it.
     */
    private void showShareCJ(int num) {
        if (shareBitmapMap == null) {
            if (num != 0) {
                checkOverReloadBitmap(new ReloadBitmapInterface() {
                    @Override
                    public void finish() {
                        showShareCJ(num - 1);
                    }
                });
            }
            return;
        }
        // The share text is fetched from the server before the card is shown. Here the dark
        // #3C4F5E colours the name and the highlighted number.
        setServiceShareContent(new ShareContentCallback() {
            @Override
            public void callback() {
                getBaseActivity().getViewDelegate().get(R.id.layout_zhengshu).setVisibility(View.VISIBLE);
                if (shareBitmapMap != null) {
                    ((ImageView) getBaseActivity().getViewDelegate().get(R.id.share_img)).setImageBitmap(shareBitmapMap);
                }
                if (shareViewBitmap == null) {
                    shareViewBitmap = getViewBitmap(getBaseActivity().getViewDelegate().get(R.id.share_view));
                    if (shareViewBitmap != null) {
                        if (shareBitmapMap != null) {
                            UserInfoBean userInfoBean = UserCache.getUserInfo();
                            if (userInfoBean != null && !TextUtils.isEmpty(userInfoBean.getId())) {

                                cn.dalbevia.yixing.utils.ImageUtil.saveBitmap(shareViewBitmap, userInfoBean.getId() + saveShareToThree);

                            }
                        }
                    }
                }
            }
        }, Color.parseColor("#3C4F5E"));
    }

    /**
     * Fetches the user's info and uses its share content as the card text and its theyCount value
     * as the number to highlight. callback runs only when the data bean is present; otherwise, or
     * when the request fails, a toast is the only result.
     */
    public void setServiceShareContent(final ShareContentCallback callback, final int color) {
        ApiGetUserInfo apiGetUserInfo = new ApiGetUserInfo(getBaseActivity(

        ), UserCache.getUserInfo().getId());
        apiGetUserInfo.isNeedLoading(true);
        apiGetUserInfo.request(new SwRequestCallback() {
            @Override
            public void swSuccess(String result) {

                if (apiGetUserInfo.getDataBean() != null) {
                    String shareContent = apiGetUserInfo.getDataBean().getShareContent();
                    String shareContentCalorie = apiGetUserInfo.getDataBean().getTheyCount();

                    setShareContent(shareContent, shareContentCalorie, color);


                    if (callback != null) {
                        callback.callback();
                    }
                } else {
                    ShowToast.show("数据解析失败");
                }
            }

            @Override
            public void swFail(String result) {
                ShowToast.show(result);
            }
        });


    }

    public interface ShareContentCallback {
        void callback();
    }

    /**
     * Uses the same screenshot retry as showShareCJ, then builds the photo card in #00AEFF. Unlike
     * the certificate image, the photo card bitmap is rendered and saved again on every call, so a
     * new photo replaces the cached file.
     */
    private void showSharePhoto(int num, final String photoPath) {
        if (shareBitmapMap == null) {
            if (num != 0) {
                checkOverReloadBitmap(new ReloadBitmapInterface() {
                    @Override
                    public void finish() {
                        showSharePhoto(num - 1, photoPath);
                    }
                });
            }
            return;
        }
        setServiceShareContent(new ShareContentCallback() {
            @Override
            public void callback() {
                getBaseActivity().getViewDelegate().get(R.id.layout_zhengshu_photo).setVisibility(View.VISIBLE);
                if (shareBitmapMap != null) {
                    ((ImageView) getBaseActivity().getViewDelegate().get(R.id.share_img_photo)).setImageBitmap(shareBitmapMap);
                }
                Uri uri = Uri.fromFile(new File(photoPath));
                LogUtils.i("wq 0523 photoPath:" + photoPath);
                if (uri != null) {
                    ((ImageView) getBaseActivity().getViewDelegate().get(R.id.photo)).setImageURI(uri);
                }
                sharePhotoViewBitmap = getViewBitmap(getBaseActivity().getViewDelegate().get(R.id.share_view_photo));
                if (sharePhotoViewBitmap != null) {
                    UserInfoBean userInfoBean = UserCache.getUserInfo();
                    if (userInfoBean != null && !TextUtils.isEmpty(userInfoBean.getId())) {
                        cn.dalbevia.yixing.utils.ImageUtil.saveBitmap(sharePhotoViewBitmap, userInfoBean.getId() + saveSharePhotoToThree);
                    }

                }
            }
        }, Color.parseColor("#00AEFF"));
    }


    /**
     * Measures the view with no size limits, lays it out at that measured size and renders it
     * through the drawing cache. Any exception, such as a null cache, makes the result null. The
     * drawing cache is left enabled afterwards.
     */
    private Bitmap getViewBitmap(View addViewContent) {

        Bitmap srcBitmap = null;
        try {

            addViewContent.setDrawingCacheEnabled(true);

            addViewContent.measure(View.MeasureSpec.makeMeasureSpec(0,

                    View.MeasureSpec.UNSPECIFIED), View.MeasureSpec

                    .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

            addViewContent.layout(0, 0, addViewContent.getMeasuredWidth(), addViewContent.getMeasuredHeight());

            addViewContent.buildDrawingCache();

            Bitmap bitmap = addViewContent.getDrawingCache();

            srcBitmap = Bitmap.createBitmap(bitmap);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return srcBitmap;

    }

    /**
     * Every share outcome is reported as a toast; failures include the throwable's message when
     * there is one and are also logged with the platform.
     */
    UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ShowToast.show("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            if (t != null) {
                ShowToast.show("分享失败," + t.getMessage());
            } else {
                ShowToast.show("分享失败");

            }
            LogUtils.i("wq 0518 share_media:" + platform.toString());
            if (t != null) {
                LogUtils.i("wq 0518 throwable.getMessage():" + t.getMessage());
                t.printStackTrace();
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ShowToast.show("分享取消");
        }
    };

    /**
     * Includes every stored fix. The builder is built even when the path is empty.
     */
    private LatLngBounds getBounds() {
        LatLngBounds.Builder builder = LatLngBounds.builder();
        if (record != null && record.getPathline() != null) {

            for (int i = 0; i < record.getPathline().size(); i++) {

                AMapLocation aMapLocation = record.getPathline().get(i);
                builder.include(new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude()));
            }
            return builder.build();
        } else {
            return builder.build();
        }
    }


    private void initLocation() {
        initLocationClient();
    }

    /**
     * 初始化地图
     */
    private void initMap() {


        /*
         * 更改定位样式
         */
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.interval(1000);
        myLocationStyle.radiusFillColor(Color.TRANSPARENT);
        myLocationStyle.strokeWidth(0);
        myLocationStyle.myLocationType(5);
        aMap.setLocationSource(this);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);

        UiSettings mUiSettings = aMap.getUiSettings();
        mUiSettings.setZoomControlsEnabled(false);
        mUiSettings.setZoomPosition(1);
        mUiSettings.setCompassEnabled(false);
        mUiSettings.setRotateGesturesEnabled(false);
        mUiSettings.setTiltGesturesEnabled(false);
    }

    /**
     * Target zoom used by every recentre and reapplied by checkZoom.
     */
    int zoomTo = 13;
    /**
     * The run being recorded or restored. It is replaced only by the restart flow.
     */
    private PathRecord record = new PathRecord();
    private int tracesize = 30;

    /**
     * Formats epoch milliseconds in the device's default time zone as yyyy-MM-dd HH:mm:ss, the
     * same pattern every parse in this class uses.
     */
    @SuppressLint("SimpleDateFormat")
    private String getcueDate(long time) {

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date(time);
        return formatter.format(curDate);
    }

    boolean isFirstZoom = false;
    /**
     * Number of fixes received, shown only in the debug text.
     */
    int number = 0;

    /**
     * Static, so the run state is shared by every instance and can be read by other classes.
     * checkButton, onLocationChanged and saveRecord all branch on this pair.
     */
    public static boolean isRunStart;
    public static boolean isRunOver;
    private boolean isDrawStartingPoint = false;//连线中 已经开始画 起点标注

    /**
     * Draws one geodesic segment 12 px wide. The first segment of a run also places the start
     * marker at its first end, unless the run is already over.
     */
    private void drawLine(LatLng oldData, LatLng newData) {


        if (!isDrawStartingPoint) {
            LogUtils.i("wq 0521 画起点");
            isDrawStartingPoint = true;

            if (isRunOver) {

            } else {
                //开始新的跑  重新标记起点
                int startID = R.mipmap.icon_point_start_meitu;
                drawMarker(oldData, startID);

            }

        }

        LogUtils.i("wq 0521 绘制大地曲线");
        aMap.addPolyline(new PolylineOptions().
                width(12).add(oldData, newData).geodesic(true).color(Color.parseColor("#5e97ff")));

    }

    /**
     * On the first call of a run, the first point is removed after it is marked, which changes the
     * caller's list. Later calls draw all the given points as one polyline. An empty list with no
     * start marker drawn yet does nothing.
     */
    private void drawLines(List<LatLng> points) {


        if (!isDrawStartingPoint) {
            if (points != null && points.size() > 0) {

            } else {
                return;
            }
            isDrawStartingPoint = true;
            if (isRunOver) {

            } else {
                //开始新的跑  重新标记起点
                int startID = R.mipmap.icon_point_start_meitu;
                drawMarker(points.get(0), startID);

            }
            points.remove(0);
        }

        if (points != null && points.size() > 0) {

            aMap.addPolyline(new PolylineOptions().
                    width(12).addAll(points).geodesic(true).color(Color.parseColor("#5e97ff")));
        }

    }

    /**
     * Adds a flat marker whose icon is decoded from the given resource.
     */
    private void drawMarker(LatLng data, int iconResId) {
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.position(data);
        markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), iconResId)));
        markerOption.setFlat(true);
        aMap.addMarker(markerOption);
    }

    /**
     * Called by the map after setLocationSource. It keeps the map's listener and creates a client
     * only if none exists yet.
     */
    @Override
    public void activate(OnLocationChangedListener listener) {
        mListener = listener;
        if (mlocationClient == null) {
            initLocationClient();
        }
    }

    /**
     * 初始化定位
     */
    private void initLocationClient() {
        // Destroying the old client first keeps repeated setup from leaving two clients delivering
        // fixes.
        if (null != mlocationClient) {
            mlocationClient.onDestroy();
        }
        // Uses the application instance as the context. Fixes arrive every 1000 ms in
        // high-accuracy continuous mode and keep coming in the background under the notification
        // built by GaodeUtil with id 2369.
        mlocationClient = new AMapLocationClient(YxApplication.getInstance());
        mLocationOption = new AMapLocationClientOption();
        //设置定位监听
        mlocationClient.setLocationListener(this);
        //设置为高精度定位模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置为连续定位
        mLocationOption.setOnceLocation(false);


        //该方法默认为false，true 表示setOnceLocationLatest(boolean b)接口设置的定位模式，默认一次定位模式为Device_Sensors，按设备上次返回的位置立即返回，没有上次位置则主动定位；false表示按照原来的单次模式进行定位。注意：仅适用于单次定位模式。如果使用连续定位模式，请忽略。
        mLocationOption.setOnceLocationLatest(true);

        mLocationOption.setInterval(1000);// 每隔1000毫秒定位


        mlocationClient.setLocationOption(mLocationOption);


        mlocationClient.enableBackgroundLocation(2369, GaodeUtil.buildNotification(getActivity()));

        // 此方法为每隔固定时间会发起一次定位请求，为了减少电量消耗或网络流量消耗，
        // 注意设置合适的定位时间的间隔（最小间隔支持为1000ms），并且在合适时间调用stopLocation()方法来取消定位请求
        // 在定位结束后，在合适的生命周期调用onDestroy()方法
        // 在单次定位情况下，定位无论成功与否，都无需调用stopLocation()方法移除请求，定位sdk内部会移除
        mlocationClient.startLocation();


    }

    /**
     * Empty, so the location client keeps running after the map stops its location layer.
     */
    @Override
    public void deactivate() {

    }


    @Override
    public void onResume() {
        super.onResume();
        // The map view only renders properly if it receives the fragment's lifecycle calls, so
        // each override below forwards the matching one.
        mapView.onResume();
        if (isCreated) {
            checkLocalTishi();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }


    @Override
    public void onDestroy() {
        // Releases what onViewCreated and onCreateTest created: the map, the location client, the
        // trace client, the wake lock, the repeating alarm and both receivers. The wake lock and
        // the alarm are stopped only here.
        super.onDestroy();
        mapView.onDestroy();
        if (null != mlocationClient) {
            mlocationClient.onDestroy();
        }
        lbsTraceClient.stopTrace();
        wl.release();
        am.cancel(pi);
        getActivity().unregisterReceiver(screenReceiver);
        getActivity().unregisterReceiver(locationReceiver);
    }

    /**
     * 数据库
     */
    private DbAdapter DbHepler;

    /**
     * Keeps at most one stored run per user by clearing before inserting, both in one transaction.
     * Nothing is saved for an empty path or a missing user. The over flag is "1" when isRunOver is
     * set, and endTime may still be null for a run in progress.
     */
    protected void saveRecord(List<AMapLocation> list, String startTime,
                              String endTime) {
        UserInfoBean userInfoBean = UserCache.getUserInfo();
        if (list == null || list.size() == 0 || userInfoBean == null || TextUtils.isEmpty(userInfoBean.getId())) {
            return;
        }
        DbHepler = new DbAdapter(getBaseActivity());
        DbHepler.open();
        try {
            DbHepler.beginTransaction();
            // Duration and average speed are measured from mStartTime to now, so they keep growing
            // with each save.
            String duration = getDuration();
            float distance = getDistance(list);
            String average = getAverage(distance);
            String pathlineSring = getPathLineString(list);
            AMapLocation firstLocaiton = list.get(0);
            AMapLocation lastLocaiton = list.get(list.size() - 1);
            String stratpoint = amapLocationToString(firstLocaiton);
            String endpoint = amapLocationToString(lastLocaiton);
            DbHepler.clearRecord(userInfoBean.getId());
            DbHepler.createrecord(userInfoBean.getId(), String.valueOf(distance),
                    duration, average, pathlineSring, stratpoint, endpoint,
                    startTime, isRunOver ? "1" : "0", endTime);
            DbHepler.setTransactionSuccessful();
            LogUtils.i("wq 1221 保存成功");
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.i("wq 1221 保存失败");
        } finally {
            DbHepler.endTransaction();
            DbHepler.close();
        }
    }

    /**
     * 获取记录时间
     *
     * @return
     */
    private String getDuration() {
        // Seconds as a decimal string; for example, 90500 ms after the start gives "90.5".
        return String.valueOf((System.currentTimeMillis() - mStartTime) / 1000.0f);
    }

    /**
     * 获取记录平均速度
     *
     * @param distance
     * @return
     */
    private String getAverage(float distance) {
        // Distance divided by elapsed milliseconds, so 1000 m after 500000 ms gives "0.002".
        return String.valueOf(distance / (System.currentTimeMillis() - mStartTime));
    }


    /**
     * 获取记录距离
     *
     * @param list
     * @return
     */
    private float getDistance(List<AMapLocation> list) {
        // Sums the straight-line distances between neighbouring fixes, so fewer than two fixes
        // give 0. Three fixes on a line, each 100 m from the next, give 200.
        float distance = 0;
        if (list == null || list.size() == 0) {
            return distance;
        }
        for (int i = 0; i < list.size() - 1; i++) {
            AMapLocation firstpoint = list.get(i);
            AMapLocation secondpoint = list.get(i + 1);
            LatLng firstLatLng = new LatLng(firstpoint.getLatitude(),
                    firstpoint.getLongitude());
            LatLng secondLatLng = new LatLng(secondpoint.getLatitude(),
                    secondpoint.getLongitude());
            double betweenDis = AMapUtils.calculateLineDistance(firstLatLng, secondLatLng);
            distance = (float) (distance + betweenDis);
        }
        return distance;
    }

    /**
     * 将list转化成string保存在数据库
     *
     * @param list
     * @return
     */
    private String getPathLineString(List<AMapLocation> list) {
        // Joins the encoded fixes with ";" and then removes the trailing separator, so two fixes A
        // and B give "A;B".
        if (list == null || list.size() == 0) {
            return "";
        }
        StringBuffer pathline = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            AMapLocation location = list.get(i);
            String locString = amapLocationToString(location);
            pathline.append(locString).append(";");
        }
        String pathLineString = pathline.toString();
        pathLineString = pathLineString.substring(0,
                pathLineString.length() - 1);
        return pathLineString;
    }

    /**
     * 将AMapLocation类型变成String保存到数据库
     *
     * @param location
     * @return
     */
    private String amapLocationToString(AMapLocation location) {
        // Six comma-separated fields: latitude, longitude, provider, time in ms, speed and
        // bearing, for example "30.5,120.2,gps,1000,2.5,90.0".
        StringBuffer locString = new StringBuffer();
        locString.append(location.getLatitude()).append(",");
        locString.append(location.getLongitude()).append(",");
        locString.append(location.getProvider()).append(",");
        locString.append(location.getTime()).append(",");
        locString.append(location.getSpeed()).append(",");
        locString.append(location.getBearing());
        return locString.toString();

    }


    private ScreenReceiver screenReceiver;
    private AlarmManager am;
    private PendingIntent pi;

    public static YiXingPersonalFragment yiXingPersonalFragment;


    protected void onCreateTest() {


        // Creates a partial wake lock that is not reference counted, so the single release in
        // onDestroy frees it however often wake acquired it. It also registers receivers for
        // screen changes and for the custom "repeating" broadcast, and builds the PendingIntent
        // the alarm fires. Nothing is scheduled until the screen turns off.
        PowerManager pm = (PowerManager) getActivity().getSystemService(Context.POWER_SERVICE);
        wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "mywakrlock");
        wl.setReferenceCounted(false);

        //注册广播接收屏幕状态
        IntentFilter intentfilter = new IntentFilter();
        intentfilter.addAction(Intent.ACTION_SCREEN_ON);
        intentfilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentfilter.addAction(Intent.ACTION_USER_PRESENT);
        screenReceiver = new ScreenReceiver();
        getActivity().registerReceiver(screenReceiver, intentfilter);


        //注册广播接收定时闹钟，重新获取定位
        IntentFilter intentFile = new IntentFilter();
        intentFile.addAction("repeating");
        locationReceiver = new LocationReceiver();
        getActivity().registerReceiver(locationReceiver, intentFile);
        Intent repeatingIntent = new Intent();
        repeatingIntent.setAction("repeating");
        pi = PendingIntent.getBroadcast(getActivity(), 0, repeatingIntent, 0);
        am = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);


    }

    LBSTraceClient lbsTraceClient;


    private PowerManager.WakeLock wl = null;

    @SuppressLint("WrongConstant")
    private void wake() {
        // Keeps the CPU awake and schedules the "repeating" broadcast every second starting now.
        // Each screen-off call registers the same PendingIntent again, which replaces the earlier
        // schedule.
        wl.acquire();

        am.setRepeating(AlarmManager.RTC, System.currentTimeMillis(), 1*1000, pi);//每1秒触发一次

    }

    /**
     * 广播【AlarmManager】
     * */
    class LocationReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // On every alarm tick, location is started again on the UI thread if a client exists.
            Log.d("lihua", "wq 0524 定位重新获取");
            if (mlocationClient != null) {


                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mlocationClient.startLocation();
                    }
                });

            }
        }

    }

    /**
     * 广播【屏幕开关】
     */

    public class ScreenReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only screen-off does anything, starting the wake lock and the alarm. Screen-on and
            // unlock are only logged, so both keep running until onDestroy.
            String action = intent.getAction();
            if (Intent.ACTION_SCREEN_ON.equals(action)) {
                Log.d("lihua", "wq 0524 开屏");
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                Log.d("lihua", "wq 0524  锁屏");
                wake();
            } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                Log.d("lihua", "wq 0524  解锁");
            }
        }
    }

    LocationReceiver locationReceiver;

}
