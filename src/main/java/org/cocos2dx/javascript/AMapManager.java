/*
 * Wraps the AMap location client in static state: init creates the client with its options and
 * listener, startLocation and stopLocation drive periodic updates, and release destroys it. Each
 * successful fix is written as JSON into the static location field, and JavaScript is then
 * notified with a call that carries no arguments, so the data is reached only through location or
 * getLocation. Before init, or after release, startLocation and stopLocation do nothing.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import org.json.JSONException;
import org.json.JSONObject;

public class AMapManager{
    private static AMapManager instance;
    // 声明一个共有成员变量
    public static String location = "";
    // 声明一个私有成员变量 - 上下文
    private static Context mContext;
    private static AMapLocationClient mLocationClient;
    private static AMapLocationClientOption mLocationOption;

    /**
     * All other members are static, so the instance returned here holds no state of its own.
     */
    public static AMapManager getInstance() {
        if(instance == null) {
            instance = new AMapManager();
        }
        return instance;
    }

    /**
     * Returns "" until the first successful fix, then the last one, since failed fixes and
     * stopping never overwrite it.
     */
    public static String getLocation() {
        return location;
    }

    // 初始化定位服务方法
    public static void init(Context context) {
        mContext = context;
        // Both privacy flags are set before the client is constructed, declaring the notice shown
        // and agreed.
        AMapLocationClient.updatePrivacyAgree(mContext, true);
        AMapLocationClient.updatePrivacyShow(mContext, true, true);
        // If construction throws on the first init, mLocationClient stays null and start and stop
        // silently do nothing.
        try {
            mLocationClient = new AMapLocationClient(mContext);
            mLocationOption = getDefaultOption();
            // 设置定位参数
            mLocationClient.setLocationOption(mLocationOption);
            // 设置定位回调监听
            mLocationClient.setLocationListener(locationListener);
            Log.i("定位初始化:", mLocationClient == null ? "空了" : "不空");
        }  catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 默认的定位参数
     */
    private static AMapLocationClientOption getDefaultOption(){
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度
        mOption.setGpsFirst(true);
        // 30000 ms gives each request 30 seconds.
        mOption.setHttpTimeOut(30000);//设置定位请求超时时间，单位毫秒
        // With once-location off, fixes repeat every 150000 ms, that is every 2.5 minutes.
        mOption.setInterval(150000); //设置定位间隔，单位毫秒
        mOption.setNeedAddress(true);
        mOption.setOnceLocation(false);
        mOption.setOnceLocationLatest(false);
        // This setter is static, so the protocol applies process-wide, not only to this option
        // object.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        mOption.setSensorEnable(false);
        mOption.setWifiScan(true);
        mOption.setLocationCacheEnable(true);
        mOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.DEFAULT);
        return mOption;
    }

    // 开始定位
    public static void startLocation() {
        if (mLocationClient != null) {
            Log.i("定位开始:", location);
            mLocationClient.startLocation();
        }
    }

    // 停止定位
    public static void stopLocation() {
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
        }
    }

    // 高德地图定位监听
    private static AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // A null callback is ignored without logging.
            if (amapLocation != null) {
                String result;
                String message;
                if (amapLocation.getErrorCode() == 0) {
                    double longitude = amapLocation.getLongitude();
                    double latitude = amapLocation.getLatitude();
                    String country = amapLocation.getCountry();
                    String city = amapLocation.getCity();
                    String street = amapLocation.getStreet();
                    String address = amapLocation.getAddress();
                    String district = amapLocation.getDistrict();
                    // 创建 JSONObject 对象并添加数据
                    JSONObject jsonObj = new JSONObject();
                    try {
                        // The cast rounds to float precision before put widens it back to double,
                        // so 116.397128 is stored as a nearby value that can differ in the sixth
                        // decimal place.
                        jsonObj.put("longitude", (float)longitude);
                        jsonObj.put("latitude", (float)latitude);
                        jsonObj.put("country", country);
                        jsonObj.put("city", city);
                        jsonObj.put("street", street);
                        jsonObj.put("address", address);
                        jsonObj.put("district", district);
                        // 获取 JSON 字符串
                        location = jsonObj.toString();
                        // 执行 JavaScript 代码
                        AppActivity.callJsFunction("window.NativeUtil.onLocationCallback()");
                    } catch (JSONException e) {
                        // The JSONException is rethrown unchecked, so it leaves the listener
                        // callback instead of being logged.
                        throw new RuntimeException(e);
                    }
                    result = "定位成功:";
                    message = location;
                } else {
                    result = "定位失败:";
                    // An error code of 12 yields the message "12, errInfo:" followed by the SDK's
                    // error text.
                    message = amapLocation.getErrorCode() + ", errInfo:" + amapLocation.getErrorInfo();
                }
                Log.i(result, message);
            }
        }
    };

    // 释放资源
    public static void release() {
        if (mLocationClient != null) {
            // 销毁定位客户端
            mLocationClient.onDestroy();
            // Clearing both fields makes start and stop no-ops until init runs again; location
            // keeps its last value.
            mLocationClient = null;
            mLocationOption = null;
        }
    }
}
