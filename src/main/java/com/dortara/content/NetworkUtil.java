/*
 * Reports whether a VPN appears active. On API 21 and later it gathers networks that are connected
 * or connecting from ConnectivityManager and looks for the VPN type. On older releases it lists
 * network interfaces that are up and checks for the names tun0 or ppp0.
 */
package com.dortara.content;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;

import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * This class does helps to know if Vpn is active or not.
 */

public final class NetworkUtil {

    public static boolean isVpnConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean isVpnConnected = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            List<NetworkInfo> activeNetworkInfos = new ArrayList<NetworkInfo>();
            for (Network network : connectivityManager.getAllNetworks()) {
                NetworkInfo networkInfo = connectivityManager.getNetworkInfo(network);
                // Null infos are skipped, and networks still connecting count the same as
                // connected ones.
                if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
                    activeNetworkInfos.add(networkInfo);
                }
            }

            for (NetworkInfo networkInfo : activeNetworkInfos) {
                // The OR accumulates, so one VPN entry among several networks is enough to return
                // true.
                isVpnConnected |= networkInfo.getType() == ConnectivityManager.TYPE_VPN;
            }
        } else { // Examining interface names for API under 21
            List<String> activeInterfaces = new ArrayList<String>();
            try {
                for (NetworkInterface intf : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                    if (intf.isUp()) {
                        activeInterfaces.add(intf.getName());
                    }
                }
            } catch (Exception ex) {
                // If enumeration fails partway, the interfaces gathered so far are still checked
                // below.
                DebugLog.log(DebugLog.NETWORK, ex.getMessage(), ex);
            }

            isVpnConnected = activeInterfaces.contains("tun0") || activeInterfaces.contains("ppp0");
        }
        return isVpnConnected;
    }

}
