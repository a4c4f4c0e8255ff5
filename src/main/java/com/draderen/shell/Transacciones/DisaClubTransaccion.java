/*
 * Shows the transactions of one card over a date range the user picks. On start it reads the card
 * number, loads the service settings and shows an alert. Confirming the alert sets the range to
 * the last month and looks up the client code for the card, and that lookup then starts a
 * transaction request. The pickers and the search button write the shared start and stop calendars
 * and their yyyyMMdd strings, which every request reads. Results pile up in one list that the
 * adapter and the count label both show, and the progress dialog stays up until a request chain
 * ends.
 */
package com.draderen.shell.Transacciones;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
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

public class DisaClubTransaccion extends Activity {

    public static final String TAG = DisaClubTransaccion.class.getName();
    TextView searchLabel;
    Button startButton;
    Button stopButton;
    Button searchButton;
    /**
     * Only the asynchronous callbacks append to this list, sometimes from two requests in a row,
     * and the search button empties it before each new search.
     */
    List<Transaccion> transactions = new ArrayList<>();

    List<Tarjeta> cards;
    /**
     * Set from the first card that the client-code lookup returns; until then it is null, and a
     * search passes null.
     */
    String clientCode;
    DatePickerDialog startPicker;
    DatePickerDialog stopPicker;

    SimpleDateFormat displayFormat = new SimpleDateFormat("dd-MM-yyyy");
    /**
     * The format the service expects for its dates, e.g. 5 March 2024 becomes 20240305.
     */
    SimpleDateFormat apiFormat = new SimpleDateFormat("yyyyMMdd");

    /**
     * Fixed when the activity is created; the clamp, the initial range and the two-request check
     * all measure against it rather than the current time.
     */
    final Date today = Calendar.getInstance().getTime();
    Calendar startCalendar = Calendar.getInstance();
    Calendar stopCalendar = Calendar.getInstance();

    private ProgressDialog progressDialog;
    HashMap<String, String> configMap;
    private HashMap<String, String> serviceMap;

    private ListView listView;

    AdapterTransaccion adapter;
    private String namespace;
    private String service;
    private String cardNumber;
    private TextView titleView;
    private TextView resultsView;
    private TextView cardView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transacciones_disa);

        Intent intent = getIntent();
        cardNumber = intent.getStringExtra("numero_tarjeta");

        // Config and views must exist before the alert and listeners are set up, because their
        // callbacks read configMap, the buttons, the labels and the pickers.
        loadConfig();
        initViews();
        showNoCardsAlert();
        initDatePickers();
        setListeners();
    }

    /**
     * The client-code map gives the endpoint namespace and that lookup's method and service; the
     * transactions map gives the service path plus method and method2 for the two kinds of
     * transaction request.
     */
    private void loadConfig(){
        configMap = WSLottusse.getClientCodeParams();
        serviceMap = WSLottusse.getTransactionsParams();
        namespace = configMap.get("namespace");
        service = serviceMap.get("service");
    }

    private void initViews(){
        progressDialog = new ProgressDialog(this);

        startButton = (Button) findViewById(R.id.btnDateStart);
        startButton.setText(WSLottusse.getTranslation("clubSmart", "dateStart"));

        stopButton = (Button) findViewById(R.id.btnDateStop);
        stopButton.setText(WSLottusse.getTranslation("clubSmart", "dateFinish"));

        searchButton = (Button) findViewById(R.id.clubdisa_btn_buscar);
        searchButton.setText(WSLottusse.getTranslation("clubSmart", "searchBtn"));

        cardView = (TextView) findViewById(R.id.tajeta_transacciones);
        cardView.setText(WSLottusse.getTranslation("clubSmart", "fieldCard")  + ": " + cardNumber);

        searchLabel = (TextView) findViewById(R.id.clubdisa_txBuscar);
        resultsView = (TextView) findViewById(R.id.tvEncontrados);

        titleView = (TextView) findViewById(R.id.clubdisa_titulo_txt);
        titleView.setText(WSLottusse.getTranslation("clubSmart", "dealingBtnM"));

        adapter = new AdapterTransaccion(this);
        listView = (ListView)findViewById(R.id.lvTransacciones);
        listView.setAdapter(adapter);
    }

    /**
     * The first load starts only from this dialog's Ok button.
     */
    private void showNoCardsAlert(){
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setMessage(WSLottusse.getTranslation("clubSmart", "alertCards"))
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showProgress();
                        // Start one month before now and stop today.
                        setDateRange(1);
                        searchLabel.setText(WSLottusse.getTranslation("clubSmart", "dateLastM"));
                        // On success the client-code lookup goes straight on to the transaction
                        // request.
                        fetchClientCode(configMap.get("method"));
                    }
        });
        alert.show();
    }

    private void initDatePickers() {
        startPicker = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker datePicker, int selectedYear,
                                  int selectedMonth, int selectedDay) {

                startCalendar.set(selectedYear, selectedMonth, selectedDay);

                startButton.setText(displayFormat.format(startCalendar.getTime()));

                final int months = monthsBetween(startCalendar.getTime(), today).intValue();

                // Keep the start date within the last twelve months
                if (months > 11) {
                    // Day and month are moved forward so the start lands twelve months before
                    // today. E.g. with today 15 Mar 2024, picking 10 Dec 2022 gives months 15; 10
                    // < 15, so day becomes 15, and set(2022, 11 + 3, 15) rolls the lenient month
                    // 14 over to 15 Mar 2023. Picking 20 Mar 2023 gives months 12 and keeps day
                    // 20, so the date stays as picked.
                    int day = selectedDay;
                    if(selectedDay < today.getDate() || months > 12) {
                        day = today.getDate();
                    }
                    startCalendar.set(selectedYear, selectedMonth  + (months  - 12), day);
                }

                // The requests read this string, so it is taken after any clamping.
                startDate = apiFormat.format(startCalendar.getTime());
            }
        }, startCalendar.get(Calendar.YEAR), startCalendar.get(Calendar.MONTH),
                startCalendar.get(Calendar.DAY_OF_MONTH));

        // Neither picker allows a date after now.
        startPicker.getDatePicker().setMaxDate(new Date().getTime());

        stopPicker = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker datePicker, int selectedYear,
                                  int selectedMonth, int selectedDay) {
                stopCalendar.set(selectedYear, selectedMonth, selectedDay);
                stopButton.setText(displayFormat.format(stopCalendar.getTime()));
                stopDate = apiFormat.format(stopCalendar.getTime());
            }
        }, stopCalendar.get(Calendar.YEAR), stopCalendar.get(Calendar.MONTH),
                stopCalendar.get(Calendar.DAY_OF_MONTH));
        stopPicker.getDatePicker().setMaxDate(new Date().getTime());
    }

    private void setListeners() {
        startButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startPicker.show();
            }
        });

        stopButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                stopPicker.show();
            }
        });

        searchButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Cleared first because the callbacks only append; without this, the last search's
                // rows would stay in the list.
                transactions.clear();
                adapter.setTransactions(transactions);
                // Only year and month are compared: a stop month before the start month is
                // rejected, while days within the same month are not checked.
                Integer days = monthsBetween(startCalendar.getTime(), stopCalendar.getTime());
                if (days >= 0) {
                    showProgress();
                    // Uses the client code from the first lookup and the current startDate and
                    // stopDate strings.
                    fetchTransactions(clientCode);
                    String text = WSLottusse.getTranslation("clubSmart", "dateSearch");
                    text = text.replace("[dateStart]", displayFormat.format(startCalendar.getTime()));
                    // Only the exact token [dateFinsh] is replaced, so the translated text must
                    // contain that spelling.
                    text = text.replace("[dateFinsh]", displayFormat.format(stopCalendar.getTime()));
                    searchLabel.setText(text);

                } else {
                    transactions.clear();
                    adapter.setTransactions(transactions);
                }
            }
        });
    }

    String startDate;
    String stopDate;

    final void hideProgress() {
        progressDialog.hide();
    }

    final void showProgress() {
        progressDialog.setMessage(WSLottusse.getTranslation("clubSmart", "acceding"));
        progressDialog.show();
    }

    /**
     * Counts calendar-month steps from one to two and ignores days: 31 Jan to 1 Feb gives 1, two
     * dates in the same month give 0, and the result is negative when two falls in an earlier
     * month.
     */
    public Integer monthsBetween(Date one, Date two) {
        Calendar startDate = Calendar.getInstance();
        startDate.setTime(one);
        Calendar endDate = Calendar.getInstance();
        endDate.setTime(two);

        int s = (12 * startDate.get(Calendar.YEAR) + startDate.get(Calendar.MONTH));
        int e = (12 * endDate.get(Calendar.YEAR) + endDate.get(Calendar.MONTH));
        return e - s;
    }

    /**
     * Picks one of three translated messages; only the plural one gets its [numTran] token
     * replaced with the count.
     */
    public void updateResultCount() {
        Integer count = transactions.size();
        if (count > 1) {
            resultsView.setText(WSLottusse.getTranslation("clubSmart", "resultTrans")
                    .replace("[numTran]", count.toString()));
        } else if (count == 1) {
            resultsView.setText(WSLottusse.getTranslation("clubSmart", "oneTrans"));
        } else {
            resultsView.setText(WSLottusse.getTranslation("clubSmart", "noTrans"));
        }
    }

    /**
     * Calendar.add keeps the day valid, e.g. 31 Mar minus one month gives 29 Feb in a leap year.
     * Both the calendars used by the pickers and clamp and the strings sent by the requests are
     * updated.
     */
    public void setDateRange(int months) {
        Calendar cal = Calendar.getInstance();

        cal.add(Calendar.MONTH, -months);

        startDate = apiFormat.format(cal.getTime());
        startCalendar.setTime(cal.getTime());
        stopDate = apiFormat.format(today);
        stopCalendar.setTime(today);
    }

    public void fetchClientCode(String method) {
        // Signed with the client-code method and sent to the namespace endpoint.
        RetrofitService service = Helper.createService(method, namespace);
        Helper.fetchClientCode(service, configMap.get("service"), cardNumber, new Callback() {
            @Override
            public void failure(RetrofitError error) {
                Log.e(TAG, "Error ", error);
                hideProgress();
            }

            @Override
            public void success(Object result, Response response) {
                handleCards((CodigoCliente) result, response);
            }

            private void handleCards(CodigoCliente codigoCliente, Response response) {
                // With no cards there is no client code, so the search button is disabled and the
                // dialog closed; otherwise the first card's client code is kept and the chain goes
                // on.
                if (codigoCliente.getTarjetas() == null || codigoCliente.getTarjetas().size() == 0) {
                    hideProgress();
                    searchButton.setClickable(false);
                } else {
                    DisaClubTransaccion.this.cards = codigoCliente.getTarjetas();
                    clientCode = cards.get(0).clcliente;
                    fetchTransactions(clientCode);
                }
            }
        });
    }


    public void fetchTransactions(String clientCode) {
        // Signed with the transactions map's method and sent to its service path with the shared
        // date strings.
        RetrofitService service = Helper.createService(serviceMap.get("method"), namespace);
        Helper.fetchClientTransactions(service, this.service, clientCode, startDate, stopDate, new Callback() {
            @Override
            public void failure(RetrofitError error) {
                // On failure the list is left as it was and only the dialog closes.
                Log.e(TAG, "Error ", error);
                hideProgress();
            }

            @Override
            public void success(Object result, Response response) {
                handleTransactions((DatosCliente) result, response);
            }

            private void handleTransactions(DatosCliente datosCliente, Response response) {
                if (datosCliente.getTransacciones() != null)
                    transactions.addAll(datosCliente.getTransacciones());
                // A start more than three calendar months before today triggers a second request
                // with method2 over the same dates, appended before display; e.g. a start in Nov
                // 2023 with today in Mar 2024 gives 4, so two requests.
                final Integer months = monthsBetween(startCalendar.getTime(), today);
                if (months > 3) {
                    fetchMoreTransactions(clientCode);
                } else {
                    adapter.setTransactions(transactions);
                    updateResultCount();
                    hideProgress();
                }
            }
        });
        Integer size = transactions.size();
    }

    /**
     * The second step of the chain uses the same path, client code and dates but is signed with
     * method2, and it always ends by showing the combined list and closing the dialog.
     */
    public void fetchMoreTransactions(String clientCode) {
        RetrofitService service = Helper.createService(serviceMap.get("method2"), namespace);
        Helper.fetchClientTransactions(service, this.service, clientCode, startDate, stopDate, new Callback() {
            @Override
            public void failure(RetrofitError error) {
                Log.e(TAG, "Error ", error);
                hideProgress();
            }

            @Override
            public void success(Object result, Response response) {
                handleTransactions((DatosCliente) result, response);
            }

            private void handleTransactions(DatosCliente datosCliente, Response response) {
                if (datosCliente.getTransacciones() != null)
                    transactions.addAll(datosCliente.getTransacciones());
                adapter.setTransactions(transactions);
                updateResultCount();
                hideProgress();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismissed whenever the activity leaves the foreground, even if a request is still
        // running.
        progressDialog.dismiss();
    }
}
