package org.cocos2dx.javascript;

import android.content.Context;
import android.util.Log;

import com.amap.api.location.a_2;
import com.amap.api.location.b_2;
import com.amap.api.location.c;
import com.amap.api.location.d;

import org.json.JSONException;
import org.json.JSONObject;

public class AMapManager{
    private static AMapManager instance;
    // 声明一个共有成员变量
    public static String location = "";
    // 声明一个私有成员变量 - 上下文
    private static Context mContext;
    private static b_2 mLocationClient;
    private static c mLocationOption;

    public static AMapManager getInstance() {
        if(instance == null) {
            instance = new AMapManager();
        }
        return instance;
    }

    public static String getLocation() {
        return location;
    }

    // 初始化定位服务方法
    public static void init(Context context) {
        mContext = context;
        b_2.h(mContext, true);
        b_2.i(mContext, true, true);
        try {
            mLocationClient = new b_2(mContext);
            mLocationOption = getDefaultOption();
            // 设置定位参数
            mLocationClient.d(mLocationOption);
            // 设置定位回调监听
            mLocationClient.c(locationListener);
            Log.i("定位初始化:", mLocationClient == null ? "空了" : "不空");
        }  catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 默认的定位参数
     */
    private static c getDefaultOption(){
        c mOption = new c();
        mOption.L(c.b_2.Hight_Accuracy);//设置定位模式为高精度
        mOption.H(true);
        mOption.I(30000);//设置定位请求超时时间，单位毫秒
        mOption.J(150000); //设置定位间隔，单位毫秒
        mOption.N(true);
        mOption.O(false);
        mOption.P(false);
        mOption.M(c.c_2.HTTP);
        mOption.S(false);
        mOption.T(true);
        mOption.K(true);
        mOption.G(c.e.DEFAULT);
        return mOption;
    }

    // 开始定位
    public static void startLocation() {
        if (mLocationClient != null) {
            Log.i("定位开始:", location);
            mLocationClient.e();
        }
    }

    // 停止定位
    public static void stopLocation() {
        if (mLocationClient != null) {
            mLocationClient.f();
        }
    }

    // 高德地图定位监听
    private static d locationListener = new d() {
        @Override
        public void a(a_2 amapLocation) {
            if (amapLocation != null) {
                String result;
                String message;
                if (amapLocation.D() == 0) {
                    double longitude = amapLocation.getLongitude();
                    double latitude = amapLocation.getLatitude();
                    String country = amapLocation.A();
                    String city = amapLocation.x();
                    String street = amapLocation.M();
                    String address = amapLocation.u();
                    String district = amapLocation.C();
                    // 创建 JSONObject 对象并添加数据
                    JSONObject jsonObj = new JSONObject();
                    try {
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
                        String cbStr = "window.NativeUtil.onLocationCallback()";
                        AppActivity.callJsFunction(cbStr);
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                    result = "定位成功:";
                    message = location;
                } else {
                    result = "定位失败:";
                    message = amapLocation.D() + ", errInfo:" + amapLocation.E();
                }
                Log.i(result, message);
            }
        }
    };

    // 释放资源
    public static void release() {
        if (mLocationClient != null) {
            // 销毁定位客户端
            mLocationClient.b();
            mLocationClient = null;
            mLocationOption = null;
        }
    }
}
