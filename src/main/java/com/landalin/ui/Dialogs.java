/*
 * Static helpers that build and show the app's dialogs: rating prompts, a one-time news notice, a
 * text editor for the selected object, an exit prompt and an unlock offer. Each method builds its
 * dialog, shows it at once and returns, and the work happens later in button or rating listeners.
 * The rating, news and edit dialogs share one private preferences file and record boolean flags in
 * it. The edit, exit and unlock dialogs cast the passed activity to EditorActivity, so those three
 * need that activity type or a ClassCastException follows on click.
 */
package com.landalin.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.landalin.textlib.EditorActivity;
import com.landalin.textlib.R;
import com.landalin.utils.Constants;
import com.landalin.utils.SysUtils;

public class Dialogs {

	/**
	 * Shows a three-button rating prompt that ends the calling activity whichever button is
	 * pressed. Both the rate and the do-not-remind buttons store "rated" as true, so they record
	 * the same lasting answer. The later button only closes and stores nothing.
	 */
	public static void RateDialog(final Activity activity, String title, String message) {

    	ContextThemeWrapper ctw = new ContextThemeWrapper(activity, R.style.AlertDialog);
		AlertDialog.Builder adb = new AlertDialog.Builder(ctw);
        adb.setTitle(title);
        adb.setMessage(message);
    	
    	adb.setPositiveButton("ОЦЕНИТЬ", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                
                // commit() writes synchronously, so the flag is saved before the store intent and
                // finish() take the activity away.
                SharedPreferences prefs = activity.getSharedPreferences("com.landalin.textlib", Context.MODE_PRIVATE);
                prefs.edit().putBoolean("rated", true).commit();
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // Opens the store page for Constants.APP_PACKAGE through the market scheme.
                intent.setData(Uri.parse("market://details?id=" + Constants.APP_PACKAGE));
                activity.startActivity(intent);
                
                activity.finish();
            }
        });

        adb.setNegativeButton("НЕ НАПОМИНАТЬ", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
            	
            	SharedPreferences prefs = activity.getSharedPreferences("com.landalin.textlib", Context.MODE_PRIVATE);
                prefs.edit().putBoolean("rated", true).commit();
            	dialog.cancel();
            	
            	activity.finish();
            }
        });

        // Later leaves "rated" untouched, so the stored flag stays as it was.
        adb.setNeutralButton("ПОЗЖЕ", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
            	dialog.cancel();
            	
            	activity.finish();
            }
        });
        
        adb.show();
	}
	
	/**
	 * Shows a message with a single Ok button and marks it as seen only when Ok is pressed.
	 */
	public static void newsDialog(final Activity activity, String title, String message) {

        ContextThemeWrapper ctw = new ContextThemeWrapper(activity, R.style.AlertDialog);
        AlertDialog.Builder adb = new AlertDialog.Builder(ctw);
        adb.setTitle(title);
        adb.setMessage(message);

        adb.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

                // Closing the dialog any other way, such as with the back key, skips this listener
                // and leaves "news_is_showen" unset.
                SharedPreferences prefs = activity.getSharedPreferences("com.landalin.textlib", Context.MODE_PRIVATE);
                prefs.edit().putBoolean("news_is_showen", true).commit();

            }
        });

        adb.show();
    }
    
    /**
     * Lets the user retype the text of the currently selected object in EditorActivity's editor
     * view.
     */
    public static void EditTextDialog(final Activity activity, String title, String txt) {

		SharedPreferences prefs = activity.getSharedPreferences("com.landalin.textlib", Context.MODE_PRIVATE);
		// Shared flag: false until this dialog has been built once.
		boolean isShowen = prefs.getBoolean("is_showen", false);

		ContextThemeWrapper ctw = new ContextThemeWrapper(activity, R.style.AlertDialog);
		AlertDialog.Builder adb = new AlertDialog.Builder(ctw);
        adb.setTitle(title);

        // Set an EditText view to get user input
        final EditText input = new EditText(activity);
		// MATCH_PARENT in both directions lets the input fill the dialog's custom view area.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		input.setLayoutParams(lp);

		String inputText;

		// The first time the dialog is shown, offer a hint text instead of the current one
		if (!isShowen) {
			inputText = activity.getString(R.string.edit_text);
		}
		else {
			inputText = txt;
		}

		input.setText(inputText);
        adb.setView(input);

		// The flag is stored when the dialog is built, not when Ok is pressed, so even a cancelled
		// first showing moves later calls to the caller's text.
		prefs.edit().putBoolean("is_showen", true).commit();
    	
    	adb.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                
            	// The selected id is read when Ok is pressed, not when the dialog opened, so it is
            	// whatever is selected at that moment.
            	EditorActivity editorActivity = (EditorActivity)activity;

            	String inputText = input.getText().toString();
            	// Non-empty text replaces the text of the selected object and redraws the view. An
            	// empty string removes the selected object.
            	if (inputText.length() != 0) {
            		editorActivity.editorView.setTxt(editorActivity.editorView.objectCollection.getCurrentSelectedId(), inputText);
            		// invalidate() asks the view to redraw so the new text appears at once.
            		editorActivity.editorView.invalidate();
            	}
            	else {
					editorActivity.editorView.deleteObject();
				}
            }
        });

        adb.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // Canceled.
            }
        });
        
        adb.show();
	}
    
    
    /**
     * Asks whether to save before leaving, using a layout inflated from exit_dialog_layout for the
     * body and string resources for the button labels.
     */
    public static void ExitDialog(final Activity activity, String title, String message) {

    	ContextThemeWrapper ctw = new ContextThemeWrapper(activity, R.style.AlertDialog);
		AlertDialog.Builder adb = new AlertDialog.Builder(ctw);
        adb.setTitle(title);

        // Get the layout inflater
        LayoutInflater inflater = activity.getLayoutInflater();

        View alertLayout = inflater.inflate(R.layout.exit_dialog_layout, null);

        adb.setView(alertLayout);

    	
    	adb.setPositiveButton(activity.getResources().getString(R.string.save), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                
            	EditorActivity editorActivity = (EditorActivity)activity;
            	// Saves with the activity's current isWatermark value, and only then finishes, so
            	// the save call runs before the activity closes.
            	editorActivity.saveWork(editorActivity.isWatermark);

            	dialog.dismiss();
            	activity.finish();
            }
        });

        // Leaves without calling saveWork.
        adb.setNegativeButton(activity.getResources().getString(R.string.dont_save), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
	           	dialog.dismiss();
            	activity.finish();
            }
        });

        // Cancel closes only the dialog; the activity stays open.
        adb.setNeutralButton(activity.getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
            	dialog.cancel();
            }
        });
        
        AlertDialog alertDialog = adb.create();
		// A transparent window background lets the inflated layout draw its own shape instead of
		// the default dialog frame.
		alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// The animation style is written into the window attributes before show() so it applies to
		// this showing.
		alertDialog.getWindow().getAttributes().windowAnimations = R.style.ExitDialogAnimation;

        alertDialog.show();	
	}
    
    /**
     * Holds the five strings of an unlock offer, the same five texts BuyDialog sets on its views.
     */
    private class DialogText {
    	
    	String title;
    	String textForeverTitle;
    	String textForeverText;
    	String textOnceTitle;
    	String textOnceText;
    	
    	public DialogText() {
    		
    	}
    }

    /**
     * Shows an unlock offer for one SKU with four actions: close, watch an ad, buy this item, or
     * buy the pro unlock. itemToUnlock is passed through to EditorActivity, not interpreted here.
     */
    public static void BuyDialog(final Activity activity, final String SKU, final int itemToUnlock) {

		AlertDialog.Builder adb = new AlertDialog.Builder(activity, R.style.RemoveDialog);

        // Get the layout inflater
        LayoutInflater inflater = activity.getLayoutInflater();

        View alertLayout = inflater.inflate(R.layout.custom_dialog_layout, null);

        adb.setView(alertLayout);

        Dialog alertDialog = adb.create();
		alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		alertDialog.getWindow().getAttributes().windowAnimations = R.style.RemoveDialogAnimation;

        // The dialog is shown before its views are looked up; alertLayout was inflated above, so
        // findViewById works on it at either point.
        alertDialog.show();

        TextView title = (TextView)alertLayout.findViewById(R.id.buyDialogTitle);

        TextView textForeverTitle = (TextView)alertLayout.findViewById(R.id.removeForeverTitle);
        TextView textForeverText = (TextView)alertLayout.findViewById(R.id.removeForeverText);

    	TextView textOnceTitle = (TextView)alertLayout.findViewById(R.id.removeOnceTitle);
        TextView textOnceText = (TextView)alertLayout.findViewById(R.id.removeOnceText);

    	// Each known SKU fills the title and the once/forever texts from its own string resources.
    	// An SKU that matches none of these branches leaves whatever text the layout itself
    	// defines.
    	if (SKU.equals("com.landalin.textlab.wm.remove")) {
    		title.setText(activity.getString(R.string.remove_water_mark_title));
    		textForeverTitle.setText(activity.getString(R.string.remove_water_mark_forever_title));
    		textForeverText.setText(activity.getString(R.string.remove_water_mark_forever));
    		textOnceTitle.setText(activity.getString(R.string.remove_water_mark_once_title));
    		textOnceText.setText(activity.getString(R.string.remove_water_mark_once));
    	}
    	else if (SKU.equals("com.landalin.textlab.fonts.unlock")) {
    		title.setText(activity.getString(R.string.unlock_fonts_title));
    		// The forever and once titles are shared strings for every unlock SKU; only the body
    		// texts differ per item.
    		textForeverTitle.setText(activity.getString(R.string.unlock_forever_title));
    		textForeverText.setText(activity.getString(R.string.unlock_fonts_forever_text));
    		textOnceTitle.setText(activity.getString(R.string.unlock_once_title));
    		textOnceText.setText(activity.getString(R.string.unlock_font_once_text));
    	}
		else if (SKU.equals("com.landalin.textlab.textures.unlock")) {
			title.setText(activity.getString(R.string.unlock_textures_title));
			textForeverTitle.setText(activity.getString(R.string.unlock_forever_title));
			textForeverText.setText(activity.getString(R.string.unlock_textures_forever_text));
			textOnceTitle.setText(activity.getString(R.string.unlock_once_title));
			textOnceText.setText(activity.getString(R.string.unlock_textures_once_text));
		}
		else if (SKU.equals("com.landalin.textlab.internal.unlock")) {
			title.setText(activity.getString(R.string.unlock_internals_title));
			textForeverTitle.setText(activity.getString(R.string.unlock_forever_title));
			textForeverText.setText(activity.getString(R.string.unlock_internal_forever_text));
			textOnceTitle.setText(activity.getString(R.string.unlock_once_title));
			textOnceText.setText(activity.getString(R.string.unlock_internal_once_text));
		}
		else if (SKU.equals("com.landalin.textlab.stickers.unlock")) {
			title.setText(activity.getString(R.string.unlock_stickers_title));
			textForeverTitle.setText(activity.getString(R.string.unlock_forever_title));
			textForeverText.setText(activity.getString(R.string.unlock_stickers_forever_text));
			textOnceTitle.setText(activity.getString(R.string.unlock_once_title));
			textOnceText.setText(activity.getString(R.string.unlock_stickers_once_text));
		}
		else if (SKU.equals("com.landalin.textlab.frames.unlock")) {
			title.setText(activity.getString(R.string.unlock_frames_title));
			textForeverTitle.setText(activity.getString(R.string.unlock_forever_title));
			textForeverText.setText(activity.getString(R.string.unlock_frames_forever_text));
			textOnceTitle.setText(activity.getString(R.string.unlock_once_title));
			textOnceText.setText(activity.getString(R.string.unlock_frames_once_text));
		}

		Button closeButton = (Button) alertLayout.findViewById(R.id.closeButton);
		closeButton.setClickable(true);
		closeButton.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
			}
		});

		Button watchButton = (Button) alertLayout.findViewById(R.id.watchButton);
		watchButton.setClickable(true);
		watchButton.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {

				// The offline check only warns with a toast; the ad request below still runs.
				if (!SysUtils.isOnline(activity.getBaseContext())) {
					Toast.makeText(activity,
							activity.getString(R.string.no_internet_conection),
							Toast.LENGTH_LONG).show();
				}

				Toast.makeText(activity, "Watch button clicked", Toast.LENGTH_LONG).show();

				EditorActivity editorActivity = (EditorActivity)activity;

				// The item position is stored on the activity before the ad is requested, so it is
				// already set by the time showVideoAds returns.
				editorActivity.unlockedItemPosition = itemToUnlock;
				editorActivity.showVideoAds(SKU);
				alertDialog.dismiss();
			}
		});

		Button buyButton = (Button) alertLayout.findViewById(R.id.buyButton);
		buyButton.setClickable(true);
		buyButton.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				Toast.makeText(activity, "Buy button clicked", Toast.LENGTH_LONG).show();

				EditorActivity editorActivity = (EditorActivity)activity;
				// Stored before purchase(SKU) for the same reason as in the watch handler.
				editorActivity.unlockedItemPosition = itemToUnlock;
				editorActivity.purchase(SKU);

				alertDialog.dismiss();
			}
		});

		//premium button
		Button premiumButton = (Button) alertLayout.findViewById(R.id.premiumButton);
		// The premium button buys the pro unlock SKU rather than the offered one.
		premiumButton.setClickable(true);
		premiumButton.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				Toast.makeText(activity, "Buy button clicked", Toast.LENGTH_LONG).show();

				EditorActivity editorActivity = (EditorActivity)activity;
				editorActivity.unlockedItemPosition = itemToUnlock;
				// The offered SKU is kept in currentRewardedItem, because purchase() here receives
				// the pro SKU instead of it.
				editorActivity.currentRewardedItem = SKU;
				editorActivity.purchase("com.landalin.textlab.pro.unlock");

				alertDialog.dismiss();
			}
		});


	}

	/**
	 * Shows a five-star rating bar and sends high ratings to the store page; this one does not
	 * finish the activity.
	 */
	public static void newRateDialog(final Activity activity) {
		AlertDialog.Builder adb = new AlertDialog.Builder(activity, R.style.RemoveDialog);

		// Get the layout inflater
		LayoutInflater inflater = activity.getLayoutInflater();

		View alertLayout = inflater.inflate(R.layout.rate_dialog_layout, null);

		adb.setView(alertLayout);

		final Dialog alertDialog = adb.create();
		alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		alertDialog.getWindow().getAttributes().windowAnimations = R.style.RemoveDialogAnimation;

		// Shown before the rating bar is set up; the listener is attached to the already-inflated
		// layout.
		alertDialog.show();

		final RatingBar ratingBar = (RatingBar)alertLayout.findViewById(R.id.ratingBar);
		ratingBar.setNumStars(5);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			// The animated setProgress(int, boolean) overload exists only from Android N, hence
			// the version check.
			ratingBar.setProgress(0, true);
		}
		else {
			ratingBar.setProgress(0);
		}

		ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
			@Override
			public void onRatingChanged(RatingBar ratingBarReceived, float stars, boolean fromUser) {

					// stars is the bar's float rating; 3.5 is below 4 and just closes the dialog,
					// while 4.0 or 5.0 store "rated" and open the store.
					if (stars < 4) {
						// A low rating stores nothing, so "rated" keeps its earlier value.
						alertDialog.dismiss();
					}
					else {
						//go to google play
						SharedPreferences prefs = activity.getSharedPreferences("com.landalin.textlib", Context.MODE_PRIVATE);
						// Committed before startActivity so the flag is saved even if the app is
						// left for the store.
						prefs.edit().putBoolean("rated", true).commit();
						Intent  intent = new Intent(Intent.ACTION_VIEW);
						intent.setData(Uri.parse("market://details?id=" + Constants.APP_PACKAGE));
						activity.startActivity(intent);
						alertDialog.dismiss();
					}
			}
		});


	}

	/**
	 * Same rating-bar flow as newRateDialog, but uses alert_dialog_layout and ignores the title
	 * and message arguments.
	 */
	public static void alertDialog(final Activity activity, String title, String message) {
		AlertDialog.Builder adb = new AlertDialog.Builder(activity, R.style.RemoveDialog);

		// Get the layout inflater
		LayoutInflater inflater = activity.getLayoutInflater();

		View alertLayout = inflater.inflate(R.layout.alert_dialog_layout, null);

		adb.setView(alertLayout);

		Dialog alertDialog = adb.create();
		alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		alertDialog.getWindow().getAttributes().windowAnimations = R.style.RemoveDialogAnimation;

		alertDialog.show();

		RatingBar ratingBar = (RatingBar)alertLayout.findViewById(R.id.ratingBar);
		ratingBar.setNumStars(5);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			// On Android N and later the bar starts at progress 5 with animation; older releases
			// start it at 0.
			ratingBar.setProgress(5, true);
		}
		else {
			ratingBar.setProgress(0);
		}

		ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
			@Override
			public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {

				// Below 4 the listener returns and the dialog stays open, so the user can pick
				// again; for example 3.0 does nothing here, while 4.5 goes to the store.
				if (rating < 4) {
					return;
				}
				else {
					//go to google play
					SharedPreferences prefs = activity.getSharedPreferences("com.landalin.textlib", Context.MODE_PRIVATE);
					prefs.edit().putBoolean("rated", true).commit();
					Intent  intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse("market://details?id=" + Constants.APP_PACKAGE));
					activity.startActivity(intent);
					// Finishing the activity also removes the dialog, which is why there is no
					// dismiss() on this path.
					activity.finish();
				}
			}
		});


	}
}
