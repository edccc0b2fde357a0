/*
 * Plays a list of audio files passed in the launching intent, one track at a time, through a
 * single static MediaPlayer that every instance of the activity shares. onCreate reads the list
 * and start index, then initPlayer swaps in a new player for that index and starts a background
 * thread that feeds the playback position to the main-thread handler, which moves the seek bar and
 * elapsed-time label. Previous, next and track completion all go back through initPlayer, and the
 * repeat and shuffle flags set by their buttons decide which index completion picks. A native ad
 * is loaded into the layout's shimmer placeholder.
 */
package com.cyrovia.mp3cutter.mp3merger.activities;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.NativeAd;
import com.cyrovia.mp3cutter.mp3merger.R;
import com.cyrovia.mp3cutter.mp3merger.ads.NativeAds;
import com.cyrovia.mp3cutter.mp3merger.analytics.Analytics;
import com.cyrovia.mp3cutter.mp3merger.constants.ExtensionKt;
import com.cyrovia.mp3cutter.mp3merger.databinding.ActivityMusicPlayerBinding;
import com.cyrovia.mp3cutter.mp3merger.remote_config.RemoteConfigClient;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;
import java.util.Random;

public class MusicPlayerActivity extends AppCompatActivity {
    /**
     * Toggled by the repeat button; when set, completion replays the same index, and this check
     * comes before shuffle.
     */
    private boolean isRepeat = false;
    /**
     * Toggled by the shuffle button and read only on completion, so the previous and next buttons
     * still step in list order.
     */
    private boolean isShuffled = false;
    /**
     * Index into allSongs of the track chosen by the buttons; only the previous and next handlers
     * update it, while completion passes its index straight to initPlayer.
     */
    private int pos;
    private ArrayList<File> allSongs;
    private Bundle bundle;
    private Intent playerData;
    /**
     * Static so that a player left by an earlier instance can be stopped in onCreate and released
     * by the next initPlayer; the polling thread also compares against it to learn when its track
     * has been replaced.
     */
    private static MediaPlayer mMediaPlayer;
    private ActivityMusicPlayerBinding binding;

    private NativeAd currentNativeAd;
    private ShimmerFrameLayout shimmerFrameLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMusicPlayerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        shimmerFrameLayout = binding.musicplayerAdLayout.shimmerContainerBig;
        shimmerFrameLayout.setVisibility(View.VISIBLE);
        shimmerFrameLayout.startShimmer();
        binding.toolbar.imgSort.setVisibility(View.GONE);
        setSupportActionBar(binding.toolbar.toolbar);
        Objects.requireNonNull(getSupportActionBar()).setHomeAsUpIndicator(R.drawable.ic_back);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        new Analytics(this).sendEventAnalytics("Screen", "MusicPlayerActivity");
        loadAds();


        // Stops whatever an earlier instance left playing; initPlayer releases that same player
        // before creating the new one.
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
        }
        binding.songTitle.setVisibility(View.VISIBLE);
        playerData = getIntent();
        bundle = playerData.getExtras();
        // The intent must carry "songlist" and may carry "pos"; without "pos", playback starts at
        // the first track.
        // ConvertedAudioFiles puts the list of File as a Serializable.
        allSongs = (ArrayList<File>) bundle.getSerializable("songlist");
        pos = bundle.getInt("pos", 0);
        Log.d("pos", String.valueOf(pos));

        initPlayer(pos);

        binding.playIcon.setOnClickListener(view -> play());
        binding.prevIcon.setOnClickListener(view -> {
            try {
                // Wraps backward: with five songs, pos 0 becomes 4; any other position steps down
                // by one.
                if (pos <= 0) {
                    pos = allSongs.size() - 1;
                } else {
                    pos = pos - 1;
                }
                initPlayer(pos);
            } catch (Exception ignored) {
            }
        });

        binding.nextIcon.setOnClickListener(view -> {
            try {
                // Wraps forward: with five songs, pos 4 becomes 0; any lower position steps up by
                // one.
                if (pos < allSongs.size() - 1) {
                    pos = pos + 1;
                } else {
                    pos = 0;
                }
                initPlayer(pos);
            } catch (Exception ignored) {
            }
        });

        // Only flips the flag and icon; the current track keeps playing, and the flag matters when
        // that track completes.
        binding.btnRepeat.setOnClickListener(v -> {
            if (isRepeat) {
                binding.btnRepeat.setImageResource(R.drawable.ic_repeat);
                isRepeat = false;
            } else {
                binding.btnRepeat.setImageResource(R.drawable.ic_repeat_one);
                isRepeat = true;
            }
        });

        // Same pattern as repeat: flag and icon change now, and the effect comes at the next
        // completion.
        binding.btnShuffle.setOnClickListener(v -> {
            if (isShuffled) {
                binding.btnShuffle.setImageResource(R.drawable.ic_random);
                isShuffled = false;
            } else {
                binding.btnShuffle.setImageResource(R.drawable.ic_shuffled_one);
                isShuffled = true;
            }

        });


    }

    /**
     * Releases the shared player and replaces it with one for allSongs[index], then wires its
     * listeners, the seek bar and a position polling thread.
     */
    private void initPlayer(int index) {

        if (mMediaPlayer != null) {
            mMediaPlayer.release();
        }


        String songName = allSongs.get(index).getName();
        // Every occurrence of each listed extension is removed, not just a trailing one, so
        // "track.mp3" is shown as "track".
        songName = songName.replace(".mp3", "").replace(".m4a", "").replace(".wav", "").replace(".m4b", "");
        binding.toolbar.toolbarTv.setText(songName);

        // The file's path string is parsed as a Uri for MediaPlayer.create, which returns null
        // when it cannot open the source; then no listeners are attached, though the seek bar is
        // still wired below.
        Uri uri = Uri.parse(allSongs.get(index).toString());
        if (uri != null) {
            mMediaPlayer = MediaPlayer.create(getApplicationContext(), uri);
        }
        if (mMediaPlayer != null) {
            mMediaPlayer.setOnPreparedListener(mediaPlayer -> {

                Log.d("TESTING", "PREPARED: ");
                // The duration in milliseconds sets both the total label and the seek bar maximum,
                // so bar progress and polled positions share one unit.
                String totalTime = createTimeLabel(mMediaPlayer.getDuration());
                binding.totalTime.setText(totalTime);
                binding.mSeekBar.setMax(mMediaPlayer.getDuration());
                mMediaPlayer.start();
                binding.playIcon.setImageResource(R.drawable.ic_pause);
            });

            mMediaPlayer.setOnCompletionListener(mediaPlayer -> {
                if (isRepeat) {
                    initPlayer(index);
                } else if (isShuffled) {
                    Random rand = new Random();
                    // The bound works out to allSongs.size(), so any index from 0 to size-1 can
                    // come up, including the track that just ended.
                    initPlayer(rand.nextInt(allSongs.size() - 1 + 1));
                } else {
                    // Without repeat or shuffle, playback advances in order and wraps from the
                    // last index back to 0.
                    if (index < allSongs.size() - 1) {
                        initPlayer(index + 1);
                    } else {
                        initPlayer(0);
                    }
                }
            });

        }

        binding.mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek; progress set from the handler arrives with fromUser false and
                // must not seek back into the player.
                if (mMediaPlayer != null && fromUser) {
                    // Progress is already in milliseconds because the maximum was set to the
                    // duration in the prepared listener.
                    mMediaPlayer.seekTo(progress);
                    binding.mSeekBar.setProgress(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Posts the position in milliseconds to the main-thread handler about once a second while
        // playing, and stops once the shared player is null or no longer the one it was started
        // for, so a track change ends the previous track's thread.
        final MediaPlayer player = mMediaPlayer;
        new Thread(() -> {
            while (true) {
                if (mMediaPlayer == null || mMediaPlayer != player) {
                    break;
                }
                int currentPosition;
                try {
                    if (mMediaPlayer.isPlaying()) {

                        // The position is carried in msg.what, which the handler reads straight
                        // back as milliseconds.
                        Message msg = new Message();
                        currentPosition = mMediaPlayer.getCurrentPosition();
                        msg.what = currentPosition;
                        handler.sendMessage(msg);
                    }
                    // Also waits while paused, or the loop would spin a core until playback resumes.
                    Thread.sleep(1000);
                } catch (InterruptedException | IllegalStateException e) {
                    // IllegalStateException: the player was released by a track change mid-loop.
                    e.printStackTrace();
                }
            }
        }).start();

    }

    /**
     * Starts an existing player that is not playing and shows the pause icon; in every other case
     * it defers to pause(), which returns at once when there is no player.
     */
    private void play() {
        if (mMediaPlayer != null && !mMediaPlayer.isPlaying()) {
            mMediaPlayer.start();
            binding.playIcon.setImageResource(R.drawable.ic_pause);

        } else {
            pause();
        }
    }

    private void pause() {
        if (mMediaPlayer == null) {
            return;
        }

        if (mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            binding.playIcon.setImageResource(R.drawable.ic_play);
        }
    }

    /**
     * Bound to the main looper so the polling thread can update views through it; each message
     * sets the seek bar progress and the elapsed-time label.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            int currentPosition = msg.what;
            binding.mSeekBar.setProgress(currentPosition);
            String elapsedTime = createTimeLabel(currentPosition);
            binding.curTime.setText(elapsedTime);
        }
    };


    /**
     * Pauses when the activity leaves the foreground and shows the play icon, so playback only
     * resumes when play is tapped.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mMediaPlayer == null) {
            return;
        }

        if (mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            binding.playIcon.setImageResource(R.drawable.ic_play);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("TESTING", "RESUME Called: ");
        setplayButtonIcon();
        if (mMediaPlayer == null) {
            return;
        }

        if (mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            binding.playIcon.setImageResource(R.drawable.ic_play);
        }
    }

    /**
     * Shows the pause icon while the shared player is playing and the play icon otherwise; does
     * nothing when there is no player.
     */
    public void setplayButtonIcon() {
        if (mMediaPlayer == null) {
            return;
        }
        if (mMediaPlayer.isPlaying()) {
            binding.playIcon.setImageResource(R.drawable.ic_pause);
        } else {
            binding.playIcon.setImageResource(R.drawable.ic_play);
        }
    }

    /**
     * Formats milliseconds as minutes:seconds with two-digit seconds and no hours field: 125000
     * gives 2:05 and 3725000 gives 62:05.
     */
    public String createTimeLabel(int duration) {
        String timeLabel = "";
        int min = duration / 1000 / 60;
        int sec = duration / 1000 % 60;

        timeLabel += min + ":";
        if (sec < 10) timeLabel += "0";
        timeLabel += sec;

        return timeLabel;
    }

    /**
     * Pauses before leaving because the static player outlives the activity and would otherwise
     * keep playing.
     */
    @Override
    public void onBackPressed() {

        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            binding.playIcon.setImageResource(R.drawable.ic_play);
        }

        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The toolbar's up arrow is treated like back; false is returned for every item.
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return false;
    }

    /**
     * Hides the shimmer placeholder when there is no network or when the remote setting for this
     * native slot is not 1; otherwise NativeAds.loadNativeAd fills it, and the callback keeps the
     * loaded ad in currentNativeAd.
     */
    private void loadAds() {
        if (ExtensionKt.isNetworkConnected(this)) {
            if (RemoteConfigClient.INSTANCE.getRemoteAdSettings().getOutputNative().getValue() == 1) {
                NativeAds.loadNativeAd(shimmerFrameLayout, this, nativeAd -> {
                    currentNativeAd = nativeAd;
                    return null;
                }, null, R.string.admob_native_ad_id_output_folder);
            } else {
                shimmerFrameLayout.setVisibility(View.GONE);
            }
        } else {
            shimmerFrameLayout.setVisibility(View.GONE);
        }

    }


}
