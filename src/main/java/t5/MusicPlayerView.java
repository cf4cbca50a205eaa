/*
 * Plays the device's audio files in a view whose controls are created here but placed by the page
 * that uses it. Songs are read from the media store on first use, once the read permission is
 * granted; play() builds a fresh MediaPlayer for each song and start() ties the seek-bar tick and
 * the equalizer to it. The buttons step through, pick or replay songs, shuffle and repeat live in
 * the settings store, and the seek bar and time labels follow playback.
 */
package t5;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lw.pioneeringlauncher.Launcher;
import com.lw.pioneeringlauncher.R;

import util.SettingsStore;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/** The music page's player: the controls the page lays out, playing the device's songs. */
public final class MusicPlayerView extends RelativeLayout implements SeekBar.OnSeekBarChangeListener {
    /** One audio file of the device. */
    public static final class Song {
        public final Uri uri;
        public final String title, artist;

        public Song(Uri uri, String title, String artist) {
            this.uri = uri;
            this.title = title;
            this.artist = artist;
        }
    }

    public final RelativeLayout musicBase, songListBack, shuffleButton, repeatButton, songsListButton,
            playButton, previousButton, nextButton, albumButton;
    public final SeekBar seekBar;
    public final TextView songStartTime, songEndTime, singerName, songName;
    public final EqualizerView equalizer;
    /** The device's songs, read on first use; null until read. */
    public List<Song> songs;
    public int current;
    public MediaPlayer player;
    public final Random random = new Random();
    /** Moves the seek bar with the playing song once a second. */
    public final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // The tick reposts itself only while a song plays; a pause or a missing player ends
            // the chain until start posts it again.
            if (player != null && player.isPlaying()) {
                seekBar.setProgress(player.getCurrentPosition());
                postDelayed(this, 1000);
            }
        }
    };

    public MusicPlayerView(Context context) {
        super(context);
        // songListBack is added before musicBase, so musicBase is drawn over it.
        songListBack = new RelativeLayout(context);
        addView(songListBack);
        musicBase = new RelativeLayout(context);
        addView(musicBase);
        equalizer = new EqualizerView(context);
        musicBase.addView(equalizer);
        // The button and text helpers add into musicBase, so it must be assigned before they run.
        shuffleButton = button(context);
        repeatButton = button(context);
        songsListButton = button(context);
        playButton = button(context);
        previousButton = button(context);
        nextButton = button(context);
        albumButton = button(context);
        seekBar = new SeekBar(context);
        musicBase.addView(seekBar);
        songStartTime = text(context);
        songEndTime = text(context);
        singerName = text(context);
        songName = text(context);
        seekBar.setOnSeekBarChangeListener(this);
        playButton.setOnClickListener(v -> togglePlay());
        nextButton.setOnClickListener(v -> {
            if (ready()) {
                play(nextIndex());
            }
        });
        previousButton.setOnClickListener(v -> {
            if (ready()) {
                // Adding the size before the modulo keeps the index non-negative: from song 0 of 5
                // it goes back to song 4.
                play((current + songs.size() - 1) % songs.size());
            }
        });
        songsListButton.setOnClickListener(v -> chooseSong());
        shuffleButton.setOnClickListener(v -> toggle(shuffleButton, R.string.pref_key__is_shuffle_on));
        repeatButton.setOnClickListener(v -> toggle(repeatButton, R.string.pref_key__is_repeat_on));
    }

    /** Reads the songs once; true when there is one to play. */
    public boolean ready() {
        // A null list means the permission was missing, so the next call queries again; an empty
        // list is kept and not queried again.
        if (songs == null) {
            songs = loadSongs();
        }
        return songs != null && !songs.isEmpty();
    }

    /** The device's audio files by title; null while the permission to read them is asked for. */
    public List<Song> loadSongs() {
        // From API 33 audio needs its own media permission; below API 23 permissions are granted
        // at install, so no check runs there.
        String permission = Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_AUDIO : Manifest.permission.READ_EXTERNAL_STORAGE;
        if (Build.VERSION.SDK_INT >= 23 && getContext().checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            // Returns null at once; the songs are read on a later call to ready, once the
            // permission is held.
            Launcher.instance.requestPermissions(new String[] {permission}, 0);
            return null;
        }
        List<Song> found = new ArrayList<>();
        Uri audio = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        String[] columns = {MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST};
        // Rows come sorted by title, try-with-resources closes the cursor, and a null cursor
        // leaves the list empty.
        try (Cursor cursor = getContext().getContentResolver().query(audio, columns, null, null, MediaStore.Audio.Media.TITLE)) {
            while (cursor != null && cursor.moveToNext()) {
                // Each song's URI is the audio collection URI with the row's _ID appended.
                found.add(new Song(ContentUris.withAppendedId(audio, cursor.getLong(0)), cursor.getString(1), cursor.getString(2)));
            }
        }
        return found;
    }

    /** Starts the current song, or pauses and resumes the one playing. */
    public void togglePlay() {
        if (!ready()) {
            return;
        }
        // With no player yet, the first press plays the current index, 0 until another song is
        // picked.
        if (player == null) {
            play(current);
            return;
        }
        if (player.isPlaying()) {
            player.pause();
            equalizer.setPlaying(false);
        } else {
            start();
        }
    }

    /** Starts the player, the seek bar moving with it and the equalizer. */
    public void start() {
        player.start();
        // Removing the tick first keeps a single chain of updates when start runs again.
        removeCallbacks(tick);
        post(tick);
        equalizer.setPlaying(true);
    }

    /** Plays one song from its start and shows its names and length. */
    public void play(int index) {
        current = index;
        if (player != null) {
            // The old player is released before a new one is made, so at most one player is live.
            player.release();
        }
        Song song = songs.get(index);
        player = MediaPlayer.create(getContext(), song.uri);
        songName.setText(song.title);
        singerName.setText(song.artist);
        // MediaPlayer.create returns null when the file cannot be prepared; the names still show,
        // the player stays null, and the next play press retries the same song.
        if (player == null) {
            equalizer.setPlaying(false);
            return;
        }
        // At its end a song starts again when repeat is on, else the next one plays.
        player.setOnCompletionListener(done -> play(SettingsStore.prefs.getBoolean(R.string.pref_key__is_repeat_on, false) ? current : nextIndex()));
        // The seek bar works in milliseconds, the same unit as the player's position and duration.
        seekBar.setMax(player.getDuration());
        seekBar.setProgress(0);
        songEndTime.setText(time(player.getDuration()));
        start();
    }

    /** A random song when shuffle is on, else the one after the current. */
    public int nextIndex() {
        // Shuffle may pick the current song again; without it the index wraps from the last song
        // back to 0.
        return SettingsStore.prefs.isShuffleOn() ? random.nextInt(songs.size()) : (current + 1) % songs.size();
    }

    /** A list of the songs' titles; the one picked plays. */
    public void chooseSong() {
        if (!ready()) {
            return;
        }
        // The titles keep the list's order, so the picked item's index is the song's index.
        CharSequence[] titles = new CharSequence[songs.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = songs.get(i).title;
        }
        Launcher.instance.showPopup(new AlertDialog.Builder(getContext()).setItems(titles, (dialog, which) -> play(which)).create());
    }

    /** Turns a shuffle or repeat setting over and colours the button's icon for it. */
    public void toggle(RelativeLayout button, int key) {
        boolean on = !SettingsStore.prefs.getBoolean(key, false);
        // The setting defaults to off, so the first tap turns it on; the button's second child
        // must be an ImageView, tinted in the theme colour when on and -1, opaque white, when off.
        SettingsStore.prefs.putBoolean(key, on);
        ((ImageView) button.getChildAt(1)).setColorFilter(on ? Color.parseColor("#" + Launcher.instance.getThemeColor()) : -1);
    }

    /** Milliseconds as mm:ss. */
    public static String time(int millis) {
        // Truncates to whole seconds: 125000 ms gives "02:05", and minutes are not wrapped, so
        // 3725 s shows "62:05"; Locale.US keeps ASCII digits.
        int seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        // Only drags by the user seek the player; the tick's own setProgress calls arrive with
        // fromUser false and only update the start-time label.
        if (fromUser && player != null) {
            player.seekTo(progress);
        }
        songStartTime.setText(time(progress));
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
    }

    /**
     * Each control starts as an empty RelativeLayout inside musicBase, with no size or position
     * set here.
     */
    private RelativeLayout button(Context context) {
        RelativeLayout button = new RelativeLayout(context);
        musicBase.addView(button);
        return button;
    }

    private TextView text(Context context) {
        TextView text = new TextView(context);
        musicBase.addView(text);
        return text;
    }

    /**
     * The getters return the views built in the constructor, the same instances each time.
     */
    public EqualizerView getEqualizerView() {
        return equalizer;
    }

    public View getMusicBaseView() {
        return musicBase;
    }

    public View getMusicSongListBackView() {
        return songListBack;
    }

    public RelativeLayout getShuffleButtonView() {
        return shuffleButton;
    }

    public RelativeLayout getRepeatButtonView() {
        return repeatButton;
    }

    public RelativeLayout getSongsListButtonView() {
        return songsListButton;
    }

    public RelativeLayout getPlayButtonView() {
        return playButton;
    }

    public RelativeLayout getPreviousButtonView() {
        return previousButton;
    }

    public RelativeLayout getNextButtonView() {
        return nextButton;
    }

    public RelativeLayout getAlbumButtonView() {
        return albumButton;
    }

    public View getSeekBarView() {
        return seekBar;
    }

    public TextView getSongStartTimeView() {
        return songStartTime;
    }

    public TextView getSongEndTimeView() {
        return songEndTime;
    }

    public TextView getSingerNameView() {
        return singerName;
    }

    public TextView getSongNameView() {
        return songName;
    }
}
