package com.draderen.library.mmm;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Clase que permite crear una vista gráfica (ScrollView) que muestra al usuario ciertos datos de control sobre el SDK.
 *
 */
public class MMMView extends ScrollView implements MMMListener {

	private static String commPreferencesLocalizableString = "Communication Prefs";
	private static String lastCheckinLocalizableString = "Last Check-in:";
	private static String midLocalizableString = "MID:";
	private static String pushNotificationsLocalizableString = "Push Notifications:";
	private static String tokenLocalizableString = "Token:";
	private static String versionLocalizableString = "Lib Version:";

	private TextView enablePushTitleTextView = null;
	ToggleButton enablePushToggleButton = null;
	private TextView midTitleTextView = null;
	private TextView midContentTextView = null;
	private TextView tokenTitleTextView = null;
	private TextView tokenContentTextView = null;
	private TextView lastCheckinTitleTextView = null;
	private TextView lastCheckinContentTextView = null;
	private TextView versionTitleTextView = null;
	private TextView versionContentTextView = null;
	
	public MMMView(Context context) {
		super(context);
		createDialog(context);
	}
	
	public MMMView(Context context, AttributeSet attrs) {
		super(context, attrs);
		createDialog(context);
	}

	/**
	 * The singleton keeps its listeners, so the view leaves them while it is off the window and
	 * joins them again when it is shown.
	 */
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (!MMM.getInstance().mmmListener.contains(this)) MMM.getInstance().addMMMListener(this);
	}

	@Override
	protected void onDetachedFromWindow() {
		MMM.getInstance().removeMMMListener(this);
		super.onDetachedFromWindow();
	}
	
	/**
	 * Crea la vista.
	 *
	 * @param context The context of the view.
	 */
	private void createDialog(Context context) {
		// Registers this view as a listener before any child is built, so check-in and push events
		// reach updateViewStatus and refresh the toggle, token and last check-in fields. The
		// callbacks touch the child views, so they must exist before any event arrives.
		MMM.getInstance().addMMMListener(this);
		
		// Density multiplies dp values into pixels. For example, 5 dp at density 2.0 gives 10 px,
		// and the int casts below truncate 7.5 px to 7 px.
		float scale = context.getResources().getDisplayMetrics().density; // Conversion dp a pixels

		LinearLayout verticalLayout = new LinearLayout(context);
        verticalLayout.setBackgroundColor(Color.TRANSPARENT);
        verticalLayout.setOrientation(LinearLayout.VERTICAL);
        
        //-- LINEA 1 VISTA DE DIALOGO
        RelativeLayout pushRelativeLayout = new RelativeLayout(context);
        // The row is added before its LayoutParams are read back, because addView with a width and
        // height creates the LinearLayout.LayoutParams that the cast on the next line depends on.
        verticalLayout.addView(pushRelativeLayout, LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams pushRelativeLayoutParams = (LinearLayout.LayoutParams) pushRelativeLayout.getLayoutParams();
        // This one 5 dp top margin is reused for every row and every separator line so that
        // vertical spacing stays uniform.
        int topMargin = (int)(5 * scale); 
        pushRelativeLayoutParams.topMargin = topMargin;
        
        enablePushTitleTextView = new TextView(context);
        enablePushTitleTextView.setText(pushNotificationsLocalizableString);
        // Fixed ids let the RelativeLayout rules refer to siblings. Each row pairs its own ids
        // (10000/10001, 10002/10003, and so on), and ids must not repeat within a row or the
        // LEFT_OF and RIGHT_OF rules would anchor to the wrong view.
        enablePushTitleTextView.setId(10000);
        enablePushTitleTextView.setTextAppearance(context, android.R.style.TextAppearance_Medium);
        
        enablePushToggleButton = new ToggleButton(context);
        enablePushToggleButton.setId(10001);
        enablePushToggleButton.setTextOn("ON");
        enablePushToggleButton.setTextOff("OFF");
        
        RelativeLayout.LayoutParams pushTitleTextViewRelativeLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        pushTitleTextViewRelativeLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        // The title fills the width up to the toggle's left edge. This only resolves because the
        // toggle carries id 10001.
        pushTitleTextViewRelativeLayoutParams.addRule(RelativeLayout.LEFT_OF, 10001);
        RelativeLayout.LayoutParams pushToggleButtonRelativeLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        pushToggleButtonRelativeLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        pushToggleButtonRelativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        
        // The toggle is added before the title, but RelativeLayout resolves the LEFT_OF dependency
        // by id, not by child order.
        pushRelativeLayout.addView(enablePushToggleButton, pushToggleButtonRelativeLayoutParams);
        pushRelativeLayout.addView(enablePushTitleTextView, pushTitleTextViewRelativeLayoutParams);
        
        // The toggle's initial state comes from the saved preference, not from the live
        // registration. It is resynced in updateViewStatus after each check-in or push error.
        enablePushToggleButton.setChecked(MMMSavedPreferences.isMMMEnabled(context));
        enablePushToggleButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Disabling the toggle blocks repeated taps while a register or unregister runs.
				// Only updateViewStatus enables it again, which happens after a check-in result or
				// a push error. If neither callback fires, the toggle stays disabled.
				enablePushToggleButton.setEnabled(false);
				
				Runnable runnable;
				
				// By the time onClick runs, isChecked already reflects the new state. Checked
				// therefore means the user asked to enable pushes.
				if(enablePushToggleButton.isChecked()){
					// Enabling pushes
					runnable = new Runnable() {
						@Override
						public void run() {
							try {
								// This runs off the UI thread, because registration may block.
								// Exceptions are only logged, so on failure the toggle stays
								// disabled until a listener callback arrives.
								MMM.getInstance().registerForPushNotifications();
								
							} catch (Exception e) {
								Log.e("MMM_LIBRARY", "Error enabling pushes", e);
							}
						}
					};
					
				} else {
					// Disabling pushes
					runnable = new Runnable() {
						@Override
						public void run() {
							try {
								MMM.getInstance().unregisterForPushNotifications();
								
							} catch (Exception e) {
								Log.e("MMM_LIBRARY", "Error disabling pushes", e);
							}
						}
					};	
				}
				
				// Work goes to a shared cached pool. Each tap may get its own thread, so two quick
				// register and unregister calls could overlap if the toggle were re-enabled early.
				BackgroundExecutor.execute(runnable);
			}
		});
        
        //-- LINEA 2 VISTA DE DIALOGO
        View horizontalLine1View = new View(context);
        horizontalLine1View.setBackgroundColor(Color.LTGRAY);
        // A 1 px light grey view acts as the separator between rows. The height is in raw pixels,
        // not dp.
        verticalLayout.addView(horizontalLine1View, LayoutParams.FILL_PARENT, 1);
        LinearLayout.LayoutParams horizontalLine1ViewParams = (LinearLayout.LayoutParams) horizontalLine1View.getLayoutParams();
        horizontalLine1ViewParams.topMargin = topMargin;
        
        //-- LINEA 3 VISTA DE DIALOGO
        RelativeLayout midRelativeLayout = new RelativeLayout(context);
        verticalLayout.addView(midRelativeLayout, LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams midRelativeLayoutParams = (LinearLayout.LayoutParams) midRelativeLayout.getLayoutParams();
        midRelativeLayoutParams.topMargin = topMargin;

        midTitleTextView = new TextView(context);
        midTitleTextView.setText(midLocalizableString);
        midTitleTextView.setId(10002);
        midTitleTextView.setTextAppearance(context, android.R.style.TextAppearance_Medium);

        midContentTextView = new TextView(context);
        midContentTextView.setId(10003);
        midContentTextView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        // The MID is read once when the view is built. Nothing in this class refreshes it later.
        midContentTextView.setText(MMMSavedPreferences.getMID(context));

        RelativeLayout.LayoutParams midTitleTextViewRelativeLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        midTitleTextViewRelativeLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        midTitleTextViewRelativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        // A 10 dp right margin on the title leaves a gap before the right-aligned value, which
        // starts RIGHT_OF the title.
        midTitleTextViewRelativeLayoutParams.rightMargin = (int)(10 * scale); 
        RelativeLayout.LayoutParams midContentTextViewRelativeLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        midContentTextViewRelativeLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        // The value fills the rest of the row to the right of the title (id 10002). Its right
        // gravity pins the text to the row's end.
        midContentTextViewRelativeLayoutParams.addRule(RelativeLayout.RIGHT_OF, 10002);

        midRelativeLayout.addView(midContentTextView, midContentTextViewRelativeLayoutParams);
        midRelativeLayout.addView(midTitleTextView, midTitleTextViewRelativeLayoutParams);

        RelativeLayout.LayoutParams midRelativeLayoutParams2 = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        midRelativeLayoutParams2.topMargin = topMargin;

        //-- LINEA 4 VISTA DE DIALOGO
        View horizontalLine2View = new View(context);
        horizontalLine2View.setBackgroundColor(Color.LTGRAY);
        verticalLayout.addView(horizontalLine2View, LayoutParams.FILL_PARENT, 1);
        LinearLayout.LayoutParams horizontalLine2ViewParams = (LinearLayout.LayoutParams) horizontalLine2View.getLayoutParams();
        horizontalLine2ViewParams.topMargin = topMargin;

        //-- LINEA 5 VISTA DE DIALOGO
        RelativeLayout tokenRelativeLayout = new RelativeLayout(context);
        verticalLayout.addView(tokenRelativeLayout, LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams tokenRelativeLayoutParams = (LinearLayout.LayoutParams) tokenRelativeLayout.getLayoutParams();
        tokenRelativeLayoutParams.topMargin = topMargin;

        tokenTitleTextView = new TextView(context);
        tokenTitleTextView.setText(tokenLocalizableString);
        tokenTitleTextView.setId(10004);
        tokenTitleTextView.setTextAppearance(context, android.R.style.TextAppearance_Medium);

        tokenContentTextView = new TextView(context);
        tokenContentTextView.setId(10005);
        tokenContentTextView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        // The token is read through getContext(), which is the same context passed to the
        // constructor. updateViewStatus refreshes this field later.
        tokenContentTextView.setText(MMMSavedPreferences.getToken(getContext()));

        RelativeLayout.LayoutParams tokenTitleTextViewRelativeLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tokenTitleTextViewRelativeLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        tokenTitleTextViewRelativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        tokenTitleTextViewRelativeLayoutParams.rightMargin = (int)(10 * scale); 
        RelativeLayout.LayoutParams tokenContentTextViewRelativeLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        tokenContentTextViewRelativeLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        tokenContentTextViewRelativeLayoutParams.addRule(RelativeLayout.RIGHT_OF, 10004);

        tokenRelativeLayout.addView(tokenContentTextView, tokenContentTextViewRelativeLayoutParams);
        tokenRelativeLayout.addView(tokenTitleTextView, tokenTitleTextViewRelativeLayoutParams);

        //-- LINEA 6 VISTA DE DIALOGO
        View horizontalLine3View = new View(context);
        horizontalLine3View.setBackgroundColor(Color.LTGRAY);
        verticalLayout.addView(horizontalLine3View, LayoutParams.FILL_PARENT, 1);
        LinearLayout.LayoutParams horizontalLine3ViewParams = (LinearLayout.LayoutParams) horizontalLine3View.getLayoutParams();
        horizontalLine3ViewParams.topMargin = topMargin;

        //-- LINEA 7 VISTA DE DIALOGO
        RelativeLayout lastCheckinRelativeLayout = new RelativeLayout(context);
        verticalLayout.addView(lastCheckinRelativeLayout, LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams lastCheckinRelativeLayoutParams = (LinearLayout.LayoutParams) lastCheckinRelativeLayout.getLayoutParams();
        lastCheckinRelativeLayoutParams.topMargin = topMargin;

        lastCheckinTitleTextView = new TextView(context);
        lastCheckinTitleTextView.setText(lastCheckinLocalizableString);
        lastCheckinTitleTextView.setId(10006);
        lastCheckinTitleTextView.setTextAppearance(context, android.R.style.TextAppearance_Medium);

        lastCheckinContentTextView = new TextView(context);
        lastCheckinContentTextView.setId(10007);
        lastCheckinContentTextView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        // The date shown here is refreshed only by mmmCheckinSuccess and mmmCheckinError, not by
        // updateViewStatus.
        lastCheckinContentTextView.setText(MMMSavedPreferences.getLastCheckIn(getContext()));

        RelativeLayout.LayoutParams lastCheckinTitleTextViewRelativeLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lastCheckinTitleTextViewRelativeLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        lastCheckinTitleTextViewRelativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        lastCheckinTitleTextViewRelativeLayoutParams.rightMargin = (int)(10 * scale); 
        RelativeLayout.LayoutParams lastCheckinContentTextViewRelativeLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        lastCheckinContentTextViewRelativeLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        lastCheckinContentTextViewRelativeLayoutParams.addRule(RelativeLayout.RIGHT_OF, 10006);

        lastCheckinRelativeLayout.addView(lastCheckinContentTextView, lastCheckinContentTextViewRelativeLayoutParams);
        lastCheckinRelativeLayout.addView(lastCheckinTitleTextView, lastCheckinTitleTextViewRelativeLayoutParams);

        //-- LINEA 8 VISTA DE DIALOGO
        View horizontalLine4View = new View(context);
        horizontalLine4View.setBackgroundColor(Color.LTGRAY);
        verticalLayout.addView(horizontalLine4View, LayoutParams.FILL_PARENT, 1);
        LinearLayout.LayoutParams horizontalLine4ViewParams = (LinearLayout.LayoutParams) horizontalLine4View.getLayoutParams();
        horizontalLine4ViewParams.topMargin = topMargin;

        //-- LINEA 9 VISTA DE DIALOGO
        RelativeLayout versionRelativeLayout = new RelativeLayout(context);
        verticalLayout.addView(versionRelativeLayout, LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams versionRelativeLayoutParams = (LinearLayout.LayoutParams) versionRelativeLayout.getLayoutParams();
        versionRelativeLayoutParams.topMargin = topMargin;

        versionTitleTextView = new TextView(context);
        versionTitleTextView.setText(versionLocalizableString);
        versionTitleTextView.setId(10008);
        versionTitleTextView.setTextAppearance(context, android.R.style.TextAppearance_Medium);

        versionContentTextView = new TextView(context);
        versionContentTextView.setId(10009);
        versionContentTextView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        // The version is set once from the MMM singleton and is never refreshed.
        versionContentTextView.setText(MMM.getInstance().getMMMVersion());

        RelativeLayout.LayoutParams versionTitleTextViewRelativeLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        versionTitleTextViewRelativeLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        versionTitleTextViewRelativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        versionTitleTextViewRelativeLayoutParams.rightMargin = (int)(10 * scale); 
        RelativeLayout.LayoutParams versionContentTextViewRelativeLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        versionContentTextViewRelativeLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        versionContentTextViewRelativeLayoutParams.addRule(RelativeLayout.RIGHT_OF, 10008);

        versionRelativeLayout.addView(versionContentTextView, versionContentTextViewRelativeLayoutParams);
        versionRelativeLayout.addView(versionTitleTextView, versionTitleTextViewRelativeLayoutParams);

        // A ScrollView may hold only one direct child, so every row lives inside this single
        // vertical LinearLayout.
        addView(verticalLayout);
	}
	
	/**
	 * Establece el String que toma el título de la vista en caso de que se muestre como dialog. String por defecto: "Communication Prefs"
	 *
	 * @param commPreferencesLocalizableString El String localizable para mostrar el título de la vista.
	 */
	public static void setCommPreferencesLocalizableString(String commPreferencesLocalizableString) {
		// The label strings are static and are read only while a view is being built. Set them
		// before creating an MMMView or calling showAsDialog, because views that already exist
		// keep the old text.
		MMMView.commPreferencesLocalizableString = commPreferencesLocalizableString;
	}
	
	/**
	 * Establece el String que se muestra antes de la fecha de la última actualización del estado del SDK. String por defecto: "Last Check-in:"
	 *
	 * @param lastCheckinLocalizableString El String localizable para mostrar antes de la fecha.
	 */
	public static void setLastCheckinLocalizableString(String lastCheckinLocalizableString) {
		MMMView.lastCheckinLocalizableString = lastCheckinLocalizableString;
	}

	/**
	 * Establece el String que se muestra antes del MID del dispositivo. String por defecto: "MID:"
	 *
	 * @param midLocalizableString El String localizable para mostrar antes del MID del dispositivo.
	 */
	public static void setMidLocalizableString(String midLocalizableString) {
		MMMView.midLocalizableString = midLocalizableString;
	}
	
	/**
	 * Establece el String que se muestra antes del campo que sirve para habilitar/deshabilitar las notificaciones push. String por defecto: "Push Notifications:"
	 *
	 * @param pushNotificationsLocalizableString El String localizable para mostrar antes del campo que sirve para habilitar/deshabilitar las notificaciones push.
	 */
	public static void setPushNotificationsLocalizableString(String pushNotificationsLocalizableString) {
		MMMView.pushNotificationsLocalizableString = pushNotificationsLocalizableString;
	}
	
	/**
	 * Establece el String que se muestra antes del token de identificación que corresponde al dispositivo. String por defecto: "Token:"
	 *
	 * @param tokenLocalizableString El String localizable para mostrar antes del token del dispositivo.
	 */
	public static void setTokenLocalizableString(String tokenLocalizableString) {
		MMMView.tokenLocalizableString = tokenLocalizableString;
	}
	
	/**
	 * Establece el String que se muestra antes de la versión del SDK. String por defecto: "Lib Version:"
	 *
	 * @param versionLocalizableString El String localizable para mostrar antes de la versión del SDK.
	 */
	public static void setVersionLocalizableString(String versionLocalizableString) {
		MMMView.versionLocalizableString = versionLocalizableString;
	}
	
	/**
	 * Muestra la vista como un diálogo independiente.
	 *
	 * @param context El contexto necesario.
	 * @param midClickListener Listener que implanta la funcionalidad que queremos realizar cuando se pulse el campo con el MID del dispositivo.
	 * @param tokenClickListener Listener que implanta la funcionalidad que queremos realizar cuando se pulse el campo con el token del dispositivo.
	 * @return El Dialog.
	 */
	public static Dialog showAsDialog(Context context, View.OnClickListener midClickListener, View.OnClickListener tokenClickListener) {
		// Building the view here also registers it as an MMM listener, as every construction does.
		MMMView panelView = new MMMView(context);
		
		// Either listener may be null. In that case the matching value field gets no click
		// handler.
		if (midClickListener != null){
			panelView.getMidContentTextView().setOnClickListener(midClickListener);
		}
		
		if (tokenClickListener != null){
			panelView.getTokenContentTextView().setOnClickListener(tokenClickListener);
		}

		float scale = context.getResources().getDisplayMetrics().density; // Conversion dp a pixels
		// 10 dp of padding on every side. For example, density 1.5 gives 15 px.
		int localPadding = (int)(10 * scale);
		
		panelView.setPadding(localPadding,localPadding,localPadding,localPadding);
		
		Dialog dialog = new Dialog(context);
		dialog.setContentView(panelView);
		// The title uses the static label as it stands at call time.
		dialog.setTitle(commPreferencesLocalizableString);
		dialog.show();
		
		return dialog;
	}
	
	/**
	 * Actualiza los datos de la vista que se modifican constantemente para reflejar el estado actual del SDK.
	 *
	 * @param checkinSuccess Si el check-in se realizó correctamente.
	 */
	private void updateViewStatus(boolean checkinSuccess){
		// Re-enables the toggle that onClick disabled and resets its checked state from the saved
		// preference. A failed register or unregister therefore makes the toggle revert to the
		// stored value.
		enablePushToggleButton.setEnabled(true);
		enablePushToggleButton.setChecked(MMMSavedPreferences.isMMMEnabled(getContext()));
		
		tokenContentTextView.setText(MMMSavedPreferences.getToken(getContext()));
		
		// No actualizamos el campo de fecha, ese campo se actualiza cuando llegue el listener de si se
		// produjo un check-in con exito o hubo error
	}
	
	/**
	 * Devuelve el TextView que cumple la función del título del campo de habilitación de las notificaciones push.
	 *
	 * @return El TextView que cumple la función del título del campo de habilitación de las notificaciones push.
	 */
	public TextView getEnablePushTitleTextView() {
		return enablePushTitleTextView;
	}
	
	/**
	 * Devuelve el campo para activar y desactivar las notificaciones push.
	 *
	 * @return El campo para activar y desactivar las notificaciones push.
	 */
	public ToggleButton getEnablePushToggleButton() {
		return enablePushToggleButton;
	}
	
	/**
	 * Devuelve el TextView que contiene la fecha de la última actualización del estado del SDK.
	 *
	 * @return El TextView que contiene la fecha de la última actualización del estado del SDK.
	 */
	public TextView getLastCheckinContentTextView() {
		return lastCheckinContentTextView;
	}
	
	/**
	 * Devuelve el TextView que cumple la función del título de la fecha de la última actualización del estado del SDK.
	 *
	 * @return El TextView que cumple la función del título de la fecha de la última actualización del estado del SDK.
	 */
	public TextView getLastCheckinTitleTextView() {
		return lastCheckinTitleTextView;
	}
	
	/**
	 * Devuelve el TextView que cumple la función de contenido del MID del dispositivo.
	 *
	 * @return El TextView que cumple la función de contenido del MID del dispositivo.
	 */
	public TextView getMidContentTextView() {
		return midContentTextView;
	}
	
	

	/**
	 * Devuelve el TextView que cumple la función del título del MID del dispositivo.
	 *
	 * @return El TextView que cumple la función del título del MID del dispositivo.
	 */
	public TextView getMidTitleTextView() {
		return midTitleTextView;
	}


	/**
	 * Devuelve el TextView que cumple la función de contenido del token del dispositivo.
	 *
	 * @return El TextView que cumple la función de contenido del token del dispositivo.
	 */
	public TextView getTokenContentTextView() {
		return tokenContentTextView;
	}
	
	/**
	 * Devuelve el TextView que cumple la función del título del token del dispositivo.
	 *
	 * @return El TextView que cumple la función del título del token del dispositivo.
	 */
	public TextView getTokenTitleTextView() {
		return tokenTitleTextView;
	}
	
	/**
	 * Devuelve el TextView que cumple la función de contenido de la versión de la librería del SDK que se está utilizando.
	 *
	 * @return El TextView que cumple la función de contenido de la versión de la librería del SDK que se está utilizando.
	 */
	public TextView getVersionContentTextView() {
		return versionContentTextView;
	}


	/**
	 * Devuelve el TextView que cumple la función del título de la versión de la librería del SDK que se está utilizando.
	 *
	 * @return El TextView que cumple la función del título de la versión de la librería del SDK que se está utilizando.
	 */
	public TextView getVersionTitleTextView() {
		return versionTitleTextView;
	}

	@Override
	public void gcmError(String errorMessage) {
		// A push error unlocks the toggle and restores its saved state, but leaves the last
		// check-in date unchanged.
		updateViewStatus(false);
	}
	
	@Override
	public void gcmRegistrationSuccess(String registrationId) {
		
	}

	@Override
	public void gcmUnregistrationSuccess(String registrationId) {
		
	}
	
	@Override
	public void mmmAnonymousUserPositionLoggingCheckinError(int errorCode) {
	}

	@Override
	public void mmmAnonymousUserPositionLoggingCheckinSuccess() {
	}

	@Override
	public void mmmAppReceivedForegroundPushNotificationFromMMM(String title, int id, String message, String url, boolean sound, int badge, String category, int priority) {
	}

	@Override
	public void mmmAppReceivedSilentPushNotificationFromMMM(int id, String message, int badge, String category, int priority) {
	}

	@Override
	public void mmmCheckinError(int errorCode) {
		updateViewStatus(false);
		// Check-in errors still refresh the date from preferences, which shows whatever last value
		// was stored.
		lastCheckinContentTextView.setText(MMMSavedPreferences.getLastCheckIn(getContext()));
	}

	@Override
	public void mmmCheckinSuccess() {
		updateViewStatus(true);
		lastCheckinContentTextView.setText(MMMSavedPreferences.getLastCheckIn(getContext()));
	}

	@Override
	public void mmmDidReceiveGeofenceFromMMM(String title, int id, String message, String url, boolean sound, int badge, String category, long timestamp, long expiry, long dwell, long interval, long duration, boolean active, String region, double latitude, double longitude, int radius, String regionId) {
	}

	@Override
	public void mmmDidReceiveSilentRequestToTrackAnalyticsEvent(String action, String category, String label) {
	}

	@Override
	public void mmmDidReceiveSilentRequestToTrackAnalyticsPageView(String page) {
	}

	@Override
	public void mmmDuplicatedPushMessageReceived(String title, int id, String message, String url, boolean sound, int badge, String category) {
		
	}

	@Override
	public void mmmGeofenceTriggered(String title, int id, String message, String url, boolean sound, int badge, String category, long timestamp, long expiry, long dwell, long interval, long duration, boolean active, String region, double latitude, double longitude, int radius, String regionId) {
		
	}

	@Override
	public void mmmUpdateInboxAndGeofencesError(int errorCode) {
		
	}

	@Override
	public void mmmUpdateInboxAndGeofencesSuccess() {
		
	}

	@Override
	public void mmmUserClickedPushNotificationFromMMM(String title, int id, String message, String url, boolean sound, int badge, String category, int priority) {
	}

	/**
     * Clase para la ejecución de tareas Runnable sobre threads.
     *
     */
	private static class BackgroundExecutor {
		/**
		 * A single static pool is shared by every MMMView instance. Cached threads are created as
		 * needed and reused when idle.
		 */
		private static Executor executor = Executors.newCachedThreadPool();
		private BackgroundExecutor() {};
		public static void execute(Runnable runnable) {
			executor.execute(runnable);
		}
	}
	
}
