/*
 * Screen for setting up or removing a repeating hydration reminder, showing today's intake against
 * the diary's goal. Its state lives in the private "alarm" shared preferences, where a stored
 * sound index other than -1 means an alarm exists; this decides at start whether the screen
 * creates or cancels. To create, the user picks a period unit and value, start and stop
 * date-times, and a sound from HidraAlarmSound (request code 1), and types a message. Done then
 * validates these, schedules a repeating broadcast to AlarmReceiver and saves every setting; when
 * an alarm exists, done cancels the broadcast and resets the sound index and message.
 */
package com.draderen.shell.hidratate;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.draderen.helper.Utils;
import com.draderen.helper.WSLottusse;
import com.draderen.shell.AppContext;
import com.draderen.shell.hidratate.alarm.AlarmReceiver;
import com.draderen.shell.hidratate.helper.HidraUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HidraAlertDay extends FragmentActivity {

    TextView countdownView, countView, alarmTitleView;
    EditText titleEdit;
    /**
     * Set once in onCreate; chooses between the create and cancel paths of the done button.
     */
    boolean alarmExists = false;
    Context context;
    Button startButton, stopButton, periodButton, doneButton, soundButton;
    DatePickerDialog startDateDialog, stopDateDialog;
    TimePickerDialog startTimeDialog, stopTimeDialog;
    /**
     * Label format for the start and stop buttons: day-month-year, then a 24-hour time.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm");
    Calendar startCalendar = Calendar.getInstance();
    Calendar stopCalendar = Calendar.getInstance();
    AlertDialog.Builder unitDialog;
    /**
     * In soundIndex and periodUnit, -1 means not chosen yet; periodUnit 0 is hours and 1 is days,
     * following the order of the unit dialog's options.
     */
    int soundIndex = -1, periodUnit = -1, periodValue = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hidra_alert_day);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        Utils.trackScreen("Hidratate_Ajustes_And");
        this.context = this;

        // Must run before refreshViews, which reads alarmExists to decide whether to load the
        // saved settings.
        alarmExists = hasAlarm();

        refreshViews();
        initPickers();
        // Comes last because its handlers show the dialogs that initPickers builds.
        bindClickListeners();
    }

    private void refreshViews() {
        ((TextView) findViewById(R.id.info_titulo_txt)).setText(WSLottusse.getTranslation("hidratate", "alarmsTitle"));
        ((TextView) findViewById(R.id.tbSubtitle)).setText(WSLottusse.getTranslation("hidratate", "alarmsSubtitle"));

        Typeface tf = Typeface.createFromAsset(this.getAssets(),
            "fonts/Futura_LT_Medium.ttf");

        countdownView = (TextView) findViewById(R.id.tvCountdown);
        countView = (TextView) findViewById(R.id.tvCount);
        periodButton = (Button) findViewById(R.id.btnPeriod);
        startButton = (Button) findViewById(R.id.btnDateStart);
        stopButton = (Button) findViewById(R.id.btnDateStop);
        soundButton = (Button) findViewById(R.id.btnSound);
        periodButton.setText(WSLottusse.getTranslation("hidratate", "periodic"));
        startButton.setText(WSLottusse.getTranslation("hidratate", "startDay"));
        stopButton.setText(WSLottusse.getTranslation("hidratate", "endDay"));
        soundButton.setText(WSLottusse.getTranslation("hidratate", "sound"));

        alarmTitleView = (TextView) findViewById(R.id.tvTitleAlarm);
        titleEdit = (EditText) findViewById(R.id.etTitleAlarm);
        doneButton = (Button) findViewById(R.id.btnDone);
        doneButton.setText(WSLottusse.getTranslation("hidratate", "activate"));

        countdownView.setTypeface(tf);
        countView.setTypeface(tf);
        alarmTitleView.setTypeface(tf);


        // The diary map supplies the name, used for the registers lookup and the headings, and the
        // daily goal under "quant" as a decimal string.
        HashMap diary = AppContext.getDiary(context);
        JSONArray registers = HidraUtils.registerDayAndGetDiary(context, (String) diary.get("name"));
        double drinkoday = 0;
        try {
            // Adds up the "count" of each register; if any entry is malformed, the whole total
            // falls back to 0 rather than a partial sum.
            for (int i = 0; i < registers.length(); i++) {
                JSONObject register = registers.getJSONObject(i);
                drinkoday += register.getDouble("count");
            }
        } catch (JSONException e) {
            drinkoday = 0;
        }

        // Example: a goal of "2.5" with counts 1.0 and 0.75 gives 0.75 left; counts totalling 3.0
        // would give -0.5, which the next line clamps to 0.
        double water_left = Double.valueOf((String) diary.get("quant")) - drinkoday;
        if (water_left < 0) water_left = 0;

        // [NAME] becomes the uppercased name in bold, rendered by Html.fromHtml, and [QUANTITY]
        // becomes the remainder with two decimals and digit grouping, e.g. 1234.5 shows as
        // 1,234.50 in an English locale.
        countdownView.setText(Html.fromHtml(WSLottusse.getTranslation("hidratate", "todayLeft")
            .replace("[NAME]", "<b>" + ((String) diary.get("name")).toUpperCase() + "</b>")
            .replace("[QUANTITY]", String.format("%1$,.2f", water_left))));
        countView.setText(WSLottusse.getTranslation("hidratate", "todayDrink")
            .replace("[QUANTITY]", String.format("%1$,.2f", drinkoday)));

        String title = WSLottusse.getTranslation("hidratate", "alertMessage")
            .replace("[NAME]", ((String) diary.get("name")).toUpperCase());
        // An existing alarm shows its saved message instead of the default, and that same text
        // becomes the edit field's hint.
        if (alarmExists) {
            title = loadMessage();
            soundIndex = loadSoundIndex();
        }
        alarmTitleView.setText(title);
        titleEdit.setHint(title);

        if (alarmExists) {
            // Sound labels are 1-based, so a stored index of 0 shows as Sonido 1.
            soundButton.setText("Sonido " + (soundIndex + 1));
            // With an alarm present, done cancels instead of activating, and its label is changed
            // to match.
            doneButton.setText(getResources().getString(com.draderen.shell.base.R.string.hidraAlarmNoDone));

            startCalendar = loadStartCalendar();
            stopCalendar = loadStopCalendar();
            startButton.setText(dateFormat.format(startCalendar.getTime()));
            stopButton.setText(dateFormat.format(stopCalendar.getTime()));

            periodUnit = loadPeriodUnit();
            periodValue = loadPeriodValue();
            // Only units 0 and 1 get a label; any other stored value leaves the translated text
            // set earlier.
            if (periodUnit == 0)
                periodButton.setText(periodValue + " " + "Horas");
            if (periodUnit == 1)
                periodButton.setText(periodValue + " " + "Dias");
        }
    }

    /**
     * Each save helper writes one key of the "alarm" preferences with commit(), which writes
     * synchronously before returning.
     */
    private void saveMessage(String message) {
        SharedPreferences preferences = context.getSharedPreferences("alarm", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("dayMessage", message);
        editor.commit();
    }

    private void saveSoundIndex(int index) {
        SharedPreferences preferences = context.getSharedPreferences("alarm", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("daysound", index);
        editor.commit();
    }

    private void saveStartTime(long startTime) {
        SharedPreferences preferences = context.getSharedPreferences("alarm", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong("dayCalendarStart", startTime);
        editor.commit();
    }

    private void initPickers() {

        // Both calendars are reassigned to the current moment here, so each picker dialog opens on
        // the current date and time.
        startCalendar = Calendar.getInstance();
        stopCalendar = Calendar.getInstance();
        // The option order fixes the unit codes: index 0 is hours and 1 is days.
        final String[] unitOptions = {
            WSLottusse.getTranslation("hidratate", "hours"),
            WSLottusse.getTranslation("hidratate", "days")};

        startDateDialog = new DatePickerDialog(context,
            new DatePickerDialog.OnDateSetListener() {
                public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                    // DatePicker and Calendar both count months from 0, so month passes through
                    // unchanged; the time picker is shown next.
                    startCalendar.set(year, month, day);
                    startTimeDialog.show();
                }
            }, startCalendar.get(Calendar.YEAR), startCalendar.get(Calendar.MONTH), startCalendar.get(Calendar.DAY_OF_MONTH));

        startTimeDialog = new TimePickerDialog(context,
            new TimePickerDialog.OnTimeSetListener() {
                public void onTimeSet(TimePicker timePicker, int hour, int minute) {
                    startCalendar.set(Calendar.HOUR_OF_DAY, hour);
                    startCalendar.set(Calendar.MINUTE, minute);
                    // Seconds are zeroed, so the chosen time lands on the minute; milliseconds
                    // keep whatever value the calendar already had.
                    startCalendar.set(Calendar.SECOND, 0);
                    // Each time a start time is chosen, stop becomes a copy of start, replacing
                    // any earlier stop; the stop listeners read the field when called, so they
                    // edit this copy.
                    stopCalendar = (Calendar) startCalendar.clone();
                    startButton.setText(dateFormat.format(startCalendar.getTime()));
                }
            }, startCalendar.get(Calendar.HOUR_OF_DAY), startCalendar.get(Calendar.MINUTE), true);

        stopDateDialog = new DatePickerDialog(context,
            new DatePickerDialog.OnDateSetListener() {
                public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                    stopCalendar.set(year, month, day);
                    stopTimeDialog.show();
                }
            }, stopCalendar.get(Calendar.YEAR), stopCalendar.get(Calendar.MONTH), stopCalendar.get(Calendar.DAY_OF_MONTH));

        stopTimeDialog = new TimePickerDialog(context,
            new TimePickerDialog.OnTimeSetListener() {
                public void onTimeSet(TimePicker timePicker, int hour, int minute) {
                    stopCalendar.set(Calendar.HOUR_OF_DAY, hour);
                    stopCalendar.set(Calendar.MINUTE, minute);
                    stopCalendar.set(Calendar.SECOND, 0);
                    stopButton.setText(dateFormat.format(stopCalendar.getTime()));
                }
            }, stopCalendar.get(Calendar.HOUR_OF_DAY), stopCalendar.get(Calendar.MINUTE), true);

        unitDialog = new AlertDialog.Builder(context);
        unitDialog.setItems(unitOptions, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int index) {

                // The unit is stored as soon as it is picked, even if the number prompt is then
                // closed without a value.
                periodUnit = index;

                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                final EditText text = new EditText(context);
                // Number input admits digits only, so no sign or decimal point reaches parseInt.
                text.setInputType(InputType.TYPE_CLASS_NUMBER);
                builder.setMessage(getResources().getString(com.draderen.shell.base.R.string.hidraAlarmRepeatPeriod));
                builder.setView(text);


                builder.setPositiveButton(getResources().getString(com.draderen.shell.base.R.string.hidraAlarmOK), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // A number-only input still allows an empty field, which sets no value.
                        if (text.getText().length() == 0) return;
                        periodValue = Integer.parseInt(text.getText().toString());
                        if (periodUnit == 0) {
                            periodButton.setText(periodValue + " " + WSLottusse.getTranslation("hidratate", "hours"));
                        }
                        if (periodUnit == 1) {
                            periodButton.setText(periodValue + " " + WSLottusse.getTranslation("hidratate", "days"));
                        }
                    }
                });
                builder.show();
            }
        });

        unitDialog.create();
    }

    private void savePeriodUnit(int index) {
        SharedPreferences preferences = context.getSharedPreferences("alarm", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("dayperiodicity", index);
        editor.commit();
    }

    private void saveStopTime(long st) {
        SharedPreferences preferences = context.getSharedPreferences("alarm", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong("dayCalendarStop", st);
        editor.commit();
    }

    private void bindClickListeners() {

        periodButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                unitDialog.show();
            }
        });

        startButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                startDateDialog.show();
            }
        });

        stopButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                stopDateDialog.show();
            }
        });

        soundButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent soundIntent = new Intent(context, HidraAlarmSound.class);
                // Request code 1 is matched in onActivityResult to take the chosen sound.
                startActivityForResult(soundIntent, 1);
            }
        });

        doneButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (!alarmExists) {

                    // The form counts as complete only when the period, start and stop buttons no
                    // longer show the given resource labels, a sound has been chosen, and the
                    // message field holds typed text; the hint alone does not count.
                    boolean ok = !periodButton.getText().toString().equalsIgnoreCase(getResources().getString(com.draderen.shell.base.R.string.hidraAlarmPeriodicity));
                    if (ok) ok = startButton.getText().toString().equalsIgnoreCase(getResources().getString(com.draderen.shell.base.R.string.hidraAlarmStart)) ? false : ok;
                    if (ok) ok = stopButton.getText().toString().equalsIgnoreCase(getResources().getString(com.draderen.shell.base.R.string.hidraAlarmStop)) ? false : ok;
                    if (ok) ok = soundIndex == -1 ? false : ok;
                    if (ok) ok = titleEdit.getText().toString().length()==0 ? false : ok;

                    if (ok) {

                        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                        Intent intent = new Intent(context, AlarmReceiver.class);
                        intent.putExtra("message", titleEdit.getText().toString());
                        intent.putExtra("sound", soundIndex);
                        intent.putExtra("isperiodicity", true);
                        // Request code 1001 and the same intent target are used when scheduling
                        // and cancelling. This lets cancel() match the PendingIntent made here, and
                        // FLAG_UPDATE_CURRENT gives it this alarm's message and sound.
                        PendingIntent pending = PendingIntent.getBroadcast(context, 1001, intent, PendingIntent.FLAG_UPDATE_CURRENT);

                        if (periodUnit == 0) {//horas
                            // The interval is the period value times one hour in milliseconds,
                            // e.g. 3 hours is 10,800,000 ms; the first broadcast comes at the
                            // chosen start time, and RTC_WAKEUP wakes the device for it.
                            am.setRepeating(AlarmManager.RTC_WAKEUP, startCalendar.getTimeInMillis(), (3600000L * periodValue), pending);
                        }
                        if (periodUnit == 1) {//dias
                            // The long literal keeps the product in long range: 25 days is
                            // 2,160,000,000 ms, which is above the int maximum of 2,147,483,647.
                            am.setRepeating(AlarmManager.RTC_WAKEUP, startCalendar.getTimeInMillis(), (86400000L * periodValue), pending);
                        }

                        Toast.makeText(context, getResources().getString(com.draderen.shell.base.R.string.hidraAlarmToast), Toast.LENGTH_SHORT).show();

                        // Storing the sound index, which is not -1 here, is what makes hasAlarm
                        // report an alarm the next time the screen opens.
                        saveMessage(titleEdit.getText().toString());
                        saveSoundIndex(soundIndex);
                        saveStartTime(startCalendar.getTimeInMillis());
                        saveStopTime(stopCalendar.getTimeInMillis());
                        savePeriodUnit(periodUnit);
                        savePeriodValue(periodValue);
                    }
                    else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setMessage(WSLottusse.getTranslation("hidratate", "registerError"));
                        builder.setPositiveButton("OK", null);
                        builder.show();
                        // An incomplete form returns before finish(), so the screen stays open for
                        // corrections.
                        return;
                    }
                }
                else {
                    AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                    Intent intent = new Intent(context, AlarmReceiver.class);
                    intent.putExtra("message", titleEdit.getText().toString());
                    intent.putExtra("sound", soundIndex);
                    intent.putExtra("isperiodicity", true);
                    // Intent matching ignores extras, so the values put above need not equal the
                    // scheduled alarm's for cancel() to find it.
                    PendingIntent pending = PendingIntent.getBroadcast(context, 1001, intent, 0);
                    am.cancel(pending);

                    // Resetting the sound index to -1 marks that no alarm exists; the start, stop
                    // and period keys stay stored but are read only when an alarm exists.
                    saveSoundIndex(-1);
                    saveMessage("");

                    Toast.makeText(context, getResources().getString(com.draderen.shell.base.R.string.hidraNoAlarmToast), Toast.LENGTH_SHORT).show();
                }
                // Reached after scheduling or after cancelling; the screen closes either way.
                finish();
            }
        });
    }

    final void savePeriodValue(int pv) {
        SharedPreferences preferences = context.getSharedPreferences("alarm", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("dayTimeperiodicity", pv);
        editor.commit();
    }


    /**
     * The sound index doubles as the existence flag: -1, which is also the default for a missing
     * key, means no alarm.
     */
    private boolean hasAlarm() {
        return loadSoundIndex() != -1;
    }

    private String loadMessage() {
        SharedPreferences preferences = context.getSharedPreferences("alarm", Context.MODE_PRIVATE);
        return preferences.getString("dayMessage", "");
    }

    private Calendar loadStartCalendar() {
        SharedPreferences preferences = context.getSharedPreferences("alarm", Context.MODE_PRIVATE);
        // A missing key gives 0, the epoch; this is read only when hasAlarm is true, which the
        // create path sets in the same step that stores this time.
        long startTime = preferences.getLong("dayCalendarStart", 0);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(startTime);
        return calendar;
    }

    private Calendar loadStopCalendar() {
        SharedPreferences preferences = context.getSharedPreferences("alarm", Context.MODE_PRIVATE);
        long startTime = preferences.getLong("dayCalendarStop", 0);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(startTime);
        return calendar;
    }

    private int loadSoundIndex() {
        SharedPreferences preferences = context.getSharedPreferences("alarm", Context.MODE_PRIVATE);
        return preferences.getInt("daysound", -1);
    }

    private int loadPeriodUnit() {
        SharedPreferences preferences = context.getSharedPreferences("alarm", Context.MODE_PRIVATE);
        return preferences.getInt("dayperiodicity", -1);
    }

    private int loadPeriodValue() {
        SharedPreferences preferences = context.getSharedPreferences("alarm", Context.MODE_PRIVATE);
        // Returns -1 when nothing is stored.
        return preferences.getInt("dayTimeperiodicity", -1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK reply to the sound request with a non-negative index changes the sound;
        // leaving HidraAlarmSound with back keeps the previous choice.
        if (requestCode == 1) {
            if(resultCode == RESULT_OK){
                int result = data.getIntExtra("result", -1);
                if (result > -1) {
                    soundIndex = result;
                    soundButton.setText("Sonido " + (result + 1));
                }
            }
        }
    }
}
