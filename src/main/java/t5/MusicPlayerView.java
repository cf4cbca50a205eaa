package t5;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/** The music page's player: the controls the page lays out. */
public final class MusicPlayerView extends RelativeLayout {
    public final RelativeLayout musicBase, songListBack, shuffleButton, repeatButton, songsListButton,
            playButton, previousButton, nextButton, albumButton;
    public final SeekBar seekBar;
    public final TextView songStartTime, songEndTime, singerName, songName;
    public final EqualizerView equalizer;

    public MusicPlayerView(Context context) {
        super(context);
        songListBack = new RelativeLayout(context);
        addView(songListBack);
        musicBase = new RelativeLayout(context);
        addView(musicBase);
        equalizer = new EqualizerView(context);
        musicBase.addView(equalizer);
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
    }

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
