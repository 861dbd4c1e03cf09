package com.hd.Islamicwallpaper.islamic.beautiful.Allah.images.wallpapers;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

/**
 * Screen of link tiles. Each tile reads its id from preferences at click time and opens it through
 * openInStoreApp().
 */
public class rebecca extends AppCompatActivity {
	/**
	 * Opened once in onCreate and read again by each tile's click handler.
	 */
	SharedPreferences prefs;
	/**
	 * Prefix and package fields are filled in onCreate. openInStoreApp() must not run before that.
	 */
	String emptyString;
	String primaryPrefix;
	String allowedPackage;
	/**
	 * Value written to the "lied" key on creation and on destroy; debts.onResume compares against
	 * it to decide whether to finish.
	 */
	String rightlyValue;
	String fallbackPrefix;

	/**
	 * Closes the screen; the public signature taking a View is the form that a layout onClick
	 * attribute needs.
	 */
	public void exits(View view) {
		finish();
	}

	/**
	 * Only calls through to the superclass, as onResume does.
	 */
	@Override
	protected void onPause() {
		super.onPause();

	}

	/**
	 * Looks up every activity that can view primaryPrefix + storeId and starts the first one from
	 * allowedPackage, pinned by component name. If none belongs to that package, or no activity
	 * answers at all, fallbackPrefix + storeId goes to whichever app handles it. For example, an
	 * id "abc" becomes primaryPrefix + "abc" on the first path and fallbackPrefix + "abc" on the
	 * second.
	 */
	public void openInStoreApp(Context c, String storeId) {
		boolean found = false;

		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(primaryPrefix + storeId));
		PackageManager pm = c.getPackageManager();
		List<ResolveInfo> resInfoList = pm.queryIntentActivities(intent, 0);
		for (ResolveInfo resInfo : resInfoList) {
			String packageName = resInfo.activityInfo.applicationInfo.packageName;
			if (packageName.equals(allowedPackage)) {
				ComponentName name = new ComponentName(resInfo.activityInfo.applicationInfo.packageName, resInfo.activityInfo.name);
				// The store activity opens as its own task, reset if needed and with the
				// activities above it cleared; the break stops after the first matching activity.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.setComponent(name);
				c.startActivity(intent);
				found = true;
				break;
			}
		}
		if (!found)
			c.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(fallbackPrefix + storeId)));

	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before any findViewById call below, or those calls return null.
		setContentView(R.layout.dreamed);

		Button cancel = findViewById(R.id.harshad);
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});


		prefs = getSharedPreferences("lookingmontgomery", MODE_PRIVATE);
		emptyString = "";
		primaryPrefix = prefs.getString("yaalvendan", "");
		allowedPackage = prefs.getString("allowed", emptyString);
		rightlyValue = prefs.getString("rightly", emptyString);
		fallbackPrefix = prefs.getString("nancy", emptyString);
		// Marks this screen as the last one shown, so a return to debts closes that screen rather
		// than preloading again.
		getSharedPreferences("lookingmontgomery", MODE_PRIVATE).edit().putString("lied", rightlyValue).apply();

		TextView youtubeLabel = findViewById(R.id.beloved);
		youtubeLabel.setText(prefs.getString("supplied", emptyString));

		TextView youtubeLabelMessage = findViewById(R.id.pushing);
		youtubeLabelMessage.setText(prefs.getString("approx", emptyString));

		TextView blogLabel = findViewById(R.id.indushekhar);
		// The "string" preference is reused: it labels this tile and also supplies the message
		// line of the seven tiles after it.
		blogLabel.setText(prefs.getString("string", emptyString));
		ImageView blog = findViewById(R.id.inspiron);
		blog.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The id is read at click time, so a preference change made after onCreate still
				// reaches this tile; every tile below follows the same pattern with its own key.
				openInStoreApp(rebecca.this, prefs.getString("generic", emptyString));
			}
		});

		TextView shopLabel = findViewById(R.id.peugeot);
		shopLabel.setText(prefs.getString("unit", emptyString));

		TextView shopLabelMessage = findViewById(R.id.gradual);
		shopLabelMessage.setText(prefs.getString("string", emptyString));
		ImageView buyToys = findViewById(R.id.richmond);
		buyToys.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openInStoreApp(rebecca.this, prefs.getString("percentile", emptyString));
			}
		});

		TextView wishLabel = findViewById(R.id.logistics);
		wishLabel.setText(prefs.getString("swing", emptyString));

		TextView wishLabelMessage = findViewById(R.id.panel);
		wishLabelMessage.setText(prefs.getString("string", emptyString));
		ImageView writeFb = findViewById(R.id.faiyaz);
		writeFb.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openInStoreApp(rebecca.this, prefs.getString("twisted", emptyString));
			}
		});

		TextView fanPicLabel = findViewById(R.id.bombings);
		fanPicLabel.setText(prefs.getString("balachandrav", emptyString));

		TextView fanPicLabelMessage = findViewById(R.id.teeth);
		fanPicLabelMessage.setText(prefs.getString("string", emptyString));
		ImageView uploadFanPic = findViewById(R.id.territory);
		uploadFanPic.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openInStoreApp(rebecca.this, prefs.getString("kennedy", emptyString));
			}
		});

		TextView mentionLabel = findViewById(R.id.ramashray);
		mentionLabel.setText(prefs.getString("affected", emptyString));

		TextView mentionLabelMessage = findViewById(R.id.carriers);
		mentionLabelMessage.setText(prefs.getString("string", emptyString));
		ImageView awesomeKg = findViewById(R.id.journals);
		awesomeKg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openInStoreApp(rebecca.this, prefs.getString("routing", emptyString));
			}
		});

		TextView funnybeLabel = findViewById(R.id.excursions);
		funnybeLabel.setText(prefs.getString("vishwanath", emptyString));

		TextView funnybeLabelMessage = findViewById(R.id.helped);
		funnybeLabelMessage.setText(prefs.getString("string", emptyString));
		ImageView awesomeVideos = findViewById(R.id.ammo);
		awesomeVideos.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openInStoreApp(rebecca.this, prefs.getString("evelyn", emptyString));
			}
		});

		TextView rulesLabel = findViewById(R.id.todos);
		rulesLabel.setText(prefs.getString("chocolates", emptyString));

		TextView rulesFreshLabel = findViewById(R.id.pistols);
		rulesFreshLabel.setText(prefs.getString("string", emptyString));
		ImageView officialRules = findViewById(R.id.offer);
		officialRules.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openInStoreApp(rebecca.this, prefs.getString("creepy", emptyString));
			}
		});

		TextView eventLabel = findViewById(R.id.hazel);
		eventLabel.setText(prefs.getString("remarkably", emptyString));

		TextView eventLabelMessage = findViewById(R.id.marshall);
		eventLabelMessage.setText(prefs.getString("string", emptyString));
		ImageView eventLogo = findViewById(R.id.maximizing);
		eventLogo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openInStoreApp(rebecca.this, prefs.getString("runners", emptyString));
			}
		});

		RelativeLayout relativeLayout = findViewById(R.id.yankee);
		// The root layout's background is forced to black here, whatever the layout file sets.
		relativeLayout.setBackgroundColor(Color.BLACK);


	}

	@Override
	protected void onDestroy() {
		// Writes the same marker again on destroy, since debts reads it when it resumes after this
		// screen closes.
		getSharedPreferences("lookingmontgomery", MODE_PRIVATE).edit().putString("lied", rightlyValue).apply();
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();

	}
}
