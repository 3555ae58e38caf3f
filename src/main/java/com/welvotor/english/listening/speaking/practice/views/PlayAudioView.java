/*
 * Plays a lesson's audio from a local copy in the helper's file directory, or streams it from a
 * fixed server path, and can download that copy with Ion. _init must be called first: it decrypts
 * the mp3 name, wires the buttons and seek bar, and prepares the player asynchronously without
 * playing. prepareState gates play, start and seek. A self-reposting runnable keeps the seek bar
 * and time labels in step and reports positions to the SubPlayerListener. That listener must be
 * set before playback, and the context must be an Activity, because the screen is kept on while
 * playing.
 */
package com.welvotor.english.listening.speaking.practice.views;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.ProgressCallback;
import com.welvotor.english.listening.speaking.practice.MyApp;
import com.welvotor.english.listening.speaking.practice.R;
import com.welvotor.english.listening.speaking.practice.entities.Lesson;
import com.welvotor.english.listening.speaking.practice.helper.Encryption;
import com.welvotor.english.listening.speaking.practice.helper.TrungstormsixHelper;
import com.welvotor.english.listening.speaking.practice.helper.Utilities;

import java.io.File;
import java.io.IOException;

public class PlayAudioView extends LinearLayout implements MediaPlayer.OnCompletionListener, SeekBar.OnSeekBarChangeListener {
    ImageView btnPlay;
    ImageView btnDownload;
    Lesson article;
    Context mContext;
    MyApp app;
    /**
     * Set through setOnSubPlayerListener and called without a null check on pause, completion and
     * position updates.
     */
    SubPlayerListener subPlayerListener;


    MediaPlayer mp;
    SeekBar songProgressBar;
    TextView songCurrentDurationLabel;
    TextView songTotalDurationLabel;
    protected ProgressBar downloadProgressBar;
    /**
     * Full local path of the audio copy, shared by the prepare, download and delete paths.
     */
    private String filename;
    TrungstormsixHelper helper;
    private Utilities utils;
    /**
     * 0 until a prepare is started, 1 while prepareAsync runs, and 2 once the prepared listener
     * has run. Starting and seeking happen only in state 2.
     */
    private int prepareState = 0;
    private int isLoading = 0;
    private String audioFile = null;
    private String audioFileName = null;// to save on sdcard
    /**
     * Length in milliseconds used by the labels and the seek math. It is set when preparing ends
     * and is saved to preferences when the local file is deleted.
     */
    int totalDuration = 0;
    /**
     * True while an Ion download runs. It blocks a second download and makes the download button
     * ignore touches.
     */
    boolean isDownloading = false;
    // Handler to update UI timer, progress bar etc,.
    private Handler mHandler = new Handler();
    /**
     * Seek bar scale: positions map onto 0 to 1000, so on a 120000 ms track the bar moves one step
     * every 120 ms.
     */
    protected int maxProgress = 1000;
    /**
     * Milliseconds between progress updates.
     */
    protected int delayHandler = 10;

    /**
     * Constructor used by layout inflation. The app object is cast from the application context,
     * so that context must be a MyApp.
     */
    public PlayAudioView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.play_audio, this, true);
        app = (MyApp) context.getApplicationContext();
    }

    /**
     * Constructor for code, where the caller supplies the app object. Neither constructor creates
     * the player; that waits for _init.
     */
    public PlayAudioView(Context context, MyApp app) {
        super(context);
        mContext = context;
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.play_audio, this, true);
        this.app = app;
    }

    /**
     * The decrypted file name is stored back on the lesson as mp3_org. It later builds both the
     * local path and the stream address.
     */
    public void _init(TrungstormsixHelper helper, Lesson lesson) {
        this.helper = helper;
        article = lesson;
        article.setMp3_org(Encryption.Companion.decryptDefault(article.getMp3()));
        _initAudio();
    }

    /*
    set up play audio, download presenters
     */
    private void _initAudio() {
        LinearLayout audioControl = this.findViewById(R.id.audioControl);
        // A missing stored mp3 value, or one of four characters or fewer, means the lesson has no
        // audio. The whole control row is then hidden and the player is never created.
        if (article.getMp3() == null || article.getMp3().length() <= 4) {
            audioControl.setVisibility(GONE);
            return;
        }
        audioControl.setVisibility(VISIBLE);
        // View Injection
        btnPlay = findViewById(R.id.btnPlay);
        btnDownload = findViewById(R.id.btnDownload);
        songProgressBar = findViewById(R.id.songProgressBar);
        downloadProgressBar = findViewById(R.id.download_progress);
        downloadProgressBar.setVisibility(GONE);
        songCurrentDurationLabel = findViewById(R.id.songCurrentDurationLabel);
        songTotalDurationLabel = findViewById(R.id.songTotalDurationLabel);

        songCurrentDurationLabel.setVisibility(GONE);
        songTotalDurationLabel.setVisibility(GONE);

        // The local copy is named after the decrypted mp3 name, inside the helper's file
        // directory.
        audioFileName = article.getMp3_org();
        filename = TrungstormsixHelper.getFileDir(mContext) + "/" + audioFileName;

        // Mediaplayer
        utils = new Utilities();
        mp = new MediaPlayer();
        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);

        // Without these two registrations, dragging the bar would not seek, and the play icon and
        // screen flag would not reset when the track ends.
        songProgressBar.setOnSeekBarChangeListener(this); // Important
        mp.setOnCompletionListener(this); // Important
        // Prepares without starting playback, so the duration is known and a later tap on play can
        // start at once.
        _setAudioDatasource(false);
        // Listener
        btnPlay.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                _playAudio();
                return false;
            }
        });
        // An existing local copy is shown as already downloaded.
        if(new File(filename).exists()){
            btnDownload.setImageResource(R.drawable.ic_download_complete);
        }
        btnDownload.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (isDownloading) {
                    return false;
                }

                // When a local copy exists, the dialog offers to download over it, to only delete
                // it, or to do nothing.
                if (new File(filename).exists()) {
                    new AlertDialog.Builder(mContext, AlertDialog.THEME_HOLO_LIGHT)
                            .setTitle("File exist, delete and re-download?")
                            .setIcon(R.mipmap.ic_launcher)
                            .setMessage("Do you really want to delete the old file and download the file again? Click Re-download, this may take about 1 minute. Or click Delete to only delete the file.")
                            .setPositiveButton("Re-download", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    _downloadAudio();
                                }
                            }).setNeutralButton("Delete", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            if (new File(filename).exists()) {
                                // The known duration is saved under the file path before deleting.
                                // A later stream whose player reports no duration still gets it
                                // through the max taken when preparing.
                                helper.setIntPref(filename, totalDuration);
                                new File(filename).delete();
                                btnDownload.setImageResource(R.drawable.ic_download);
                            }
                        }
                    }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }).show();
                } else {
                    _downloadAudio();
                }

                return false;
            }
        });

    }

    /**
     * Resets the player and points it at the local file if one exists, otherwise at the stream
     * address. With no file and no connection it shows a toast and returns without preparing.
     * isPlay asks for playback to begin once preparing finishes.
     */
    private void _setAudioDatasource(final boolean isPlay) {
        try {
            // setAudioDatasource
            mp.reset();
            filename = TrungstormsixHelper.getFileDir(mContext) + "/" + audioFileName;
            final File file = new File(filename);
            if (file.exists()) {
                mp.setDataSource(filename);
            } else {
                // Stream from internet
                if (!TrungstormsixHelper.isInternetConnected(this.getContext())) {
                    helper.toast(getResources().getString(R.string.connect_internet));
                    btnPlay.setImageResource(R.drawable.ic_play_mp3);
                    return;
                }
                Log.v("mp3_link", "http://audio-cdn.example/audios/listening_v24/" + article.getMp3_org());
                mp.setDataSource("http://audio-cdn.example/audios/listening_v24/" + article.getMp3_org());
            }

            songCurrentDurationLabel.setVisibility(VISIBLE);
            songCurrentDurationLabel.setText(R.string.preparing_audio);
            // The speed picker stays hidden while preparing and is shown again only on Android M
            // and later, where playback speed can be set.
            this.findViewById(R.id.speedWrapper).setVisibility(GONE);
            songTotalDurationLabel.setVisibility(VISIBLE);
            mp.prepareAsync();
            prepareState = 1;
            mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    prepareState = 2;
                    songProgressBar.setProgress(0);
                    songProgressBar.setMax(maxProgress);
                    // The duration is the larger of the value saved for this path and the player's
                    // own, with the lesson's seconds as fallback. For example, a saved 0 and a
                    // player value of -1 for a stream give 0, so a 95 s lesson ends up at 95000.
                    totalDuration = Math.max(helper.getIntPref(filename, 0), mediaPlayer.getDuration());
                    if (totalDuration == 0) {
                        totalDuration = article.getDuration() * 1000;
                    }
                    Log.v("duration", "file: " + totalDuration + " db: " + article.getDuration());

                    // When streaming and still without a usable duration, the file is downloaded
                    // instead.
                    if (!file.exists() && totalDuration <= 0) {
                        _downloadAudio();
                    }

                    // The update loop starts even when not playing, so the labels show the
                    // position and the total right away.
                    updateProgressBar(); // automatic play when preparing finished.
                    if (isPlay) {
                        _playAudio();
                    }

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        setSpeedOptions();
                        findViewById(R.id.speedWrapper).setVisibility(VISIBLE);
                    }

                }
            });

        } catch (IllegalArgumentException e) {
            // On any preparing error the local file, if present, is removed. The next attempt then
            // falls back to the stream or to a new download.
            e.printStackTrace();
            songCurrentDurationLabel.setText("Error while preparing audio!");
            File linkfile = new File(filename);
            if (linkfile.exists()) linkfile.delete();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            songCurrentDurationLabel.setText("Error while preparing audio!");
            File linkfile = new File(filename);
            if (linkfile.exists()) linkfile.delete();
        } catch (IOException e) {
            e.printStackTrace();
            songCurrentDurationLabel.setText("Error while preparing audio!");
            File linkfile = new File(filename);
            if (linkfile.exists()) linkfile.delete();
        }
    }

    /**
     * Downloads the audio into filename with Ion and shows percent progress. Nothing happens while
     * a download is already running or when there is no connection.
     */
    private void _downloadAudio() {
        if (isDownloading) {
            return;
        }
        if (!helper.isInternetConnected()) {
            helper.toast(R.string.connect_internet);
            return;
        }
        isDownloading = true;
        final File file = new File(filename);
        btnDownload.setImageResource(R.drawable.ic_downloading);
        downloadProgressBar.setVisibility(VISIBLE);
        downloadProgressBar.setMax(100);

        Ion.with(mContext)
                .load("http://audio-cdn.example/audios/listening_v24/" + article.getMp3_org())
                .progress(new ProgressCallback() {
                    @Override
                    public void onProgress(long downloaded, long total) {
                        // Percent of bytes received: 512000 of 2048000 gives 25. Multiplying
                        // before dividing keeps small fractions from rounding down to 0.
                        downloadProgressBar.setProgress((int) (downloaded * 100/total));
                    }
                })
                .write(file)
                .setCallback(new FutureCallback<File>() {
                    @Override
                    public void onCompleted(Exception e, File file) {
                        try {
                            // Ion passes either an exception or the written file.
                            if (e != null) {
                                // A failed or cancelled download may have left part of the file;
                                // it is removed so it is not taken for the downloaded audio.
                                new File(filename).delete();
                                downloadProgressBar.setVisibility(GONE);
                                btnDownload.setImageResource(R.drawable.ic_download);
                            } else if (file != null && file.exists()) {
                                downloadProgressBar.setVisibility(GONE);
                                btnDownload.setImageResource(R.drawable.ic_download_complete);
                                // A player that is playing a stream is left running. Otherwise it
                                // is switched over to the new local file.
                                if (mp != null && !mp.isPlaying()) {
                                    mp.reset();
                                    mp.setDataSource(filename);
                                    mp.prepareAsync();
                                    // Preparing again until the prepared listener, if one is set,
                                    // marks the player playable.
                                    if (prepareState == 2) prepareState = 1;
                                }
                            }
                        } catch (Exception ex) {
                            downloadProgressBar.setVisibility(GONE);
                            Log.e("error", "download audio" + ex.toString());
                        }
                        // The flag is cleared after either outcome, and also after a caught error,
                        // so a new download can start.
                        isDownloading = false;
                    }
                });
    }

    public boolean isDownloading()
    {
        return isDownloading;
    }

    /**
     * Posts the update runnable after delayHandler ms; the runnable then keeps reposting itself
     * until it is removed.
     */
    public void updateProgressBar() {
        mHandler.postDelayed(mUpdateTimeTask, delayHandler);
    }

    /**
     * Toggles playback. While preparing it only shows a toast; if playing it pauses; if prepared
     * it starts and keeps the screen on. If nothing has been prepared yet, it starts preparing
     * with playback requested once ready.
     */
    private void _playAudio() {
        if (prepareState == 1) {
            helper.toast("audio is preparing, please wait...");
            return;
        } else if (mp != null && mp.isPlaying()) {
            btnPlay.setImageResource(R.drawable.ic_play_mp3);
            mp.pause();
            ((Activity) mContext).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            subPlayerListener.onPause();
        } else {
            btnPlay.setImageResource(R.drawable.ic_pause_mp3);
            // The pause icon is already set here, even when only preparing, because playback
            // follows once preparing ends. With no connection, _setAudioDatasource sets the play
            // icon back.
            if (mp != null && prepareState == 2) {
                mp.start();
                ((Activity) mContext).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                updateProgressBar();
            } else if (prepareState == 0) {
                _setAudioDatasource(true);
            }
        }
    }

    /**
     * Runnable that updates the timer labels and the progress bar
     */
    private Runnable mUpdateTimeTask = new Runnable() {
        // Runs on the view's handler every delayHandler ms until onCompletion, a seek bar touch or
        // detaching removes it.
        public void run() {
            long total = totalDuration;
            long currentDuration = mp.getCurrentPosition();
            // Displaying Total Duration time
            songTotalDurationLabel.setText("" + utils.milliSecondsToTimer(total));
            // Displaying time completed playing
            songCurrentDurationLabel.setText("" + utils.milliSecondsToTimer(currentDuration));

            // Updating progress bar
            int progress = (int) ((double) currentDuration / total * maxProgress);
            // The position is scaled onto the bar: 30000 of 120000 ms gives 250 of 1000.
            songProgressBar.setProgress(progress);

            // Running this again after delayHandler milliseconds
            mHandler.postDelayed(this, delayHandler);
            songCurrentDurationLabel.setVisibility(VISIBLE);
            songTotalDurationLabel.setVisibility(VISIBLE);

            // Positions go to the listener only while actually playing, in milliseconds.
            if (mp.isPlaying()) {
                subPlayerListener.onPositionChanged(mp.getCurrentPosition());
            }

        }
    };
    /**
     * when media finished
     */
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Removing the update loop below keeps the bar at its end instead of redrawing it from the
        // player's position.
        btnPlay.setImageResource(R.drawable.ic_play_mp3);
        songProgressBar.setProgress(maxProgress);
        // Removing handler thread
        mHandler.removeCallbacks(mUpdateTimeTask);
        ((Activity) mContext).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        subPlayerListener.onComplete();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromTouch) {


    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // When user starts moving the thumb
        if (prepareState == 2) {

            // Updates stop while the thumb is dragged, so the loop does not pull the thumb back to
            // the playing position.
            mHandler.removeCallbacks(mUpdateTimeTask);
        }
    }

    /**
     * Jumps to position, in milliseconds, when prepared and makes sure playback runs. Before
     * preparing has finished it does nothing.
     */
    public void seekTo(int position) {
        if (prepareState == 2) {
            mp.seekTo(position);
            updateProgressBar();
            if (!mp.isPlaying()) {
                _playAudio();
            }
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        mHandler.removeCallbacks(mUpdateTimeTask);
        // The bar value is turned back into milliseconds in long arithmetic: 250 of 1000 on a
        // 120000 ms track gives 30000. A 3000000 ms track times 1000 would exceed the int range.
        int currentPosition = (int) ((long) totalDuration * seekBar.getProgress() / maxProgress);

        // forward or backward to certain seconds
        if (prepareState == 2) {
            mp.seekTo(currentPosition);
            updateProgressBar();
        }
    }
    /**
     * Set when playback was paused by losing focus or by pauseMp3, so regaining window focus
     * starts the player again.
     */
    boolean isFocusLoosePause = false;
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);

        if (!hasWindowFocus) {
            if (mp != null && mp.isPlaying()) {
                // Pauses only when the app reports a popup showing; other focus losses keep
                // playing.
                if (app.isPopupShowing) {
                    mp.pause();
                    subPlayerListener.onPause();
                    isFocusLoosePause = true;
                }
            }
        } else {
            if (isFocusLoosePause) {
                mp.start();
                isFocusLoosePause = false;
            }
        }
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // prevent memory leaks when view detachs
        mHandler.removeCallbacks(mUpdateTimeTask);
        // Errors while stopping or releasing are swallowed, so detaching always reaches the Ion
        // cancel below.
        try {

            if (mp != null) {
                if (mp.isPlaying()) {
                    mp.stop();
                }
                // The player is released in any state, also while preparing or with no source.
                mp.release();
            }
        } catch (Exception e) {

        }
        // cancel loading file; only this screen's requests, so others (the home screen's) go on
        Ion.getDefault(mContext).cancelAll(mContext);


    }


    /**
     * Speeds offered by the picker, as text that is parsed back to floats on selection.
     */
    private String[] getSpeedStrings() {
        return new String[]{"0.4", "0.6", "0.8", "1.0", "1.2", "1.4", "1.6", "1.8", "2.0"};

    }

    private void setSpeedOptions() {
        final Spinner speedOptions = this.findViewById(R.id.speedOptions);
        String[] speeds = getSpeedStrings();
        ArrayAdapter<String> adapter = new ArrayAdapter<>(mContext,
                android.R.layout.simple_spinner_dropdown_item, speeds);
        speedOptions.setAdapter(adapter);
        // Index 3 is "1.0", normal speed, so the picker starts at the player's default rate.
        speedOptions.setSelection(3);
        speedOptions.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (mp != null) {
                    float speed = Float.parseFloat(speedOptions.getItemAtPosition(position).toString());
                    changeplayerSpeed(speed);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Applies the speed through playback params, only on Android M and later; any failure is
     * ignored.
     */
    private void changeplayerSpeed(float speed) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (mp.isPlaying()) {
                    mp.setPlaybackParams(mp.getPlaybackParams().setSpeed(speed));
                } else {
                    mp.setPlaybackParams(mp.getPlaybackParams().setSpeed(speed));
                    // Setting a non-zero speed can start a paused player. It is paused again and
                    // the listener is told, so a speed change does not resume playback.
                    if (mp.isPlaying()) {
                        mp.pause();
                        subPlayerListener.onPause();
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    public boolean isPlaying() {
        return mp != null && mp.isPlaying();
    }
    /**
     * Pauses the same way losing focus does, so the next gain of window focus resumes playback.
     */
    public void pauseMp3()
    {
        if(mp!= null && mp.isPlaying()){
            mp.pause();
            subPlayerListener.onPause();
            isFocusLoosePause = true;
        }

    }

    /**
     * Toggles playback, then seeks. If already playing, _playAudio pauses and seekTo resumes at
     * startPosition. If never prepared, preparing starts, seekTo does nothing, and playback begins
     * from the start once ready.
     */
    public void play(int startPosition)
    {
        _playAudio();
        seekTo(startPosition);
    }

    public void setOnSubPlayerListener(SubPlayerListener listener){
        subPlayerListener = listener;
    }

}
