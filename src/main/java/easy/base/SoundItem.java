package easy.base;

/**
 * A key sound: its name and its res/raw id (0 is the system click).
 */
public class SoundItem {
    public String name;
    public int value;
}
