/*
 * Static helpers shared across the app: a network check, and an integer "position" stored under
 * that key in the private preference file also named "position". Both position methods reopen the
 * file on each call and store it in the shared static field, so neither needs any earlier setup
 * call.
 */
package bd.parvez.myservices;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class MyServices {
	
	private static SharedPreferences sp;
	private static SharedPreferences.Editor spEditor;
	
	/**
	 * Mobile is checked before Wi-Fi; a link that is still connecting counts as connected, and a
	 * network the device lacks counts as not connected.
	 */
	public static boolean checkConnectivity(Context c){
		ConnectivityManager conManager = (ConnectivityManager) c
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = conManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (netInfo != null && netInfo.isConnectedOrConnecting() == true) {
            return true;
        } else {
            netInfo = conManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (netInfo != null && netInfo.isConnectedOrConnecting() == true) {
               return true;
            } else {
                return false;
            }
        }
	}
	
	public static int getPosition(Context c){
		sp = c.getSharedPreferences("position", Context.MODE_PRIVATE);
		// Returns 0 when no position has been saved yet.
		return sp.getInt("position", 0);
	}
	
	public static void setPosition(Context c,int position){
		sp = c.getSharedPreferences("position", Context.MODE_PRIVATE);
		spEditor = sp.edit();
		spEditor.putInt("position", position);
		// commit writes synchronously on the calling thread, so the value is stored before this
		// method returns.
		spEditor.commit();
	}
}
