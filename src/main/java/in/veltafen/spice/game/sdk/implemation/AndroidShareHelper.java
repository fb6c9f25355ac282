/*
 * Builds share texts from the app name and package, then sends them through Android's share
 * chooser or straight to WhatsApp. The field initializers join R.string.app_name, an int resource
 * id, so they hold that number instead of the name. The constructor's loadString overwrites each
 * field with text resolved from the context. The app, ask-coupon and send-coupon chooser paths all
 * go through SharingTextMessage, and the two WhatsApp paths go through whatsAppSharing. The
 * chooser path casts the context to Activity, so it must be one.
 */
package in.veltafen.spice.game.sdk.implemation;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import in.veltafen.feedbackHelper.ShareAppHelper;
import in.veltafen.justget10.R;

import java.util.List;

public class AndroidShareHelper implements ShareAppHelper {

	private Context context;
	private String shareBody = "Try to beat my score in awesome \"" + R.string.app_name + "\" Puzzle Game";
    private String	shareUrl= "https://play.google.com/store/apps/details?id="+ R.string.app_name;
	private String TextOnIntentChooser="Share "+R.string.app_name+" with Friends";
	private String TextOnPopup=R.string.app_name+"\n\nWould you like to Share\n this game "
							+"with your\n friends.";
	private String AskCouponShareSubject="Please send me coupons for "+ "\""+R.string.app_name+"\"";
	private String AskCouponShareText="Download it from " + "http://share.example/game" + " and play 5 levels";
	private String AskCouponIntentChooser="Ask Coupon from friend";
	private String SendCouponShareSubject= "\"" + R.string.app_name + "\" coupon received:";;
	private String SendCouponShareText="Send Coupon to friend";
	private String SendCouponIntentChooser="Share Coupon  with Friends";
	public AndroidShareHelper(Context context){
		this.context = context;
		loadString(context);
	}
	
	/**
	 * Resolves the app name once per string from resources. The store URL uses the real package
	 * name, for example details?id=com.example.game.
	 */
	private void loadString(Context context){
	 shareBody = "Try to beat my score in awesome \"" + context.getString(R.string.app_name) + "\" Puzzle Game";
	 shareUrl= "https://play.google.com/store/apps/details?id="+ context.getPackageName();
	 TextOnIntentChooser="Share "+context.getString(R.string.app_name)+" with Friends";
	 TextOnPopup=context.getString(R.string.app_name)+"\n\nWould you like to Share\n this game "
				+"with your\n friends.";
	 AskCouponShareSubject="Please send me coupons for "+ "\""+context.getString(R.string.app_name)+"\"";
	 AskCouponShareText="Download it from " + "http://share.example/game" + " and play 5 levels";
	 AskCouponIntentChooser="Ask Coupon from friend";
	 SendCouponShareSubject= "\"" + context.getString(R.string.app_name) + "\" coupon received:";;
	 SendCouponShareText="Send Coupon to friend";
	 SendCouponIntentChooser="Share Coupon  with Friends";
	}
	
	@Override
	public void ShareAppThroughAllMeduim() {
		// shareBody goes in as the subject and the store URL as the body text, so the link lands
		// in EXTRA_TEXT.
		SharingTextMessage(shareBody,shareUrl,TextOnIntentChooser);
	}

	@Override
	public String getShareTextOnPopup() {
		return TextOnPopup;
	}

	
	 void SharingTextMessage(String SharingSubject,String SharingText,String SharingHeader){
		Activity currentActivity =  (Activity) context;	
		ApplicationInfo appInfo = null;
		try
		{
		appInfo = context.getApplicationContext().getPackageManager().getApplicationInfo(context.getApplicationContext().getPackageName(), 0);
		}
		catch (PackageManager.NameNotFoundException e)
		{
		e.printStackTrace();
		}
		Uri uri = null;
		if (appInfo.icon!=0) uri = Uri.parse("android.resource://"+context.getApplicationContext().getPackageName()+"/" + appInfo.icon);
		
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		sharingIntent.putExtra(Intent.EXTRA_SUBJECT, SharingSubject);
		sharingIntent.putExtra(Intent.EXTRA_TEXT, SharingText);
		PackageManager pm = context.getPackageManager();
		// This loop only prints the name of each activity that can take a plain-text send. It also
		// flags names that contain "facebook". It leaves the intent unchanged.
		List<ResolveInfo> activityList = pm.queryIntentActivities(sharingIntent, 0);
	    for(final ResolveInfo app : activityList) {
	        if ((app.activityInfo.name).indexOf("facebook") != -1) {
	       		  System.out.println(app.activityInfo.name + "=Contains Intent");
	        }
	 		  System.out.println(app.activityInfo.name + "=Intent");
	    }
		if (uri!=null)
		{
			System.out.println("url is not null");
			// The icon URI is added as EXTRA_STREAM while the MIME type stays text/plain.
			sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);
		}
		else System.out.println("url is null");
		
		// createChooser makes the user pick a target on every call, with SharingHeader as the
		// dialog title.
		currentActivity.startActivity(Intent.createChooser(sharingIntent,SharingHeader));
	}


	@Override
	public void AskCouponThroughAllMedium() {
		String shareSubject = ""+AskCouponShareSubject;
		
		
		SharingTextMessage(shareSubject,AskCouponShareText,AskCouponIntentChooser);
	}


	@Override
	public void SendCouponThroughAllMedium() {

		 SharingTextMessage(SendCouponShareSubject,SendCouponShareText,SendCouponIntentChooser);
	}


	@Override
	public void SetSendCouponString(String CouponStr) {
	
		// Replaces the body used by both send-coupon paths until the next call. Until then the
		// body is the default "Send Coupon to friend". The value is stored as given, including
		// null.
		SendCouponShareText=CouponStr;
	}


	@Override
	public void sendCouponThroghWhatsapp() {
		whatsAppSharing(SendCouponShareSubject,SendCouponShareText);
	}


	@Override
	public void AskCouponThroughWhatsapp() {
		whatsAppSharing(AskCouponShareSubject,AskCouponShareText);
	}

	/**
	 * Unlike SharingTextMessage, this starts the intent from the plain context, without an
	 * Activity cast or a chooser.
	 */
	private void whatsAppSharing(String SharingSubject,String SharingText)
	{
		Intent whatsappIntent = new Intent(android.content.Intent.ACTION_SEND);
		whatsappIntent.setType("text/plain");
		// setPackage limits the intent to WhatsApp. If WhatsApp is not installed, the
		// ActivityNotFoundException is caught and nothing happens, with no message to the user.
		whatsappIntent.setPackage("com.whatsapp");
		whatsappIntent.putExtra(Intent.EXTRA_SUBJECT,SharingSubject);
		whatsappIntent.putExtra(Intent.EXTRA_TEXT,SharingText);
		try {
			context.startActivity(whatsappIntent);
		} catch (ActivityNotFoundException ex) {
		}
	}
	
}
