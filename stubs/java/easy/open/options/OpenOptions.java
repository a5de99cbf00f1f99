// Stand-in for the app-open ad library's easy.open.options.OpenOptions.
// A plain stand-in that never fills or loads an ad: DEFAULT carries no settings.
package easy.open.options;

public final class OpenOptions {
    public static final OpenOptions DEFAULT = new OpenOptions();

    private OpenOptions() {}
}
