/*
 * Shows the transactions of a club card over a chosen date range. onCreate loads the web-service
 * settings, reads the card number from the intent, builds the views, date pickers and click
 * listeners, and then shows an alert. Confirming the alert sets a one-month range and looks up the
 * client code. That lookup then fetches transactions for the first card's client code. Results
 * accumulate in the shared transactions list. When the start date is more than three months back,
 * a second request is chained and its results are appended before the adapter and result count
 * refresh.
 */
package com.draderen.shell.Transacciones;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import com.draderen.adapters.AdapterTransaccion;
import com.draderen.helper.WSLottusse;
import com.draderen.shell.Transacciones.Models.CodigoCliente;
import com.draderen.shell.Transacciones.Models.DatosCliente;
import com.draderen.shell.Transacciones.Models.Tarjeta;
import com.draderen.shell.Transacciones.Models.Transaccion;
import com.draderen.shell.myclub.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SmartClubTransaccion extends Activity{

	private String cardNumber;
	List<Tarjeta> cards;
	String clientCode;
	/**
	 * The same list is cleared by the search button, appended to by both fetch callbacks and
	 * handed to the adapter, so every refresh shows whatever has accumulated so far.
	 */
	List<Transaccion> transactions = new ArrayList<Transaccion>();
	String startDate;
	String stopDate;
	/**
	 * Labels and buttons use day-month-year with dashes, while the startDate and stopDate strings
	 * sent to the service use the eight-digit year-month-day form.
	 */
	SimpleDateFormat displayFormat = new SimpleDateFormat("dd-MM-yyyy");
	SimpleDateFormat queryFormat = new SimpleDateFormat("yyyyMMdd");
    /**
     * Fixed when the activity is created and never refreshed, so the month limits and the default
     * stop date stay tied to that moment.
     */
    final Date today = Calendar.getInstance().getTime();


	Button startButton;
	Button stopButton;
	Button searchButton;

	DatePickerDialog startDatePicker;
	DatePickerDialog stopDatePicker;
	
	/**
	 * The search button checks the range with these calendars, but the requests use the startDate
	 * and stopDate strings, so each setter updates both.
	 */
	Calendar startCalendar = Calendar.getInstance();
	Calendar stopCalendar = Calendar.getInstance();
	
	private ListView transactionsList;
	AdapterTransaccion adapter;

	private ProgressDialog progressDialog;
	
	TextView searchLabel;
    private TextView resultsText;
    private TextView titleText;
    private TextView cardText;
	
	private HashMap<String, String> methodConfig;
	HashMap<String, String> serviceConfig;
	
	private String namespace;
	private String service;
	
	/**
	 * Must run before any fetch. The namespace comes from the client-code settings while the
	 * cached service comes from the transaction settings.
	 */
	private void loadConfig() {
    	serviceConfig = WSLottusse.getClientCodeParams();
    	methodConfig = WSLottusse.getTransactionsParams();
    	
    	namespace = serviceConfig.get("namespace");
    	service = methodConfig.get("service");
	}
	
	
	/**
	 * Confirming this alert is the only path to the first query. It sets the last month as the
	 * range, shows the progress dialog and starts the client-code lookup.
	 */
	private void showCardsAlert(){
		@SuppressWarnings("deprecation")
		AlertDialog.Builder alert_view = new AlertDialog.Builder(this);
        alert_view.setMessage(WSLottusse.getTranslation("clubSmart","alertCards"))
        .setPositiveButton("Ok", new DialogInterface.OnClickListener()  {
	           public void onClick(DialogInterface dialog, int which) {
	                showProgress();
	                setDateRange(1);
	        		searchLabel.setText(WSLottusse.getTranslation("clubSmart","dateLastM"));
	                fetchCustomer(serviceConfig.get("method"));
	           }
	       });
	    alert_view.show();
	}
	
	/**
	 * Relies on setContentView having run and on cardNumber already being read from the intent,
	 * since the card label is built from it.
	 */
	private void initViews() {
        progressDialog = new ProgressDialog(this);
        
        startButton = (Button) findViewById(R.id.btnDateStart);
        startButton.setText(WSLottusse.getTranslation("clubSmart","dateStart"));
        
        stopButton = (Button) findViewById(R.id.btnDateStop);
        stopButton.setText(WSLottusse.getTranslation("clubSmart","dateFinish"));
        
        searchButton = (Button) findViewById(R.id.smartclub_btn_buscar);
        searchButton.setText(WSLottusse.getTranslation("clubSmart","searchBtn"));
        
        cardText = (TextView) findViewById(R.id.tajeta_transacciones);
        cardText.setText(WSLottusse.getTranslation("clubSmart","fieldCard")+": "+cardNumber);
        
        searchLabel = (TextView) findViewById(R.id.smartclub_txBuscar);
		resultsText = (TextView) findViewById(R.id.tvEncontrados);
		titleText = (TextView) findViewById(R.id.smartclub_titulo_txt);
		titleText.setText(WSLottusse.getTranslation("clubSmart","dealingBtnM"));
		
		adapter = new AdapterTransaccion(SmartClubTransaccion.this);
		transactionsList = (ListView) findViewById(R.id.lvTransacciones);
		transactionsList.setAdapter(adapter);
	}

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void initDatePickers() {
        startDatePicker = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                startCalendar.set(year, month, dayOfMonth);
                        startButton.setText(displayFormat.format(startCalendar.getTime()));
                        // Months are counted by calendar month only, so days are ignored when this
                        // is compared against the twelve-month limit.
                        int dateRange = monthsBetween(startCalendar.getTime(), today);

                        // Keep the start date within twelve months of today
                        if(dateRange > 11){
                            int day;
                            // Beyond twelve months the day becomes today's day. At exactly twelve,
                            // the picked day is kept only if it is not earlier than today's day.
                            day = dayOfMonth >= today.getDate() && dateRange <= 12 ? dayOfMonth : today.getDate();
                            // Shifts the month forward by the excess over twelve. For example,
                            // picking month 10 with a range of 14 gives 12, which the lenient
                            // Calendar rolls to month 0 of the following year, twelve months back.
                            int setMonth =  (month+(dateRange-12));
                            startCalendar.set(year, setMonth, day);
                        }
                        // startDate is only rewritten here or in setDateRange, so the query string
                        // follows the clamped calendar, not the raw pick.
                        startDate = queryFormat.format(startCalendar.getTime());
                    }

        }, startCalendar.get(Calendar.YEAR), startCalendar.get(Calendar.MONTH), startCalendar.get(Calendar.DAY_OF_MONTH));
        // Future dates cannot be picked in either dialog.
        startDatePicker.getDatePicker().setMaxDate(new Date().getTime());

        stopDatePicker = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                stopCalendar.set(year, month, dayOfMonth);
                stopButton.setText(displayFormat.format(stopCalendar.getTime()));
                stopDate = queryFormat.format(stopCalendar.getTime());
            }

        }, stopCalendar.get(Calendar.YEAR), stopCalendar.get(Calendar.MONTH), stopCalendar.get(Calendar.DAY_OF_MONTH));
        stopDatePicker.getDatePicker().setMaxDate(new Date().getTime());
	}

	private void setClickListeners() {
        startButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                startDatePicker.show();
            }
        });

		stopButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				stopDatePicker.show();
			}
		});
			
		searchButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
            	transactions.clear();
            	adapter.setTransactions(transactions);
            	// The comparison is by month, so a stop day earlier than the start day within the
            	// same month still passes. A negative range leaves the list empty without updating
            	// the result count.
            	if(monthsBetween(startCalendar.getTime(), stopCalendar.getTime()) >= 0){
	                showProgress();
	        		// clientCode is only set after a successful lookup with at least one card.
	        		fetchTransactions(clientCode);
	        		searchLabel.setText(WSLottusse.getTranslation("clubSmart","dateSearch")
	        				.replace("[dateStart]", displayFormat.format(startCalendar.getTime()))
	        				.replace("[dateFinsh]", displayFormat.format(stopCalendar.getTime())));

            	}else{
            		transactions.clear();
                	adapter.setTransactions(transactions);
            	}
            }
        });
	}
	
	/**
	 * hide keeps the dialog instance so showProgress can show it again. onPause dismisses it
	 * instead.
	 */
	final void hideProgress(){
		progressDialog.hide();
	}
	
	final void showProgress(){
		progressDialog.setMessage(WSLottusse.getTranslation("clubSmart","acceding"));
        progressDialog.show();
	}

    /**
     * Converts each date to a month index (year times 12 plus month) and subtracts. December of
     * one year to January of the next gives 1, and an end date before the start gives a negative
     * value.
     */
    public Integer monthsBetween(Date startDate, Date endDate) {
        Calendar start = Calendar.getInstance();
        start.setTime(startDate);
        Calendar end = Calendar.getInstance();
        end.setTime(endDate);
        Integer from = start.get(Calendar.YEAR) * 12 + start.get(Calendar.MONTH);
        Integer to = end.get(Calendar.YEAR) * 12 + end.get(Calendar.MONTH);
        return to - from;
    }
	
	/**
	 * Three message variants: more than one inserts the count into the template, exactly one and
	 * zero each use their own fixed text.
	 */
	public void updateResultCount(){
		Integer transCont = transactions.size();
		if(transCont>1){
			resultsText.setText(WSLottusse.getTranslation("clubSmart","resultTrans").replace("[numTran]", transCont.toString()));
			
		}else if(transCont==1){
			resultsText.setText(WSLottusse.getTranslation("clubSmart","oneTrans"));
		}else{
			resultsText.setText(WSLottusse.getTranslation("clubSmart","noTrans"));
		}
	}
	
	/**
	 * The start is counted back from the current time, while the stop is the activity's fixed
	 * today. Strings and calendars are set together so the search check and the query agree.
	 */
	public void setDateRange(int months){
        Calendar calendarAux = Calendar.getInstance();
        calendarAux.add(Calendar.MONTH, -months);
        startDate = queryFormat.format(calendarAux.getTime());
        startCalendar.setTime(calendarAux.getTime());
        stopDate = queryFormat.format(today);
        stopCalendar.setTime(today);
	}
	
	/** 
	 * Llamamos al método para obtener el código de cliente.
	 */
	public void fetchCustomer(String method) {
		// The service key here is read from the client-code settings on each call rather than from
		// the cached service field.
		Helper.fetchClientCode(Helper.createService(method , namespace), serviceConfig.get("service"), cardNumber, new Callback<CodigoCliente>() {

			@Override
			public void success(CodigoCliente customer, Response arg1) {
                // With no cards the progress dialog is hidden and the search button is made
                // unclickable, so no transaction query follows.
                if(customer.getTarjetas() == null || customer.getTarjetas().size()==0){
                	hideProgress();
                	searchButton.setClickable(false);

                }else{
		            cards = customer.getTarjetas();
		            // Only the first card's clcliente is used, even when the lookup returns
		            // several cards.
		            clientCode = cards.get(0).clcliente;			            
		            fetchTransactions(clientCode);
                }
			}

			@Override
			public void failure(RetrofitError arg0) {
				Log.e("ASD", "Error ", arg0);
				hideProgress();
			}
		});
	}
	
	/**
	 * Both callers pass the client code in this parameter, which shadows the cardNumber field.
	 */
	public void fetchTransactions(final String cardNumber) {
			
		Helper.fetchClientTransactions(Helper.createService(methodConfig.get("method") , namespace), service, cardNumber, startDate, stopDate, new Callback<DatosCliente>() {
			@Override
			public void success(DatosCliente datosClientes, Response arg1) {
					
					if (datosClientes.getTransacciones() != null)
						transactions.addAll(datosClientes.getTransacciones());
					// When the range starts more than three months back, a second request using
					// the method2 setting with the same dates is chained. The adapter, count and
					// progress dialog are updated only after it finishes.
					if(monthsBetween(startCalendar.getTime(), today) > 3){
						fetchMoreTransactions(cardNumber);
						
					}else{
						adapter.setTransactions(transactions);
						updateResultCount();
						hideProgress();
					}
			}

			@Override
			public void failure(RetrofitError arg0) {
				Log.e("ASD", "Error ", arg0);
				hideProgress();
			}
		});
	}
	
	/**
	 * Appends to the list the first request already filled, then refreshes the adapter and count
	 * and closes the progress dialog.
	 */
	public void fetchMoreTransactions(String cardNumber) {
		
		Helper.fetchClientTransactions(Helper.createService(methodConfig.get("method2") , namespace), service, cardNumber, startDate, stopDate, new Callback<DatosCliente>() {
			@Override
			public void success(DatosCliente datosClientes, Response arg1) {					
				if (datosClientes.getTransacciones() != null)
					transactions.addAll(datosClientes.getTransacciones());
				adapter.setTransactions(transactions);
				updateResultCount();
				hideProgress();

			}

			@Override
			public void failure(RetrofitError arg0) {
				// On failure whatever the first request added stays in the list but is not pushed
				// to the adapter.
				Log.e("ASD", "Error ", arg0);
				hideProgress();
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {	
		super.onCreate(savedInstanceState);
		setContentView(R.layout.smartclub_transacciones);
		loadConfig();
		// Must be read before initViews, which puts it into the card label.
		cardNumber = getIntent().getStringExtra("numero_tarjeta");
		initViews();
		initDatePickers();
		setClickListeners();
		showCardsAlert();
		
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Dismissing here keeps the progress dialog from outliving the activity's window when it
		// pauses mid-request.
		progressDialog.dismiss();
	}
}
