/*
 * Lets the user preview one of six bundled alarm sounds, pick one, and return the choice to the
 * activity that started this one. onCreate fills two parallel lists in the same order, row labels
 * and media players, so one list position indexes both. Tapping a row records the selection in the
 * adapter, silences every player and plays the tapped one. The done button silences all players
 * and returns the adapter's selected position as the "result" extra with RESULT_OK. onDestroy
 * releases every player.
 */
package com.draderen.shell.hidratate;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.draderen.helper.Utils;
import com.draderen.helper.WSLottusse;
import com.draderen.shell.hidratate.adapter.HidraSoundAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class HidraAlarmSound extends FragmentActivity {
    ListView soundList;
    Button doneButton;
    Context context;
    /**
     * Row labels; the label at index i names the sound held at players index i.
     */
    List<String> soundNames = new ArrayList<>();
    /**
     * One player per sound, created in loadSounds; onItemClick uses the list position directly as
     * an index here.
     */
    List<MediaPlayer> players = new ArrayList<>();

    final void stopPlayers() {
        for (int i = 0; i < players.size(); i++) {
            players.get(i).stop();
        }
    }

    @Override
    public void onBackPressed() {
        // Playback is silenced before the default back handling finishes the activity, which then
        // returns no result extra.
        stopPlayers();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        for (int i = 0; i < players.size(); i++) {
            players.get(i).release();
        }
        players.clear();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hidra_alarm_sound);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        Utils.trackScreen("Hidratate_Ajustes_And");
        // Set before loadSounds and initViews, which use this field to create the players and the
        // adapter.
        this.context = this;

        loadSounds();
        initViews();
    }


    private void loadSounds() {
        // Labels are the translated word followed by 1 to 6, matching R.raw.sound1 to sound6
        // below.
        soundNames.add(WSLottusse.getTranslation("hidratate", "sound") + "1");
        soundNames.add(WSLottusse.getTranslation("hidratate", "sound") + "2");
        soundNames.add(WSLottusse.getTranslation("hidratate", "sound") + "3");
        soundNames.add(WSLottusse.getTranslation("hidratate", "sound") + "4");
        soundNames.add(WSLottusse.getTranslation("hidratate", "sound") + "5");
        soundNames.add(WSLottusse.getTranslation("hidratate", "sound") + "6");

        // MediaPlayer.create returns a player already prepared for its raw resource; each one uses
        // the music stream, so media volume applies.
        MediaPlayer player1 = MediaPlayer.create(context, R.raw.sound1);
        player1.setAudioStreamType(AudioManager.STREAM_MUSIC);
        MediaPlayer player2 = MediaPlayer.create(context, R.raw.sound2);
        player2.setAudioStreamType(AudioManager.STREAM_MUSIC);
        MediaPlayer player3 = MediaPlayer.create(context, R.raw.sound3);
        player3.setAudioStreamType(AudioManager.STREAM_MUSIC);
        MediaPlayer player4 = MediaPlayer.create(context, R.raw.sound4);
        player4.setAudioStreamType(AudioManager.STREAM_MUSIC);
        MediaPlayer player5 = MediaPlayer.create(context, R.raw.sound5);
        player5.setAudioStreamType(AudioManager.STREAM_MUSIC);
        MediaPlayer player6 = MediaPlayer.create(context, R.raw.sound6);
        player6.setAudioStreamType(AudioManager.STREAM_MUSIC);

        // Added in label order, so list position p plays sound p+1.
        players.add(player1);
        players.add(player2);
        players.add(player3);
        players.add(player4);
        players.add(player5);
        players.add(player6);
    }

    private void initViews() {
        soundList = (ListView) findViewById(R.id.listView);
        doneButton = (Button) findViewById(R.id.btnDone);
        doneButton.setText(WSLottusse.getTranslation("hidratate", "registerAccept"));

        final HidraSoundAdapter adapter = new HidraSoundAdapter(context, R.layout.cell_hidra_sound, soundNames);
        soundList.setAdapter(adapter);
        soundList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
                adapter.setSelectedPosition(position);
                // Stopping first also moves the tapped player into the stopped state, and
                // prepare() is allowed from that state before start().
                stopPlayers();
                MediaPlayer player = players.get(position);
                try {
                    player.prepare();
                    players.get(position).start();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });

        doneButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                stopPlayers();
                Intent returnIntent = new Intent();
                // HidraAlertDay ignores a returned value below 0.
                returnIntent.putExtra("result", adapter.getSelectedPosition());
                setResult(RESULT_OK, returnIntent);
                finish();
            }
        });
    }
}
