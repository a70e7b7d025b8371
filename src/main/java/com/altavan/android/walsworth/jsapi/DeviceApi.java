/*
 * Reports device, OS, purchasing and network details to JavaScript and keeps the network fields
 * current. getInitJson sends a snapshot of these details under the service path. onActivate
 * registers a handler on the NetworkUtils change signal, and on each change that handler pushes a
 * new networkType and isOnline pair through sendUpdate.
 */
package com.altavan.android.walsworth.jsapi;

import android.net.NetworkInfo;
import android.os.Build;

import com.altavan.android.walsworth.debug.log.DpsLog;
import com.altavan.android.walsworth.debug.log.DpsLogCategory;
import com.altavan.android.walsworth.purchasing.PurchasingServiceFactory;
import com.altavan.android.walsworth.signal.Signal;
import com.altavan.android.walsworth.utils.DeviceUtils;
import com.altavan.android.walsworth.utils.NetworkType;
import com.altavan.android.walsworth.utils.NetworkUtils;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * DeviceService js api intermediary
 */
@Singleton
public class DeviceApi extends JsApiService {

    DeviceUtils _deviceUtils;
    NetworkUtils _networkUtils;
    PurchasingServiceFactory _purchasingServiceFactory;

    private Signal.Handler<NetworkInfo> _networkChangeHandler = null;

    @Inject
    DeviceApi(DeviceUtils deviceUtils, NetworkUtils networkUtils, PurchasingServiceFactory purchasingServiceFactory) {
        _deviceUtils = deviceUtils;
        _networkUtils = networkUtils;
        _purchasingServiceFactory = purchasingServiceFactory;
    }

    @Override
    public String getName() {
        return "deviceService";
    }

    @Override
    protected JSONObject getInitJson() {
        JSONObject obj = null;
        try {
            obj = new JSONObject();

            JSONObject update = new JSONObject();
            obj.put("path", getName());
            update.put("deviceId", _deviceUtils.getDeviceId());
            update.put("os", "Android " + Build.VERSION.RELEASE);
            update.put("deviceName", _deviceUtils.getDeviceName());
            // Purchasing counts as enabled exactly when the factory returns a non-null service;
            // omnitureVisitorId below reuses the same device ID.
            update.put("isPurchasingEnabled", _purchasingServiceFactory.getPurchasingService() != null);
            update.put("isOnline", _networkUtils.isOnline());
            update.put("networkType", NetworkType.getNetworkType(_networkUtils.getNetworkInfo()).toString());
            update.put("omnitureVisitorId", _deviceUtils.getDeviceId());
            obj.put("update",update);
        } catch (JSONException e) {
            DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
            obj = null;
        }
        return obj;
    }


    @Override
    public JSONObject onActivate() {

        _networkChangeHandler = new Signal.Handler<NetworkInfo>() {
            @Override
            public void onDispatch(NetworkInfo networkInfo) {

                JSONObject data = new JSONObject();
                JSONObject update = new JSONObject();
                // A null or disconnected NetworkInfo is reported as NetworkType.UNKNOWN's string
                // with isOnline false; only a connected one is classified by
                // NetworkType.getNetworkType.
                boolean isConnected = (networkInfo != null && networkInfo.isConnected());

                try {
                    update.put("networkType", isConnected ? NetworkType.getNetworkType(networkInfo).toString() : NetworkType.UNKNOWN.toString() );
                    update.put("isOnline", isConnected);

                    data.put("update", update);
                } catch (JSONException e) {
                    DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
                }

                // The update is sent even when a put failed, so it may lack keys; it never carries
                // a path field.
                sendUpdate(data);
            }
        };

        _networkUtils.getNetworkChangedSignal().add(_networkChangeHandler);

        // The handler is registered first, and then the base onActivate is called and its result
        // returned unchanged.
        return super.onActivate();
    }


}
