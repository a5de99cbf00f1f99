package easy.freekeyboard.punjabikeyboard;

/**
 * One field per key sound in res/raw; SOUNDActivity lists them by name.
 */
public class SoundIds {
    public static int click = R.raw.click;
    public static int pop = R.raw.pop;
    public static int tick = R.raw.tick;
}
