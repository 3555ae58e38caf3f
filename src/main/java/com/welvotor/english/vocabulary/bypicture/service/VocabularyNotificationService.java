/*
 * Picks one word at random from the category -1 list in the picture-vocabulary database each time
 * the service is started, and posts it as a notification whose tap opens that word's detail
 * screen. onStartCommand prepares, opens, reads and closes the data source before any notification
 * work, so no database connection is held while showWord runs. showWord then creates the channel,
 * builds the pending intent and posts the notification, in that order. Because the notification id
 * is fixed, a later start replaces the earlier word's notification instead of adding a second one.
 */
package com.welvotor.english.vocabulary.bypicture.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.text.Html;

import androidx.core.app.NotificationCompat;

import com.welvotor.english.vocabulary.bypicture.PicVocSearchProvider;
import com.welvotor.english.vocabulary.bypicture.PicVocVocDetailActivity;
import com.welvotor.english.vocabulary.bypicture.R;
import com.welvotor.english.vocabulary.bypicture.adapter.PicVocDataSource;
import com.welvotor.english.vocabulary.bypicture.helper.TrungstormsixHelper;
import com.welvotor.english.vocabulary.bypicture.model.Voc;

import java.util.ArrayList;
import java.util.Random;

/**
 * Started by the picture vocabulary home screen: posts a notification with a word picked at random
 * among the newest words (category -1); tapping it opens that word in PicVocVocDetailActivity
 * through the search provider's CONTENT_URI/<id>. The service then stays started, so the home
 * screen does not start it again while it runs.
 */
public class VocabularyNotificationService extends Service {
    /**
     * The channel created on Android O and later and the builder must use the same id, since from
     * O on a notification posted to a channel that does not exist is not shown.
     */
    private static final String CHANNEL_ID = "picvoc_words";
    /**
     * One fixed id, so each notify call replaces the notification posted by the previous start.
     */
    private static final int NOTIFICATION_ID = 1001;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        PicVocDataSource datasource = new PicVocDataSource(this);
        datasource.createDatabase();
        datasource.open();
        ArrayList<Voc> vocs = datasource.getAllVocsByCat(-1L);
        datasource.close();
        // An empty list posts nothing, and this check also keeps nextInt from being called with 0,
        // which throws. With 12 words, nextInt(12) gives an index from 0 to 11.
        if (vocs.size() > 0) {
            showWord(vocs.get(new Random().nextInt(vocs.size())));
        }
        // The intent is never read, so a null intent on a sticky restart does not matter here.
        return START_STICKY;
    }

    private void showWord(Voc voc) {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Channels exist only from API 26; creating one again with the same id on every start
        // still leaves a single channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getString(R.string.picvoc_channel_name), NotificationManager.IMPORTANCE_DEFAULT));
        }

        Intent open = new Intent(this, PicVocVocDetailActivity.class);
        // The word id becomes the last path segment of the provider URI; for example, id 42 gives
        // CONTENT_URI/42.
        open.setData(Uri.withAppendedPath(PicVocSearchProvider.CONTENT_URI, String.valueOf(voc.getId())));
        // The activity is started from a service context rather than an activity, which requires
        // FLAG_ACTIVITY_NEW_TASK.
        open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        int piFlags = PendingIntent.FLAG_UPDATE_CURRENT;
        // FLAG_IMMUTABLE is defined only from API 23. From Android 12 on, every pending intent
        // must state its mutability.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            piFlags |= PendingIntent.FLAG_IMMUTABLE;
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, open, piFlags);

        // The word and meaning are stored as HTML and reduced to plain text; auto cancel removes
        // the notification once it is tapped.
        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(TrungstormsixHelper.firstUpperCase(Html.fromHtml(voc.getEn()).toString()))
                .setContentText(Html.fromHtml(voc.getMean()).toString())
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build();
        manager.notify(NOTIFICATION_ID, notification);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound.
        return null;
    }
}
