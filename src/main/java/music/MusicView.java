/*
 * Builds a fixed tree of empty views once, in the constructor, and exposes each through a getter
 * that returns the same instance every time. The base panel holds the controls and texts, and the
 * song list's back view is its sibling, so either can be shown or hidden without touching the
 * other.
 */
package music;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * The music panel of the home screen: a base panel holding the play, next, previous, songs-list
 * and album buttons, the seek bar and the time, singer and song texts, plus the song list's back
 * view, hidden. The home layout sizes and places each of them.
 */
public final class MusicView extends RelativeLayout {
    private final RelativeLayout musicBaseView;
    private final RelativeLayout playButtonView;
    private final RelativeLayout nextButtonView;
    private final RelativeLayout previousButtonView;
    private final RelativeLayout songsListButtonView;
    private final RelativeLayout albumButtonView;
    private final SeekBar seekBarView;
    private final TextView songStartTimeView;
    private final TextView songEndTimeView;
    private final TextView singerNameView;
    private final TextView songNameView;
    private final RelativeLayout musicSongListBackView;

    public MusicView(Context context) {
        super(context);
        musicBaseView = new RelativeLayout(context);
        playButtonView = new RelativeLayout(context);
        nextButtonView = new RelativeLayout(context);
        previousButtonView = new RelativeLayout(context);
        songsListButtonView = new RelativeLayout(context);
        albumButtonView = new RelativeLayout(context);
        seekBarView = new SeekBar(context);
        songStartTimeView = new TextView(context);
        songEndTimeView = new TextView(context);
        singerNameView = new TextView(context);
        songNameView = new TextView(context);
        musicSongListBackView = new RelativeLayout(context);
        // Hidden with GONE rather than INVISIBLE, so it takes no space until it is made visible.
        musicSongListBackView.setVisibility(View.GONE);
        // Children are added with default wrap-content parameters and no rules, so they stack at
        // the panel's top-left until their sizes and places are set; in a RelativeLayout a later
        // child draws over an earlier one where they overlap.
        for (View view : new View[]{playButtonView, nextButtonView, previousButtonView, songsListButtonView,
                albumButtonView, seekBarView, songStartTimeView, songEndTimeView, singerNameView, songNameView})
            musicBaseView.addView(view);
        addView(musicBaseView);
        // Added after the base panel, so when it is shown it draws on top of the panel.
        addView(musicSongListBackView);
    }

    public RelativeLayout getMusicBaseView() {
        // Each getter returns the child itself, so changes made through it appear directly in this
        // panel.
        return musicBaseView;
    }

    public RelativeLayout getPlayButtonView() {
        return playButtonView;
    }

    public RelativeLayout getNextButtonView() {
        return nextButtonView;
    }

    public RelativeLayout getPreviousButtonView() {
        return previousButtonView;
    }

    public RelativeLayout getSongsListButtonView() {
        return songsListButtonView;
    }

    public RelativeLayout getAlbumButtonView() {
        return albumButtonView;
    }

    public SeekBar getSeekBarView() {
        return seekBarView;
    }

    public TextView getSongStartTimeView() {
        return songStartTimeView;
    }

    public TextView getSongEndTimeView() {
        return songEndTimeView;
    }

    public TextView getSingerNameView() {
        return singerNameView;
    }

    public TextView getSongNameView() {
        return songNameView;
    }

    public RelativeLayout getMusicSongListBackView() {
        return musicSongListBackView;
    }
}
