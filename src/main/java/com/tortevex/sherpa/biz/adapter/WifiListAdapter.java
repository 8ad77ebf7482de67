/*
 * Shows scanned Wi-Fi networks as list rows with the SSID, a three-step signal icon, a lock icon
 * unless the capabilities are plain ESS, and a mark on the network linked to the device. The mark
 * is decided from each bean's own fields: a MAC match against the BSSID when wifiMac is set,
 * otherwise a name match against the device's Wi-Fi name. getView reuses rows through a tag-stored
 * WifiViewHolder. It sets the text, mark and lock on every bind, and the signal icon for levels
 * from 0 to -100. The system's current SSID is read for each row but only written to the log.
 */
package com.tortevex.sherpa.biz.adapter;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortevex.sherpa.R;
import com.tortevex.sherpa.biz.bean.ScanResultBean;
import com.tortevex.sherpa.util.Logger;

import java.util.List;

/**
 * 连WiFi视图界面中的WiFi列表适配器
 */

public class WifiListAdapter extends BaseAdapter {

    /**
     * Supplies the inflater and, through its application context, the Wi-Fi system service.
     */
    private Context context;
    private List<ScanResultBean> wifiList;

    public WifiListAdapter(List<ScanResultBean> wifiList, Context context) {
        this.wifiList = wifiList;
        this.context = context;
    }

    /**
     * Asks WifiManager for the current connection's SSID; it is called once per row bind.
     */
    private String getCurrentSsid() {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        return wifiInfo.getSSID();
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        if (wifiList == null) {
            return 0;
        }
        return wifiList.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A fresh holder is made on each call and then replaced by the cached one when convertView
        // is reused.
        WifiViewHolder holder = new WifiViewHolder();
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_wifi_list_item, null);
            holder.signalIcon = convertView.findViewById(R.id.imgv_signal);
            holder.lockIcon = convertView.findViewById(R.id.imgv_locked);
            holder.ssidText = convertView.findViewById(R.id.text_ssid);
            holder.currentMark = convertView.findViewById(R.id.text_current_mark);
            convertView.setTag(holder);
        } else {
            // A reused row still shows the old network, so the text, mark and lock are set again
            // below.
            holder = (WifiViewHolder) convertView.getTag();
        }
        // The level is in dBm, where 0 is strongest and more negative values are weaker.
        int level = wifiList.get(position).getLevel();
        // This value is used only in the log line below.
        String currentWifiStr = getCurrentSsid();
        holder.ssidText.setText(wifiList.get(position).getSSID());
        String currentWifi = "\"" + wifiList.get(position).getSSID() + "\"";
        Logger.info("wifi::::" + wifiList.get(position).getSSID() + "~~~~~");

        /**
         * 标记设备当前连接的wifi：
         * 有wifiMac时，与去掉冒号的BSSID比较
         * 没有wifiMac时，与设备的wifi名称比较
         */
        if (!TextUtils.isEmpty(wifiList.get(position).getWifiMac())) {
            // Removing the colons makes the BSSID comparable to wifiMac: "aa:bb:cc:dd:ee:ff"
            // becomes "aabbccddeeff"; equals is case-sensitive, so both must use the same letter
            // case.
            if (wifiList.get(position).getWifiMac().equals(wifiList.get(position).getBSSID().replace(":",""))) {
                holder.currentMark.setVisibility(View.VISIBLE);
            } else {
                holder.currentMark.setVisibility(View.GONE);
            }
        } else {
            // Without a MAC, the bean's device Wi-Fi name is trimmed of spaces and must equal the
            // SSID exactly; getFacilityWifiName must not be null here.
            if (wifiList.get(position).getFacilityWifiName().trim().equals(wifiList.get(position).getSSID())) {
                holder.currentMark.setVisibility(View.VISIBLE);
            } else {
                holder.currentMark.setVisibility(View.GONE);
            }
        }

        Logger.info(currentWifiStr + "    " + wifiList.get(position).getBSSID() + "    是否加密=" + wifiList.get(position).getCapabilities() + " currentWifi==" + wifiList.get(position).getFacilityWifiName());

        /**
         *
         * wifi强度设置
         */
        if (level <= 0 && level >= -50) {
            // Bands are 0 to -50 strong, -51 to -80 centre and -81 to -100 weak, so -65 gives the
            // centre icon. Levels above 0 or below -100 set no icon, leaving a reused row's old
            // image.
            holder.signalIcon.setImageResource(R.mipmap.wifi_signal_strong);
        } else if (level < -50 && level >= -80) {
            holder.signalIcon.setImageResource(R.mipmap.wifi_signal_center);
        } else if (level < -80 && level >= -100) {
            holder.signalIcon.setImageResource(R.mipmap.wifi_signal_weak);
        }
        /**
         * 只有ESS表示没有加密
         */
        if (wifiList.get(position).getCapabilities().equals("ESS")
                || wifiList.get(position).getCapabilities().equals("[ESS]")) {
            // The lock is hidden only when the capabilities string is exactly "ESS" or "[ESS]";
            // any string with more flags shows it.
            holder.lockIcon.setVisibility(View.GONE);
        } else {
            holder.lockIcon.setVisibility(View.VISIBLE);
        }
        // The returned view is the reused convertView when one was passed in, otherwise the newly
        // inflated row.
        return convertView;
    }


    /**
     * Cache of one row's child views, filled once at inflation and stored as the row's tag.
     */
    private class WifiViewHolder {
        ImageView signalIcon;
        ImageView lockIcon;
        TextView ssidText;
        TextView currentMark;
    }

}
