/*
 * Opens the app store's details page for this app's own package. Screen.rateApp posts it to the
 * activity's handler, and that handler runs it.
 */
package com.fensalix.guessword.state;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.dalretec.gbd.Engine;

class MarketOpener implements Runnable {

	@Override
	public void run() 
	{
		Activity activity = ((Activity)Engine.activity);
	
		Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
	    Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
	    myAppLinkToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    activity.startActivity(myAppLinkToMarket);
	}	
}
