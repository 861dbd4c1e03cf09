package com.hd.Islamicwallpaper.islamic.beautiful.Allah.images.wallpapers;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.gson.Gson;

import java.util.List;
import java.util.Objects;

/**
 * Prompt screen that shows one of three modes: rate, pitch (open a store page) or open the rebecca
 * screen. The mode depends on how many times this screen has been created and whether a rating was
 * already given.
 */
public class debts extends AppCompatActivity {
	boolean rateMode;
	boolean pitchMode;
	boolean openRebeccaMode;
	long resumeCount;
	boolean reviewed = false;
	Activity activity;

	SharedPreferences prefs;

	String balanathValue;
	String tyresValue;
	String equallyValue;
	String jakeValue;
	long ratingAttempts;
	String springValue;
	String sudhanValue;
	String sanchezValue;
	long setOrSaveCount;
	String rightlyValue;

	/**
	 * Ids made only of digits get the "forests" prefix and all other ids the "dividing" prefix.
	 * The result is opened with any app that handles the URL.
	 */
	private void openStore(String storeId) {
		SharedPreferences prefs = getSharedPreferences("lookingmontgomery", MODE_PRIVATE);
		String url = "";
		if (TextUtils.isDigitsOnly(storeId))
			url = prefs.getString("forests", "") + storeId;
		else
			url = prefs.getString("dividing", "") + storeId;


		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		startActivity(intent);

	}

	/**
	 * Asks for the in-app review flow. If the request does not succeed, shows the error message
	 * and falls back to openInStoreApp() with the same id.
	 */
	private void requestReview(String storeId) {
		ReviewManager manager = ReviewManagerFactory.create(activity);
		Task<ReviewInfo> request = manager.requestReviewFlow();
		request.addOnCompleteListener(task -> {
			if (task.isSuccessful()) {
				// We can get the ReviewInfo object
				ReviewInfo reviewInfo = task.getResult();
				Task<Void> flow = manager.launchReviewFlow(activity, reviewInfo);
				// The result is ignored because the review API does not report whether a review
				// was left.
				flow.addOnCompleteListener(task2 -> {
					// The flow has finished. The API does not indicate whether the user
					// reviewed or not, or even whether the review dialog was shown. Thus, no
					// matter the result, we continue our app flow.
				});
			} else {
				// There was some problem, continue regardless of the result.
				Toast.makeText(activity, Objects.requireNonNull(task.getException()).getMessage(), Toast.LENGTH_SHORT).show();
				openInStoreApp(activity, storeId);
			}
		});
	}

	/**
	 * Opens storeAppPrefix + id, but only through an activity of the package stored under "allowed".
	 * If no such activity is installed, opens fallbackPrefix + id with whatever handles it.
	 */
	public void openInStoreApp(Context c, String storeId) {
		boolean found = false;

		SharedPreferences prefs = getSharedPreferences("lookingmontgomery", MODE_PRIVATE);
		String storeAppPrefix = prefs.getString("yaalvendan", "");
		String allowedPackage = prefs.getString("allowed", "");
		String fallbackPrefix = prefs.getString("nancy", "");
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(storeAppPrefix + storeId));
		PackageManager pm = c.getPackageManager();
		List<ResolveInfo> resInfoList = pm.queryIntentActivities(intent, 0);
		for (ResolveInfo resInfo : resInfoList) {
			String packageName = resInfo.activityInfo.applicationInfo.packageName;
			if (packageName.equals(allowedPackage)) {
				ComponentName name = new ComponentName(resInfo.activityInfo.applicationInfo.packageName, resInfo.activityInfo.name);
				// NEW_TASK is set because c is any Context, and starting an activity from a
				// non-activity context needs it.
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
	protected void onDestroy() {
		// Resets "lied" to the neutral value that onCreate also writes.
		getSharedPreferences("lookingmontgomery", MODE_PRIVATE).edit().putString("lied", balanathValue).apply();

		super.onDestroy();
	}

	/**
	 * The first resume comes straight after onCreate and is skipped. On a later resume, "lied"
	 * holding rightly, spring or sanchez means the user is coming back from a link or review this
	 * screen opened, so the screen closes. Any other value re-runs preload().
	 */
	@Override
	protected void onResume() {
		super.onResume();
		resumeCount++;
		if (resumeCount > 1) {
			boolean appResumed = false;
			SharedPreferences prefs = getSharedPreferences("lookingmontgomery", MODE_PRIVATE);
			String checker = prefs.getString("lied", "");
			if (!checker.equals(rightlyValue) && !checker.equals(springValue) && !checker.equals(sanchezValue))
				appResumed = true;
			if (appResumed) {
				pfizer appSettings = new Gson().fromJson(prefs.getString("checkboxes", ""), pfizer.class);
				detectors.preload(activity, equallyValue, appSettings.falkland21,
						sudhanValue, appSettings.falkland22, jakeValue, appSettings.falkland23, false);
			}
			if (!appResumed)
				finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = debts.this;
		resumeCount = 0;
		prefs = getSharedPreferences("lookingmontgomery", MODE_PRIVATE);
		balanathValue = prefs.getString("balanath", "");
		tyresValue = prefs.getString("tyres", "");
		equallyValue = prefs.getString("equally", "");
		jakeValue = prefs.getString("jake", "");
		ratingAttempts = prefs.getLong("diego", 0);
		springValue = prefs.getString("spring", "");
		sudhanValue = prefs.getString("sudhan", "");
		sanchezValue = prefs.getString("sanchez", "");
		setOrSaveCount = prefs.getLong("set_or_save_count", 0);
		rightlyValue = prefs.getString("rightly", "");
		// Counts creations across launches. This is the value the mode cycle below is taken from.
		setOrSaveCount++;
		prefs.edit().putLong("set_or_save_count", setOrSaveCount).apply();
		// Sets "lied" to the neutral value so a stale marker from an earlier visit does not close
		// the screen on its next resume.
		getSharedPreferences("lookingmontgomery", MODE_PRIVATE).edit().putString("lied", balanathValue).apply();
		setContentView(R.layout.grenada);

		Button rateButton = findViewById(R.id.michel);
		RatingBar ratingBar = findViewById(R.id.mindless);
		ratingBar.setVisibility(View.GONE);


		TextView dialogText = findViewById(R.id.piyush);
		dialogText.setText(prefs.getString("graves", ""));

		TextView resultText = findViewById(R.id.rubin);
		resultText.setText(prefs.getString("hollywood", ""));

		rateMode = false;
		pitchMode = false;
		openRebeccaMode = false;

		// Before any rating (diego == 0) and while getShowCount() is below 4, modes cycle every three
		// creations. Count 1 gives rate, 2 gives pitch, 3 gives the rebecca screen, and 4 gives
		// rate again.
		if (detectors.getShowCount(this, tyresValue) < 4 && ratingAttempts == 0) {

			if (setOrSaveCount % 3 == 1)
				rateMode = true;
			if (setOrSaveCount % 3 == 2)
				pitchMode = true;
			if (setOrSaveCount % 3 == 0)
				openRebeccaMode = true;

		} else {
			// Otherwise the screen alternates: odd counts give pitch and even counts give the
			// rebecca screen.
			if (setOrSaveCount % 2 == 1)
				pitchMode = true;
			else
				openRebeccaMode = true;
		}


		// While adsEnabled is false and no rating was given, rate mode overrides the cycle and the
		// rate button is hidden.
		if (!(detectors.adsEnabled) && ratingAttempts == 0) {
			rateMode = true;
			openRebeccaMode = false;
			pitchMode = false;
			rateButton.setVisibility(View.GONE);
		}

		if (rateMode) {
			ratingBar.setVisibility(View.VISIBLE);
			// From the fourth creation on, rate mode shows only the rating bar and not the rate
			// button.
			if (setOrSaveCount > 3)
				rateButton.setVisibility(View.GONE);
		}


		// Exactly one mode is true by now, so only one of these texts is applied.
		TextView info = findViewById(R.id.nahusha);
		if (pitchMode)
			info.setText(prefs.getString("supra", ""));
		if (openRebeccaMode)
			info.setText(prefs.getString("modeled", ""));
		if (rateMode)
			info.setText(prefs.getString("satyaki", ""));

		pfizer appSettings = new Gson().fromJson(prefs.getString("checkboxes", ""), pfizer.class);
		detectors.preload(activity, equallyValue, appSettings.falkland21, sudhanValue,
				appSettings.falkland22, jakeValue, appSettings.falkland23, false);
		Button cancel = findViewById(R.id.sukumaran);
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				activity.finish();
			}
		});

		rateButton.setText(prefs.getString("remain", ""));
		rateButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// After a review the button is relabelled BACK and only closes the screen.
				if (reviewed) {
					activity.finish();
					return;
				}
				SharedPreferences prefs = getSharedPreferences("lookingmontgomery", MODE_PRIVATE);
				pfizer appSettings = new Gson().fromJson(prefs.getString("checkboxes", ""), pfizer.class);
				// If showInterstitial() reports that nothing was opened, the screen closes.
				boolean inAppOpened = detectors.showInterstitial(activity, equallyValue, appSettings.falkland21, sudhanValue,
						appSettings.falkland22, jakeValue, appSettings.falkland23);
				if (!inAppOpened)
					activity.finish();

			}
		});

		Button openRebecca = findViewById(R.id.resolving);
		openRebecca.setText(prefs.getString("circulated", ""));
		openRebecca.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (pitchMode) {
					// Marks "lied" with sanchez before leaving, so onResume closes this screen
					// when the user returns from the store.
					getSharedPreferences("lookingmontgomery", MODE_PRIVATE).edit().putString("lied", sanchezValue).apply();
					String storeId = prefs.getString("procedural", "");
					openStore(storeId);
				}

				if (openRebeccaMode) {
					activity.startActivity(new Intent(activity, rebecca.class));

				}

				if (rateMode) {
					getSharedPreferences("lookingmontgomery", MODE_PRIVATE).edit().putString("lied", sanchezValue).apply();
					// Records the rating attempt, so future creations skip both the three-way
					// cycle and the forced rate mode.
					getSharedPreferences("lookingmontgomery", MODE_PRIVATE).edit().putLong("diego", ratingAttempts + 1).apply();
					String storeId = getPackageName();

					// The in-app review flow is used from Lollipop on. Older versions go straight
					// to the store link.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
						requestReview(storeId);
					else
						openInStoreApp(activity, storeId);
					// Switches the screen to its after-review state: only the BACK button remains.
					rateButton.setVisibility(View.VISIBLE);
					rateButton.setText("BACK");
					rateButton.setBackgroundResource(R.drawable.contain);
					ratingBar.setVisibility(View.GONE);
					info.setVisibility(View.GONE);
					openRebecca.setVisibility(View.GONE);
					reviewed = true;
				}
			}
		});
	}
}
