/*
 * Lists notification campaigns as messages and opens the screen each one points to. onCreate turns
 * every notification campaign into a Message, drops null results and those with screen id 5, and
 * gives the list to the adapter. With no campaigns at all, it shows a dialog whose Ok leaves the
 * screen. A tap maps the message's screen id to an activity or a URL, marks matching campaigns
 * read and starts the target with "mmm.*" extras, which Encuesta reads for tracking. onResume
 * refreshes the adapter so that read state changed by a tap shows on return.
 */
package com.draderen.shell.homescreen;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.draderen.helper.Utils;
import com.draderen.helper.WSLottusse;
import com.draderen.library.mmm.MMMCampaign;
import com.draderen.shell.WebViewController;
import com.draderen.shell.homescreen.Mensajes.Message;
import com.draderen.shell.homescreen.Mensajes.MessageEntityBinder;
import com.draderen.shell.homescreen.adapters.AdapterMessages;

import java.util.ArrayList;
import java.util.List;

public class MessagesView extends Activity{

    private AdapterMessages adapter;
    private ListView listView;
    private ProgressDialog progressDialog;
    private TextView titleText;
    private final String clickEvent = "click";

    List<Message> messages = new ArrayList<Message>();

    private void hideProgress(){
        if(this.progressDialog.isShowing())
            this.progressDialog.hide();
    }

    /**
     * True when "hidraName" is missing or empty; case 9 uses it to send users without a stored
     * name to registration instead of the main screen.
     */
    final boolean isHidraNameEmpty(){
        SharedPreferences prefs = getBaseContext().getSharedPreferences("hidratate", Context.MODE_PRIVATE);

        String name = prefs.getString("hidraName", "");

        if(name.equalsIgnoreCase(""))
            return true;
        else
            return false;

    }

    private void showProgress(){
        if(!this.progressDialog.isShowing()){
            this.progressDialog.setMessage(WSLottusse.getTranslation("promo" , "loadMessages"));
            this.progressDialog.show();
        }
    }

    public void showNoMessagesDialog(){
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle(WSLottusse.getTranslation("promo", "message"));
        dialog.setMessage(WSLottusse.getTranslation("promo","noMessages")).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(android.content.DialogInterface dialog, int which) {
                onBackPressed();
            }
        }).show();
    }

    /**
     * The click event is tracked once here, when the listener is installed, and not on each tap.
     */
    public void setupItemClick(){

        Utils.trackEventWithValue(clickEvent,"ButtonOpenMessage_And",null,-1);
        
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long idInList) {
                final Message message = messages.get(position);
                int screenId = message.getScreenId();
                Intent toOpen = null;
                try {
                    // Every case only picks the screen; it is started once, with its extras, below.
                    switch (screenId) {
                        case 4:
                            toOpen = new Intent(getBaseContext(), Class.forName("com.draderen.shell.promo.Promos"));
                            break;
                        case 6:
                            toOpen = new Intent(getBaseContext(), Encuesta.class);
                            break;
                        case 7:
                            toOpen = new Intent(getBaseContext(), Class.forName("com.draderen.shell.news.Noticias"));
                            break;
                        case 8:
                            toOpen = new Intent(getBaseContext(), Class.forName("com.draderen.shell.news.Noticias"));
                            break;
                        case 9:
                            if (isHidraNameEmpty())
                                toOpen = new Intent(getBaseContext(), Class.forName("com.draderen.shell.hidratate.HidraRegister"));
                            else
                                toOpen = new Intent(getBaseContext(), Class.forName("com.draderen.shell.hidratate.HidraMain"));
                            break;
                        case 10:
                            toOpen = new Intent(getBaseContext(), SosActivity.class);
                            break;
                        case 11:
                            toOpen = new Intent(getBaseContext(), WebViewController.class);
                            break;
                        case 12:
                            toOpen = new Intent(getBaseContext(), Class.forName("com.draderen.shell.promo.OfertasList"));
                            break;
                        case 1001:
                            String url = message.getScreenData();
                            if (!url.contains("://"))
                                url = "http://" + message.getScreenData();
                            toOpen = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            break;

                        // Unknown ids leave this screen and keep toOpen null, so nothing is
                        // started below.
                        default:
                            onBackPressed();
                            break;
                    }
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }


                // Each campaign whose id equals the message id parsed as an integer is marked
                // read, and the tapped message is flagged so the adapter can show it as read.
                List<MMMCampaign> notificationCampaigns = MMMCampaign.getAllCampaigns();
                for(MMMCampaign mmmCampaign : notificationCampaigns){
                    if(mmmCampaign.campaignId == Integer.parseInt(message.getId())){
                        mmmCampaign.markAsRead();
                        messages.get(position).setRead(true);
                    }
                }


                if (toOpen != null) {
                    toOpen.putExtra("mmm.screenid", message.getScreenId());
                    toOpen.putExtra("mmm.campaignid", message.getId());
                    toOpen.putExtra("mmm.screendata", message.getScreenData());
                    toOpen.putExtra("mmm.shortmessage", message.getShortMessage());
                    startActivity(toOpen);
                }

            }
        });
    }


    /**
     * Must run before showProgress, which uses the dialog created here.
     */
    public void initViews() {
        progressDialog = new ProgressDialog(this);
        adapter = new AdapterMessages(this);
        listView = (ListView) findViewById(R.id.lvMensajes);
        titleText = (TextView) findViewById(R.id.info_titulo_txt);
        titleText.setText(WSLottusse.getTranslation("promo", "message"));
        listView.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.messages_list);
        initViews();
        showProgress();

        // If campaigns exist but every one is filtered out, the list stays empty and no dialog is
        // shown.
        List<MMMCampaign> notificationCampaigns  = MMMCampaign.getAllNotificationCampaigns();
        if( notificationCampaigns.size() > 0 ) {
            for (MMMCampaign currentMMMCampaign : notificationCampaigns) {
                Message message = MessageEntityBinder.fromCampaign(currentMMMCampaign);
                if(message!=null && message.getScreenId()!=5)
                    messages.add(message);
            }
            adapter.setMessages(messages);
        }else{
            showNoMessagesDialog();
        }
        hideProgress();
        setupItemClick();
    }

    /**
     * Redraws the rows when the user returns from a started screen, so read flags set on tap
     * become visible.
     */
    @Override
    protected void onResume() {
        super.onResume();
        adapter.notifyDataSetChanged();
    }
}
