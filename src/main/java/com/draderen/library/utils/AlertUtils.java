package com.draderen.library.utils;

import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.Context;
import android.content.DialogInterface.OnCancelListener;
import android.content.DialogInterface.OnClickListener;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * AlertUtils - utils for the alert creation...
 *
 */
public class AlertUtils 
{
	/**
	 * The last dialog opened by any showAlert overload. A new showAlert closes it first, so only
	 * one such alert is on screen at a time. Pickers never set or read this field. It keeps a
	 * reference to the dialog, and through it its context, after the dialog closes.
	 */
	static AlertDialog alert;
	private AlertUtils() {} // Don't allow the constructor

	/**
	 * Tells whether the caller runs on the main thread. myLooper() is null on a thread with no
	 * looper, so such threads count as not the UI thread.
	 */
	public static boolean isUIThread()
	{
		return Looper.myLooper() != null && Looper.myLooper() == Looper.getMainLooper();
	}
	
	/**
	 * showAlert(Context context, int titleResId, int textResId, int button1ResId, OnClickListener listener1) - Show an alert based on the resource strings
	 * @param context - The context in wich the alert should be created
	 * @param titleResId - The title string resource identifier
	 * @param textResId - The message string resource identifier
	 * @param button1ResId - The ok button string resource identifier
	 * @param listener1 = The ok button callback
	 */
	public static void showAlert(Context context, int titleResId, int textResId, int button1ResId, OnClickListener listener1) 
	{
		// With a single button the dialog can be closed with BACK only when there is no callback.
		// When a callback exists, the user has to press the button.
		showAlert(context, titleResId, textResId, button1ResId, listener1, 0, null, listener1 == null, null); 
	}
	
	/**
	 * showAlert(Context context, int titleResId, int textResId, int button1ResId, OnClickListener listener1, int button2ResId, OnClickListener listener2) - Show an alert based on the resource strings
	 * @param context - The context in wich the alert should be created
	 * @param titleResId - The title string resource identifier
	 * @param textResId - The message string resource identifier
	 * @param button1ResId - The ok/neutral button string resource identifier
	 * @param listener1 = The ok/neutral button callback
	 * @param button2ResId - The cancel button string resource identifier
	 * @param lisetner2 - The cancel button callback
	 */
	public static void showAlert(final Context context, final int titleResId, final int textResId, final int button1ResId, final OnClickListener listener1, final int button2ResId, final OnClickListener listener2) 
	{
		// The dialog is cancelable only when neither button has a callback. If either has one,
		// BACK is disabled so a button must be chosen.
		showAlert(context, titleResId, textResId, button1ResId, listener1, button2ResId, listener2, listener1 == null && listener2 == null, null); 
	}
	
	/**
	 * showAlert(Context context, int titleResId, int textResId, int button1ResId, OnClickListener listener1, int button2ResId, OnClickListener listener2, OnCancelListener cancelListener) - Show an alert based on the resource strings
	 * @param context - The context in wich the alert should be created
	 * @param titleResId - The title string resource identifier
	 * @param textResId - The message string resource identifier
	 * @param button1ResId - The ok/neutral button string resource identifier
	 * @param listener1 = The ok/neutral button callback
	 * @param button2ResId - The cancel button string resource identifier
	 * @param lisetner2 - The cancel button callback
	 * @param cancelable - Whether this dialog is cancelable with the BACK key.
	 * @param cancelListener - If the dialog is cancelable, this is called if the user presses the Back key to cancel the dialog.
	 */
	public static void showAlert(final Context context, final int titleResId, final int textResId, final int button1ResId, final OnClickListener listener1, final int button2ResId, final OnClickListener listener2, final boolean cancelable, final OnCancelListener cancelListener) 
	{
		// Dialogs must be built and shown on the main thread. Other threads post the same call to
		// the main looper instead.
		if(isUIThread())
		{
			Builder builder = new Builder(context);
			// No cancel listener is passed by the shorter overloads, so a cancel there only closes
			// the dialog.
			builder.setCancelable(cancelable);
			
			// A resource id of 0 means "none", and that part of the dialog is left out.
			if(titleResId != 0)
				builder.setTitle(titleResId);
			
			if(textResId != 0)
				builder.setMessage(textResId);
			
			// With one button it becomes the neutral button. With two, button1 is positive and
			// button2 takes the neutral slot. If button1 is 0 and button2 is set, only the neutral
			// button2 shows.
			if(button1ResId != 0)
			{
				if(button2ResId == 0)
					builder.setNeutralButton(button1ResId, listener1);
				else
					builder.setPositiveButton(button1ResId, listener1);
			}
			
			if(button2ResId != 0)
				builder.setNeutralButton(button2ResId, listener2);
			
			// A null listener is allowed and leaves cancel with no callback.
			builder.setOnCancelListener(cancelListener);
	
			// Closes the previous alert so alerts never stack. Pickers and toasts are not
			// affected.
			if(alert != null && alert.isShowing())
				alert.dismiss();
			
			alert = builder.create();
			alert.show();
		}
		else
		{
			// The post is asynchronous, so this method returns before the dialog exists. When the
			// runnable runs on the main thread, the recursive call takes the UI branch. Values are
			// captured through the final parameters.
			Handler handler = new Handler(Looper.getMainLooper());
			Runnable runnable = new Runnable()
			{
				public void run()
				{
					showAlert(context, titleResId, textResId, button1ResId, listener1, button2ResId, listener2, cancelable, cancelListener);
				}
			};
			
			handler.post(runnable);
		}
	}
	
	/**
	 * showAlert(Context context, int textResId, int button1ResId, OnClickListener listener1) - Show an alert based on the resource strings
	 * @param context - The context in wich the alert should be created
	 * @param textResId - The message string resource identifier
	 * @param button1ResId - The ok button string resource identifier
	 * @param listener1 = The ok button callback
	 */
	public static void showAlert(Context context, int textResId, int button1ResId, OnClickListener listener1) 
	{
		// Same as the titled variant with title id 0, so no title is set.
		showAlert(context, 0, textResId, button1ResId, listener1, 0, null, listener1 == null, null); 
	}
	
	/**
	 * showAlert(Context context, String text, String button1, OnClickListener listener) - Show an alert without title
	 * @param context - The context in wich the alert should be created
	 * @param text - The alert text
	 * @param button1 - The ok button string
	 * @param listener = The ok button callback
	 */
	public static void showAlert(Context context, String text, String button1, OnClickListener listener) 
	{
		// Null title and second button, so only a neutral button1 is shown. That button is also
		// left out if button1 is null.
		showAlert(context, null, text, button1, listener, null, null, listener == null, null); 
	}
	
	/**
	 * showAlert(Context context, String title, String text, String button1, OnClickListener listener) - Show an alert based on the resource strings
	 * @param context - The context in wich the alert should be created
	 * @param title - The title of the alert
	 * @param text - The alert text
	 * @param button1 - The ok button string
	 * @param listener1 = The ok button callback
	 */
	public static void showAlert(Context context, String title, String text, String button1, OnClickListener listener) 
	{
		// Cancelable only when there is no callback, as in the resource-id variants.
		showAlert(context, title, text, button1, listener, null, null, listener == null, null); 
	}
	
	/**
	 * showAlert(Context context, String title, String text, String button1, OnClickListener listener1, String button2, OnClickListener listener2) - Show an alert based on the resource strings
	 * @param context - The context in wich the alert should be created
	 * @param title - The title of the alert
	 * @param text - The alert text
	 * @param button1 - The ok button string
	 * @param listener1 = The ok button callback
	 * @param button2 - The cancel button string
	 * @param listener2 - The callback of the cancel button 
	 */
	public static void showAlert(Context context, String title, String text, String button1, OnClickListener listener1, String button2, OnClickListener listener2) 
	{
		// Cancelable only when neither button has a callback.
		showAlert(context, title, text, button1, listener1, button2, listener2, listener1 == null && listener2 == null, null); 
	}
	
	/**
	 * showAlert(Context context, String title, String text, String button1, OnClickListener listener1, String button2, OnClickListener listener2, OnCancelListener cancelListener) - Show an alert based on the resource strings
	 * @param context - The context in wich the alert should be created
	 * @param title - The title of the alert
	 * @param text - The alert text
	 * @param button1 - The ok button string
	 * @param listener1 = The ok button callback
	 * @param button2 - The cancel button string
	 * @param listener2 - The callback of the cancel button 
	 * @param cancelable - Whether this dialog is cancelable with the BACK key.
	 * @param cancelListener - If the dialog is cancelable, this is called if the user presses the Back key to cancel the dialog.
	 */
	public static void showAlert(final Context context, final String title, final String text, final String button1, final OnClickListener listener1, final String button2, final OnClickListener listener2, final boolean cancelable, final OnCancelListener cancelListener) 
	{
		// Same flow as the resource-id version. Here null, not 0, means "leave this part out".
		if(isUIThread())
		{
			Builder builder = new Builder(context);
			builder.setCancelable(cancelable);
			
			// A null title or text is skipped.
			if(title != null)
				builder.setTitle(title);
			
			if(text != null)
				builder.setMessage(text);
			
			// The button layout follows the same rule as the resource-id version. One button is
			// neutral; with two, button1 is positive and button2 is neutral.
			if(button1 != null)
			{
				if(button2 == null)
					builder.setNeutralButton(button1, listener1);
				else
					builder.setPositiveButton(button1, listener1);
			}
			
			if(button2 != null)
				builder.setNeutralButton(button2, listener2);
			
			builder.setOnCancelListener(cancelListener);
	
			// Any alert still showing from either showAlert family is closed before the new one
			// replaces the field.
			if(alert != null && alert.isShowing())
				alert.dismiss();
			
			alert = builder.create();
			alert.show();
		}
		else
		{
			// The call is reposted to the main looper and runs again there on the UI branch. It is
			// asynchronous.
			Handler handler = new Handler(Looper.getMainLooper());
			Runnable runnable = new Runnable()
			{
				public void run()
				{
					showAlert(context, title, text, button1, listener1, button2, listener2, cancelable, cancelListener);
				}
			};
			
			handler.post(runnable);
		}
	}
	
	/**
	 * showPicker(Context context, int titleResId, int iconResId, int optionsResId, OnClickListener listener)  - Show an alert based on the resource strings
	 * @param context - The context in wich the alert should be created
	 * @param titleResId - The title string resource identifier
	 * @param iconResId - The icon resource identifier
	 * @param optionsResId - The picker option element items
	 * @param listener - The callback for the picker
	 */
	public static void showPicker(Context context, int titleResId, int iconResId, int optionsResId, OnClickListener listener) 
	{
		// Cancelable only when there is no item callback.
		showPicker(context, titleResId, iconResId, optionsResId, listener, listener == null, null); 
	}
	

	
	/**
	 * showPicker(final Context context, final int titleResId, final int iconResId, final int optionsResId, final OnClickListener listener, final boolean cancelable, final OnCancelListener cancelListener) - Show an alert based on the resource strings
	 * @param context - The context in wich the alert should be created
	 * @param titleResId - The title string resource identifier
	 * @param iconResId - The icon resource identifier
	 * @param optionsResId - The picker option element items
	 * @param listener - The callback for the picker
	 * @param cancelable - Whether this dialog is cancelable with the BACK key.
	 * @param cancelListener - If the dialog is cancelable, this is called if the user presses the Back key to cancel the dialog.
	 */
	public static void showPicker(final Context context, final int titleResId, final int iconResId, final int optionsResId, final OnClickListener listener, final boolean cancelable, final OnCancelListener cancelListener) 
	{
		// Pickers are not kept in the shared alert field. Repeated calls can stack pickers, and
		// showing a picker does not close an open alert.
		if(isUIThread())
		{
			AlertDialog.Builder alert = new AlertDialog.Builder(context);		
			alert.setCancelable(cancelable);
			
			// An icon or title id of 0 is skipped.
			if(iconResId != 0)
				alert.setIcon(iconResId);
			
			if(titleResId != 0)
				alert.setTitle(titleResId);
			
			// optionsResId names an array resource whose entries become the items. The listener
			// receives the clicked index.
			alert.setItems(optionsResId, listener);
			alert.setOnCancelListener(cancelListener);
			alert.create().show();
		}
		else
		{
			// This branch repeats the UI-thread body inside the runnable instead of recursing. Any
			// change to one copy must be made to the other.
			Handler handler = new Handler(Looper.getMainLooper());
			Runnable runnable = new Runnable()
			{
				public void run()
				{
					AlertDialog.Builder alert = new AlertDialog.Builder(context);		
					alert.setCancelable(cancelable);
					
					if(iconResId != 0)
						alert.setIcon(iconResId);
					
					if(titleResId != 0)
						alert.setTitle(titleResId);
					
					alert.setItems(optionsResId, listener);
					alert.setOnCancelListener(cancelListener);
					alert.create().show();
				}
			};
			
			handler.post(runnable);
		}
	}
	
	/**
	 * showPicker(Context context, int titleResId, int optionsResId, OnClickListener listener) - Show an alert based on the resource strings
	 * @param context - The context in wich the alert should be created
	 * @param titleResId - The title string resource identifier
	 * @param optionsResId - The picker option element items
	 * @param listener - The callback for the picker
	 */
	public static void showPicker(Context context, int titleResId, int optionsResId, OnClickListener listener) 
	{
		// Icon id 0 means no icon.
		showPicker(context, titleResId, 0, optionsResId, listener, listener == null, null); 
	}
	
	/**
	 * showPicker(Context context, int optionsResId, OnClickListener listener)  - Show an alert based on the resource strings
	 * @param context - The context in wich the alert should be created
	 * @param optionsResId - The picker option element items
	 * @param listener - The callback for the picker
	 */
	public static void showPicker(Context context, int optionsResId, OnClickListener listener) 
	{
		// Neither title nor icon is set; only the items are shown.
		showPicker(context, 0, 0, optionsResId, listener, listener == null, null); 
	}
	
	/**
	 * showPicker(final Context context, final String title, final int iconResId, final String[] options, final OnClickListener listener) - Show an alert based on the resource strings
	 * @param context - The context in wich the alert should be created
	 * @param title - The picker title
	 * @param iconResId - The icon resource identifier
	 * @param options - The picker option element items
	 * @param listener - The callback for the picker
	 */
	public static void showPicker(final Context context, final String title, final int iconResId, final String[] options, final OnClickListener listener) 
	{
		// Cancelable only when there is no item callback.
		showPicker(context, title, iconResId, options, listener, listener == null, null); 
	}

	/**
	 * showPicker(final Context context, final String title, final int iconResId, final String[] options, final OnClickListener listener, 
	 * @param context - The context in wich the alert should be created
	 * @param title - The picker title
	 * @param iconResId - The icon resource identifier
	 * @param options - The picker option element items
	 * @param listener - The callback for the picker
	 * @param cancelable - Whether this dialog is cancelable with the BACK key.
	 * @param cancelListener - If the dialog is cancelable, this is called if the user presses the Back key to cancel the dialog.
	 */
	public static void showPicker(final Context context, final String title, final int iconResId, final String[] options, final OnClickListener listener, final boolean cancelable, final OnCancelListener cancelListener) 
	{
		// Same as the resource variant, but a null title is skipped and items come from the array.
		if(isUIThread())
		{
			AlertDialog.Builder alert = new AlertDialog.Builder(context);	
			alert.setCancelable(cancelable);
			
			if(iconResId != 0)
				alert.setIcon(iconResId);
			
			if(title != null)
				alert.setTitle(title);
			
			alert.setItems(options, listener);
			alert.setOnCancelListener(cancelListener);
			alert.create().show();
		}
		else
		{
			// Here the post recurses into this method, which then takes the UI branch.
			Handler handler = new Handler(Looper.getMainLooper());
			Runnable runnable = new Runnable()
			{
				public void run()
				{
					showPicker(context, title, iconResId, options, listener, cancelable, cancelListener);
				}
			};
			
			handler.post(runnable);
		}
	}
	
	/**
	 * showPicker(final Context context, final String title, final String[] options, final OnClickListener listener) - Show an alert based on the resource strings
	 * @param context - The context in wich the alert should be created
	 * @param title - The picker title
	 * @param options - The picker option element items
	 * @param listener - The callback for the picker
	 */
	public static void showPicker(final Context context, final String title, final String[] options, final OnClickListener listener) 
	{
		// Icon 0 means no icon.
		showPicker(context, title, 0, options, listener, listener == null, null); 
	}
	
	/**
	 * showPicker(final Context context, final String[] options, final OnClickListener listener) - Show an alert based on the resource strings
	 * @param context - The context in wich the alert should be created
	 * @param options - The picker option element items
	 * @param listener - The callback for the picker
	 */
	public static void showPicker(final Context context, final String[] options, final OnClickListener listener) 
	{
		// No title or icon; cancelable only without a callback.
		showPicker(context, null, 0, options, listener, listener == null, null); 
	}

	
	/**
	 * showPicker(Context context, final String[] options, final OnClickListener listener, final boolean cancelable, final OnCancelListener cancelListener) - Show an alert based on the resource strings
	 * @param context - The context in wich the alert should be created
	 * @param options - The picker option element items
	 * @param listener - The callback for the picker
	 * @param cancelable - Whether this dialog is cancelable with the BACK key.
	 * @param cancelListener - If the dialog is cancelable, this is called if the user presses the Back key to cancel the dialog.
	 */
	public static void showPicker(Context context, final String[] options, final OnClickListener listener, final boolean cancelable, final OnCancelListener cancelListener) 
	{
		// The caller controls cancelable here instead of having it derived from the listener.
		showPicker(context, null, 0, options, listener, cancelable, cancelListener); 
	}
	
	/**
	 * These equal the platform's Toast.LENGTH_SHORT (0) and Toast.LENGTH_LONG (1). The duration
	 * overloads pass the value straight to Toast.
	 */
	public static final int LENGTH_SHORT = 0;
	public static final int LENGTH_LONG = 1;
	
	/**
	 * showToast(Context context, int textResId) - Toast dialogs utils
	 * @param context - The Context instance to create the toast
	 * @param textResId - The resource identifier of the text
	 */
	public static void showToast(final Context context, final int textResId)
	{
		// Overloads without a duration always use the long duration.
		if(isUIThread())
			Toast.makeText(context, textResId, Toast.LENGTH_LONG).show();
		else
		{
			// Toasts are created on the main looper. The call is reposted and returns before the
			// toast appears.
			Handler handler = new Handler(Looper.getMainLooper());
			Runnable runnable = new Runnable()
			{
				public void run()
				{
					showToast(context, textResId);
				}
			};
			
			handler.post(runnable);
		}
	}
	
	/**
	 * showToast(Context context, int textResId, int duration) - Toast dialogs utils
	 * @param context - The Context instance to create the toast
	 * @param textResId - The resource identifier of the text
	 * @param duration - The toast duration
	 * <p>Allowed types:
	 * <ul><li>LENGTH_LONG</li><li>LENGTH_SHORT</li></ul>
	 */
	public static void showToast(final Context context, final int textResId, final int duration)
	{
		// duration goes to Toast unchanged; LENGTH_SHORT or LENGTH_LONG are the expected values.
		if(isUIThread())
			Toast.makeText(context, textResId, duration).show();
		else
		{
			Handler handler = new Handler(Looper.getMainLooper());
			Runnable runnable = new Runnable()
			{
				public void run()
				{
					showToast(context, textResId, duration);
				}
			};
			
			handler.post(runnable);
		}
	}
	
	/**
	 * showToast(Context context, int textResId, int gravity, int xOffset, int yOffset) - Toast dialogs utils
	 * @param context - The Context instance to create the toast
	 * @param textResId - The resource identifier of the text
	 * @param gravity - The location of the toast
	 * @param xOffset - The X offset
	 * @param yOffset - The Y offset
	 */
	public static void showToast(final Context context, final int textResId, final int gravity, final int xOffset, final int yOffset)
	{
		// Gravity and offsets are applied before show(), so the toast appears at that position.
		if(isUIThread())
		{
			Toast toast = Toast.makeText(context, textResId, Toast.LENGTH_LONG);
			toast.setGravity(gravity, xOffset, yOffset);
			toast.show();
		}
		else
		{
			Handler handler = new Handler(Looper.getMainLooper());
			Runnable runnable = new Runnable()
			{
				public void run()
				{
					showToast(context, textResId, gravity, xOffset, yOffset);
				}
			};
			
			handler.post(runnable);
		}
	}
	
	/**
	 * showToast(Context context, int textResId, int duration, int gravity, int xOffset, int yOffset) - Toast dialogs utils
	 * @param context - The Context instance to create the toast
	 * @param textResId - The resource identifier of the text
	 * @param duration - The toast duration
	 * @param gravity - The location of the toast
	 * @param xOffset - The X offset
	 * @param yOffset - The Y offset
	 * <p>Allowed types:
	 * <ul><li>LENGTH_LONG</li><li>LENGTH_SHORT</li></ul>
	 */
	public static void showToast(final Context context, final int textResId, final int duration, final int gravity, final int xOffset, final int yOffset)
	{
		// Gravity, offsets and duration are all taken from the caller.
		if(isUIThread())
		{
			Toast toast = Toast.makeText(context, textResId, duration);
			toast.setGravity(gravity, xOffset, yOffset);
			toast.show();
		}
		else
		{
			Handler handler = new Handler(Looper.getMainLooper());
			Runnable runnable = new Runnable()
			{
				public void run()
				{
					showToast(context, textResId, duration, gravity, xOffset, yOffset);
				}
			};
			
			handler.post(runnable);
		}
	} 

	/**
	 * showToast(Context context, String text) - Toast dialogs utils
	 * @param context - The Context instance to create the toast
	 * @param text - The desired text
	 */
	public static void showToast(final Context context, final String text)
	{
		// String variant of the text toast; it uses the long duration.
		if(isUIThread())
			Toast.makeText(context, text, Toast.LENGTH_LONG).show();
		else
		{
			Handler handler = new Handler(Looper.getMainLooper());
			Runnable runnable = new Runnable()
			{
				public void run()
				{
					showToast(context, text);
				}
			};
			
			handler.post(runnable);
		}
	}
	
	/**
	 * showToast(Context context, String text, int duration) - Toast dialogs utils
	 * @param context - The Context instance to create the toast
	 * @param text - The desired text
	 * @param duration - The toast duration
	 * <p>Allowed types:
	 * <ul><li>LENGTH_LONG</li><li>LENGTH_SHORT</li></ul>
	 */
	public static void showToast(final Context context, final String text, final int duration)
	{
		// The caller's duration is passed to Toast unchanged.
		if(isUIThread())
			Toast.makeText(context, text, duration).show();
		else
		{
			Handler handler = new Handler(Looper.getMainLooper());
			Runnable runnable = new Runnable()
			{
				public void run()
				{
					showToast(context, text, duration);
				}
			};
			
			handler.post(runnable);
		}
	}

	/**
	 * showToast(Context context, String text, int gravity, int xOffset, int yOffset) - Toast dialogs utils
	 * @param context - The Context instance to create the toast
	 * @param text - The desired text
	 * @param gravity - The location of the toast
	 * @param xOffset - The X offset
	 * @param yOffset - The Y offset
	 */
	public static void showToast(final Context context, final String text, final int gravity, final int xOffset, final int yOffset)
	{
		// Gravity must be set before show() for it to take effect.
		if(isUIThread())
		{
			Toast toast = Toast.makeText(context, text, Toast.LENGTH_LONG);
			toast.setGravity(gravity, xOffset, yOffset);
			toast.show();
		}
		else
		{
			Handler handler = new Handler(Looper.getMainLooper());
			Runnable runnable = new Runnable()
			{
				public void run()
				{
					showToast(context, text, gravity, xOffset, yOffset);
				}
			};
			
			handler.post(runnable);
		}
	}
	
	/**
	 * showToast(Context context, String text, int duration, int gravity, int xOffset, int yOffset) - Toast dialogs utils
	 * @param context - The Context instance to create the toast
	 * @param text - The desired text
	 * @param duration - The toast duration
	 * @param gravity - The location of the toast
	 * @param xOffset - The X offset
	 * @param yOffset - The Y offset
	 * <p>Allowed types:
	 * <ul><li>LENGTH_LONG</li><li>LENGTH_SHORT</li></ul>
	 */
	public static void showToast(final Context context, final String text, final int duration, final int gravity, final int xOffset, final int yOffset)
	{
		// Every toast variant posts to the main looper when called from another thread.
		if(isUIThread())
		{
			Toast toast = Toast.makeText(context, text, duration);
			toast.setGravity(gravity, xOffset, yOffset);
			toast.show();
		}
		else
		{
			Handler handler = new Handler(Looper.getMainLooper());
			Runnable runnable = new Runnable()
			{
				public void run()
				{
					showToast(context, text, duration, gravity, xOffset, yOffset);
				}
			};
			
			handler.post(runnable);
		}
	}
}
