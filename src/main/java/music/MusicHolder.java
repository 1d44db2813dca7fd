package music;

/** Holds the music panel, handed on to the home layout. */
public final class MusicHolder {
    public final MusicView musicView;

    public MusicHolder(MusicView musicView) {
        this.musicView = musicView;
    }
}
